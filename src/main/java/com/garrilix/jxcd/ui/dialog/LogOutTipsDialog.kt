package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity, private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    /**
     * Calls dismiss on this instance before the caller's callback, so confirmCallback always runs
     * second.
     */
    private fun LogOutTipsDialog.confirm() {
        this.dismiss()
        confirmCallback.invoke()
    }

    // Shows a confirm popup with the custom layout instead of this view
    override fun show(): BasePopupView {
        // Cancel stays visible because false is passed, but its listener is null, so cancelling
        // never calls confirmCallback.
        return XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                {
                    this.confirm()
                },
                null,
                false,
                R.layout.dialog_log_out_tips
            )
            .show()
        }
}
