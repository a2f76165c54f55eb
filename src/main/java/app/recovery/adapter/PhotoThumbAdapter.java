/*
 * Shows up to five thumbnails of one photo folder inside that folder's card. It keeps the folder's
 * index from the constructor, and every thumbnail tap sends that index to the listener given
 * through setListener. That listener has to be set before any tap.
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

import model.PhotoFile;

public class PhotoThumbAdapter extends RecyclerView.Adapter<PhotoThumbAdapter.PhotoThumbHolder> {
    private PhotoFolderAdapter.OnPhotoFolderClickListener listener;
    private ArrayList<PhotoFile> items;
    private Context context;
    /**
     * Folder index in the outer list; inside onBindViewHolder it is shadowed by the thumbnail
     * index.
     */
    int position;
    int count;

    public PhotoThumbAdapter(Context context, ArrayList<PhotoFile> items, int position) {
        this.items = items;
        this.context = context;
        this.position=position;
        // show at most five previews per folder
        if (items.size() >=5 ) {
            // At most five thumbnails: 8 photos give 5, and 2 photos give 2.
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
    public void onBindViewHolder(PhotoThumbHolder holder, int position) {

        final PhotoFile photo = this.items.get(position);
        try {
            // Loads the local file with Glide, centre-cropped, with the nodata drawable shown
            // until it is ready; exceptions thrown while starting the load are ignored.
            Glide.with(this.context)
                    .load("file://" + photo.getPath())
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
                // Qualified with the adapter so it reads the folder index; an unqualified position
                // here would resolve to the thumbnail index from the bind parameter.
                listener.onFolderClick(PhotoThumbAdapter.this.position);
            }
        });
    }

    @Override
    public PhotoThumbHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.it_image, null);
        return new PhotoThumbHolder(v);
    }


    public class PhotoThumbHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;

        public PhotoThumbHolder(View v) {
            super(v);
            this.imageView = v.findViewById(R.id.ivImage);
        }
    }

    public void setListener(PhotoFolderAdapter.OnPhotoFolderClickListener listener) {
        this.listener = listener;
    }
}
