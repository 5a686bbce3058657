/*
 * Holds the two text views of one item_charge_tone row, looked up by id in the constructor and
 * then only read by callers. There are no variables, so setVariable refuses every id and nothing
 * is ever bound or pending. inflate builds it through ViewDataBinding.inflateInternal, which for
 * this layout id reaches the mapper branch that calls the constructor below.
 */
package com.common.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.ct.R;

/** Hand-written binding of item_charge_tone: a charging-tone row's label and its chosen tone. */
public class ItemChargeToneBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView title;
    @NonNull public final android.widget.TextView content;

    /**
     * Both lookups search the given root, so it must be an inflated item_charge_tone; any other
     * view leaves the fields null.
     */
    public ItemChargeToneBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        setRootTag(root);
    }

    @NonNull
    public static ItemChargeToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemChargeToneBinding>inflateInternal(inflater, R.layout.item_charge_tone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
