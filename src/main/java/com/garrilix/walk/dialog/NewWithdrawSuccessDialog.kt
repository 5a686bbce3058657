package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** The withdraw-success popup: shows the amount paid out; either button closes it, and closing calls back. */
@SuppressLint("ViewConstructor")
class NewWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val onClosed: () -> Unit,
) : CenterPopupView(activity) {

    /** The binding's click variable (BR.handler). */
    interface ClickHandler {
        fun onCloseClick()
        fun onConfirmClick()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_withdraw_success

    override fun getMaxWidth(): Int = DensityUtils.getScreenWidth(AppHolder.appContext)

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogNewWithdrawSuccessBinding>(contentView)?.also {
            it.tvMoney.text = money
            it.setHandler(object : ClickHandler {
                override fun onCloseClick() = dismiss()
                override fun onConfirmClick() = dismiss()
            })
            it.executePendingBindings()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClosed()
    }

    companion object {
        /** Opens the popup for [money]; the two codes name the withdrawal kind and its source as the caller gives them. */
        @JvmStatic
        fun show(activity: Activity, money: String?, type: Int, source: Int, onClosed: () -> Unit) {
            XPopup.Builder(activity).asCustom(NewWithdrawSuccessDialog(activity, money ?: "", onClosed)).show()
        }
    }
}
