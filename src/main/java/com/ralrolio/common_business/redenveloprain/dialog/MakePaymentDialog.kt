/*
 * A payout confirmation popup that reuses the red notice layout and sets its title, text and
 * confirm label in onCreate. The confirm and close listeners are separate classes that call
 * answer, and answer dismisses the popup before passing the choice to the callback.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** Confirms the payout of [money] to the account of [payType] (2 Alipay, else WeChat): 1 pays, 0 leaves. */
@SuppressLint("ViewConstructor", "SetTextI18n")
class MakePaymentDialog(activity: Activity, private val money: String?, private val payType: Int, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_notice

    override fun onCreate() {
        super.onCreate()
        // Each !! throws if the layout lacks that id.
        findViewById<TextView>(R.id.red_notice_title)!!.text = "确认打款"
        // A null money prints as "null", because string templates write null that way.
        findViewById<TextView>(R.id.red_notice_desc)!!.text = "${money}元将打款到你的${if (payType == 2) "支付宝" else "微信"}账户"
        findViewById<TextView>(R.id.red_notice_confirm)!!.apply {
            text = "确认打款"
            setOnClickListener(`MakePaymentDialog$2`(this@MakePaymentDialog))
        }
        findViewById<View>(R.id.red_notice_close)!!.setOnClickListener(`MakePaymentDialog$1`(this))
    }

    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
