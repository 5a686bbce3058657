/*
 * Connects a receiver-info dialog layout to an AnswerHomeViewModel and a click handler through
 * Android data binding. Setters and LiveData observers record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views tied to them. Three edit texts are two-way bound: executeBindings
 * pushes LiveData values into them, and the InverseBindingListener fields write typed text back
 * into the same LiveData. Two image views send their clicks through BindingClickListener to the
 * handler's onFirstClick and onSecondClick.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

import unnamed.BindingClickListener;

/**
 * Implements BindingClickListener.Callback so that the two click listeners made in the constructor
 * report back here with their numeric source id.
 */
public class DialogFillReceiverInfoBindingImpl extends DialogFillReceiverInfoBinding implements BindingClickListener.Callback {

    /**
     * There are no included layouts, so mapBindings resolves views only by their binding tags and
     * by the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by plain id take binding slots 6 to 9, after the slots taken by tagged
        // views; the constructor reads these slots back as bindings[6] to bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.tv_id_card, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners are built once in the constructor and attached in executeBindings on a full
     * refresh: mCallback1 (source id 1) goes on bgImageView and mCallback2 (source id 2) on
     * confirmImageView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills a 10-slot array, indices 0 to 9, which the private
     * constructor unpacks into typed views.
     */
    public DialogFillReceiverInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogFillReceiverInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: the LiveData slots 0, 1 and 2 that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.garrilix.common.widget.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from these views before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.nameEditText.setTag(null);
        this.mobileEditText.setTag(null);
        this.idCardEditText.setTag(null);
        this.bgImageView.setTag(null);
        this.confirmImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Instance field initializers, including mDirtyFlags and the three inverse listeners, have
        // already run by now. invalidateAll therefore replaces the all-ones start value with 0x20,
        // and the first executeBindings can install the text watchers.
        invalidateAll();
    }

    /**
     * Setting only flag 0x20 forces a full refresh because every mask tested in executeBindings
     * (0x2f, 0x29, 0x2a, 0x2c, 0x20) includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work to do; there is no nested binding to ask.
     */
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
     * Dispatches a generic variable id to the typed setter and returns false for any other id; a
     * value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 makes the next executeBindings fetch all three LiveData objects from the new model
     * and re-register observers on them, since 0x29, 0x2a and 0x2c each include 0x8. With a null
     * model all three registrations are dropped and the three texts are set to null.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Flag 0x10 is in no mask tested by executeBindings. _internalCallbackOnClick reads
     * mClickHandler when a click happens, so a new handler takes effect without a rebind.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 is gameTaskMessage, 1 is verifyCodeStatus and 2 is
     * sendMessage. Returning true tells the binding to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGameTaskMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCodeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSendMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all; bit 0x1 then limits the next pass to
     * mobileEditText's text.
     */
    private boolean onChangeViewModelGameTaskMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameTaskMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 limits the next pass to nameEditText's text.
     */
    private boolean onChangeViewModelVerifyCodeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVerifyCodeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 limits the next pass to idCardEditText's text.
     */
    private boolean onChangeViewModelSendMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGameTaskMessageGetValue = null;
        java.lang.String viewModelVerifyCodeStatusGetValue = null;
        com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;
        java.lang.String viewModelSendMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameTaskMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCodeStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendMessage = null;

        // 0x2f covers the three LiveData bits, the view model bit and the full-refresh bit; a
        // click-handler change alone (0x10) skips this block.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Example: a new view model sets 0x8, and 0x8 & 0x29 is nonzero, so gameTaskMessage is
            // fetched again. A change to verifyCodeStatus alone sets 0x2, and 0x2 & 0x29 is zero,
            // so this block is skipped.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        viewModelGameTaskMessage = viewModel.getGameTaskMessage();
                    }
                    // Registering slot 0 even with null drops the observer on any earlier
                    // LiveData, so a replaced model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelGameTaskMessage);

                    if (viewModelGameTaskMessage != null) {
                        viewModelGameTaskMessageGetValue = viewModelGameTaskMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        viewModelVerifyCodeStatus = viewModel.getVerifyCodeStatus();
                    }
                    updateLiveDataRegistration(1, viewModelVerifyCodeStatus);

                    if (viewModelVerifyCodeStatus != null) {
                        viewModelVerifyCodeStatusGetValue = viewModelVerifyCodeStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        viewModelSendMessage = viewModel.getSendMessage();
                    }
                    updateLiveDataRegistration(2, viewModelSendMessage);

                    if (viewModelSendMessage != null) {
                        viewModelSendMessageGetValue = viewModelSendMessage.getValue();
                    }
            }
        }
        // nameEditText shows verifyCodeStatus. TextViewBindingAdapter.setText leaves the view
        // alone when the text is unchanged, which stops the inverse listener's write-back from
        // looping.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelVerifyCodeStatusGetValue);
        }
        // Watchers and click listeners are attached on each full refresh, such as the one queued
        // by the constructor. They read the binding's fields when an event fires, so they need no
        // reattaching when variables change.
        if ((dirtyFlags & 0x20L) != 0) {
            // The last argument is the inverse listener run on each text change, which copies the
            // text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardEditTextandroidTextAttrChanged);
            this.bgImageView.setOnClickListener(mCallback1);
            this.confirmImageView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // mobileEditText shows gameTaskMessage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEditText, viewModelGameTaskMessageGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // idCardEditText shows sendMessage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idCardEditText, viewModelSendMessageGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to BindingClickListener in the constructor: 1 for
        // bgImageView and 2 for confirmImageView. A null handler ignores the click.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onFirstClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog.FillReceiverInfoClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onSecondClick();
                }
                break;
            }
        }
    }
    // two-way text bindings: write the edited text back into the view model
    private androidx.databinding.InverseBindingListener nameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of nameEditText. With a null view model or a null
        // verifyCodeStatus the text is dropped; otherwise setValue stores it. The LiveData
        // observer then sets 0x2, and that rebind finds the same text already shown.
        @Override
        public void onChange() {
            // viewModelVerifyCodeStatus != null
            boolean viewModelVerifyCodeStatusJavaLangObjectNull = false;
            // nameEditText.getText()
            java.lang.String nameEditTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelVerifyCodeStatus
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCodeStatus = null;
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCodeStatus = viewModel.getVerifyCodeStatus();

                viewModelVerifyCodeStatusJavaLangObjectNull = (viewModelVerifyCodeStatus) != (null);
                if (viewModelVerifyCodeStatusJavaLangObjectNull) {

                    viewModelVerifyCodeStatus.setValue(((java.lang.String) (nameEditTextGetText)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mobileEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for mobileEditText into gameTaskMessage, whose observer then sets flag 0x1.
        @Override
        public void onChange() {
            // viewModel.gameTaskMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameTaskMessage = null;
            // viewModelGameTaskMessage != null
            boolean viewModelGameTaskMessageJavaLangObjectNull = false;
            // mobileEditText.getText()
            java.lang.String mobileEditTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGameTaskMessage = viewModel.getGameTaskMessage();

                viewModelGameTaskMessageJavaLangObjectNull = (viewModelGameTaskMessage) != (null);
                if (viewModelGameTaskMessageJavaLangObjectNull) {

                    viewModelGameTaskMessage.setValue(((java.lang.String) (mobileEditTextGetText)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener idCardEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for idCardEditText into sendMessage, whose observer then sets flag 0x4.
        @Override
        public void onChange() {
            // viewModel.sendMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendMessage = null;
            // idCardEditText.getText()
            java.lang.String idCardEditTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idCardEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelSendMessage != null
            boolean viewModelSendMessageJavaLangObjectNull = false;
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSendMessage = viewModel.getSendMessage();

                viewModelSendMessageJavaLangObjectNull = (viewModelSendMessage) != (null);
                if (viewModelSendMessageJavaLangObjectNull) {

                    viewModelSendMessage.setValue(((java.lang.String) (idCardEditTextGetText)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gameTaskMessage
        flag 1 (0x2L): viewModel.verifyCodeStatus
        flag 2 (0x4L): viewModel.sendMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
