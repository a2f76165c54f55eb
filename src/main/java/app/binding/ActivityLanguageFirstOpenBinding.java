/*
 * Declares typed view handles for the first-open language layout, which adds a frame and an
 * embedded native ad block to the language list screen. inflate inflates
 * R.layout.activity_language_first_open with no parent and casts the result. A subclass supplies
 * the views through the constructor, and callers then use the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public abstract class ActivityLanguageFirstOpenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView doneIcon;
    /**
     * Filled from the included view by NativeAdBinding.bind, which throws if any required ad child
     * view is missing.
     */
    @NonNull
    public final NativeAdBinding includeNative;
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final View headerDivider;

    @Deprecated
    @NonNull
    public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        return (ActivityLanguageFirstOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_language_first_open, null, false, component)
        ;
    }

    public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,    DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores five of the views passed in; the order of arguments here is the order the subclass's
     * casts must follow.
     */
    protected ActivityLanguageFirstOpenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout ctlHeader, FrameLayout frameLayout,
            ImageView doneIcon, NativeAdBinding includeNative, RecyclerView languageList,
            TextView tvAlbum, View headerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.doneIcon = doneIcon;
        this.includeNative = includeNative;
        this.languageList = languageList;
        this.headerDivider = headerDivider;
    }
}
