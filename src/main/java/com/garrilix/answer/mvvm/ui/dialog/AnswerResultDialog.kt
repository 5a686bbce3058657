/*
 * Shows a title and an action button chosen by type, and reports taps to onAction with that same
 * type. onClosed is hooked to onDismiss, so it runs on every way of closing, the action button and
 * the close icon alike.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/**
 * The challenge's result: type 0 offers the sign-up to the next challenge (action 0), type 1 (passed) the claim of
 * its money (action 1). [onClosed] runs when the dialog goes.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    result: AnswerQYResultBean.Result?,
    private val onAction: (Int) -> Unit,
    private val onClosed: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_result

    override fun initView() {
        super.initView()
        // Only type 1 gets the passed wording; any other type gets the sign-up title and label.
        popupImplView.findViewById<TextView>(R.id.tv_result_title)!!.text = if (type == 1) "恭喜闯关成功，奖励待领取" else "报名下一轮闯关"
        popupImplView.findViewById<TextView>(R.id.tv_result_action)!!.apply {
            text = if (type == 1) "立即领取" else "立即报名"
            setOnClickListener {
                dismiss()
                // The type itself is passed as the action code, so values other than 0 and 1 reach
                // the callback unchanged.
                onAction(type)
            }
        }
        popupImplView.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Called after the base class's own dismiss handling.
        onClosed()
    }
}
