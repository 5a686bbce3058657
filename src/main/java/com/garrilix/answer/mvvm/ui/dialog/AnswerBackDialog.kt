/*
 * Shows the server's leaving tip from the given Outres and passes one action string to onAction
 * when a button is tapped.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerBackBean

/** Asked on leaving the challenge: the server's tip and its action, or leave ("finish"). */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    activity: Activity,
    private val data: AnswerBackBean.Outres,
    private val onAction: (String) -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_back

    override fun initView() {
        super.initView()
        popupImplView.findViewById<TextView>(R.id.tipTv)!!.text = data.tip_obj?.text
        popupImplView.findViewById<View>(R.id.leaveTv)!!.setOnClickListener { choose("finish") }
        // The go button sends the server's type, or "finish" when the type is null, so the
        // callback always receives a non-null action.
        popupImplView.findViewById<View>(R.id.goTv)!!.setOnClickListener { choose(data.type ?: "finish") }
    }

    private fun choose(action: String) {
        // Dismissing before the callback means the action runs with the popup already closing, for
        // example when the action finishes the page.
        dismiss()
        onAction(action)
    }
}
