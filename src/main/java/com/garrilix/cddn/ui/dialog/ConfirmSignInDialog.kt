package com.garrilix.cddn.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/** Asked when the user will not bind Alipay: giving up today's sign-in calls back true, going back to the binding false. */
object ConfirmSignInDialog {
    @JvmStatic
    fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        XPopup.Builder(activity).dismissOnTouchOutside(false)
            .asConfirm("提示", "绑定支付宝后才能领取今日签到现金，确定放弃吗？", "去绑定", "放弃", { callback(true) }, { callback(false) }, false,
                R.layout.dialog_log_out_tips).show()
    }
}
