/*
 * Maps data-binding layouts to their binding classes in two steps. First getLayoutId turns a root
 * tag into a layout id, then getDataBinder builds the binding for that id over the inflated root
 * view. Only five activity layouts are known: any other tag gives 0, and any other id gives null.
 */
package androidx.databinding;

import android.view.View;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import app.binding.ActivityLanguageBindingImpl;
import app.binding.ActivityLanguageFirstOpenBindingImpl;
import app.binding.ActivityMainNewBindingImpl;
import app.binding.ActivityScanningBindingImpl;
import app.binding.ActivitySplashBindingImpl;

/**
 * DataBindingUtil creates this mapper by name (normally generated): it hands each data-binding layout
 * its binding class. The layouts' root tags are "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_language) return new ActivityLanguageBindingImpl(component, view);
        if (layoutId == R.layout.activity_language_first_open) return new ActivityLanguageFirstOpenBindingImpl(component, view);
        if (layoutId == R.layout.activity_main_new) return new ActivityMainNewBindingImpl(component, view);
        if (layoutId == R.layout.activity_scanning) return new ActivityScanningBindingImpl(component, view);
        if (layoutId == R.layout.activity_splash) return new ActivitySplashBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null, so a binding over several root views is never created here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_language_0": return R.layout.activity_language;
            case "layout/activity_language_first_open_0": return R.layout.activity_language_first_open;
            case "layout/activity_main_new_0": return R.layout.activity_main_new;
            case "layout/activity_scanning_0": return R.layout.activity_scanning;
            case "layout/activity_splash_0": return R.layout.activity_splash;
            // 0 means the tag names no layout this mapper knows.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
