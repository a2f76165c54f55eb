/*
 * Declares the data-binding type for a layout holding a bottom navigation view and a banner frame,
 * keeping only the banner frame as a public field set by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerFrame;

    protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNavigationView, FrameLayout bannerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerFrame = bannerFrame;
    }
}
