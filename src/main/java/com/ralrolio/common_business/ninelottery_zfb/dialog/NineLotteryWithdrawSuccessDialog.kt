/*
 * Shows a centered popup with the withdrawn amount and runs the caller's callback when the popup
 * closes. The money string is displayed exactly as it was passed in. Both buttons only dismiss the
 * popup, so the callback is tied to the dismissal itself rather than to a particular button.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBinding
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SingleClick

@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_withdraw_success

    override fun getMaxWidth(): Int {
        return DensityUtils.dp2px(AppHolder.maxDialogWidth)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The binding is used only inside this block and is not stored, so its views are reached
        // only during onCreate.
        DataBindingUtil.bind<DialogNineWithdrawSuccessBinding>(contentView)?.also {
            it.moneyText.text = money
            it.closeButton.setOnClickListener(object : View.OnClickListener {
                @SingleClick
                override fun onClick(view: View) {
                    dismiss()
                }
            })
            it.confirmButton.setOnClickListener(object : View.OnClickListener {
                @SingleClick
                override fun onClick(view: View) {
                    dismiss()
                }
            })
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the parent's dismissal handling, whichever button closed the popup.
        callback.invoke()
    }

}
