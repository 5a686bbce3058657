package com.garrilix.walk.home.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/**
 * The seven sign-in days of the sign-in popups: each day's number, marked signed before [SignInDataHomeBean.DailyGold.today]
 * and "today" on it; a day of itemType 1 (the last, the big reward) has its own item layout.
 */
class SignInTaskNewAdapter : BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(R.layout.item_sign_in_task_new) {

    override fun getDefItemViewType(position: Int) = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 1) R.layout.item_sign_in_task_new_last else R.layout.item_sign_in_task_new)

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        holder.setText(R.id.tv_day, "第${item.day}天")
        holder.setText(R.id.tv_state, if (item.day < item.today) "已签到" else if (item.day == item.today) "今天" else "")
    }
}
