/*
 * Binds a list of VideoFile items to rows that show a thumbnail, name, size and date. Selection
 * lives in each VideoFile's own flag, so it survives row recycling, and getSelectedItems and
 * getSelectedPaths rebuild the selection from that flag in list order. With the selection mode
 * flag set, checkboxes are hidden and a tap hands the file to another app. Otherwise a tap flips
 * the flag and reports the new count to the listener.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

import listener.SelectionListener;
import model.VideoFile;
import storage.AppStorageUtils;

/**
 * List of videos with a thumbnail each. A tap toggles the selection, or in selectionMode opens the
 * video in a player through the FileProvider.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    Context context;
    ArrayList<VideoFile> items;
    private boolean selectionMode;
    private SelectionListener selectionListener;

    public VideoAdapter(Context context, ArrayList<VideoFile> items) {
        this.context = context;
        // The caller's list reference is stored as it is, so changes made through it show after
        // the next notify.
        this.items = items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scans every item on each call. No selected item, or an empty list, gives an empty list and
     * never null.
     */
    public ArrayList<VideoFile> getSelectedItems() {
        ArrayList<VideoFile> selected = new ArrayList<>();
        for (VideoFile item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (VideoFile item : getSelectedItems()) {
            paths.add(item.getPath());
        }
        return paths;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoFile video = items.get(position);
        holder.titleView.setText(AppStorageUtils.getFileName(video.getPath()));
        holder.sizeView.setText(AppStorageUtils.formatSize(video.getSize()));
        holder.dateView.setText(DateFormat.getDateInstance().format(video.getDate()));
        // Set on every bind because holders are reused; without it a recycled row would show the
        // previous video's check state.
        holder.checkBox.setChecked(video.isSelected());
        holder.checkBox.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        Glide.with(context).load("file://" + video.getPath()).centerCrop().placeholder(R.drawable.nodata).into(holder.thumbView);
        // The listener is replaced on each bind and captures this bind's video, so a tap always
        // acts on the item the row shows now.
        holder.itemView.setOnClickListener(v -> {
            if (selectionMode) {
                openFile(new File(video.getPath()));
            } else {
                video.setSelected(!video.isSelected());
                // The checkbox is updated directly instead of rebinding the row. The listener then
                // gets the count of all selected items, for example 3 after a third tap on rows
                // that were unselected.
                holder.checkBox.setChecked(video.isSelected());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(getSelectedItems().size());
                }
            }
        });
    }

    private void openFile(File file) {
        // The authority is the package name plus .provider and has to match the FileProvider
        // declared for the app. A file outside that provider's configured paths makes
        // getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // The read grant lets the chosen player open the content URI without a storage permission
        // of its own.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView titleView;
        TextView sizeView;
        TextView dateView;
        CheckBox checkBox;

        public VideoHolder(View v) {
            super(v);
            thumbView = v.findViewById(R.id.ivImage);
            titleView = v.findViewById(R.id.tvTitle);
            sizeView = v.findViewById(R.id.tvSize);
            dateView = v.findViewById(R.id.tvDate);
            checkBox = v.findViewById(R.id.cbSelect);
        }
    }
}
