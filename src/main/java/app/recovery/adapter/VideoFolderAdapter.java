/*
 * Shows one card per video folder with its name, its video count and a horizontal strip of up to
 * five thumbnails from VideoThumbAdapter, reusing the photo album card layout. A tap on the card
 * or on any thumbnail calls OnVideoFolderClickListener with the folder's position. The thumbnail
 * adapter is rebuilt on each bind so it always carries the current folder index.
 */
package app.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.util.ArrayList;

import model.VideoFile;
import model.VideoFolder;

public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.VideoFolderHolder> {
    Context context;
    ArrayList<VideoFolder> items = new ArrayList<>();
    OnVideoFolderClickListener listener;

    public interface OnVideoFolderClickListener {
        void onFolderClick(int position);
    }

    public VideoFolderAdapter(Context context, ArrayList<VideoFolder> items, OnVideoFolderClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VideoFolderHolder videoFolderHolder, final int position) {
        // Starts as the list string plus the one-based position and is replaced by the last path
        // segment when the path can be read. For example, "/Movies/Clips" gives "Clips", and a
        // path with no slash is used whole.
        String title = "" + this.context.getText(R.string.list) + (position + 1);

        try {
            title = this.items.get(position).getPath().substring(this.items.get(position).getPath().lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the title step is guarded; the count and the adapter setup below run outside any
        // try.
        videoFolderHolder.nameLabel.setText(title);
        // The count and the videos string are joined with no added space, e.g. 4 followed directly
        // by that string.
        videoFolderHolder.countLabel.setText(items.get(position).getFiles().size() + this.context.getString(R.string.videos));
        ArrayList<VideoFile> files = this.items.get(position).getFiles();
        // A fresh thumbnail adapter is built per bind and carries this folder's position, so its
        // taps report this folder.
        VideoThumbAdapter adapter = new VideoThumbAdapter(this.context, files, position);
        adapter.setListener(listener);

        // A fixed size lets the strip skip relayout on content changes, and the horizontal manager
        // keeps the thumbnails in one scrolling row.
        videoFolderHolder.videoList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        videoFolderHolder.videoList.setLayoutManager(linearLayoutManager);
        videoFolderHolder.videoList.setAdapter(adapter);
    }

    @Override
    public VideoFolderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_photo, viewGroup, false);
        return new VideoFolderHolder(v, listener);

    }


    public class VideoFolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected RecyclerView videoList;
        TextView countLabel;
        TextView nameLabel;
        OnVideoFolderClickListener clickListener;

        public VideoFolderHolder(View v, OnVideoFolderClickListener listener) {
            super(v);
            this.videoList = v.findViewById(R.id.recycler_view_list);
            this.countLabel = v.findViewById(R.id.tv_folder2);
            this.nameLabel = v.findViewById(R.id.tvList);
            this.clickListener = listener;

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the card is no longer in
            // the adapter when tapped.
            this.clickListener.onFolderClick(getAdapterPosition());
        }
    }
}
