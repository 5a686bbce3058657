/*
 * Drives a red envelope rain screen by fetching fall, consume, withdraw and daily task data
 * through ApiService and publishing each result to its own LiveData for the UI to observe.
 * EventBus events for ad skipping, continue codes, message auth closing, WeChat binding and user
 * verification are turned into LiveData values on the main thread. A countdown runs for a duration
 * read from shared preferences at construction, ticking whole seconds into countdownSeconds and
 * ending with -1. The instance registers with EventBus in init and must have clear called to
 * cancel the timer and unregister. setTotalCoin must run before updateRedFallCoin, since the
 * update sends whatever total is stored.
 */
package com.ralrolio.common_business.redenveloprain.viewmodel

import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiService

import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdCallback
import unnamed.AdRequestBuilder
import unnamed.DelayedTask
import unnamed.GsonUtils
import unnamed.ResultHandler
import unnamed.SpHelper
import unnamed.SuccessHandler
import unnamed.TaskUtils

class RedEnvelopRainFallingViewModel : RedWithdrawBaseViewModel() {

    /**
     * Created on the first showRewardAd call from that call's activity and reused by every later
     * call.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null


    private val redFallInfoLiveData = MutableLiveData<RedFallInfoBean>()
    private val redFallConsumeLiveData = MutableLiveData<RedFallInfoBean>()

    private val redUpdateInfoLiveData = MutableLiveData<RedUpdateInfoBean>()

    private val redWithdrawInfoLiveData = MutableLiveData<RedWithdrawInfoBean>()

    /**
     * Sent as a string by updateRedFallCoin and never reset there, so a later update resends the
     * same total unless setTotalCoin runs again.
     */
    private var totalCoin = 0

    /**
     * Holds 0, 1 or 2 from ContinueEvent codes, or -1 after an AdSkipEvent whose type is
     * AD_SKIP_CODE.
     */
    private val continueStatus = MutableLiveData<Int>()

    /**
     * Remaining whole seconds while counting down, then -1 once the timer finishes.
     */
    private val countdownSeconds = MutableLiveData<Long>()
    private var timer: CountDownTimer? = null

    private val dialogVisible = MutableLiveData<Boolean>()

    private val adSkipState = MutableLiveData<Boolean>()

    private val dailyTaskResultLiveData = MutableLiveData<DailyTaskResultBean.Result>()

    /**
     * Countdown length in seconds, read once here, so a later change to the stored value only
     * takes effect in a new instance.
     */
    private var redFallTime = 0

    private val random:Random

    init {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        redFallTime = SpHelper.getInt("red_fall_time", 0)

        random = Random()
    }

