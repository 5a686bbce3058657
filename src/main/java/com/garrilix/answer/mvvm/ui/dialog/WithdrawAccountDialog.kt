/*
 * A centred popup that reports a finished withdrawal. initView, which the base runs once the
 * layout is inflated, fills two text views from the nullable result and wires the continue button.
 * That button dismisses the popup before handing control back through onContinue.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.WithdrawResultBean

/** After a level withdrawal: its tips and the account it went to (1 WeChat, 2 Alipay); the button goes on with the game. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val result: WithdrawResultBean.Result?,
    private val withdrawType: Int?,
    private val onContinue: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_account

    override fun initView() {
        super.initView()
        popupImplView.findViewById<TextView>(R.id.tv_tips)!!.text = result?.withdraw_tips
        // A null result or a null second tip leaves only the method line. Any withdrawType other
        // than 2, null included, reads as WeChat.
        popupImplView.findViewById<TextView>(R.id.tv_account)!!.text =
            "${result?.withdraw_tips2 ?: ""}\n提现方式：${if (withdrawType == 2) "支付宝" else "微信"}"
        popupImplView.findViewById<View>(R.id.tv_continue)!!.setOnClickListener {
            dismiss()
            onContinue()
        }
    }
}
