package com.ralrolio.common_business.ninelottery.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResult
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiRequester
import unnamed.ResultHandler

/**
 * The nine-grid cash lottery: its page (cells, winners, draws left), a draw whose highlight runs
 * round the ring and stops on the cell the backend chose, the videos that add draws (20081) or open
 * a gift (20080), and a cash prize's withdrawal through WithdrawBaseViewModel's chain on the
 * lottery's endpoint.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    val lotteryInfo = MutableLiveData<NineLotteryBean>()
    val lotteryInfoUpdate = MutableLiveData<NineLotteryBean>()
    val lotteryFinish = MutableLiveData<Boolean>()
    val lotteryResult = MutableLiveData<NineLotteryResult>()
    val refreshAdapter = MutableLiveData<Boolean>()
    val autoLotteryEvent = MutableLiveData<Boolean?>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()
    val withdrawSuccess: LiveData<WithdrawInfoBean> get() = withdrawInfoLive

    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var withdrawData: WithdrawInfoData? = null
    private var canWithdraw = false
    private var videoDone: (() -> Unit)? = null

    init {
        nineLottery = true
        // 9: the withdrawal went through; the day's withdraw task counts it.
        callback = { code, _ -> if (code == 9) ApiRequester().finishDailyTask(ResultHandler({ dailyTaskResult.value = it })) }
    }

    fun requestLotteryData(type: String, value: String) {
        ApiRequester().loadNineLottery(type, value, ResultHandler({ info -> info?.let { lotteryInfo.value = it } },
            { ToastHelper.showToast(it.errMsg) }))
    }

    /** No auto-draw while a draw runs or the page is closing. */
    fun interceptAutoLottery(activity: Activity) = running || activity.isFinishing

    fun isLotteryRunning() = running

    fun drawLottery() {
        if (running) return
        running = true
        ApiRequester().drawNineLottery(ResultHandler({ result -> if (result != null) spin(result) else running = false }, {
            running = false
            ToastHelper.showToast(it.errMsg)
        }))
    }

    /** The highlight goes round the ring of outer cells twice, then on to the drawn cell. */
    private fun spin(result: NineLotteryResult) {
        val list = lotteryInfo.value?.list ?: run {
            running = false
            return
        }
        val steps = 2 * RING.size + RING.indexOf(result.index) + 1
        for (step in 0 until steps) {
            handler.postDelayed({
                list.forEachIndexed { i, cell -> cell.selected = i == RING[step % RING.size] }
                refreshAdapter.value = true
                if (step == steps - 1) {
                    updateInfo(result.info)
                    lotteryResult.value = result
                    lotteryFinish.value = true
                }
            }, step * STEP_MS)
        }
    }

    /** Today's counts change in place: a new page (lotteryInfo) would start an auto-draw. */
    private fun updateInfo(info: NineLotteryBean?) {
        val current = lotteryInfo.value ?: return
        info ?: return
        current.cxjdj_num = info.cxjdj_num
        current.lingqu_ad_type = info.lingqu_ad_type
        current.lingqu_ad_num = info.lingqu_ad_num
        current.lunbo = info.lunbo
        lotteryInfoUpdate.value = current
    }

    fun onLotteryResultHandled() {
        running = false
        lotteryFinish.value = false
    }

    fun stopLottery() {
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    fun showRewardVideo(activity: Activity, position: Int, type: Int, done: () -> Unit) {
        videoDone = done
        RewardSinglePresenter.getInstance(activity).apply {
            setRewardParams(type, "", "")
            showRewardVideo(position, activity)
        }
    }

    /** 20081: the video adds draws; 20080: it opens the gift. Either way auto-draw may go on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardPositionEvent(event: RewardPositionEvent) {
        val kind = when (event.type) {
            20081 -> "draws"
            20080 -> "gift"
            else -> return
        }
        videoDone?.invoke()
        ApiRequester().nineLotteryVideo(kind, ResultHandler({ result ->
            if (result != null && result.gold > 0) ToastHelper.showToast("恭喜获得${result.gold}金币")
            updateInfo(result?.info)
            autoLotteryEvent.value = true
        }, { ToastHelper.showToast(it.errMsg) }))
    }

    fun onNoLotteryCount() {
        ToastHelper.showToast("今日抽奖次数已用完，明天再来吧")
    }

    fun setWithdrawInfoData(data: WithdrawInfoData?) {
        withdrawData = data
    }

    fun currentWithdrawData() = withdrawData

    fun currentWithdrawInfo() = withdrawInfo

    fun setCanWithdraw(can: Boolean) {
        canWithdraw = can
    }

    fun withdraw(activity: Activity, bean: WithdrawInfoBean, position: Int) {
        if (!canWithdraw) {
            ToastHelper.showToast("满0.3元可提现")
            return
        }
        init2(activity)
        withdrawBySelectType(bean, position)
    }

    override fun onCleared() {
        stopLottery()
        super.onCleared()
    }

    private companion object {
        /** The outer cells clockwise; cell 4, the middle, is the start. */
        val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
        const val STEP_MS = 60L
    }
}
