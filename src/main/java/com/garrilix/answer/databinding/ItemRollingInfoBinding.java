/*
 * Wraps one inflated rolling-info line. setItem writes the item's text into the view at once, so
 * no deferred pass is needed and the rebind methods have nothing to do.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerRollingBean;

/** Hand-written binding of item_rolling_info: one line of the answer home's rolling broadcast. */
public class ItemRollingInfoBinding extends ViewDataBinding {
    public final TextView tvRollingText;
    @Nullable private AnswerRollingBean.Result.Item item;

    private ItemRollingInfoBinding(Object component, View root) {
        super(component, root, 0);
        tvRollingText = root.findViewById(R.id.tv_rolling_text);
        setRootTag(root);
    }

    public static ItemRollingInfoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and no binding component. Without a parent, the root's layout_
        // attributes are ignored, so the container that receives the view sets its size.
        return new ItemRollingInfoBinding(null, inflater.inflate(R.layout.item_rolling_info, null, false));
    }

    @Nullable public AnswerRollingBean.Result.Item getItem() { return item; }

    public void setItem(@Nullable AnswerRollingBean.Result.Item value) {
        item = value;
        // A null item clears the text.
        tvRollingText.setText(value == null ? null : value.getText());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }
}
