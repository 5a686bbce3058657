/*
 * Fills one row of the daily sign-in strip from a Daily_gold entry. The row shows the day number
 * and the reward amount as text. Today's entry gets highlighted day styling. Unsigned entries stay
 * enabled, while signed ones show the success icon and are disabled. CommonAdapter calls onUpdate
 * for each row with a recycled view helper, so every branch resets each property it touches.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold
import com.garrilix.common.widget.adapter.BaseAdapterHelper
import com.garrilix.common.widget.adapter.CommonAdapter

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class AnswerSignInAdapter(mContext: Context, list: MutableList<Daily_gold>?,) :
    CommonAdapter<Daily_gold?>(mContext, R.layout.item_answer_home_sign_in, list) {

    @SuppressLint("SetTextI18n")
    override fun onUpdate(helper: BaseAdapterHelper?, item: Daily_gold?, position: Int) {
        // helper must be non-null, because the non-null casts below throw on a null helper; only
        // clMain tolerates a null helper.
        val clMain = helper?.getView<ConstraintLayout>(R.id.cl_main)
        val tvDay = helper?.getView<View>(R.id.tv_day) as TextView
        val tvMoney = helper?.getView<View>(R.id.tv_money) as TextView
        val ivSuccess = helper?.getView<View>(R.id.iv_sign_success) as ImageView
        // For day 3 with video_money 0.5, this shows 第3天 and ¥0.5.
        tvDay.text = "第${item?.day}天"
        tvMoney.text = "¥${item?.video_money}"

        // Both branches set colour, background and gravity, so a recycled row never keeps the
        // previous entry's today styling.
        if (item?.is_today == true) {
            tvDay.setTextColor(tvDay.context.getColor(R.color.white))
            tvDay.setBackgroundResource(R.mipmap.bg_sign_in_day)
            tvDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            tvMoney.setBackgroundResource(R.mipmap.bg_item_signed_in)
        } else {
            tvDay.setTextColor(tvDay.context.getColor(R.color.color_896433))
            tvDay.setBackgroundResource(0)
            tvDay.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }

        // Only is_signed == 0 counts as unsigned, and a null item or any other value falls into
        // the signed branch. The money background chosen here replaces the one set above for
        // today.
        val b = item != null && item.is_signed == 0
        if (b) {
            ivSuccess.gone()
            tvMoney.setBackgroundResource(if (item?.is_today == true) R.mipmap.bg_item_signing else R.mipmap.bg_item_unsigned_in)
            clMain?.isEnabled = true
        } else {
            ivSuccess.visible()
            tvMoney.setBackgroundResource(R.mipmap.bg_item_signed_in)
            clMain?.isEnabled = false
        }
    }
}
