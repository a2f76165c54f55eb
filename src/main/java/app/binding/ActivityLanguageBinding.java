/*
 * Declares the typed view handles for the language screen layout: an abstract ViewDataBinding
 * whose subclass fills the fields from the inflated view tree. Callers go through inflate, which
 * inflates R.layout.activity_language without a parent and returns the binding. They then reach
 * the back icon, done icon, list and divider through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView doneIcon;
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final View headerDivider;

    @Deprecated
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_language, null, false, component);
    }

    /**
     * Convenience overload that supplies the library's default binding component, so a caller
     * needs only an inflater.
     */
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes views by position, so the order of these parameters is the order its
     * casts must follow; four of the views are kept as public fields.
     */
    protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout ctlHeader, ImageView backIcon, ImageView doneIcon, RecyclerView languageList, TextView tvAlbum, View headerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.doneIcon = doneIcon;
        this.languageList = languageList;
        this.headerDivider = headerDivider;
    }
}
