/*
 * Lists the sign-in days as text lines and reports choices to onChoice as two strings. The data
 * can arrive before or after the popup builds its view. setData stores the list and redraws only
 * once the view exists, and initView draws whatever list was stored.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold

/**
 * The challenge's seven-day sign-in (energy a day): signing sends ("1", today's day), closing ("0", "").
 * The page closes it once the sign-in succeeds.
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val onChoice: (String, String) -> Unit,
) : BaseCenterPopupView(activity) {
    private var days: List<Daily_gold>? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_qy_sign_in

    fun setData(list: List<Daily_gold>?) {
        days = list
        // popupImplView is null before initView, so an early call only stores the list.
        if (popupImplView != null) showDays()
    }

    fun onSignInSuccess() = dismiss()

    override fun initView() {
        super.initView()
        showDays()
        popupImplView.findViewById<View>(R.id.signTv)!!.setOnClickListener {
            // With no unsigned day marked today, the tap does nothing and the dialog stays open.
            val today = days?.firstOrNull { it.is_today == true && it.is_signed == 0 } ?: return@setOnClickListener
            onChoice("1", today.day.toString())
        }
        popupImplView.findViewById<View>(R.id.closeIv)!!.setOnClickListener {
            dismiss()
            onChoice("0", "")
        }
    }

    private fun showDays() {
        // Signed status takes precedence over today. For example, day 3 with video_money 20,
        // unsigned and today, gives "第3天  +20能量  今天". A null list shows empty text.
        popupImplView.findViewById<TextView>(R.id.daysTv)!!.text = days?.joinToString("\n") {
            "第${it.day}天  +${it.video_money}能量" + if (it.is_signed == 1) "  已签" else if (it.is_today == true) "  今天" else ""
        }
    }
}
