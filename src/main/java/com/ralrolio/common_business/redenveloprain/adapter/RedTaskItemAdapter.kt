/*
 * Fills each task row of the red envelope rain list. The title line joins the title with its gold,
 * and the action button's text and background color both follow the task's status.
 */
package com.ralrolio.common_business.redenveloprain.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.RedInfoBean
import com.ralrolio.common_business.R

/** The red-rain tasks: title and gold, and a button by status ("0" go, "1" claim, "2" done); the guided task is marked. */
class RedTaskItemAdapter : BaseQuickAdapter<RedInfoBean.Task, BaseViewHolder>(R.layout.item_red_task) {

    override fun convert(holder: BaseViewHolder, item: RedInfoBean.Task) {
        // A null title shows as empty and a null gold as 0; for example, title null and gold 50
        // give " +50金币".
        holder.setText(R.id.item_title_tv, "${item.title ?: ""} +${item.gold ?: 0}金币")
        // Any status other than "0" or "1", null included, reads as done.
        holder.setText(R.id.item_action_tv, when (item.status) { "0" -> "去完成"; "1" -> "领取"; else -> "已完成" })
        holder.setBackgroundColor(R.id.item_action_tv, when (item.status) {
            "0" -> Color.parseColor("#FF7043"); "1" -> Color.parseColor("#E53935"); else -> Color.parseColor("#BDBDBD")
        })
        // Both branches set a color, so a recycled row that was marked loses the mark.
        holder.itemView.setBackgroundColor(if (item.showGuide) Color.parseColor("#FFE082") else Color.TRANSPARENT)
    }
}
