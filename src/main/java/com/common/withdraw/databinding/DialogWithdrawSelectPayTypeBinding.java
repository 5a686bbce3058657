/*
 * Holds the close and confirm views plus a choice view and a panel for each of the two pay types.
 * All are found by id in the constructor from a root inflated elsewhere, as the mapper does for
 * dialog_withdraw_select_pay_type. No variables are declared, so setVariable refuses every id and
 * nothing is ever bound or pending.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/** Hand-written binding of dialog_withdraw_select_pay_type: the pay-type chooser (WeChat 1, Alipay 2). */
public class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
    @NonNull public final View close;
    @NonNull public final View type1;
    @NonNull public final View type2;
    /**
     * Each panel is a separate view from its choice view; both ids must exist in the layout or the
     * field stays null.
     */
    @NonNull public final View type1Panel;
    @NonNull public final View type2Panel;
    @NonNull public final View confirm;

    public DialogWithdrawSelectPayTypeBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        close = root.findViewById(R.id.close);
        type1 = root.findViewById(R.id.type1);
        type2 = root.findViewById(R.id.type2);
        type1Panel = root.findViewById(R.id.type1_panel);
        type2Panel = root.findViewById(R.id.type2_panel);
        confirm = root.findViewById(R.id.confirm);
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
