/*
 * Shows the total and the gap to 100 yuan when the day's rains are over, then reports 1 for
 * confirm or 0 for close. onCreate fills the bound layout's fixed texts and bean values and then
 * sets the listeners. answer dismisses the popup before it calls back.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.RedUpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWaitWithdrawBinding

/** The day's rains are used up before 100 yuan: the amount, the gap, and when to come back. Both buttons leave (1 confirm, 0 close). */
@SuppressLint("ViewConstructor", "SetTextI18n")
class RedWaitWithdrawDialog(activity: Activity, private val info: RedUpdateInfoBean, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun onCreate() {
        super.onCreate()
        // Only red and cha come from the bean; every other text is fixed.
        DataBindingUtil.bind<DialogRedWaitWithdrawBinding>(contentView)!!.apply {
            titleTv.text = "今日红包雨已抢完"
            amountTv.text = "${info.red}元"
            descTv.text = "离100元提现还差${info.cha}元"
            timeTv.text = "明日再来抢红包"
            confirmTv.text = "明日再来"
            // The rain page ends itself on either answer, so the 1 and 0 here lead to the same
            // result there.
            confirmTv.setOnClickListener(`RedWaitWithdrawDialog$1`(this@RedWaitWithdrawDialog))
            closeIv.setOnClickListener { answer(0) }
        }
    }

    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
