package com.garrilix.walk.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.home.presenter.DpRewardPresenter
import com.garrilix.walk.home.presenter.HomePresenter2
import com.garrilix.walk.utils.RewardToast
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.GoldCallback
import unnamed.HomeStepListener
import unnamed.HomeView
import unnamed.SpHelper

/**
 * The new home step page, a page of HomeActivity: HomePresenter2 and its NewHomeStepView. Header slots and the
 * step reward ask for their reward video here and are paid once it is watched; the battery card follows the
 * battery broadcasts; the floating reward bubble shows over the page; what the page can't do itself goes to its
 * host, the old home page's HomeView.
 */
class NewHomeStepFragment : Fragment(), HomeStepListener, GoldCallback {
    private lateinit var presenter: HomePresenter2
    private var rewardBubble: DpRewardPresenter? = null

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.showChargeReward()
            presenter.updateBatteryStatus()
        }
    }

    private val host get() = activity as? HomeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = HomePresenter2(requireActivity(), this, this, this)
        presenter.restoreStepState(savedInstanceState)
        EventBus.getDefault().register(this)
        requireContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        rewardBubble = DpRewardPresenter(requireActivity()).also { it.start() }
        return presenter.getView()
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(batteryReceiver)
        EventBus.getDefault().unregister(this)
        presenter.refreshStepData()
        rewardBubble?.onDestroy()
        super.onDestroyView()
    }

    /** A header slot or the step reward: first its reward video (21000), which posts the event again once watched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent) {
        if (!event.isDouble) {
            RewardSinglePresenter.getInstance(requireActivity()).run {
                setRewardParams(event.position, event.taskId, "")
                showRewardVideo(21000, requireActivity())
            }
        } else if (event.position == YunDongEvent.POSITION_STEP) {
            presenter.loadRewardGold()
        } else {
            presenter.requestTaskReward(event.taskId)
        }
    }

    /** The battery card: its claim button takes the charging gold, "one-key saving" opens the battery tool. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(event: EventTaskClick) {
        when (event.type) {
            "power_reward_btn" -> presenter.requestReward("1")
            "yjsd" -> host?.onToolImageClick()
        }
    }

    /** A tapped task row of this page takes its gold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardTaskEvent(event: RewardTaskEvent) {
        if (event.position == EventCodes.TASK_LIST_CODE) presenter.requestTaskGold(event.taskId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskListEvent(event: GetTaskListEvent) = presenter.loadStepData()

    /** The header card's 红包提现: the withdraw info first, which goes on to the withdrawal (onWithdrawInfo). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent) = presenter.loadWithdrawInfo()

    /** The presenter's withdrawal came back (code 0; other codes are reward videos' events): paid, or refused. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawEvent(event: WithdrawEvent) {
        if (event.code != 0) return
        if (event.result) presenter.onWithdrawResult(event.withdrawResult as? WithdrawResult) else presenter.onRequestFailed(event.message)
    }

    override fun onGoldReceived(bean: GoldBean?, msg: String?) {
        bean ?: return
        RewardToast.show(requireActivity(), "恭喜获得${bean.gold}金币")
        SpHelper.putString("KEY_USER_GOLD", "${bean.user_gold}")
        EventBus.getDefault().post(GoldUpdateEvent())
        presenter.loadStepData()
    }

    override fun onGoldError(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.show(msg)
    }

    /** A withdrawal's end: paid, the success popup (its button may set the sign-in reminder first), and the page reloads its money. */
    fun handleWithdrawResult(success: Boolean, result: WithdrawResult?) {
        if (success && result != null) {
            XPopup.Builder(requireActivity()).asCustom(KNewTxSuccessDialog(requireActivity(), result) {}).show()
            presenter.loadStepData()
        }
    }

    fun handleTaskClick(item: HomeTask.DataBean.ListBean?) = presenter.loadStepData()

    /** The 千元闯关 float: the idiom challenge's home (the home pages' HOME_CCY_PAGE). */
    override fun onThousandsFloatClick() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    override fun onFloatingWidgetClick() {
        host?.onFloatingWidgetClick()
    }

    override fun onToolImageTap() {
        host?.onToolImageClick()
    }

    override fun onGold(gold: String) {
        host?.updateGold(gold)
    }

    override fun onReward(gold: Int, isSign: Boolean) {
        host?.showRewardDialog(gold, isSign)
    }

    /** Nothing calls the view's onRequestDone, and the page has nothing to do then. */
    override fun onRequestDone() {}

    /** The user's money goes to WeChat, the account of the app's sign-in. */
    override fun onWithdrawInfo(info: HomeWithdrawMoneyInfo) {
        presenter.requestWithdraw("1", info.money)
    }

    /** Follows the presenter's loadTaskList, which nothing calls and whose result it drops: nothing to do. */
    override fun onListenerDone() {}

    override fun onTaskClick(bean: MainHeaderTaskBean?) {
        host?.onHeaderTaskClick(bean)
    }
}
