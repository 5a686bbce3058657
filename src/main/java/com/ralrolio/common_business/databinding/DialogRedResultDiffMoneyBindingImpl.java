/*
 * Concrete binding for dialog_red_result_diff_money whose only bound work is setting fixed margins
 * on descTv and tipTv. Construction maps the tree into fourteen slots and passes them to the
 * superclass. It then clears the tags on the three tagged views and calls invalidateAll, which
 * sets bit 0 of mDirtyFlags and requests a rebind. Later, executeBindings takes and clears the
 * flags under the lock and, if bit 0 was set, applies the margins through
 * ViewBindingAdapters.setMargins.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

import unnamed.ViewBindingAdapters;

public class DialogRedResultDiffMoneyBindingImpl extends DialogRedResultDiffMoneyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed; slots 0 to 2 hold the tagged root, tipTv and descTv,
        // found by their binding tags, so the ids start at slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.top_money_tv, 4);
        sViewsWithIds.put(R.id.top_unit_tv, 5);
        sViewsWithIds.put(R.id.bg_iv, 6);
        sViewsWithIds.put(R.id.avatar_iv, 7);
        sViewsWithIds.put(R.id.flag_iv, 8);
        sViewsWithIds.put(R.id.tag_iv, 9);
        sViewsWithIds.put(R.id.money_tv, 10);
        sViewsWithIds.put(R.id.unit_tv, 11);
        sViewsWithIds.put(R.id.right_money_tv, 12);
        sViewsWithIds.put(R.id.right_unit_tv, 13);
    }

    public DialogRedResultDiffMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the three tagged views plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogRedResultDiffMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );

        // These three are the views given binding tags in the layout; the tags are dropped once
        // mapping has used them.
        this.rootLayout.setTag(null);
        this.descTv.setTag(null);
        this.tipTv.setTag(null);

        setRootTag(root);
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
        // The flags are copied and cleared under the lock and the views are touched outside it, so
        // an invalidateAll arriving mid-pass leaves its flag set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

                // After construction dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero: descTv gets 0,
                // 273, 0, 0 and tipTv gets 0, 170, 0, 0, while a later pass with flags 0 leaves
                // both alone.
                ViewBindingAdapters.setMargins(this.descTv, 0, 273, 0, 0);
                ViewBindingAdapters.setMargins(this.tipTv, 0, 170, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
