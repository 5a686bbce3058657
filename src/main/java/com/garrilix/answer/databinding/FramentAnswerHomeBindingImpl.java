/*
 * Keeps no dirty state of its own: executeBindings, invalidateAll and hasPendingBindings all act
 * on the included default page's binding. The three variables are only stored here, and two of
 * them are passed on at once.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ClickHandler;

/**
 * Binding of frament_answer_home: the home result and the retry handler go to the included default page, and the
 * rank entry calls the click proxy.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

    public FramentAnswerHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are looked up one by one by id, and the three includes are bound from their own
        // roots. The nulls leave those base fields without a view here, and 0 observed slots
        // matches onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0
            , root.findViewById(R.id.fl_status_bar)
            , null
            , LayoutDefaultPageBinding.bind(bindingComponent, root.findViewById(R.id.layout_default_page))
            , ViewHomeTopBarBinding.bind(bindingComponent, root.findViewById(R.id.include_home_top_bar))
            , ViewBottomProgressBarBinding.bind(bindingComponent, root.findViewById(R.id.include_pass_progress_bar))
            , null, null
            , root.findViewById(R.id.iv_share)
            , null
            , root.findViewById(R.id.iv_coin)
            , null, null
            , root.findViewById(R.id.lav_task)
            , null, null
            , root.findViewById(R.id.pull_refresh_layout)
            , root.findViewById(R.id.iv_avatar)
            , root.findViewById(R.id.scroll_view)
            , root.findViewById(R.id.tv_title)
            , null, null, null, null, null
            , root.findViewById(R.id.vf_rolling_info)
            , root.findViewById(R.id.gp_no_withdraw)
            , root.findViewById(R.id.lav_un_withdraw)
            , root.findViewById(R.id.lav_task_lookup)
            , root.findViewById(R.id.lav_task_take_award)
            , root.findViewById(R.id.tv_thousands_yuan_tip)
            , root.findViewById(R.id.tv_notice_info)
            );
        // clickProxy is read at tap time, so one set after construction still works, and with none
        // set the tap does nothing.
        root.findViewById(R.id.tv_rank).setOnClickListener(v -> { if (clickProxy != null) clickProxy.onRankClick(); });
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The viewModel id takes an ApiResult. The click proxy has no branch here, so it is set
        // only through setClickProxy, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ApiResult) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickProxy(@Nullable AnswerHomeFragment.RankClickHandler clickProxy) {
        this.clickProxy = clickProxy;
    }

    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // Forwarded at once, so the default page uses the new handler without waiting for a pass
        // here.
        layoutDefaultPage.setClickHandler(clickHandler);
    }

    @Override
    public void setViewModel(@Nullable ApiResult viewModel) {
        this.viewModel = viewModel;
        // Stored here for the getter and passed on; the result is rendered by the included page.
        layoutDefaultPage.setViewModel(viewModel);
    }

    @Override
    protected void executeBindings() {
        // Only the default page's bindings are executed in this pass.
        executeBindingsOn(layoutDefaultPage);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() {
        layoutDefaultPage.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return layoutDefaultPage.hasPendingBindings();
    }
}
