/*
 * Reuses the leave-prompt layout with a fixed tip chosen by type, and gives each of the two
 * buttons its own callback.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** Holds back a user leaving a timed round ([type] 1 the challenge's retain mode, else the lottery): leave or stay. */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    activity: Activity,
    private val type: Int,
    private val onLeave: () -> Unit,
    private val onStay: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_back

    override fun initView() {
        super.initView()
        // Any type other than 1, not only a lottery value, gets the lottery tip.
        popupImplView.findViewById<TextView>(R.id.tipTv)!!.text =
            if (type == 1) "限时闯关还在进行，现在离开将失去本轮奖励" else "还有抽奖机会，确定离开吗？"
        popupImplView.findViewById<View>(R.id.leaveTv)!!.setOnClickListener {
            // Both buttons dismiss first and then run their callback, so the popup is already
            // closing when the caller leaves or resumes the round.
            dismiss()
            onLeave()
        }
        popupImplView.findViewById<View>(R.id.goTv)!!.setOnClickListener {
            dismiss()
            onStay()
        }
    }
}
