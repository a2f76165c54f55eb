/*
 * Helpers for list screens. showList puts an adapter into the shared list layout and switches to
 * the nodata view when the adapter is empty. listFiles reads a folder's files in sorted order.
 */
package base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A titled list screen with a back icon; an empty list shows the nodata view instead.
 */
public class FileListActivity extends BaseActivity {

    protected void showList(int titleId, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        setContentView(R.layout.activity_file_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(titleId);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rvFiles);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Checked only once, here, so items added to the adapter afterwards do not bring the list
        // back from the nodata view.
        boolean empty = adapter.getItemCount() == 0;
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.nodata).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** The files in that folder, by name; none when it does not exist. */
    protected static List<File> listFiles(File folder) {
        // Subfolders are left out. listFiles gives null when the folder is missing or unreadable,
        // which becomes an empty list.
        File[] files = folder.listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : Arrays.asList(files);
        // Sorting with null uses File's natural order, by path string. This works on the
        // fixed-size list from Arrays.asList because sort does not change its size.
        list.sort(null);
        return list;
    }
}
