/*
 * Fills a grid with the sign-in days through AnswerSignInAdapter and sends sign-in requests to the
 * home view model. It does not dismiss itself after signing in; the close icon is its only
 * dismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.GridView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.adapter.AnswerSignInAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold
import com.garrilix.common.helper.ToastHelper

/** The 7-day sign-in strip of the answer home; today's open row, or the button, signs in. The page closes it on the result. */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val days: List<Daily_gold>?,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_home_sign_in

    override fun initView() {
        super.initView()
        val grid = popupImplView.findViewById<GridView>(R.id.gv_sign_in)!!
        // The adapter gets a copy of the list, or null when there are no days.
        grid.adapter = AnswerSignInAdapter(context, days?.toMutableList())
        // Only a tap on the row flagged as today triggers signIn; taps on other rows are ignored.
        grid.setOnItemClickListener { _, _, position, _ -> if (days?.get(position)?.is_today == true) signIn() }
        popupImplView.findViewById<android.view.View>(R.id.tv_sign_in)!!.setOnClickListener { signIn() }
        popupImplView.findViewById<android.view.View>(R.id.iv_sign_close)!!.setOnClickListener { dismiss() }
    }

    private fun signIn() {
        // Picks the first day that is today and still unsigned (is_signed 0). A null list, or a
        // list where today is already signed, gives null.
        val today = days?.firstOrNull { it.is_today == true && it.is_signed == 0 }
        if (today == null) {
            ToastHelper.showToast("今日已签到")
            return
        }
        // Sends "1" with today's day number, so day 4 is sent as "4"; the result arrives through
        // the view model, not here.
        viewModel.requestAnswerSignIn("1", today.day.toString())
    }
}
