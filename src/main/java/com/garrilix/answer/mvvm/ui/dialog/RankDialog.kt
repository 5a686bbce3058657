/*
 * Loads the ranking through the home view model and redraws the popup from each successful
 * rankLiveData value. initView registers the observer before the first request, so the first
 * response is drawn. Tab taps only send a new request, and the redraw comes from the observer.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.network.Status

/** The challenge ranking: the first three on their stands, the others in a list, and the user's own place. Tabs: 1 gold, 2 money. */
@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_rank

    override fun initView() {
        super.initView()
        // Any status other than SUCCESS is ignored, so the last successful ranking stays on
        // screen.
        viewModel.rankLiveData.observe(this) { if (it.status == Status.SUCCESS) show(it.data) }
        popupImplView.findViewById<TextView>(R.id.tv_rank_gold)!!.setOnClickListener { viewModel.requestRank("1") }
        popupImplView.findViewById<TextView>(R.id.tv_rank_money)!!.setOnClickListener { viewModel.requestRank("2") }
        popupImplView.findViewById<android.view.View>(R.id.iv_rank_close)!!.setOnClickListener { dismiss() }
        // Opens on the first tab.
        viewModel.requestRank("1")
    }

    private fun show(rank: RankBean.Result?) {
        val list = rank?.list ?: emptyList()
        // Entries 0 to 2 fill the stands in order. A missing entry hides its stand with INVISIBLE,
        // which keeps its space, so two entries leave the third stand blank.
        val stands = listOf(R.id.ftv_first, R.id.ftv_second, R.id.ftv_third)
        stands.forEachIndexed { i, id ->
            val stand = popupImplView.findViewById<FirstThreeView>(id)!!
            val item = list.getOrNull(i)
            stand.visibility = if (item == null) INVISIBLE else VISIBLE
            if (item != null) {
                stand.setName(item.name ?: "")
                stand.setPass("<font color='#FF2B2B'>${item.value}</font>")
            }
        }
        // The list shows only the entries from the fourth one on, each as "rank  name  value", and
        // it is empty when there are three or fewer.
        popupImplView.findViewById<ListView>(R.id.lv_rank)!!.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
            list.drop(3).map { "${it.rank}  ${it.name}  ${it.value}" })
        // A null ranking, or a my_rank of 0 or below, reads "未上榜"; for example, my_rank 7 reads
        // "我的排名：第7名" followed by the value.
        popupImplView.findViewById<TextView>(R.id.tv_my_rank)!!.text =
            if (rank == null || rank.my_rank <= 0) "未上榜" else "我的排名：第${rank.my_rank}名  ${rank.my_value}"
    }
}
