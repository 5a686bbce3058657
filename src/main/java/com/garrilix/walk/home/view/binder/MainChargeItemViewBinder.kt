/*
 * Binds the new home header item. Each ViewHolder gets the step view, which becomes the task
 * callback of the embedded NewMainStepItemViewBinder holder. bind fills the card, the gold line,
 * three task slots, the step button, the cash task line, the lmk guide and both battery views. A
 * tap on the guide runs through ClickAspect's around advice with a closure over the holder, view
 * and join point. lmkPosition lives in the companion, so every holder shares it.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomePresenter2
import com.garrilix.walk.home.view.BatteryView
import com.garrilix.walk.home.view.HomeBatteryView
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.ChargingUtils
import me.drakeet.multitype.ItemViewBinder
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import unnamed.ClickAspect
import unnamed.Factory

/**
 * The new home page's header: the header card (its slots and clicks are NewMainStepItemViewBinder's), the gold,
 * the cash tasks, the lmk guide and the two battery cards.
 */
class MainChargeItemViewBinder(
    activity: Activity,
    presenter: HomePresenter2,
    private val stepView: NewHomeStepView
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_main_charge, parent, false), stepView)

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeMainUserInfo) = holder.bind(item)

    class ViewHolder(itemView: View, stepView: NewHomeStepView) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        // The card reuses NewMainStepItemViewBinder's holder on the header_card subview, so its
        // slots and clicks stay in one place.
        private val card = NewMainStepItemViewBinder.ViewHolder(itemView.findViewById(R.id.header_card)!!).apply { setTaskCallback(stepView) }
        private val lmkGuide = itemView.findViewById<TextView>(R.id.lmk_guide_tv)!!
        private val batteryView = itemView.findViewById<BatteryView>(R.id.battery_view)!!
        private val homeBatteryView = itemView.findViewById<HomeBatteryView>(R.id.home_battery_view)!!
        // Kept so handleClick can clear the guide flag on the item currently shown.
        private var item: NewHomeMainUserInfo? = null

        init {
            lmkGuide.setOnClickListener(this)
        }

        fun bind(info: NewHomeMainUserInfo) {
            item = info
            card.bind(info)
            val data = info.data
            text(R.id.gold_tv, "金币 ${data.gold}  零钱 ${data.money}元")
            // task_infor_list must hold at least two entries and task_red_list at least one;
            // shorter lists throw.
            text(R.id.left_top_tv, slot(data.task_infor_list[0]))
            text(R.id.left_bottom_tv, slot(data.task_infor_list[1]))
            text(R.id.right_top_tv, slot(data.task_red_list[0]))
            text(R.id.stepClickGetGoldBtn, "领取${data.steps}步金币")
            // A null list gives an empty line, and null entries are skipped.
            text(R.id.cash_task_tv, info.taskBeanList.orEmpty().filterNotNull().joinToString("  ") { slot(it) })
            // The position is copied only while it is still -1; if currentPosition is negative
            // too, the guide stays hidden.
            if (lmkPosition < 0) lmkPosition = NewMainStepItemViewBinder.currentPosition
            lmkGuide.visibility = if (data.isShowGuideLmk && lmkPosition >= 0) View.VISIBLE else View.GONE
            val charging = ChargingUtils.isCharging(itemView.context)
            // 2 means charging or full while plugged in, 1 means anything else.
            batteryView.updateBatteryUI(if (charging) 2 else 1)
            homeBatteryView.updateBatteryView()
        }

        private fun text(id: Int, value: String) {
            itemView.findViewById<TextView>(id)!!.text = value
        }

        // For example, times 30 gives "title 30秒", while times 1 or 0 gives the bare title.
        private fun slot(task: MainHeaderTaskBean) = if (task.times > 1) "${task.title} ${task.times}秒" else task.title

        override fun onClick(v: View) {
            val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
            ClickAspect.aspectOf().aroundClick(ChargeClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
        }

        companion object {
            private val onClickJoinPoint: JoinPoint.StaticPart

            init {
                val factory = Factory("MainChargeItemViewBinder.kt", ViewHolder::class.java)
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.garrilix.walk.home.view.binder.MainChargeItemViewBinder\$ViewHolder", "android.view.View", "v", "", "void"), 0)
            }

            /** The lmk guide's tap hides it and takes the lmk slot (guide position 3). */
            fun handleClick(holder: ViewHolder, v: View, joinPoint: JoinPoint) {
                // Only the guide registers this listener, but the id is still checked before
                // acting.
                if (v.id == R.id.lmk_guide_tv) {
                    // Clearing the flag keeps the guide hidden when the same item is bound again.
                    holder.item?.data?.isShowGuideLmk = false
                    v.visibility = View.GONE
                    EventBus.getDefault().post(GuideTouchEvent(3))
                }
            }
        }
    }

    companion object {
        /** The header slot that the lmk guide points at; -1 until the header is bound. */
        private var lmkPosition = -1

        /**
         * Overrides the position for every holder; the next bind uses it.
         */
        fun setLmkPosition(position: Int) {
            lmkPosition = position
        }
    }
}
