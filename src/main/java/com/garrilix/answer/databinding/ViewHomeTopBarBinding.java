/*
 * Gives callers the home header's eleven views as fields, each found once by id in the
 * constructor, with the binding stored as the root's tag. Only the music icon and the three texts
 * are typed; the other views are plain Views, so callers can only set listeners, visibility and
 * general View properties on them. No variables or observables exist, so the overrides report
 * nothing pending and bind nothing.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Hand-written binding of view_home_top_bar, the answer home's header: lives, refill time, withdraw limit and the entries. */
public class ViewHomeTopBarBinding extends ViewDataBinding {
    public final ImageView ivMusic;
    public final View ivSwitchBg;
    public final View stvRule;
    public final View toTxIv;
    public final View ivRedPacket;
    public final View ivAnswerEntry;
    public final TextView tvLives;
    public final TextView tvWithdrawLimit;
    public final TextView tvNextLiveTime;
    public final View layoutSjjsb;
    public final View ivSetup;

    private ViewHomeTopBarBinding(Object component, View root) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange always returns false.
        super(component, root, 0);
        ivMusic = root.findViewById(R.id.iv_music);
        ivSwitchBg = root.findViewById(R.id.iv_switch_bg);
        stvRule = root.findViewById(R.id.stv_rule);
        toTxIv = root.findViewById(R.id.to_tx_iv);
        ivRedPacket = root.findViewById(R.id.iv_red_packet);
        ivAnswerEntry = root.findViewById(R.id.iv_answer_entry);
        tvLives = root.findViewById(R.id.tv_lives);
        tvWithdrawLimit = root.findViewById(R.id.tv_withdraw_limit);
        tvNextLiveTime = root.findViewById(R.id.tv_next_live_time);
        layoutSjjsb = root.findViewById(R.id.layout_sjjsb);
        ivSetup = root.findViewById(R.id.iv_setup);
        setRootTag(root);
    }

    /**
     * Builds a new binding on every call; binding the same root twice replaces its tag with the
     * newer binding.
     */
    public static ViewHomeTopBarBinding bind(Object component, View root) {
        return new ViewHomeTopBarBinding(component, root);
    }

    /**
     * Returning false reports that no variable id is accepted, so setVariable never changes the
     * views.
     */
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
