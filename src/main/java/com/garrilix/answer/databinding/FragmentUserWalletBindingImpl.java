/*
 * Implements the wallet binding by mapping fragment_user_wallet into an 18-slot array, passing the
 * slots to the superclass constructor, and keeping a bitmask of pending work. Setters and
 * invalidateAll OR bits into mDirtyFlags and call requestRebind. executeBindings later snapshots
 * and clears the mask. It forwards viewModel and clickHandler to the included default-page binding
 * when their bits, or the invalidate-all bit, are set, then runs that binding's own pending
 * bindings. The include is watched as local field 0, so its change reports return through
 * onFieldChange.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding  {

    /**
     * Slot 0, the root, contains one include: layout_default_page, whose binding lands at index 1.
     * The size 18 must match the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[]{"layout_default_page"},
            new int[]{1},
            new int[]{com.garrilix.common.R.layout.layout_default_page});
        // Maps view ids to array indices 2 to 17, with each index used once. Indices 0 and 1 are
        // taken by the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.cl_title_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_withdraw_detail, 6);
        sViewsWithIds.put(R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(R.id.nsl_withdraw_task, 8);
        sViewsWithIds.put(R.id.v_bg, 9);
        sViewsWithIds.put(R.id.tv_withdrawAble_title, 10);
        sViewsWithIds.put(R.id.tv_withdrawAble_num, 11);
        sViewsWithIds.put(R.id.tv_btn_withdraw, 12);
        sViewsWithIds.put(R.id.cl_bottom_withdraw, 13);
        sViewsWithIds.put(R.id.tv_challenge_withdraw_title, 14);
        sViewsWithIds.put(R.id.tv_description, 15);
        sViewsWithIds.put(R.id.rv_task, 16);
        sViewsWithIds.put(R.id.tv_no_data, 17);
    }
    /**
     * Root ConstraintLayout from slot 0. It is kept here because the superclass constructor has no
     * parameter for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 18 slots using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the included layoutDefaultPage as field id 0.
        // The casts follow the index table above; for example, slot 16 is rv_task and slot 1 is
        // the include binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.garrilix.common.widget.StrokeTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Links the included binding to this one as its container before any rebind runs.
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root, once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where a later bind or lookup on the same view
        // finds it.
        setRootTag(root);
        // Forces a first full pass, because bit 0x8 satisfies both forwarding masks in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x8 alone already selects both forwarding
                // steps.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included binding, so its own views are recomputed on the next pass.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work when this binding has any dirty bit or when the include reports pending
        // work. The lock matches the one the writers of mDirtyFlags use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.common.network.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.common.network.ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.common.network.ApiResult ViewModel) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x4
        // reads the new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property callbacks of the change; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.common.network.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included binding follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included default-page binding. Any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only the all-fields notification (BR._all) sets bit 0x1. A change to a single property
        // of the include returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so setters running during this pass set
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.ClickHandler clickHandler = this.clickHandler;
        com.garrilix.common.network.ApiResult viewModel = this.viewModel;
        // 0xc is viewModel (0x4) or invalidate all (0x8). After setViewModel alone, dirty is 0x4:
        // 0x4 & 0xc = 0x4, so the view model is forwarded, while 0x4 & 0xa = 0 skips the click
        // handler.
        if ((dirtyFlags & 0xcL) != 0) {
            layoutDefaultPage.setViewModel(viewModel);
        }
        // 0xa is clickHandler (0x2) or invalidate all (0x8); bit 0x1 falls in neither mask.
        if ((dirtyFlags & 0xaL) != 0) {
            layoutDefaultPage.setClickHandler(clickHandler);
        }
        // Runs the include's pending bindings now, so the values just forwarded reach its views in
        // this same pass.
        executeBindingsOn(layoutDefaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
