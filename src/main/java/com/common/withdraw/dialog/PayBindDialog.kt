package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppHolder
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * payType 2 selects one icon and label set, and any other value the other. Cancel hands payType to
 * callback. Confirm only runs confirmCallback, which defaults to null. Both buttons then call dismiss().
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(activity: Activity, private val payType: Int, private val callback: (Int) -> Unit, private val confirmCallback: (() -> Unit)? = null) :
    CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_bind_pay

    override fun getMaxWidth() = DensityUtils.getScreenWidth(AppHolder.instance)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val bind = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)
        if (bind != null) {
            bind.icon.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            bind.title.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            bind.content.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            bind.confirm.setOnClickListener {
                confirmCallback?.invoke()
                dismiss()
            }

            bind.cancel.setOnClickListener {
                callback.invoke(payType)
                dismiss()
            }
        }
    }
}
