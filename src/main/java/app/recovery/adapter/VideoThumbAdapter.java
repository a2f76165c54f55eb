/*
 * Shows up to five video thumbnails for one folder, each loaded by passing the video's file path
 * to Glide. Every tap reports the folder's index stored at construction, not the tapped
 * thumbnail's, to the listener from setListener. That listener must be set before any tap.
 */
package app.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.util.ArrayList;

import model.VideoFile;

public class VideoThumbAdapter extends RecyclerView.Adapter<VideoThumbAdapter.VideoThumbHolder> {
    private VideoFolderAdapter.OnVideoFolderClickListener listener;
    private ArrayList<VideoFile> items;
    private Context context;
    /**
     * Folder index in the outer list; the bind parameter named position is the thumbnail index
     * instead.
     */
    int position;
    int count;

    public VideoThumbAdapter(Context context, ArrayList<VideoFile> items, int position) {
        this.items = items;
        this.context = context;
        this.position=position;
        // show at most five previews per folder
        if (items.size() >=5 ) {
            // Capped at five: 20 videos give 5 thumbnails, 4 give 4, and none give 0.
            count = 5;
        }else{
            count = items.size();
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(VideoThumbHolder holder, int position) {

        final VideoFile video = this.items.get(position);
        try {
            // Centre-cropped, with the nodata drawable until the image is ready; exceptions while
            // starting the load are ignored so binding continues.
            Glide.with(this.context)
                    .load("file://" + video.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .placeholder(R.drawable.nodata)
                    .into(holder.imageView);
        } catch (Exception unused) {
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The qualified this picks the folder index over the bind parameter, so every
                // thumbnail opens its folder.
                listener.onFolderClick(VideoThumbAdapter.this.position);
            }
        });
    }

    @Override
    public VideoThumbHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.it_video_th, null);
        return new VideoThumbHolder(v);
    }


    public class VideoThumbHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;

        public VideoThumbHolder(View v) {
            super(v);
            this.imageView = v.findViewById(R.id.ivImage);
        }
    }

    public void setListener(VideoFolderAdapter.OnVideoFolderClickListener listener) {
        this.listener = listener;
    }
}
