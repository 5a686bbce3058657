/*
 * Binds each withdrawal rule to a row showing its amount and a button label; for example, money 10
 * shows as "10元".
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's level withdrawals: amount and a button, "提现" (status 2) or "去闯关" (status 1). */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tv_money, "${item.money}元")
        // Only withdraw_status 2 reads "提现"; every other value, not just 1, shows "去闯关".
        holder.setText(R.id.stv_status_btn, if (item.withdraw_status == 2) "提现" else "去闯关")
    }
}
