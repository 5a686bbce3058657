/*
 * Shows that the round's money is stored and how far it is from 100 yuan, with an icon for the
 * payout account, then reports the choice. onCreate binds the layout, picks one of two icons from
 * payType and sets the listeners: continue reports 1 through the click aspect and close reports 0.
 * answer dismisses the popup before it calls back.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.RedUpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedFallContinueBinding
import unnamed.ImageLoader
import unnamed.SpHelper

/** The round's money is in, with the account it goes to (2 Alipay, else WeChat): 1 plays on, 0 leaves. */
@SuppressLint("ViewConstructor", "SetTextI18n")
class RedFallResultContinueDialog(
    activity: Activity,
    private val info: RedUpdateInfoBean,
    private val payType: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_continue

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogRedFallContinueBinding>(contentView)!!.apply {
            moneyDescTv.text = "+${info.add}元已存入，离100元还差${info.cha}元"
            // The two icons exclude each other: payType 2 shows payTypeIv and hides payTypeDescIv,
            // and any other value, such as 1 or 0, does the reverse.
            payTypeIv.visibility = if (payType == 2) View.VISIBLE else View.GONE
            payTypeDescIv.visibility = if (payType == 2) View.GONE else View.VISIBLE
            ImageLoader.loadImage(context, SpHelper.getString("bind_avatar"), resultAvatarIv)
            // Only the continue button goes through the click aspect; the close on the next line
            // calls answer(0) directly.
            continueTv.setOnClickListener(`RedFallResultContinueDialog$1`(this@RedFallResultContinueDialog))
            closeIv.setOnClickListener { answer(0) }
        }
    }

    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
