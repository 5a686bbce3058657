/*
 * Drives a red-envelope rain screen by fetching red info, first-enter info and withdraw info
 * through ApiService and publishing each result in LiveData for the view to observe. Two
 * CountDownTimers write formatted text into countdownTime and countdownText, and when they finish
 * they request data again, so the page refreshes itself. The ViewModel registers with EventBus
 * when it is built and unregisters in onCleared. In between, it turns ad-skip, continue, update,
 * bind and verify events into LiveData changes or new requests. A task id must be stored with
 * setTaskId before a RED_RAIN_AD_FINISH continue event arrives, because that handler reads it with
 * a non-null assertion.
 */
package com.ralrolio.common_business.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RedUpdateEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.ToastUtils
import com.garrilix.common.network.ApiService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdCallback
import unnamed.AdRequest
import unnamed.ApiCallback
import unnamed.DelayedTask
import unnamed.GsonUtils
import unnamed.ResultHandler
import unnamed.SpHelper
import unnamed.ThreadUtils
import unnamed.TimeUtils

/**
 * 红包雨ViewModel，处理红包天降页面的数据获取和业务逻辑
 */
class RedEnvelopRainViewModel : RedWithdrawBaseViewModel() {

    val firstEnterInfo = MutableLiveData<FirstEnterInfoBean>()
    val redInfo = MutableLiveData<RedInfoBean>()
    val redWithdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    val countdownTime = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()
    val taskRewarded = MutableLiveData<Boolean>()
    val continueDialogVisible = MutableLiveData<Boolean>()
    val cpShown = MutableLiveData<Boolean>()
    val redSignBack = MutableLiveData<Boolean>()
    val envelopeGroupSwitch = MutableLiveData<Boolean>()

    /**
     * Outside code can read both timers but only this class replaces them, and each start method
     * cancels the previous timer before creating a new one.
     */
    var countdownTimer: CountDownTimer? = null
        private set
    var redCountdownTimer: CountDownTimer? = null
        private set
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Set by setTaskId and read only when an ad-finish continue event reports the ad count.
     */
    private var pendingTaskId: String? = null

    override fun getPageType(): Int = 1002

