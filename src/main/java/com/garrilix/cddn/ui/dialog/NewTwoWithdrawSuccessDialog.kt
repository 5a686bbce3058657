package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBinding
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The withdraw-success popup of the sign-in and random withdrawals (the layout of NewWithdrawSuccessDialog): the money
 * paid; the confirm button closes it and calls back true (the caller then sets the daily reminder), the close button
 * closes it and calls back false.
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog(activity: Activity, private val result: WithdrawResult, private val callback: (Boolean) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_withdraw_success

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogNewWithdrawSuccessBinding>(contentView)?.also {
            it.tvMoney.text = result.money
            it.setHandler(object : NewWithdrawSuccessDialog.ClickHandler {
                override fun onCloseClick() = close(false)
                override fun onConfirmClick() = close(true)
            })
            it.executePendingBindings()
        }
    }

    private fun close(confirmed: Boolean) {
        dismiss()
        callback(confirmed)
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, result: WithdrawResult, callback: (Boolean) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(NewTwoWithdrawSuccessDialog(activity, result, callback)).show()
    }
}
