/*
 * Binds each level bean to a row: its number as "第N关", its withdrawal text, and a look chosen by
 * gkStatus.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean.GkBean

/** The challenge's level milestones: passed, next (highlighted) and later ones, each with its withdrawal. */
class AnswerLevelAdapter : BaseQuickAdapter<GkBean, BaseViewHolder>(R.layout.item_answer_level) {
    override fun convert(holder: BaseViewHolder, item: GkBean) {
        holder.setText(R.id.levelNumTv, "第${item.gkNum}关")
        holder.setText(R.id.levelMsgTv, item.withdraMsg)
        // Status 2 gets the red color and every other status the brown one; for example, gkNum 8
        // with status 2 shows "第8关" in red.
        holder.getView<TextView>(R.id.levelNumTv).setTextColor(
            context.getColor(if (item.gkStatus == 2) R.color.color_ff2b2b else R.color.color_482e0c)
        )
        // Both branches set alpha on every bind, so a recycled row never keeps a faded look from
        // an earlier item.
        holder.itemView.alpha = if (item.gkStatus == 1) 0.5f else 1f
    }
}
