/*
 * Shows the notice for a full collection, with money in the title, and passes the user's choice to
 * the callback. onCreate fills the shared red-notice layout and sets two listeners that reach
 * answer with 1 for confirm or 0 for close.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** The rain made the 100 yuan: 1 goes on to the withdrawal, 0 leaves. */
@SuppressLint("ViewConstructor", "SetTextI18n")
class RedFallResultAdWithdrawDialog(activity: Activity, private val money: String?, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_notice

    override fun onCreate() {
        super.onCreate()
        // A null money is printed by the template as the text null.
        findViewById<TextView>(R.id.red_notice_title)!!.text = "恭喜集满${money}元"
        findViewById<TextView>(R.id.red_notice_desc)!!.text = "红包已集满，立即提现到你的账户"
        findViewById<TextView>(R.id.red_notice_confirm)!!.apply {
            text = "立即提现"
            // The this@ label is needed because inside apply, this is the TextView.
            setOnClickListener(`RedFallResultAdWithdrawDialog$2`(this@RedFallResultAdWithdrawDialog))
        }
        findViewById<View>(R.id.red_notice_close)!!.setOnClickListener(`RedFallResultAdWithdrawDialog$3`(this))
    }

    /**
     * The popup is dismissed before the callback runs.
     */
    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
