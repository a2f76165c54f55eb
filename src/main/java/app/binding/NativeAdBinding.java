/*
 * Checks and wraps a native ad layout whose root is a ShimmerFrameLayout. bind looks up eight
 * required children in a fixed order: advertiser, app icon, body, call to action, headline, media,
 * text and ad unit content. It builds the holder only when all are found and otherwise throws a
 * NullPointerException naming the first one missing. Only the root is kept as a public field.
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
import com.google.android.gms.ads.nativead.MediaView;

public final class NativeAdBinding {
    public final ShimmerFrameLayout root;

    private NativeAdBinding(ShimmerFrameLayout rootView, TextView advertiser, ImageView appIcon, TextView body,
            AppCompatButton callToAction, TextView headline, MediaView media, TextView text,
            RelativeLayout adUnitContent, ShimmerFrameLayout root) {
        this.root = root;
    }

    public static NativeAdBinding bind(View rootView) {
        // id is updated before each lookup, so when the nested checks fall through it names the
        // first missing view. Example: if advertiser, app icon and body exist but the call to
        // action is absent, id stays R.id.ad_call_to_action and the message ends with that
        // resource's name.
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
                            id = R.id.ad_media;
                            MediaView media = ViewBindings.findChildViewById(rootView, R.id.ad_media);
                            if (media != null) {
                                id = R.id.ad_text;
                                TextView text = ViewBindings.findChildViewById(rootView, R.id.ad_text);
                                if (text != null) {
                                    id = R.id.ad_unit_content;
                                    RelativeLayout adUnitContent = ViewBindings.findChildViewById(rootView, R.id.ad_unit_content);
                                    if (adUnitContent != null) {
                                        // The root must be a ShimmerFrameLayout, or this cast
                                        // throws ClassCastException.
                                        ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;
                                        return new NativeAdBinding(root, advertiser, appIcon, body, callToAction, headline, media, text, adUnitContent, root);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into a readable resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
