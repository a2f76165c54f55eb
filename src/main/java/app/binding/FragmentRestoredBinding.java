/*
 * Finds the restored-files screen's back icon and its photo, video and audio rows once, when the
 * layout is inflated, and keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

/**
 * View binding for fragment_restored: the photo, video and audio rows.
 */
public final class FragmentRestoredBinding {
    private final View root;
    public final ImageView ivBack;
    /**
     * The rows are typed as plain View, so only View methods such as click listeners are available
     * without a cast.
     */
    public final View llPhoto;
    public final View llVideo;
    public final View llAudio;

    private FragmentRestoredBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        llPhoto = root.findViewById(R.id.llPhoto);
        llVideo = root.findViewById(R.id.llVideo);
        llAudio = root.findViewById(R.id.llAudio);
    }

    @NonNull
    public static FragmentRestoredBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places getRoot().
        return new FragmentRestoredBinding(inflater.inflate(R.layout.fragment_restored, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