    override fun clear() {
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both this handler and onAdSkipEvent receive every AdSkipEvent; this one sets adSkipState to
     * true whatever the event type is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(event: AdSkipEvent?) {
        adSkipState.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        val integer = event?.type
        if (integer == EventCodes.AD_SKIP_CODE) {
            continueStatus.value = -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // The code is forwarded only when a callback is set, the code is non-empty and the
        // position equals BIND_WX_POSITION as a string; any other event is dropped.
        bindWxCallback?.let {
            if (!TextUtils.isEmpty(event?.code) && event?.let { TextUtils.equals(it.position,
                    EventCodes.BIND_WX_POSITION.toString()) } == true){
                bindWxCallback?.onBindWx(event?.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuth(event: CloseMessageAuthEvent?) {
        adSkipState.value = true
        messageAuthLiveData.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val integer = event?.code
        // Any other code, null included, leaves continueStatus unchanged.
        when (integer) {
            EventCodes.CONTINUE_STATUS_0 -> {
                continueStatus.value = 0
            }
            EventCodes.CONTINUE_STATUS_1 -> {
                continueStatus.value = 1
            }
            EventCodes.CONTINUE_STATUS_2 -> {
                continueStatus.value = 2
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onUserVerityEvent(event: UserVerityEvent?) {
        // Observers are notified with an empty string 300 ms after the event, not at once.
        TaskUtils.postDelayed(object : DelayedTask {
            override fun run() {
                userVerityLiveData.value = ""
            }
        }, 300)
    }

    fun requestRedWithdrawInfo() {
        // Only the success path is handled, so a failed request leaves the previous withdraw info
        // in place.
        ApiService.create(this).redWithdrawInfo(SuccessHandler { data: RedWithdrawInfoBean? ->
            redWithdrawInfoLiveData.value = data
        })
    }


    fun requestRedFallInfo(){
        // On failure the error is logged as JSON and redFallInfoLiveData keeps its old value.
        ApiService.create(this).redFallInfo(ResultHandler({
            redFallInfoLiveData.value = it
        }, {
            Log.e("RedRain", "获取红包雨掉落信息失败:"+GsonUtils.toJson(it))
        }))
    }

    /**
     * These getters return the mutable instances themselves, so callers can post values as well as
     * observe them.
     */
    fun getRedFallInfoLiveData():MutableLiveData<RedFallInfoBean>{
        return redFallInfoLiveData
    }

    fun getRandom():Random{
        return random
    }

    fun getTimer():CountDownTimer?{
        return timer
    }

    fun getDialogVisible():MutableLiveData<Boolean>{
        return dialogVisible
    }

    fun getCountdownSeconds():MutableLiveData<Long>{
        return countdownSeconds
    }

    fun getRedFallConsumeLiveData():MutableLiveData<RedFallInfoBean>{
        return redFallConsumeLiveData
    }

    fun showRewardAd(activity: Activity, slotId: Int) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.create(activity)
        }
        val builder = AdRequestBuilder(activity, 5000)
        builder.setSlot(slotId, "", "")
        builder.setCallback(null)
        adPresenter?.show(activity, builder.build(), AdCallback(builder))
    }

    fun setTotalCoin(amount: Int) {
        totalCoin = amount
    }

    fun getRedWithdrawInfoLiveData():MutableLiveData<RedWithdrawInfoBean>{
        return redWithdrawInfoLiveData
    }

    fun requestFinishDailyTaskResult() {
        // The failure lambda is empty, so a failed request posts nothing.
        ApiService.create(this).finishDailyTask(ResultHandler ({
            dailyTaskResultLiveData.value = it
        }, {
            
        }))
    }

    fun makeActivityTransparent(activity: Activity) {
        try {
            // The window and decor backgrounds are cleared first; these changes remain even if the
            // reflection below fails.
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.window.getDecorView().setBackground(null)

            // getActivityOptions and convertToTranslucent are not public Activity methods, so both
            // are reached through reflection with accessibility forced on.
            val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.setAccessible(true)
            val options = getActivityOptions.invoke(activity)
            var convertToTranslucent = Activity::class.java.declaredClasses
            var translucentConversionListenerClazz: Class<*>? = null
            // The listener type is found by scanning Activity's nested classes for one whose
            // simple name contains TranslucentConversionListener; if several match, the last one
            // wins.
            for (clazz in convertToTranslucent) {
                val name = clazz.getSimpleName()
                if (name.contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            // If no listener class was found, the parameter type is null, the lookup throws and
            // the catch below handles it.
            val convertToTranslucentMethod = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz,
                ActivityOptions::class.java
            )
            convertToTranslucentMethod.setAccessible(true)
            // A null listener is passed, so no completion callback is received.
            convertToTranslucentMethod.invoke(activity, null, options)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun getBizType(): Int {
        return 1003
    }

    fun getAdSkipState():MutableLiveData<Boolean>{
        return adSkipState
    }

    fun getDailyTaskResultLiveData():MutableLiveData<DailyTaskResultBean.Result>{
        return  dailyTaskResultLiveData
    }

    fun updateRedFallCoin(tixian: Int) {
        val redFallInfoBean = redFallInfoLiveData.value
        // The fall info is only logged here; the request itself depends only on totalCoin and
        // tixian.
        Log.e("RedRain","maximumAvailable:"+redFallInfoBean?.getMaximumAvailable().toString())
        Log.e("RedRain","total-coin:"+totalCoin)
        ApiService.create(this).redFallCoinUpdate(totalCoin.toString(), tixian, SuccessHandler { bean: RedUpdateInfoBean? ->
            bean?.let {
                // The request's tixian is stored on the response so observers can tell which value
                // produced it; a null bean is still posted as null.
                it._tixian = tixian
            }
            redUpdateInfoLiveData.value = bean
        })


    }

    fun getTotalCoin():Int{
        return totalCoin
    }

    fun getRedUpdateInfoLiveData():MutableLiveData<RedUpdateInfoBean>{
        return redUpdateInfoLiveData
    }

    fun getContinueStatus():MutableLiveData<Int>{
        return continueStatus
    }

    fun requestRedFallConsume() {
        ApiService.create(this).redFallConsume(ResultHandler({
            redFallConsumeLiveData.value = it
        }, {
            Log.e("RedRain", "获取红包雨掉落信息失败:"+GsonUtils.toJson(it))
        }))
    }

    fun startCountDown() {
        Log.e("RedRain","开启倒计时----")
        // Cancelling first keeps two timers from writing to countdownSeconds at once.
        timer?.cancel()
        timer = object : CountDownTimer(
            redFallTime * 1000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 9500 ms left is posted as 9.
                countdownSeconds.value = millisUntilFinished/1000
            }

            // With redFallTime at 0 the timer has no duration left, so this can post -1 without
            // countdownSeconds having shown any positive value.
            override fun onFinish() {
                timer?.cancel()
                Log.e("RedRain", "倒计时--onFinish----")
                countdownSeconds.value = -1
            }
        }.start()
    }
}
