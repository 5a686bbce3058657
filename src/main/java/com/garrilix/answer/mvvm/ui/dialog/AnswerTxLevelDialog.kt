/*
 * Shows the current level number and the next withdrawal message from a GkBean, then hands control
 * back through onClose.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.QuestionIdiomBean.GkBean

/** The day's first look at the challenge: the level reached and the next withdrawal milestone; then [onClose]. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    activity: Activity,
    private val level: GkBean,
    private val onClose: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_tx_level

    override fun initView() {
        super.initView()
        // For example, currentGk 12 reads "当前第12关".
        popupImplView.findViewById<TextView>(R.id.levelTv)!!.text = "当前第${level.currentGk}关"
        popupImplView.findViewById<TextView>(R.id.tipTv)!!.text = level.withdraMsg
        popupImplView.findViewById<View>(R.id.confirmTv)!!.setOnClickListener {
            // onClose runs only from the confirm button, after dismiss, so other ways of closing
            // skip it.
            dismiss()
            onClose()
        }
    }
}
