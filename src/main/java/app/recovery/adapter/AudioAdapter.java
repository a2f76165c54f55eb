/*
 * Shows audio files as rows with name, size, date and a checkbox, and lets the user select rows or
 * open a file in another app. Selection is stored on each AudioFile, so it survives row recycling.
 * getSelectedItems and getSelectedPaths read it back by scanning the list in order. A checkbox tap
 * flips one item and sends the new selected count to an optional SelectionListener. A tap on the
 * row body passes the file to openFile.
 */
package app.recovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

import listener.SelectionListener;
import model.AudioFile;
import storage.AppStorageUtils;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {
    /**
     * The constructor replaces this default with the caller's own list, so the adapter reads that
     * same list.
     */
    ArrayList<AudioFile> items = new ArrayList<>();
    Context context;
    /**
     * When true, bound rows hide their checkbox; when false, they show it.
     */
    private boolean selectionMode;

    public AudioAdapter(Context context, ArrayList<AudioFile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final AudioHolder holder, final int position) {

        final AudioFile item = this.items.get(position);
        holder.dateView.setText(DateFormat.getDateInstance().format(item.getDate()));
        holder.sizeView.setText(AppStorageUtils.formatSize(item.getSize()));
        String filepath = item.getPath();
        holder.titleView.setText(AppStorageUtils.getFileName(filepath));
        // State is always restored from the item on bind, because a recycled holder may still show
        // the checkbox of the row it held before.
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setVisibility(selectionMode ? View.GONE : View.VISIBLE);

        // Listeners are reattached on every bind so they capture this row's item and holder, not
        // those of the holder's previous row.
        holder.checkBox.setOnClickListener(view -> toggleSelection(item, holder, view));



        holder.cardLayout.setOnClickListener(view -> {
            openFileAction(item, view);
        });


    }

    /**
     * Any failure while opening the file, such as a FileProvider error, is logged, and the tap
     * does nothing.
     */
    private void openFileAction(AudioFile item, View view) {
        try {

            openFile(new File(item.getPath()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * No refresh is triggered, so only rows bound after this call pick up the new checkbox
     * visibility.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }


    private void toggleSelection(AudioFile item, AudioHolder holder, View v) {
        // Flips the flag on the item, mirrors it on the checkbox, then reports the total selected;
        // with two items already selected, checking a third sends 3.
        boolean newState = !item.isSelected();
        holder.checkBox.setChecked(newState);
        item.setSelected(newState);

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(getSelectedItems().size());
        }
    }


    @Override
    public AudioHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false);
        return new AudioHolder(v);
    }

    /**
     * Does nothing if the file no longer exists. Below API 24 it passes a plain file Uri. From 24
     * on, the platform rejects file Uris handed to other apps, so it builds a content Uri through
     * a FileProvider whose authority is the package name plus ".provider". The read-grant flag
     * lets the chosen app read that Uri.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (file.exists()) {
            if (Build.VERSION.SDK_INT < 24)
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
            else {
                // getUriForFile throws if the file lies outside the provider's configured paths;
                // when reached through openFileAction, that error is printed and the tap does
                // nothing.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "audio/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Intent chooser = Intent.createChooser(intent, "Complete action using");
            context.startActivity(chooser);
        }
    }
    /**
     * Paths of selected items in list order; empty when nothing is selected or the list is null.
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
    public ArrayList<AudioFile> getSelectedItems() {
        ArrayList<AudioFile> selected = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    selected.add(items.get(i));
                }
            }
        }
        return selected;
    }
    public class AudioHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected TextView sizeView;
        protected TextView dateView;
        protected AppCompatCheckBox checkBox;

        RelativeLayout cardLayout;

        public AudioHolder(View v) {
            super(v);
            this.titleView = v.findViewById(R.id.tvTitle);
            this.sizeView = v.findViewById(R.id.tvSize);
            this.dateView = v.findViewById(R.id.tvType);
            this.checkBox = v.findViewById(R.id.cbSelect);
            this.cardLayout = v.findViewById(R.id.album_card);


        }
    }
}
