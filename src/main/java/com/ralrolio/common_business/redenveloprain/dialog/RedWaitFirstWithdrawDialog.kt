/*
 * Shows the user's stored name and avatar with the amount collected and the gap to withdrawal,
 * then reports the choice. onCreate binds the layout and sets the listeners: ensure reports 1
 * through the click aspect and close reports 0. answer dismisses the popup before it calls back.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.RedUpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWaitFirstWithdrawBinding
import unnamed.ImageLoader
import unnamed.SpHelper

/** After the first rain: the amount collected and what is left before the 100-yuan withdrawal. 1 plays on, 0 leaves. */
@SuppressLint("ViewConstructor", "SetTextI18n")
class RedWaitFirstWithdrawDialog(activity: Activity, private val info: RedUpdateInfoBean, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_first_withdraw

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogRedWaitFirstWithdrawBinding>(contentView)!!.apply {
            // The name is read from the bind_user_name preference, not from info.
            topDescTv.text = SpHelper.getString("bind_user_name")
            // info.red is shown twice, once plain and once in the collected text.
            topTv.text = info.red
            greenDescTv.text = "已集${info.red}元"
            grayDescTv.text = "还差${info.cha}元可提现"
            ensureTv.text = "继续抢红包"
            ImageLoader.loadImage(context, SpHelper.getString("bind_avatar"), avatarIv)
            // Only ensure goes through the click aspect; close answers 0 directly.
            ensureTv.setOnClickListener(`RedWaitFirstWithdrawDialog$1`(this@RedWaitFirstWithdrawDialog))
            closeIv.setOnClickListener { answer(0) }
        }
    }

    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
