package com.ralrolio.common_business.ninelottery.dialog

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView

/** The nine lottery's cash popup: the walk's random-cash popup; its button (1) closes it and starts the withdrawal. */
object HomeRandomTxDialog {
    fun show(activity: FragmentActivity, money: String, callback: (Int) -> Unit) {
        var popup: BasePopupView? = null
        popup = com.garrilix.walk.dialog.HomeRandomTxDialog.show(activity, money) {
            if (it == 1) popup?.dismiss()
            callback(it)
        }
    }
}
