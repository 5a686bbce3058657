/*
 * Binds each task bean to a row with a title, a progress line and a status button whose label,
 * enabled state and color all follow the status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The game tasks of one tab: title, progress and reward (money), and a button by status (0 go, 1 claim, 2 claimed). */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title)
        // For example, progress 3, need 5 and red 0.5 give "3/5  +0.5元".
        holder.setText(R.id.tv_task_progress, "${item.progress}/${item.need}  +${item.red}元")
        holder.getView<TextView>(R.id.stv_btn).apply {
            text = when (item.status) {
                0 -> "去完成"
                1 -> "领取"
                else -> "已领取"
            }
            // Only status 2 disables the button, so a claimed task no longer takes taps.
            isEnabled = item.status != 2
            // The colors are #AARRGGBB with FF alpha, so they are fully opaque; setBackgroundColor
            // replaces any drawable background the layout set.
            setBackgroundColor(Color.parseColor(when (item.status) {
                0 -> "#FFFF7A1A"
                1 -> "#FFFF2B2B"
                else -> "#FFBDBDBD"
            }))
        }
    }
}
