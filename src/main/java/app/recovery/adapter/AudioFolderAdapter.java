/*
 * Shows one row per audio folder, each with a summary line and a nested one-column list that
 * previews up to five of its file names through AudioThumbAdapter. A tap on the row or on any
 * preview reaches the same OnFolderClickListener with the folder's position, so the caller decides
 * what to open.
 */
package app.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.util.ArrayList;

import model.AudioFile;
import model.AudioFolder;

public class AudioFolderAdapter extends RecyclerView.Adapter<AudioFolderAdapter.AudioFolderHolder> {
    ArrayList<AudioFolder> items = new ArrayList<>();
    Context context;
    OnFolderClickListener listener;

    public interface OnFolderClickListener {
        void onFolderClick(int position);
    }

    public AudioFolderAdapter(Context context, ArrayList<AudioFolder> items, OnFolderClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final AudioFolderHolder audioFolderHolder, final int position) {

        // The fallback is the list string followed by the one-based position, and it stays if the
        // path is null. Otherwise the title becomes the text after the last slash:
        // "/sdcard/Music/Rock" gives "Rock". A path with no slash is kept whole, since lastIndexOf
        // returns -1 and the substring starts at 0.
        String title = "" + this.context.getText(R.string.list) + (position + 1);
        try {
            title = this.items.get(position).getPath().substring(this.items.get(position).getPath().lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file count is joined straight to the files string with no added space, e.g. "Rock:
        // 7" followed by that string.
        audioFolderHolder.summaryLabel.setText(title + ": " + this.items.get(position).getFiles().size() + this.context.getString(R.string.files));
        ArrayList<AudioFile> files = this.items.get(position).getFiles();
        // A fresh preview adapter is built on every bind and given this folder's position, so its
        // taps report this row.
        AudioThumbAdapter adapter = new AudioThumbAdapter(this.context, files, position);
        adapter.setListener(listener);
        audioFolderHolder.folderList.setLayoutManager(new GridLayoutManager(this.context, 1));
        audioFolderHolder.folderList.setAdapter(adapter);
    }

    @Override
    public AudioFolderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_restore, viewGroup, false);
        return new AudioFolderHolder(v, listener);
    }

    public class AudioFolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected RecyclerView folderList;
        TextView summaryLabel;
        OnFolderClickListener clickListener;

        public AudioFolderHolder(View v, OnFolderClickListener listener) {
            super(v);
            this.folderList = v.findViewById(R.id.recycler_view_list);
            this.summaryLabel = v.findViewById(R.id.tvDate);
            this.clickListener = listener;

            v.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is tapped
            // while it is being removed.
            clickListener.onFolderClick(getAdapterPosition());
        }
    }


}
