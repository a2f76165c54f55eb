/*
 * Fills ActivityScanningBinding from an inflated scanning layout whose root is a NestedScrollView,
 * and keeps the pending-rebind flag. mapBindings walks the tree into twelve slots, with
 * sViewsWithIds placing ten views by id. The private constructor casts each slot in argument
 * order, wraps slot 2 as a small native ad binding, clears tags on the two views without id
 * entries and invalidates. There are no variables or observed fields, so a binding pass only
 * clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bribevan.media.recovery.filerecovery.photorecovery.R;

@SuppressWarnings("unchecked")
public class ActivityScanningBindingImpl extends ActivityScanningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.includeNative, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.lvScanning, 5);
        sViewsWithIds.put(R.id.tvStatusScan, 6);
        sViewsWithIds.put(R.id.tvTotalFile, 7);
        sViewsWithIds.put(R.id.tvNote, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.tvOpenFile, 10);
        sViewsWithIds.put(R.id.tvFinish, 11);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView rootScroll;

    public ActivityScanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 2 is null, nativeAd is left null rather than bound.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , bindings[2] != null ? NativeAdSmallBinding.bind((View) bindings[2]) : null
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Slot 1, the ad frame, has no id entry, so its tag is cleared here along with that of the
        // NestedScrollView root at slot 0.
        this.adFrame.setTag(null);
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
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

    /**
     * Only resets the flag, since nothing in the layout is bound to data.
     */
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
