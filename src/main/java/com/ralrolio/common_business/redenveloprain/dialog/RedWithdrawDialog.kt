/*
 * A centered popup for confirming a withdrawal. It inflates dialog_red_withdraw, binds it in
 * onCreate, and picks the payment icon from withdrawType. The user's choice goes to callback, then
 * the popup dismisses itself: close sends 0 and confirm sends 1.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.clickWithDelay

/*******************************
 * 提现到支付（微信或者支付宝）的弹窗
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val withdrawType: Int,
    private val callback: (Int)->Unit
): CenterPopupView(activity){

    /**
     * Stays null until onCreate binds the content view.
     */
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // A withdrawType of 2 selects red_zfb_small; any other value, including 0, gets
            // icon_wx.
            typeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx,0,0,0
            )
            closeBtn.setOnClickListener {
                callback(0)
                dismiss()
            }
            // The callback runs before dismiss, so the caller gets 1 while the popup is still
            // showing.
            ensureTv.clickWithDelay(500L) {
                callback(1)
                dismiss()
            }
        }
    }
}
