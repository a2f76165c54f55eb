/*
 * Finds the permission screen's close icon and allow text once, when the layout is inflated, and
 * keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

/**
 * View binding for permission_activity.
 */
public final class PermissionActivityBinding {
    private final View root;
    public final ImageView imgClose;
    public final TextView txtAllow;

    private PermissionActivityBinding(View root) {
        this.root = root;
        imgClose = root.findViewById(R.id.imgClose);
        txtAllow = root.findViewById(R.id.txtAllow);
    }

    @NonNull
    public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places getRoot().
        return new PermissionActivityBinding(inflater.inflate(R.layout.permission_activity, null, false));
    }

    @NonNull
    public View getRoot() {
        // The view made by inflate, and the same object on every call.
        return root;
    }
}
