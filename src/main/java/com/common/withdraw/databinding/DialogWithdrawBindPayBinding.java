/*
 * Keeps the icon, title, content, confirm and cancel views of dialog_withdraw_bind_pay, all looked
 * up once in the constructor. There is no inflate method, so an instance comes from the
 * constructor with a root already inflated, as the mapper does for this layout id. No variables
 * exist, so every data-binding hook is empty.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/** Hand-written binding of dialog_withdraw_bind_pay: the "account not bound" popup. */
public class DialogWithdrawBindPayBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView icon;
    @NonNull public final android.widget.TextView title;
    @NonNull public final android.widget.TextView content;
    /**
     * Typed as View, so only View methods such as setOnClickListener are available without a cast.
     */
    @NonNull public final View confirm;
    @NonNull public final View cancel;

    public DialogWithdrawBindPayBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        confirm = root.findViewById(R.id.confirm);
        cancel = root.findViewById(R.id.cancel);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
