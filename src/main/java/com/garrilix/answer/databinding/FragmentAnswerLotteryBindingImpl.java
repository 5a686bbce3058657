/*
 * Binds the lottery fragment's layout to its view model and fragment. Three LiveData strings from
 * the view model fill three text views, and two click sources call back into the fragment. Setters
 * and LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them and re-reads only the values whose bits are
 * set. The constructor maps the views, creates both click listeners and sets the full-refresh bit,
 * so the first pass attaches listeners and writes all three texts.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.OnClickListener;

public class FragmentAnswerLotteryBindingImpl extends FragmentAnswerLotteryBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions go into slots 6 to 12 of the bindings array.
        // Slots 0 to 5 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.titleTv, 7);
        sViewsWithIds.put(R.id.textTv1, 8);
        sViewsWithIds.put(R.id.lotteryDzIv, 9);
        sViewsWithIds.put(R.id.wheelSurfView, 10);
        sViewsWithIds.put(R.id.videoIv, 11);
        sViewsWithIds.put(R.id.adContainerFly, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAnswerLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots match the highest index used, 12; mapBindings walks the root and fills each
        // slot with its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the LiveData registration slots
        // 0, 1 and 2 used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.garrilix.common.widget.StrokeTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.garrilix.common.widget.wheelsurfview.WheelSurfView) bindings[10]
            );
        // Tags used for mapping are cleared once each view has been found.
        this.closeIv.setTag(null);
        this.lotteryIv.setTag(null);
        this.lotteryTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every mask tested in executeBindings (0x2f, 0x29, 0x2a,
                // 0x2c, 0x20) contains it. Assigning it therefore makes the next pass re-attach
                // the listeners and rewrite all three texts.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any invalidate, setter or LiveData change until the next
            // executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave variableSet false, so the caller learns the variable does not
        // belong to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel) variable);
        }
        else if (BindingVariables.fragment == variableId) {
            setFragment((com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x29, 0x2a and 0x2c. A new view model therefore re-reads and
            // re-registers all three LiveData and rewrites all three texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings, so a new fragment rewrites no
            // view. The click handlers read this.fragment only when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is top text, 1 is
        // lottery text, 2 is bottom text. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTextLiveData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTextLiveData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTextLiveData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextLiveData0(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData0, int fieldId) {
        // LiveData changes arrive with fieldId BindingVariables.all. Any other id is ignored and
        // returns false.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLiveData1(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData1, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLiveData2(androidx.lifecycle.MutableLiveData<java.lang.String> TextLiveData2, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a flag set by another thread during
            // this pass triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> textLiveData0 = null;
        androidx.lifecycle.LiveData<java.lang.String> textLiveData1 = null;
        com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel viewModel = this.viewModel;
        java.lang.String textLiveData2Value = null;
        java.lang.String textLiveData1Value = null;
        androidx.lifecycle.LiveData<java.lang.String> textLiveData2 = null;
        java.lang.String textLiveData0Value = null;

        // 0x2f covers flags 0, 1, 2, 3 and 5. When only the fragment bit 0x10 is set, no LiveData
        // is read.
        if ((dirtyFlags & 0x2fL) != 0) {

                // Example: a top-text change sets 0x1. Then 0x1 & 0x29 is nonzero, while 0x1 &
                // 0x2a and 0x1 & 0x2c are zero, so only the top text is re-read and only
                // mboundView2 is rewritten.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTopText()
                        textLiveData0 = viewModel.getTopText();
                    }
                    // This runs even when textLiveData0 is null, so a removed or replaced view
                    // model also replaces what slot 0 observes.
                    updateLiveDataRegistration(0, textLiveData0);

                    // With no view model or no LiveData, the value stays null and that null is
                    // what gets written to the view.
                    if(textLiveData0 != null) {
                        // read viewModel.getTopText().getValue()
                        textLiveData0Value = textLiveData0.getValue();
                    }
                }

                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLotteryText()
                        textLiveData1 = viewModel.getLotteryText();
                    }
                    updateLiveDataRegistration(1, textLiveData1);

                    if(textLiveData1 != null) {
                        // read viewModel.getLotteryText().getValue()
                        textLiveData1Value = textLiveData1.getValue();
                    }
                }

                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBottomText()
                        textLiveData2 = viewModel.getBottomText();
                    }
                    updateLiveDataRegistration(2, textLiveData2);

                    if(textLiveData2 != null) {
                        // read viewModel.getBottomText().getValue()
                        textLiveData2Value = textLiveData2.getValue();
                    }
                }
        }
        // Only invalidateAll sets 0x20, so listeners are attached on the full pass and not on
        // later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeIv.setOnClickListener(mCallback1);
            this.lotteryIv.setOnClickListener(mCallback2);
        }
        // The write uses the same mask as the matching read block, so a text is written exactly
        // when its value was re-read in this pass.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lotteryTv, textLiveData1Value);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textLiveData0Value);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, textLiveData2Value);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is mCallback1 and case 2 is mCallback2, as numbered in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                // If no fragment has been set, the click is dropped without effect.
                if (fragmentJavaLangObjectNull) {

                    fragment.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                // As with case 1, a click with no fragment set does nothing.
                if (fragmentJavaLangObjectNull) {

                    fragment.onLotteryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTopText()
        flag 1 (0x2L): viewModel.getLotteryText()
        flag 2 (0x4L): viewModel.getBottomText()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
