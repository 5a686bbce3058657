/*
 * Maps the red-fall result ad layout into 14 view slots and, on a full binding pass, passes fixed
 * size values for the background image and the left and right Lottie views to SizeUtils.setSize.
 * It has no variables or listeners, so its one dirty bit, 0x1, is raised by invalidateAll and
 * consumed by executeBindings.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.SizeUtils;

public class DialogRedFallResultAdBindingImpl extends DialogRedFallResultAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 4–13. Slots 0–3 (root, background, right Lottie and left Lottie) are not
     * in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.top_text, 5);
        sViewsWithIds.put(R.id.money_tv, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.ad_type_tv, 8);
        sViewsWithIds.put(R.id.bottom_shape_view, 9);
        sViewsWithIds.put(R.id.bottom_differ_tv, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.bottom_packet_iv, 12);
        sViewsWithIds.put(R.id.progress_tv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogRedFallResultAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indexes 0–13, are filled from the root view before the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogRedFallResultAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (com.garrilix.common.widget.StrokeTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Tags on the mapped views are cleared, and setRootTag records this binding on the root
        // view.
        this.ivBg.setTag(null);
        this.lottieLeft.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lottieRight.setTag(null);
        setRootTag(root);
        // Raises bit 0x1, so the first pass applies the sizes.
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
            // The flags are copied and cleared under the lock before any view work is done.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The size arguments are constants, so they are applied only when bit 0x1 is set, and
        // later passes with no bits raised skip them.
        if ((dirtyFlags & 0x1L) != 0) {
            SizeUtils.setSize(this.ivBg, 360, 372, 0);
            SizeUtils.setSize(this.lottieLeft, 71, 71, 0);
            SizeUtils.setSize(this.lottieRight, 104, 104, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
