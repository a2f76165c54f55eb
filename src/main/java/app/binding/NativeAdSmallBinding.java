/*
 * Checks and wraps the small native ad layout, whose root is a ShimmerFrameLayout. bind looks up
 * six required children in order: advertiser, app icon, body, call to action, headline and ad unit
 * content, with no media or extra text view. It throws a NullPointerException naming the first
 * missing one, and only the root is kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NativeAdSmallBinding {
    public final ShimmerFrameLayout root;

    private NativeAdSmallBinding(ShimmerFrameLayout rootView, TextView advertiser, ImageView appIcon, TextView body,
            AppCompatButton callToAction, TextView headline, RelativeLayout adUnitContent, ShimmerFrameLayout root) {
        this.root = root;
    }

    public static NativeAdSmallBinding bind(View rootView) {
        // Each step sets id before searching, so on fall-through it holds the first absent view's
        // id. Example: if only ad_unit_content is missing, all five earlier checks pass and the
        // message names R.id.ad_unit_content.
        int id = R.id.ad_advertiser;
        TextView advertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser);
        if (advertiser != null) {
            id = R.id.ad_app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, R.id.ad_app_icon);
            if (appIcon != null) {
                id = R.id.ad_body;
                TextView body = ViewBindings.findChildViewById(rootView, R.id.ad_body);
                if (body != null) {
                    id = R.id.ad_call_to_action;
                    AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
                    if (callToAction != null) {
                        id = R.id.ad_headline;
                        TextView headline = ViewBindings.findChildViewById(rootView, R.id.ad_headline);
                        if (headline != null) {
                            id = R.id.ad_unit_content;
                            RelativeLayout adUnitContent = ViewBindings.findChildViewById(rootView, R.id.ad_unit_content);
                            if (adUnitContent != null) {
                                // The cast requires the root to be a ShimmerFrameLayout; any other
                                // view type throws ClassCastException.
                                ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;
                                return new NativeAdSmallBinding(root, advertiser, appIcon, body, callToAction, headline, adUnitContent, root);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
