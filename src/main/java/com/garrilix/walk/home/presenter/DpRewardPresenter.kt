package com.garrilix.walk.home.presenter

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.walk.home.view.DpRewardView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiRequester
import unnamed.DpRewardListener
import unnamed.ResultHandler
import unnamed.UserManager

/**
 * Owner of the floating reward bubble ([DpRewardView]) over a page's activity: it fetches the day's round from the
 * backend; a tap on the full bubble has the backend pay the round and opens the reward dialog, whose double choice
 * pays the round once more after its video (RewardPositionEvent 16000 at DOUBLE_REWARD).
 */
class DpRewardPresenter(private val activity: FragmentActivity) : DpRewardListener {
    private val view = DpRewardView(activity, this).also { it.setListener(this) }

    /** The reward record of the last paid round, which its doubling names. */
    private var did = ""

    /** Shows the bubble over the activity and fetches today's round. */
    fun start() {
        view.initView(null)
        view.showView(activity)
        EventBus.getDefault().register(this)
        ApiRequester().loadDpReward(roundHandler(false))
    }

    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        view.onDestroy()
    }

    /** A round came from the backend: the bubble starts again from empty. */
    fun handleFetchSuccess() = view.resetState()

    override fun onRewardClick() = ApiRequester().payDpReward(roundHandler(true))

    override fun onRewardReceived() = EventBus.getDefault().post(GoldUpdateEvent())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardPositionEvent(event: RewardPositionEvent) {
        if (event.type != 16000 || event.code != EventCodes.DOUBLE_REWARD) return
        ApiRequester().doubleReward(UserManager.getInstance().token, did, "", ResultHandler<Any>({ onRewardReceived() }))
    }

    /** A fetched round goes to the bubble; a paid one also opens the dialog with its gold. */
    private fun roundHandler(paid: Boolean) = ResultHandler<DpRewardData>({ data ->
        view.onFetchSuccess(data, "")
        if (paid && data != null) {
            did = data.id.toString()
            view.showRewardDialog(data.gold)
        }
    }, { view.onFetchFail(it.errMsg) })
}
