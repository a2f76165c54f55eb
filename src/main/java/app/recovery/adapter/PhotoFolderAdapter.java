/*
 * Shows one card per photo folder with its name, its picture count and a horizontal strip of up to
 * five thumbnails from PhotoThumbAdapter. A tap on the card or on any thumbnail calls
 * OnPhotoFolderClickListener with the folder's position. Errors while binding are printed and
 * leave the card partly filled rather than stopping the list.
 */
package app.recovery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.util.ArrayList;

import model.PhotoFile;
import model.PhotoFolder;

public class PhotoFolderAdapter extends RecyclerView.Adapter<PhotoFolderAdapter.PhotoFolderHolder> {
    Context context;
    ArrayList<PhotoFolder> items = new ArrayList<>();
    OnPhotoFolderClickListener listener;

    public interface OnPhotoFolderClickListener {
        void onFolderClick(int position);
    }

    public PhotoFolderAdapter(Context context, ArrayList<PhotoFolder> items, OnPhotoFolderClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final PhotoFolderHolder photoFolderHolder, final int position) {
        // Defaults to the list string plus the one-based position (position 0 ends in 1) and is
        // kept if reading the path fails. Otherwise it becomes the last path segment, so
        // "/DCIM/Camera" gives "Camera".
        String title = "" + this.context.getText(R.string.list) + (position + 1);
        try {
            title = this.items.get(position).getPath().substring(this.items.get(position).getPath().lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            photoFolderHolder.nameLabel.setText(title);
            // The count and the pictures string are joined with no added space; the SuppressLint
            // on this method covers this concatenated text.
            photoFolderHolder.countLabel.setText(items.get(position).getFiles().size() + this.context.getString(R.string.pictures));
            ArrayList<PhotoFile> files = this.items.get(position).getFiles();
            // A new thumbnail adapter is built on each bind and carries this folder's position, so
            // thumbnail taps report the folder.
            PhotoThumbAdapter adapter = new PhotoThumbAdapter(this.context, files, position);
            adapter.setListener(listener);

            // A fixed size lets the strip skip relayout when its adapter's contents change, and
            // the horizontal manager lays the thumbnails out in one scrolling row.
            photoFolderHolder.photoList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            photoFolderHolder.photoList.setLayoutManager(linearLayoutManager);
            photoFolderHolder.photoList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PhotoFolderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_photo, viewGroup, false);
        return new PhotoFolderHolder(v, listener);
    }


    public class PhotoFolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected RecyclerView photoList;
        TextView countLabel;
        TextView nameLabel;
        OnPhotoFolderClickListener clickListener;

        public PhotoFolderHolder(View v, OnPhotoFolderClickListener listener) {
            super(v);
            this.photoList = v.findViewById(R.id.recycler_view_list);
            this.countLabel = v.findViewById(R.id.tv_folder2);
            this.nameLabel = v.findViewById(R.id.tvList);
            this.clickListener = listener;

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) if the card is tapped while it is
            // being removed.
            this.clickListener.onFolderClick(getAdapterPosition());
        }
    }
}
