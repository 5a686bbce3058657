package com.garrilix.cddn.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The withdrawal's "money about to enter your account" popup: its button closes it and goes on ([onConfirm], the reward video). */
object EnterAccountDialog {
    @JvmStatic
    fun show(activity: FragmentActivity, money: String, onConfirm: () -> Unit): BasePopupView {
        lateinit var popup: BasePopupView
        popup = XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(HomeRandomTxDialog(activity, "现金即将入账", money, "看视频立即到账") {
            if (it == 1) {
                popup.dismiss()
                onConfirm()
            }
        })
        return popup.show()
    }
}
