/*
 * Fills ActivityLanguageFirstOpenBinding from an inflated first-open layout and keeps its
 * pending-rebind flag. mapBindings walks the root into eight slots, placing views listed in
 * sViewsWithIds by id; slots 0 and 1 have no entry. The private constructor casts each slot, wraps
 * the included ad view, clears tags on the two views without id entries and marks all dirty. No
 * variables or observed fields exist, so binding passes only reset the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

@SuppressWarnings("unchecked")
public class ActivityLanguageFirstOpenBindingImpl extends ActivityLanguageFirstOpenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.includeNative, 2);
        sViewsWithIds.put(R.id.ctlHeader, 3);
        sViewsWithIds.put(R.id.tvAlbum, 4);
        sViewsWithIds.put(R.id.imgDone, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.rvLanguage, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityLanguageFirstOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageFirstOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 2 yields a null includeNative instead of a bind call; a present one is bound
        // as a NativeAdBinding.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[5]
            , bindings[2] != null ? NativeAdBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[6]
            );
        // Clears the tags of the two views reached without an id entry, slot 1 here and the root
        // at slot 0 below.
        this.frameLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
