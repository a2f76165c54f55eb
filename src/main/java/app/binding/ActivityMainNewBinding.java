/*
 * Declares typed view handles for the main screen layout: a header with drawer and help icons, a
 * title, and four cards for the photo, video, audio and restored sections. inflate inflates
 * R.layout.activity_main_new without a parent. A subclass passes the mapped views to the protected
 * constructor, which keeps eight of them as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView drawerIcon;
    @NonNull
    public final ImageView helpIcon;
    /**
     * The four cards are filled from the llRestored, llScanAudio, llScanPhoto and llScanVideo
     * slots of the subclass mapping, so these field names differ from the layout ids.
     */
    @NonNull
    public final CardView restoredCard;
    @NonNull
    public final CardView audioCard;
    @NonNull
    public final CardView photoCard;
    @NonNull
    public final CardView videoCard;
    @NonNull
    public final TextView title;

    @Deprecated
    @NonNull
    public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityMainNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
    }

    public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes views positionally, so the restored card must come before the audio,
     * photo and video cards, and the two LinearLayouts before the header.
     */
    protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame, ImageView drawerIcon, ImageView helpIcon, LinearLayout linearLayout1, LinearLayout linearLayout2, RelativeLayout llHeader,
                                     CardView restoredCard, CardView audioCard, CardView photoCard, CardView videoCard, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = rootFrame;
        this.drawerIcon = drawerIcon;
        this.helpIcon = helpIcon;
        this.restoredCard = restoredCard;
        this.audioCard = audioCard;
        this.photoCard = photoCard;
        this.videoCard = videoCard;
        this.title = title;
    }
}
