/*
 * Fills the rain fragment's binding. The static map assigns the seventeen views with ids slots 1
 * to 17 in field order, mapBindings collects them with the root frame at slot 0, and the
 * constructor passes slots 1 to 17 to the base class in that same order. No variables or
 * observables are bound, so each pass only resets the dirty flag.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

public class FragmentRedEnvelopRainFallBindingImpl extends FragmentRedEnvelopRainFallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot n here is read as the nth view argument in the constructor, so reordering one side
        // without the other mismatches the casts; for example, slot 1 is cast to
        // RedPacketFallingView and slot 2 to RedPacketClickResultView.
        sViewsWithIds.put(R.id.redPacketView, 1);
        sViewsWithIds.put(R.id.collectAnimView, 2);
        sViewsWithIds.put(R.id.flStatusBar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.layoutTop, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.layoutTimer, 7);
        sViewsWithIds.put(R.id.tvCountdown, 8);
        sViewsWithIds.put(R.id.layoutRain, 9);
        sViewsWithIds.put(R.id.layoutIntro, 10);
        sViewsWithIds.put(R.id.layoutTip, 11);
        sViewsWithIds.put(R.id.layoutRule, 12);
        sViewsWithIds.put(R.id.ivCountdown, 13);
        sViewsWithIds.put(R.id.layoutHint, 14);
        sViewsWithIds.put(R.id.ivHint, 15);
        sViewsWithIds.put(R.id.layoutResult, 16);
        sViewsWithIds.put(R.id.tvRedCount, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentRedEnvelopRainFallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus the seventeen mapped ids, so a new id needs this
        // count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.walk.redenveloprain.view.RedPacketFallingView) bindings[1]
            , (com.ralrolio.common_business.redenveloprain.view.RedPacketClickResultView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag has served mapBindings and is cleared; setRootTag then stores this
        // binding on the root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass and replaces the all-ones starting value with 0x1, which is
        // enough to make hasPendingBindings true.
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
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base class was given a local field count of
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound; the pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
