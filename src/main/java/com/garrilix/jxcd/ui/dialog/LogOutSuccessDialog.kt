package com.garrilix.jxcd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.common.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity, private val confirmCallback:()->Unit
) : CenterPopupView(context) {

    /**
     * Calls dismiss on this instance before the caller's callback, so confirmCallback always runs
     * second.
     */
    private fun LogOutSuccessDialog.confirm() {
        this.dismiss()
        confirmCallback.invoke()
    }

    // Shows a confirm popup with the custom layout instead of this view
    override fun show(): BasePopupView {
        // The true argument hides the cancel button, so confirming is the only way out offered in
        // the popup.
        return XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "注销成功", "", "", "", {
                    this.confirm()
                }, null, true, R.layout.dialog_log_out_success
            )
            .show()
    }
}
