/*
 * Finds the tutorial screen's views once, when the layout is inflated, and keeps them in final
 * fields. The included native ad area is wrapped in its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * View binding for activity_tutorial.
 */
public final class ActivityTutorialBinding {
    private final View root;
    public final ViewPager vpTutorial;
    public final CircleIndicator circleIndicator;
    public final TextView btnNextTutorial;
    public final TextView btnStart;
    public final FrameLayout frameContainer;
    public final NativeAdBinding includeNative;

    private ActivityTutorialBinding(View root) {
        this.root = root;
        vpTutorial = root.findViewById(R.id.vpTutorial);
        circleIndicator = root.findViewById(R.id.circleIndicator);
        btnNextTutorial = root.findViewById(R.id.btnNextTutorial);
        btnStart = root.findViewById(R.id.btnStart);
        frameContainer = root.findViewById(R.id.frameContainer);
        includeNative = NativeAdBinding.bind(root.findViewById(R.id.includeNative));
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places getRoot(), for example with
        // setContentView.
        return new ActivityTutorialBinding(inflater.inflate(R.layout.activity_tutorial, null, false));
    }

    @NonNull
    public View getRoot() {
        // The view made by inflate, and the same object on every call.
        return root;
    }
}
