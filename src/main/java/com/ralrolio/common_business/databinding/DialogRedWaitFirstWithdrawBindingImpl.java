/*
 * Concrete binding for dialog_red_wait_first_withdraw that only wires views and binds no
 * expressions. The public constructor maps the tree into eighteen slots using sViewsWithIds and
 * passes seventeen of them to the superclass in its parameter order. It keeps slot 0 as the
 * ConstraintLayout root and schedules a pass. mDirtyFlags, guarded by synchronized(this), is set
 * to bit 0 by invalidateAll, read by hasPendingBindings and cleared by executeBindings, which
 * writes to no view.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class DialogRedWaitFirstWithdrawBindingImpl extends DialogRedWaitFirstWithdrawBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, and each id takes its own slot from 1 to 17; for
        // example, green_desc_tv sits in slot 12, which becomes greenDescTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_iv, 1);
        sViewsWithIds.put(R.id.shape_bg, 2);
        sViewsWithIds.put(R.id.top_shape, 3);
        sViewsWithIds.put(R.id.avatar_iv, 4);
        sViewsWithIds.put(R.id.top_desc_tv, 5);
        sViewsWithIds.put(R.id.top_tv, 6);
        sViewsWithIds.put(R.id.top_text_tv, 7);
        sViewsWithIds.put(R.id.unit_tv, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.view_bg, 10);
        sViewsWithIds.put(R.id.green, 11);
        sViewsWithIds.put(R.id.green_desc_tv, 12);
        sViewsWithIds.put(R.id.gray, 13);
        sViewsWithIds.put(R.id.gray_desc_tv, 14);
        sViewsWithIds.put(R.id.ensure_tv, 15);
        sViewsWithIds.put(R.id.close_iv, 16);
        sViewsWithIds.put(R.id.tt_ad_container, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogRedWaitFirstWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are the root plus seventeen ids, so adding an id without raising this
        // number overflows the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogRedWaitFirstWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot order: bindings[13] (gray) goes to
        // grayShape and bindings[17] (tt_ad_container) goes to adContainer.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the single flag dirty and asks for a rebind, so a first executeBindings runs even
        // though it has nothing to write.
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
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
