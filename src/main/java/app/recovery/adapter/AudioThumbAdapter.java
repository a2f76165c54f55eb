/*
 * Lists the first few file names of one audio folder as tappable previews. It holds the folder's
 * index rather than each file's. Every tap reports that index to the listener given by
 * setListener, which must be set before any preview is tapped.
 */
package app.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import java.util.ArrayList;

import model.AudioFile;
import storage.AppStorageUtils;

public class AudioThumbAdapter extends RecyclerView.Adapter<AudioThumbAdapter.AudioThumbHolder> {
    private AudioFolderAdapter.OnFolderClickListener listener;
    private ArrayList<AudioFile> items;
    /**
     * Index of the owning folder in the outer list; the onBindViewHolder parameter of the same
     * name is the preview index instead.
     */
    int position;
    int count;

    public AudioThumbAdapter(Context context, ArrayList<AudioFile> items, int position) {
        this.items = items;
        this.position=position;
        // show at most five previews per folder
        if (items.size() >=5 ) {
            // Capped at five: a folder of 12 files shows 5 previews, one of 3 shows 3, and an
            // empty one shows none.
            count = 5;
        }else{
            count = items.size();
        }
    }

    private void onPreviewClick(View view) {

        listener.onFolderClick(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(AudioThumbHolder holder, int position) {

        final AudioFile file = items.get(position);
        holder.titleView.setText(AppStorageUtils.getFileName(file.getPath()));
        // Tapping a preview has the same effect as tapping its folder row.
        holder.cardLayout.setOnClickListener(this::onPreviewClick);

    }

    @Override
    public AudioThumbHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_thumg, null);
        return new AudioThumbHolder(v);
    }


    public class AudioThumbHolder extends RecyclerView.ViewHolder {

        RelativeLayout cardLayout;
        TextView titleView;

        public AudioThumbHolder(View v) {
            super(v);
            this.cardLayout = v.findViewById(R.id.album_card);
            this.titleView = v.findViewById(R.id.tvTitle);

        }

    }
    public void setListener(AudioFolderAdapter.OnFolderClickListener listener) {
        this.listener = listener;
    }
}
