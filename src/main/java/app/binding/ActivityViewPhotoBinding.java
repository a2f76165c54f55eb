/*
 * Finds the views of the file grid layout once, when it is inflated, and keeps them in final
 * fields for the screens that use it. The included native ad area is wrapped in its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

/**
 * View binding for activity_view_photo, the file grid that the photo, video and audio screens share.
 */
public final class ActivityViewPhotoBinding {
    private final View root;
    public final ImageView ivBack;
    public final TextView tvTitleList;
    public final RecyclerView gvFolder;
    public final TextView btnRestore;
    public final FrameLayout frAdNative;
    public final NativeAdBinding includeNative;

    private ActivityViewPhotoBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        tvTitleList = root.findViewById(R.id.tvTitleList);
        gvFolder = root.findViewById(R.id.gvFolder);
        btnRestore = root.findViewById(R.id.btnRestore);
        frAdNative = root.findViewById(R.id.frAdNative);
        // bind receives the root of the included layout, looked up by the include's id.
        includeNative = NativeAdBinding.bind(root.findViewById(R.id.includeNative));
    }

    @NonNull
    public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places getRoot(), for example with
        // setContentView.
        return new ActivityViewPhotoBinding(inflater.inflate(R.layout.activity_view_photo, null, false));
    }

    @NonNull
    public View getRoot() {
        // The view made by inflate, and the same object on every call.
        return root;
    }
}
