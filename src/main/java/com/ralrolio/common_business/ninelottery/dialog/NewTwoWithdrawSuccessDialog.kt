package com.ralrolio.common_business.ninelottery.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog

/** The nine lottery's withdraw-success popup: the lotteries' NineLotteryWithdrawSuccessDialog; [callback] runs when it closes. */
object NewTwoWithdrawSuccessDialog {
    fun show(activity: Activity, money: String, type: Int, position: Int, txType: Int, callback: () -> Unit) {
        XPopup.Builder(activity).asCustom(NineLotteryWithdrawSuccessDialog(activity, money, callback)).show()
    }
}
