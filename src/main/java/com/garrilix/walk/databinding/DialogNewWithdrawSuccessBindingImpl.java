/*
 * Binds the withdraw-success dialog layout: it maps ten view slots, wires the close and confirm
 * buttons to numbered click listeners, and forwards their clicks to a ClickHandler variable. The
 * shared state is mDirtyFlags, where bit 0x1 marks a handler change and bit 0x2 a full rebind.
 * Setters and invalidateAll raise bits and request a rebind, and executeBindings later consumes
 * them. handleClick reads mHandler at the moment of each click, so the listeners are attached once
 * on a full rebind and a handler change needs no view work.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.CallbackListener;

public class DialogNewWithdrawSuccessBindingImpl extends DialogNewWithdrawSuccessBinding implements CallbackListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3–9 of the bindings array; slots 0–2 are not in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_way_name, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_money_tip, 7);
        sViewsWithIds.put(R.id.tv_money_tip_two, 8);
        sViewsWithIds.put(R.id.fl_ad_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is built in the constructor with a number that matches a case in handleClick:
     * 1 leads to onCloseClick and 2 to onConfirmClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogNewWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (indexes 0–9) from the root view, using sViewsWithIds
        // for views with ids; the private constructor then casts each slot to its view type in the
        // parent's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogNewWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Tags are cleared once mapping is done, and setRootTag then records this binding on the
        // root view so it can be looked up from that view.
        this.btnClose.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        // The listeners must exist before invalidateAll, so the first binding pass has non-null
        // listeners to attach.
        mCallback1 = new CallbackListener(this, 1);
        // Raises bit 0x2, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit 0x2, which is the bit executeBindings tests
                // before attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including the handler-only bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted; any other id returns false. A value of another type makes
        // the cast throw ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler Handler) {
        // The field is written outside the lock, which guards only the flag word. Bit 0x1 makes
        // hasPendingBindings true, but executeBindings does no work for it, because handleClick
        // reads mHandler on each click.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass raises bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners only need attaching on a full rebind, because the handler they call is
        // read at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            this.btnConfirm.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler handler = mHandler;

                // Reading mHandler once into a local means the null check and the call use the
                // same reference; a null handler makes the click do nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onCloseClick();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler handler = mHandler;

                // Same pattern as case 1: a null handler makes the confirm click do nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onConfirmClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