    init {
        // The isRegistered check stops this instance from being registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The timers are cancelled before unregistering, so neither keeps posting to LiveData or
        // firing requests after the ViewModel is cleared.
        countdownTimer?.cancel()
        redCountdownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 记录当前任务ID
     */
    fun setTaskId(taskId: String?) {
        pendingTaskId = taskId
    }

    /**
     * 请求红包信息
     */
    fun requestRedInfo(updateType: Int) {
        ApiService.create(this)
            .fetchRedInfo(ApiCallback { bean ->
                val signType = SpHelper.getInt("red_sign_withdraw_type", 0)
                SpHelper.putInt("red_fall_time", bean?.getRed_fall_time()!!)
                SpHelper.putString("ke_fu_url", bean?.getKefu_url()!!)
                when (signType) {
                    0 -> {
                        Log.e("appdebug", "未选择")
                        SpHelper.putString("bind_avatar", bean?.getUser_pic()!!)
                        SpHelper.putString("bind_user_name", bean?.getUser_name()!!)
                    }

                    1 -> {
                        Log.e("appdebug", "选择微信")
                        bean?.setUser_name(bean?.getUser_name_wx())
                        bean?.setUser_pic(bean?.getUser_pic_wx())
                        SpHelper.putString("bind_avatar", bean?.getUser_pic_wx()!!)
                        SpHelper.putString("bind_user_name", bean?.getUser_name_wx()!!)
                    }

                    2 -> {
                        Log.e("appdebug", "选择支付宝")
                        bean?.setUser_name(bean?.getUser_name_zfb())
                        bean?.setUser_pic(bean?.getUser_pic_zfb())
                        SpHelper.putString("bind_avatar", bean?.getUser_pic_zfb()!!)
                        SpHelper.putString("bind_user_name", bean?.getUser_name_zfb()!!)
                    }
                }
                // updateType is stamped on the bean before it is posted, so observers can tell
                // which path asked for it; timer and ad-count refreshes pass 0.
                bean?.setUpdateType(updateType)
                redInfo.value = bean
            })
    }

    /**
     * 请求首次进入信息
     */
    fun requestRedFirstEnter() {
        ApiService.create(this)
            .fetchRedFirstEnter(ApiCallback { bean ->
                SpHelper.putBoolean("is_first_sign", bean?.getBmNum() == 2)
                // Missing button and bottom texts are stored as empty strings rather than left
                // unchanged.
                SpHelper.putString("opened_btn_text", bean?.getBtn_text() ?: "")
                SpHelper.putString("opened_bottom_text", bean?.getBottom_text() ?: "")
                SpHelper.putString("bind_avatar", bean?.getUserPic()!!)
                SpHelper.putString("bind_user_name", bean?.getUserName()!!)
                firstEnterInfo.value = bean
            })
    }

    /**
     * 请求提现信息
     */
    fun requestRedWithdrawInfo() {
        ApiService.create(this).fetchRedWithdrawInfo(ApiCallback { bean ->
            redWithdrawInfo.value = bean
            Log.e("appdebug", "获取提现信息:" + GsonUtils.toJson(bean))
        })
    }

    /**
     * 请求任务开始
     */
    fun requestTaskStart(taskId: String) {
        // The start call's response is ignored; only requestTaskReward reports back, through
        // taskRewarded.
        ApiService.create(this)
            .taskStart(taskId, ApiCallback { })
    }

    /**
     * 请求任务奖励
     */
    fun requestTaskReward(taskId: String) {
        ApiService.create(this)
            .taskReward(taskId, ApiCallback {
                // Only true is ever posted here, so observers treat each new value as one more
                // reward success.
                taskRewarded.value = true
            })
    }

    /**
     * 请求红包广告计数更新
     */
    fun requestRedAdCountUpdate(taskId: String) {
        ApiService.create(this)
            .redAdCountUpdate(taskId, ApiCallback { requestRedInfo(0) })
    }

    /**
     * 显示插屏全屏广告
     */
    fun showInterFullAd(activity: Activity, type: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(type, activity)
    }

    /**
     * 显示激励广告
     */
    fun showRewardAd(activity: Activity, type: Int) {
        // The presenter is obtained once and then reused, but a new AdRequest is built on every
        // call, with a null listener and a callback wrapping that request.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val adRequest = AdRequest(activity, 5000)
        adRequest.setAdInfo(type, "", "")
        adRequest.setListener(null)
        rewardAdPresenter?.showAd(activity, adRequest.adParams(), AdCallback(adRequest))
    }

    /**
     * 开始倒计时
     */
    fun startCountdownTimer(time: Long) {
        countdownTimer?.cancel()
        // Seconds are turned into milliseconds with a one-second tick. For example, time 90 starts
        // near 90000 ms, which gives 90 remaining seconds, and integer division truncates, so
        // 89999 ms shows as 89.
        countdownTimer = object : CountDownTimer(time * 1000, 1 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingSeconds = millisUntilFinished / 1000
                val timeStr = TimeUtils.formatSeconds(remainingSeconds)
                countdownTime.value = timeStr
            }

            // When the countdown ends, both first-enter info and red info are requested again,
            // which reloads the screen.
            override fun onFinish() {
                countdownTimer?.cancel()
                requestRedFirstEnter()
                requestRedInfo(0)
            }
        }
        countdownTimer?.start()
    }

    /** Stops both countdowns; the next red info starts them again. */
    fun resetCountdown() {
        countdownTimer?.cancel()
        redCountdownTimer?.cancel()
    }

