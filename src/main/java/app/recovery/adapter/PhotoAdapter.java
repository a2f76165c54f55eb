/*
 * Shows photo files as cards with a thumbnail, date and size, and lets the user either select them
 * or open one full screen. Selection is stored on each PhotoFile and drawn as a check icon plus an
 * overlay. getSelectedItems and getSelectedPaths read it back in list order, and each toggle sends
 * the new count to an optional SelectionListener. The selectionMode flag decides what a tap does
 * and whether marks are drawn.
 */
package app.recovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.ui.restored.ShowPhotoActivity;

import java.text.DateFormat;
import java.util.ArrayList;

import listener.SelectionListener;
import model.PhotoFile;
import storage.AppStorageUtils;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    Context context;
    /**
     * The constructor replaces this default with the caller's list, so the adapter reads that same
     * list.
     */
    ArrayList<PhotoFile> items = new ArrayList<>();
    private boolean selectionMode;
    BitmapDrawable placeholder;

    public PhotoAdapter(Context context, ArrayList<PhotoFile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoHolder(v);
    }

    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * No refresh is triggered. Taps on bound cards follow the new value at once, because the click
     * handler reads the field, but their marks change only when the cards are rebound.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Paths of selected photos in list order; empty when none are selected or the list is null.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    selectedPaths.add(items.get(i).getPath());
                }
            }
        }
        return selectedPaths;
    }

    /**
     * Its size is the count sent to the listener after each toggle.
     */
    public ArrayList<PhotoFile> getSelectedItems() {
        ArrayList<PhotoFile> selected = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    selected.add(items.get(i));
                }
            }
        }
        return selected;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        final PhotoFile photo = this.items.get(position);
        holder.dateLabel.setText(DateFormat.getDateInstance().format(photo.getDate()));
        holder.sizeLabel.setText(AppStorageUtils.formatSize(photo.getSize()));

        // show/hide the selection mark
        if (!selectionMode && photo.isSelected()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.checkOverlay.setVisibility(View.GONE);
        }

        // load image
        try {
            Glide.with(this.context)
                    .load("file://" + photo.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .placeholder(R.drawable.nodata)
                    .error(placeholder)
                    .into(holder.imageView);
        } catch (Exception unused) {
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With selectionMode true, a tap opens ShowPhotoActivity with the path under the
                // "data" extra; otherwise it toggles selection. For example, tapping an unselected
                // photo while two others are selected shows its mark, sets its flag and reports 3.
                if (selectionMode) {
                    Intent intent = new Intent(context, ShowPhotoActivity.class);
                    intent.putExtra("data", photo.getPath());
                    context.startActivity(intent);
                } else {
                    boolean newState = !photo.isSelected();
                    if (newState) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                        holder.checkOverlay.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcon.setVisibility(View.GONE);
                        holder.checkOverlay.setVisibility(View.GONE);
                    }
                    photo.setSelected(newState);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(getSelectedItems().size());
                    }
                }

            }
        });


    }


    public class PhotoHolder extends RecyclerView.ViewHolder {

        TextView dateLabel;
        TextView sizeLabel;
        ImageView imageView;
        ImageView checkIcon;
        View checkOverlay;
        CardView cardView;

        public PhotoHolder(View v) {
            super(v);
            this.dateLabel = v.findViewById(R.id.tvDate);
            this.sizeLabel = v.findViewById(R.id.tvSize);
            this.imageView = v.findViewById(R.id.iv_image);
            this.checkIcon = v.findViewById(R.id.isChecked);
            this.checkOverlay = v.findViewById(R.id.view);
            this.cardView = v.findViewById(R.id.album_card);

        }
    }
}
