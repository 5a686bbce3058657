/*
 * Connects the game task dialog layout to a tab type, a page state, a task click handler and a tab
 * click handler through Android data binding. Setters record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, restyles the two tabs from the
 * type, and hands page state and taskData to the included default-page binding before running that
 * binding's own pass. Tab clicks come back through BindingClickListener to
 * _internalCallbackOnClick. Nothing is observed here, so rebinds start only from the setters and
 * invalidateAll.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;

import unnamed.BindingClickListener;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements BindingClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 4, the FrameLayout, includes layout_default_page, whose binding takes slot 5; the 8
        // is the total number of slots, 0 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // The pull refresh layout and the task list are found by id into slots 6 and 7, which the
        // constructor passes on as pullRefreshLayout and taskList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.pull_refresh_layout, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.rv_task, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    /**
     * The included default page's binding. Invalidation, pending-work checks, the lifecycle owner
     * and execution are all passed on to it.
     */
    @Nullable
    private final com.garrilix.common.databinding.LayoutDefaultPageBinding mboundView5;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * mCallback12 (source id 1) goes on leftTab and mCallback13 (source id 2) goes on rightTab;
     * both are attached under flag 0x20.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no LiveData or observable fields,
        // which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.tabLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5];
        // Registers mboundView5 as a child binding of this one.
        setContainedBinding(this.mboundView5);
        this.leftTab.setTag(null);
        this.rightTab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new BindingClickListener(this, 2);
        mCallback12 = new BindingClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones. invalidateAll narrows it to
        // the full-refresh bit 0x20 and also invalidates the included page.
        invalidateAll();
    }

    /**
     * Bit 0x20 is part of every mask executeBindings tests (0x28, 0x30, 0x22, 0x20), so this one
     * bit forces a full refresh. The included binding keeps its own flags, so it is invalidated
     * separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included page counts too, since executeBindings runs that page's
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown variable ids return false; a view model set through here is stored but changes no
     * view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.taskData == variableId) {
            setTaskData((com.garrilix.common.network.ClickHandler) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.pageState == variableId) {
            setPageState((com.garrilix.common.network.ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the view model is not used by any binding expression of this layout
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    /**
     * Flag 0x2 makes the next pass hand the new taskData to the included page as its click
     * handler.
     */
    @Override
    public void setTaskData(@Nullable com.garrilix.common.network.ClickHandler TaskData) {
        this.taskData = TaskData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskData);
        super.requestRebind();
    }
    /**
     * Flag 0x4 is in no mask tested by executeBindings; clicks read clickHandler when they happen,
     * so a new handler needs no rebind.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    /**
     * Flag 0x8 makes the next pass restyle both tab colors and the tab background.
     */
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.type = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    /**
     * Flag 0x10 makes the next pass give the new state to the included page through its
     * setViewModel.
     */
    @Override
    public void setPageState(@Nullable com.garrilix.common.network.ApiResult PageState) {
        this.pageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageState);
        super.requestRebind();
    }

    /**
     * Forwarded so the included page uses the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false, because no observable slots are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock lets a change that arrives mid-pass set new
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.ClickHandler taskData = this.taskData;
        java.lang.Integer type = this.type;
        int typeValue = 0;
        int rightTabTextColor = 0;
        boolean typeIsLeftTab = false;
        int leftTabTextColor = 0;
        boolean typeIsRightTab = false;
        com.garrilix.common.network.ApiResult pageState = this.pageState;
        android.graphics.drawable.Drawable tabLayoutBackground = null;

        // 0x28 runs on a type change or a full refresh. Example: type 1 gives leftTab white text,
        // rightTab color_896433 and the pic_tab_left_game background, and type 2 swaps the colors
        // and uses pic_tab_right_game. Null or any other value gives both tabs color_896433 with
        // pic_tab_right_game, because only type 1 picks the left drawable.
        if ((dirtyFlags & 0x28L) != 0) {

                    // read type, 0 when null
                    typeValue = safeUnbox(type);

                    typeIsRightTab = (typeValue) == (2);
                    typeIsLeftTab = (typeValue) == (1);
            if((dirtyFlags & 0x28L) != 0) {
                if(typeIsRightTab) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(typeIsLeftTab) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }

                    // The colors and the drawable are resolved through each target view's own
                    // context.
                    rightTabTextColor = getColorFromResource(rightTab, typeIsRightTab ? com.garrilix.answer.R.color.white : com.garrilix.answer.R.color.color_896433);
                    leftTabTextColor = getColorFromResource(leftTab, typeIsLeftTab ? com.garrilix.answer.R.color.white : com.garrilix.answer.R.color.color_896433);
                    tabLayoutBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tabLayout.getContext(), typeIsLeftTab ? com.garrilix.answer.R.drawable.pic_tab_left_game : com.garrilix.answer.R.drawable.pic_tab_right_game);
        }
        // 0x30 covers a page state change or a full refresh; the included binding's setViewModel
        // receives the ApiResult.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setViewModel(pageState);
        }
        // 0x22 sends taskData to the included page as its click handler, so clicks on that page
        // reach taskData rather than this binding's tab handler.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView5.setClickHandler(taskData);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, tabLayoutBackground);
            this.leftTab.setTextColor(leftTabTextColor);
            this.rightTab.setTextColor(rightTabTextColor);
        }
        // Listeners are attached only on a full refresh, since they read clickHandler when a click
        // fires.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftTab.setOnClickListener(mCallback12);
            this.rightTab.setOnClickListener(mCallback13);
        }
        // Runs the included page's pending bindings after its variables were set above, so it
        // shows the new state in this same pass.
        executeBindingsOn(mboundView5);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // leftTab (source 1) calls onTab1Click and rightTab (source 2) calls onTab2Click. A
            // null handler ignores the click.
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onTab1Click();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onTab2Click();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): taskData
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): type
        flag 4 (0x10L): pageState
        flag 5 (0x20L): null
        flag 6 (0x40L): type == 1 is false
        flag 7 (0x80L): type == 1 is true
        flag 8 (0x100L): type == 2 is false
        flag 9 (0x200L): type == 2 is true
        flag 10 (0x400L): type == 1 is false
        flag 11 (0x800L): type == 1 is true
    flag mapping end*/
}
