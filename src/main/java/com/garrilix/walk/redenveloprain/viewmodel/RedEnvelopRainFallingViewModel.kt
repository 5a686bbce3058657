package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.dialog.RedFallResultDialog
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiRequester
import unnamed.ResultHandler

/**
 * The walk rain's game (backend bbz/red/walk_fall_info, walk_reward and walk_home): the round, its
 * countdown (-1 at the end), the packets caught, and the reward, paid after the rain page's reward
 * video (type 14000, which answers with a RewardTaskEvent for the position asked).
 */
class RedEnvelopRainFallingViewModel : BaseViewModel() {
    private val redFallInfo = MutableLiveData<OldRedFallInfoBean?>()
    private val countdown = MutableLiveData<Long?>()
    private val redPackage = MutableLiveData<RedFallPackageBean>()
    private val gold = MutableLiveData<GoldBean>()
    private val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()
    private val finish = MutableLiveData<Boolean?>()
    private val close = MutableLiveData<Boolean?>()
    private var timer: CountDownTimer? = null
    private var adActivity: Activity? = null
    private var adPosition = 0

    var clickCount = 0

    init {
        EventBus.getDefault().register(this)
    }

    fun redFallInfoData(): LiveData<OldRedFallInfoBean?> = redFallInfo
    fun countdownData(): LiveData<Long?> = countdown
    fun redPackageData(): LiveData<RedFallPackageBean> = redPackage
    fun goldData(): LiveData<GoldBean> = gold
    fun dailyTaskData(): LiveData<DailyTaskResultBean.Result?> = dailyTask
    fun finishData(): LiveData<Boolean?> = finish
    fun closeData(): LiveData<Boolean?> = close

    /** The round; when it cannot start (no chance left) the refusal is shown and the page closes. */
    fun requestRedFallInfo() {
        ApiRequester().walkRainFallInfo(ResultHandler({ redFallInfo.value = it }, {
            ToastHelper.show(it.errMsg)
            close.value = true
        }))
    }

    /** Counts the round's seconds down, then posts -1. */
    fun startCountdown() {
        val seconds = redFallInfo.value?.fall_time ?: 0
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdown.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                countdown.value = -1
            }
        }.start()
    }

    fun requestDailyTask() {
        ApiRequester().walkRainHome(ResultHandler<DailyTaskResultBean.Result>({ dailyTask.value = it }))
    }

    fun watchAd(activity: Activity, position: Int, adType: String) {
        adActivity = activity
        adPosition = position
        RewardSinglePresenter.getInstance(activity).run {
            setRewardParams(position, adType, "")
            showRewardVideo(14000, activity)
        }
    }

    /**
     * The video was watched: the round is paid for the packets caught. The money shows in the rain's
     * result dialog, whose confirm hands the reward on (its gold dialog); a refusal ends the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardTaskEvent(event: RewardTaskEvent) {
        val activity = adActivity ?: return
        if (event.position != adPosition) return
        adActivity = null
        ApiRequester().walkRainReward(clickCount, event.taskId, ResultHandler({ bean ->
            if (bean != null) XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(RedFallResultDialog(activity, bean) { redPackage.value = bean }).show()
        }, {
            ToastHelper.show(it.errMsg)
            finish.value = true
        }))
    }

    override fun onCleared() {
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }
}