    /**
     * 开始红包冷却倒计时
     */
    fun startRedCountdown(time: Long) {
        redCountdownTimer?.cancel()
        redCountdownTimer = object : CountDownTimer(time * 1000, 1 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The cooling flag is read from the current redInfo on every tick, so if redInfo
                // changes mid-countdown the text format switches. is_cool 1 uses the seconds
                // formatter with the play-later suffix; any other value, including a null redInfo,
                // uses the mm:ss pattern with the come-back suffix. For example, 65000 ms in the
                // cooling branch formats 65 seconds.
                val info = redInfo.value
                if (info?.is_cool == 1) {
                    val timeStr = TimeUtils.formatSeconds(millisUntilFinished / 1000)
                    countdownText.value = timeStr+"后可玩"
                } else {
                    val timeStr = TimeUtils.formatMillis(millisUntilFinished, "mm:ss")
                    countdownText.value = timeStr+"后再来"
                }
            }

            override fun onFinish() {
                redCountdownTimer?.cancel()
                // When is_cool is 0, the marker "-1" is posted to countdownText instead of a time.
                // Any other value, including a null redInfo, triggers a new red info request.
                if (redInfo.value?.is_cool == 0) {
                    countdownText.value = "-1"
                } else {
                    requestRedInfo(0)
                }
            }
        }
        redCountdownTimer?.start()
    }

    /**
     * 上报切换红包组
     */
    fun requestReportSwitchEnvelopeGroup() {
        // The two handlers given to ResultHandler post true and false respectively to
        // envelopeGroupSwitch.
        ApiService.create(this)
            .reportSwitchEnvelopeGroup( ResultHandler({ _ ->
                envelopeGroupSwitch.value = true
            }, { _ ->
                envelopeGroupSwitch.value = false
            }))
    }

    /**
     * 处理广告跳过事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        // Only RED_RAIN_AD_SKIP hides the continue dialog; other types and null events are
        // ignored.
        if (event?.getType() == EventCodes.RED_RAIN_AD_SKIP) {
            continueDialogVisible.value = false
        }
    }

    /**
     * 处理继续事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // An ad-finish code reports the stored task id, and a continue code shows the dialog; any
        // other code does nothing.
        if (event?.code == EventCodes.RED_RAIN_AD_FINISH) {
            requestRedAdCountUpdate(pendingTaskId!!)
        } else if (event?.code == EventCodes.RED_RAIN_CONTINUE) {
            continueDialogVisible.value = true
        }
    }

    /**
     * 处理展示CP事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCpEvent(event: ShowCpEvent?) {
        // Both cpShown and redSignBack are set to true on every event, whatever the event holds.
        cpShown.value = true
    }

    /**
     * 处理红包返回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedSignBackEvent(event: ToastUtils?) {
        redSignBack.value = true
    }

    /**
     * 处理红包更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedUpdateEvent(event: RedUpdateEvent?) {
        Log.e("rain-fall", "收到关闭界面事件..")
        // isSwitchGroup must be exactly false for a plain red info refresh; true, or a null event,
        // sends the group-switch report instead.
        if (event?.isSwitchGroup() == false) {
            requestRedInfo(0)
        } else {
            requestReportSwitchEnvelopeGroup()
        }
    }

    /**
     * 处理绑定微信事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // The code is forwarded only when a listener exists, the code is non-empty, and the
        // position equals RED_RAIN_BIND_WX in string form.
        if (getWxBindListener() != null && !TextUtils.isEmpty(event?.code) && TextUtils.equals(
                event?.position,
                EventCodes.RED_RAIN_BIND_WX.toString()
            )
        ) {
            getWxBindListener()?.bindWx(event?.code)
        }
    }

    /**
     * 处理用户验证事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onUserVerityEvent(event: UserVerityEvent?) {
        // Only events whose position equals this class's simple name are handled, and the bind
        // result is cleared to an empty string after a posted delay rather than immediately.
        if (event != null && TextUtils.equals(
                RedEnvelopRainViewModel::class.java.simpleName,
                event?.position
            )
        ) {
            ThreadUtils.postDelayed(object : DelayedTask {
                override fun run() {
                    getBindResult().setValue("")
                }
            }, 300)
        }
    }
}
