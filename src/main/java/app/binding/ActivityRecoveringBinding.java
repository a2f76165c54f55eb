/*
 * Binds the recovering screen layout with plain view lookups rather than the data-binding base
 * class. inflate inflates R.layout.activity_recovering and, if asked, adds it to the parent. bind
 * then finds each required child by id, wraps the included ad view in a NativeAdBinding and builds
 * the holder. A missing view stops binding with a NullPointerException naming that view's
 * resource. Only the root getter and six public fields are exposed; the other found views go only
 * to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public final class ActivityRecoveringBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Holds the included ad layout's binding, built by NativeAdBinding.bind during bind.
     */
    @NonNull
    public final NativeAdBinding nativeAd;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final LinearLayout successLayout;

    @NonNull
    public final ImageView finishIcon;

    @NonNull
    public final TextView pathText;

    private ActivityRecoveringBinding(@NonNull ConstraintLayout root,
                                      @NonNull FrameLayout adContainer,
                                      @NonNull LottieAnimationView finishAnimation,
                                      @NonNull NativeAdBinding nativeAd,
                                      @NonNull ConstraintLayout content,
                                      @NonNull LinearLayout successLayout,
                                      @NonNull ImageView finishIcon,
                                      @NonNull TextView numberText,
                                      @NonNull TextView pathText,
                                      @NonNull TextView statusText) {
        this.root = root;
        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
        this.content = content;
        this.successLayout = successLayout;
        this.finishIcon = finishIcon;
        this.pathText = pathText;
    }

    @NonNull
    public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent needs a non-null parent. The view is inflated detached, with the parent only
     * supplying layout parameters, and is then added by hand.
     */
    @NonNull
    public static ActivityRecoveringBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recovering, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecoveringBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, and the lookups run in this fixed order, so a
        // break out of this labelled block leaves id holding the first view that was missing.
        // Example: if R.id.llContent is absent, the block exits with id equal to R.id.llContent
        // and the exception names it.
        missingId:
        {
            id = R.id.frAdNative;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.img_done;
            LottieAnimationView finishAnimation = ViewBindings.findChildViewById(rootView, id);
            if (finishAnimation == null) {
                break missingId;
            }

            id = R.id.includeNative;
            View nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            // NativeAdBinding.bind can throw its own exception naming a missing ad child view,
            // before any later lookup here runs.
            NativeAdBinding nativeAd = NativeAdBinding.bind(nativeAdView);

            id = R.id.llContent;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.llSuccess;
            LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
            if (successLayout == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
            if (finishIcon == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tvPath;
            TextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityRecoveringBinding((ConstraintLayout) rootView, adContainer, finishAnimation, nativeAd, content, successLayout, finishIcon, numberText, pathText, statusText);
        }
        // The String named missingId does not clash with the label of the same name, since Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
