package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/**
 * The key pad: a used key is hidden, the guided key is marked, and a key marked for auto click (a quick pass)
 * taps itself once it is bound, after which [onAutoClickDone] runs.
 */
class AnswerIdiomKeyAdapter(private val onAutoClickDone: () -> Unit) :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        val key = holder.getView<TextView>(R.id.idiomKeyTv)
        key.text = item.answer_str
        holder.itemView.visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
        holder.itemView.isEnabled = item.isKeyEnable
        key.setBackgroundResource(if (item.isShowGuide) R.mipmap.icon_answer_idiom_default_none else R.mipmap.icon_answer_idiom_default)
        if (item.isAutoClick) {
            item.isAutoClick = false
            holder.itemView.post {
                holder.itemView.performClick()
                onAutoClickDone()
            }
        }
    }
}
