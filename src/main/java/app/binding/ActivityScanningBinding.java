/*
 * Declares typed view handles for the scanning screen: an ad frame with an embedded small native
 * ad, a back icon, an animated scanning view and several status and action texts. inflate inflates
 * R.layout.activity_scanning with no parent and casts the result. A subclass feeds the mapped
 * views to the protected constructor, which keeps ten of them as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public abstract class ActivityScanningBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Binding of the included small ad layout; NativeAdSmallBinding.bind throws if one of its
     * required child views is absent.
     */
    @NonNull
    public final NativeAdSmallBinding nativeAd;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LottieAnimationView scanningView;
    @NonNull
    public final TextView finishText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView openFileText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;

    @Deprecated
    @NonNull
    public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityScanningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_scanning, null, false, component);
    }

    public static ActivityScanningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes views by position, so reordering these parameters would swap which view
     * each field holds without a type error wherever types match, as the six TextView arguments
     * do.
     */
    protected ActivityScanningBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adFrame, FrameLayout rootFrame, NativeAdSmallBinding includeNative, ImageView backIcon,
                                      LottieAnimationView scanningView, TextView finishText, TextView statusScanText, TextView noteText, TextView openFileText, TextView statusText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrame = adFrame;
        this.frameLayout = rootFrame;
        this.nativeAd = includeNative;
        this.backIcon = backIcon;
        this.scanningView = scanningView;
        this.finishText = finishText;
        this.noteText = noteText;
        this.openFileText = openFileText;
        this.statusText = statusText;
        this.titleText = titleText;
    }
}
