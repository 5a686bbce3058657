/*
 * Binds the falling red-envelope layout by resolving 11 views, passing them to the base
 * constructor, and starting translation animations on three views during each full rebind. There
 * are no variables and no observed fields. The single dirty bit is set only by invalidateAll,
 * which the constructor calls once, and executeBindings consumes it under synchronized(this).
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 4–10. Slots 0–3 (rootLayout, ivRedTip, backgroundIv,
        // leftTimeTv) are found through binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.red_falling_view, 5);
        sViewsWithIds.put(R.id.count_down_bg, 6);
        sViewsWithIds.put(R.id.left_time_tv, 7);
        sViewsWithIds.put(R.id.left_time_unit, 8);
        sViewsWithIds.put(R.id.group, 9);
        sViewsWithIds.put(R.id.red_tip_view, 10);
    }

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 entries because 10 is the highest slot used by the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By id: fl_status_bar becomes redFallingFrame, count_down_bg becomes countDownBgIv,
        // left_time_tv becomes leftTimeUnitTv, group becomes redGroup, red_falling_view becomes
        // redFallingView, and red_tip_view becomes redTipView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView) bindings[5]
            , (com.ralrolio.common_business.redenveloprain.view.RedPacketClickResultView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The lookup tags on slots 0–3 are cleared now that those views are held in fields.
        this.backgroundIv.setTag(null);
        this.leftTimeTv.setTag(null);
        this.ivRedTip.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This narrows the all-ones initial flags to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so an invalidateAll during the
            // animations sets the bit again for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the three views gets its own fixed translation arguments. They run only on
            // the first pass and after invalidateAll.
            unnamed.BindingAnimations.runTranslation(this.backgroundIv, 0, 36, 0, 0);

            unnamed.BindingAnimations.runTranslation(this.leftTimeTv, 0, 37, 0, 0);

            unnamed.BindingAnimations.runTranslation(this.ivRedTip, 0, 245, 0, 0);
        }
    }
    // dirty flags; bit 0 = rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
