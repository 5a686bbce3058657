/*
 * Shows the result of one rain from a RedUpdateInfoBean and hands the user's choice to the
 * callback. onCreate fills the bound layout and then attaches the close and video listeners, which
 * call answer with 0 or 1. answer dismisses the popup first and only then runs the callback, so
 * whatever the callback opens comes after this popup is gone.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.common.bean.RedUpdateInfoBean
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedResultDiffMoneyBinding
import unnamed.ImageLoader
import unnamed.SpHelper

/** A rain's result: what it adds, the amount it makes and the gap to 100 yuan. 0 leaves it, 1 watches the video that pays it. */
@SuppressLint("ViewConstructor", "SetTextI18n")
class RedFallResultAdDialog(activity: Activity, private val info: RedUpdateInfoBean, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_result_diff_money

    override fun onCreate() {
        super.onCreate()
        // The bean's add, red and cha strings go into the views as they are, with no formatting;
        // cha appears twice, in rightMoneyTv and in the tip.
        DataBindingUtil.bind<DialogRedResultDiffMoneyBinding>(contentView)!!.apply {
            descTv.text = "本轮抢到红包"
            topMoneyTv.text = "+${info.add}"
            moneyTv.text = info.red
            rightMoneyTv.text = info.cha
            tipTv.text = "看视频领取，离100元仅差${info.cha}元"
            // The avatar comes from the stored bind_avatar preference, not from info.
            ImageLoader.loadImage(context, SpHelper.getString("bind_avatar"), avatarIv)
        }
        findViewById<View>(R.id.close_iv)!!.setOnClickListener(`RedFallResultAdDialog$1`(this))
        findViewById<View>(R.id.ensure_tv)!!.setOnClickListener(`RedFallResultAdDialog$2`(this))
    }

    /**
     * Both listeners call this, with 0 or 1; the value passes to the callback unchanged.
     */
    fun answer(type: Int) {
        dismiss()
        callback(type)
    }
}
