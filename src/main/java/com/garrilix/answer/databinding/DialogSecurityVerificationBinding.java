/*
 * Links a phone field and a code field both ways with the view model: setViewModel copies the
 * current LiveData values into the fields, and each later edit writes the whole text back through
 * a TextWatcher. The send-code, close and confirm taps go to the click handler, read at tap time,
 * so a handler set after bind still receives them. No work is deferred: executeBindings does
 * nothing and hasPendingBindings always reports false.
 */
package com.garrilix.answer.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;

/**
 * Hand-written binding of dialog_security_verification: the phone field writes the view model's
 * signInMessage and the code field its bindStatusMessage; taps go to the click handler.
 */
public class DialogSecurityVerificationBinding extends ViewDataBinding {
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView stvGetCode;
    public final TextView tvCountDownNum;
    @Nullable private SecurityVerificationDialog.SecurityVerificationClickHandler click;
    @Nullable private AnswerHomeViewModel viewModel;

    private DialogSecurityVerificationBinding(Object component, View root) {
        super(component, root, 0);
        etPhone = root.findViewById(R.id.et_phone);
        etCode = root.findViewById(R.id.et_code);
        stvGetCode = root.findViewById(R.id.stv_get_code);
        tvCountDownNum = root.findViewById(R.id.tv_count_down_num);
        etPhone.addTextChangedListener(writer(true));
        etCode.addTextChangedListener(writer(false));
        stvGetCode.setOnClickListener(v -> { if (click != null) click.onSendCode(v); });
        root.findViewById(R.id.iv_verify_close).setOnClickListener(v -> { if (click != null) click.onCancel(); });
        root.findViewById(R.id.tv_verify_confirm).setOnClickListener(v -> { if (click != null) click.onConfirm(); });
        setRootTag(root);
    }

    private TextWatcher writer(boolean phone) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // With no view model the edit is dropped. setViewModel later replaces the field
                // text with the LiveData value, so anything typed before it is lost.
                if (viewModel == null) return;
                MutableLiveData<String> target = phone ? viewModel.getSignInMessage() : viewModel.getBindStatusMessage();
                // Runs for each edit on the main thread, where LiveData.setValue must be called.
                // The value is the field's full text: typing 1 then 3 stores "1" then "13".
                target.setValue(s.toString());
            }
        };
    }

    public static DialogSecurityVerificationBinding bind(DataBindingComponent component, View root) {
        return new DialogSecurityVerificationBinding(component, root);
    }

    @Nullable public SecurityVerificationDialog.SecurityVerificationClickHandler getClick() { return click; }

    public void setClick(@Nullable SecurityVerificationDialog.SecurityVerificationClickHandler value) { click = value; }

    @Nullable public AnswerHomeViewModel getViewModel() { return viewModel; }

    /**
     * The view model is stored before the texts are set, so each setText fires the watcher and
     * writes the value straight back. A null LiveData value shows an empty field and comes back as
     * "". Passing a null view model leaves the fields' current text as it is.
     */
    public void setViewModel(@Nullable AnswerHomeViewModel value) {
        viewModel = value;
        if (value != null) {
            etPhone.setText(value.getSignInMessage().getValue());
            etCode.setText(value.getBindStatusMessage().getValue());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() { requestRebind(); }

    @Override
    public boolean hasPendingBindings() { return false; }
}
