/*
 * Shows the result of a successful withdrawal and offers one follow-up action chosen from the
 * WithdrawResult. For isIs_big results, the main button opens a customer-service web page and the
 * close button is hidden. Otherwise the main button may first turn on a calendar reminder, and
 * only a later tap reports 0 to callback and closes. calendarRemindShown records whether the
 * reminder is on and decides both the button label and the click path.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindHelper
import unnamed.CustomerServiceHelper

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val withdrawResult: WithdrawResult,

    private val callback: ((Int) -> Unit)
) : BaseCenterPopupView(activity) {
    private fun loadAd() {
        // No bottom ad is requested when the app is ad-free.
        if (AppHolder.app.isAdFree()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.apply {
            showBottomAd(this, BottomADParam(true, "提现成功弹窗", ""))
        }

    }

    /**
     * onCreate reassigns calendarRemindShown from the stored reminder setting, so a value set here
     * before creation is replaced.
     */
    fun setChecked(z: Boolean) {
        calendarRemindShown = z
    }

    private var calendarRemindShown = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        loadAd()
        calendarRemindShown = CalendarRemindHelper.isRemindEnabled(activity)
        findViewById<ImageView>(R.id.topIv)?.let {
            val type = withdrawResult.payType
            // payType 2 selects tx_icon_zfb_blue; any other value uses dialog_icon_wechat_top.
            if (type == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.apply {
            text = withdrawResult.withdraw_tips1
        }
        findViewById<TextView>(R.id.desTv)?.apply {
            text = withdrawResult.withdraw_tips2
        }
        findViewById<TextView>(R.id.moneyTv)?.apply {
            text = "+${withdrawResult.money}"
        }
        findViewById<TextView>(R.id.submitBtnTv)?.apply {

            // Label priority: isIs_big uses detx_btn_text. Otherwise the reminder prompt shows
            // only when the reminder is off and isShowCalendarRemind is set; in all other cases
            // the label is 继续赚钱.
            text = if (withdrawResult.isIs_big) withdrawResult.detx_btn_text
            else if (!calendarRemindShown && withdrawResult.isShowCalendarRemind) "提醒我明日签到" else
                "继续赚钱"

            setOnClickListener {
                if (withdrawResult.isIs_big) {
                    CustomerServiceHelper.prepare()
                    val intent = Intent(activity, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", withdrawResult.waiter_url)
                    bundle.putString("Task", "Login")
                    bundle.putString("Title", "客服反馈")
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    dismiss()
                } else {
                    // While the reminder is offered, the first tap only turns it on and relabels
                    // the button. The popup stays open, and the callback waits for the next tap.
                    if (!calendarRemindShown && withdrawResult.isShowCalendarRemind) {
                        CalendarRemindHelper().setCalendarRemind(
                            39321,
                            activity,
                            null,
                            true
                        )
                        calendarRemindShown = true
                        text = "继续赚钱"
                        return@setOnClickListener
                    }

                    //继续赚钱
                    callback.invoke(0)
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.close_btn)?.apply {
            // With isIs_big the close button is hidden, so the customer-service button is the only
            // exit shown.
            visibility = if (withdrawResult.isIs_big) View.GONE else View.VISIBLE
            setOnClickListener {
                // Closing reports 0, the same value as the continue path.
                callback.invoke(0)
                dismiss()
            }
        }
    }
}
