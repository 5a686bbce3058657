/*
 * Drives the setup dialog's music icon from the musicOn flag and forwards three taps to the click
 * handler, read at tap time. setMusicOn marks the binding dirty and requests a rebind, and
 * executeBindings redraws the icon once per dirty mark.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog;

/** Hand-written binding of dialog_setup: the music switch follows musicOn; taps go to the click handler. */
public class DialogSetupBinding extends ViewDataBinding {
    public final ImageView ivMusicSwitch;
    @Nullable private SetupDialog.SetupClickHandler click;
    private boolean musicOn;
    private boolean dirty = true;

    private DialogSetupBinding(Object component, View root) {
        super(component, root, 0);
        ivMusicSwitch = root.findViewById(R.id.iv_music_switch);
        root.findViewById(R.id.iv_setup_close).setOnClickListener(v -> { if (click != null) click.onCancel(); });
        root.findViewById(R.id.tv_setup_rules).setOnClickListener(v -> { if (click != null) click.onRulesClick(); });
        // A tap only calls onMusicToggle; the icon changes only when setMusicOn is called with the
        // new state.
        ivMusicSwitch.setOnClickListener(v -> { if (click != null) click.onMusicToggle(); });
        setRootTag(root);
        // musicOn starts false, so the first pass shows icon_close_vioce.
        invalidateAll();
    }

    public static DialogSetupBinding bind(DataBindingComponent component, View root) {
        return new DialogSetupBinding(component, root);
    }

    @Nullable public SetupDialog.SetupClickHandler getClick() { return click; }

    public void setClick(@Nullable SetupDialog.SetupClickHandler value) { click = value; }

    public boolean getMusicOn() { return musicOn; }

    public void setMusicOn(boolean value) {
        musicOn = value;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {
        boolean d;
        // Read-and-clear under the lock: a setMusicOn arriving during a pass sets dirty again and
        // causes another pass instead of being lost.
        synchronized (this) { d = dirty; dirty = false; }
        if (d) ivMusicSwitch.setImageResource(musicOn ? R.mipmap.icon_open_vioce : R.mipmap.icon_close_vioce);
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
        // True from construction until the first pass runs, and again after each setMusicOn until
        // the next pass.
        synchronized (this) { return dirty; }
    }
}
