/*
 * Shows an opened red packet's amount from the RedPackageBean with one confirm button; for
 * example, red 0.3 shows as "0.3元".
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.RedPackageBean

/** The money of an opened lucky red packet; taking it closes the dialog and goes on ([onClose]). */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    private val data: RedPackageBean,
    private val onClose: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_cash_packet

    override fun initView() {
        super.initView()
        popupImplView.findViewById<TextView>(R.id.moneyTv)!!.text = "${data.red}元"
        // onClose runs only from this button; any other way of closing the popup does not call it.
        popupImplView.findViewById<View>(R.id.confirmTv)!!.setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
