/*
 * Shows which withdraw way is chosen by swapping two check icons, and forwards five row and button
 * taps to the click handler, read at tap time. setSelectedWay marks the binding dirty and asks for
 * a rebind; executeBindings then clears the flag and redraws both icons in one pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog;

/** Hand-written binding of dialog_select_withdraw_way: selectedWay (0 WeChat, 1 Alipay, -1 none) ticks one row. */
public class DialogSelectWithdrawWayBinding extends ViewDataBinding {
    public final ImageView ivWxCheck;
    public final ImageView ivAliCheck;
    @Nullable private SelectWithdrawWayDialog.SelectWithdrawWayClickHandler click;
    /**
     * Any value other than 0 or 1 leaves both rows unticked, and -1 is just one such value.
     */
    private int selectedWay = -1;
    private boolean dirty = true;

    private DialogSelectWithdrawWayBinding(Object component, View root) {
        super(component, root, 0);
        ivWxCheck = root.findViewById(R.id.iv_wx_check);
        ivAliCheck = root.findViewById(R.id.iv_ali_check);
        root.findViewById(R.id.ll_way_wx).setOnClickListener(v -> { if (click != null) click.onSelectWx(); });
        root.findViewById(R.id.ll_way_ali).setOnClickListener(v -> { if (click != null) click.onSelectAli(); });
        root.findViewById(R.id.iv_way_close).setOnClickListener(v -> { if (click != null) click.onCancel(); });
        root.findViewById(R.id.tv_way_confirm).setOnClickListener(v -> { if (click != null) click.onConfirm(); });
        root.findViewById(R.id.tv_receiver_info).setOnClickListener(v -> { if (click != null) click.onFillReceiverInfo(); });
        setRootTag(root);
        // Marks the binding dirty so the first pass draws both icons from selectedWay -1, both
        // unticked.
        invalidateAll();
    }

    public static DialogSelectWithdrawWayBinding bind(DataBindingComponent component, View root) {
        return new DialogSelectWithdrawWayBinding(component, root);
    }

    @Nullable public SelectWithdrawWayDialog.SelectWithdrawWayClickHandler getClick() { return click; }

    public void setClick(@Nullable SelectWithdrawWayDialog.SelectWithdrawWayClickHandler value) { click = value; }

    public int getSelectedWay() { return selectedWay; }

    public void setSelectedWay(int value) {
        selectedWay = value;
        // For example, setSelectedWay(1) gives Alipay icon_answer_signed and resets WeChat to
        // icon_answer_sign on the next pass. The selection changes only through this setter; a row
        // tap merely calls the handler.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {
        boolean d;
        // The flag is read and cleared under the lock, so a setSelectedWay during the redraw sets
        // it again and gets its own pass.
        synchronized (this) { d = dirty; dirty = false; }
        if (!d) return;
        ivWxCheck.setImageResource(selectedWay == 0 ? R.mipmap.icon_answer_signed : R.mipmap.icon_answer_sign);
        ivAliCheck.setImageResource(selectedWay == 1 ? R.mipmap.icon_answer_signed : R.mipmap.icon_answer_sign);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirty; }
    }
}
