/*
 * Loads a rewarded video through the mediation SDK, shows it when asked, and calls the caller back
 * once a reward is earned. Construction starts a load; loadAd either builds the ad at once or
 * waits for the SDK config via configCallback. showRewardVideo resets the per-show state, then
 * showRewardAd either plays a ready ad with a listener, or shows a loading dialog, sets
 * pendingShow and reloads so that onRewardVideoCached can show the ad later. Three CountDownTimers
 * put limits on loading, on the start of the show and on playback. rewardVerified and
 * playCompleted decide whether dispatchRewardSuccess fires for a show; it fires at most once per
 * registered callback.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppHolder
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import unnamed.ActivityStateChecker
import unnamed.AdCodeIds
import unnamed.AdConfigManager
import unnamed.AdReporter
import unnamed.CountEventTracker
import unnamed.Logger
import unnamed.RewardCacheHelper
import unnamed.SpHelper
import java.util.HashMap

/**
 * activity is a var because showRewardVideo replaces it on every call; later ads and dialogs use
 * whichever activity was passed most recently.
 */
class RewardSingleNewPresenter private constructor(private var activity: Activity) {
    /**
     * Hands the private constructor to SingletonHolder; building the presenter runs init, which
     * starts the first load.
     */
    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    /**
     * success() is called from dispatchRewardSuccess, which then drops the listener, so it is not
     * called twice for the same registration.
     */
    interface RewardCallback {
        fun success()
    }

    private val TAG = "RewardSingleNewPresenter"
    /**
     * Label passed with every report; setModuleType sets it from callBackType and leaves it empty
     * for other callback types.
     */
    private var moduleType = ""
    /**
     * Last request id seen in onRewardedAdShow for one platform name; that platform's show report
     * is skipped when the same request id comes again.
     */
    private var requestId = ""
    private var rewardCallback: RewardCallback? = null
    /**
     * Newest ad object; createAndLoadAd replaces it on each load, so a reload drops the reference
     * to the previous ad.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * Set true by the load and cached callbacks; cleared on show, load failure, dead activity and
     * timeouts, so showRewardAd falls back to loading.
     */
    private var adLoaded = false
    /**
     * Snapshot of rewardAd taken at show time, so close and finish reports use the ad on screen
     * even after a reload has replaced rewardAd.
     */
    private var showingAd: GMRewardAd? = null
    /**
     * Counts entries into the loading branch of showRewardAd; showRewardVideo resets it to 0.
     */
    private var loadRetryCount = 0
    private var reporter: AdReporter? = null
    private var loadingTimer: CountDownTimer? = null
    /**
     * Changes only the loading-timeout outcome: when true, a late cached ad is still shown after
     * the timeout.
     */
    private var forceShow = false // 立即播放
    private var loadingDialog: LoadingDialog? = null
    private var callBackType = 0
    /**
     * When true, the next onRewardVideoCached shows the ad straight away.
     */
    private var pendingShow = false
    /**
     * Counts loadAd calls since the last successful load; onRewardVideoLoadFail uses it to limit
     * retries.
     */
    private var loadTryCount = 0
    //激励视频播放成功标志
    private var rewardVerified = false
    /**
     * Makes sure the show-event reports (type "1") go out once per showRewardVideo call.
     */
    private var rewardReported = false
    /**
     * 30-second playback timer, started only for ads whose adNetworkPlatformId is 7.
     */
    private var startTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null
    /**
     * Set by dispatchRewardSuccess; after that, onRewardVerify, onRewardedAdClosed and the
     * 30-second timer do not grant the reward again.
     */
    private var playCompleted = false

    //当前使用奖励视频缓存
    private var usingCache = false

    //展示超时后重新加载
    private fun startShowTimer() {
        // Returns if a timer is already running, so a running countdown is never restarted or
        // doubled.
        if (showTimer != null) {
            return
        }
        Logger.i(TAG, "Video startShowTimeOut")
        // 20 s total with 1 s ticks; the ticks do nothing, and only onFinish matters.
        showTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            // Reached only if onRewardedAdShow did not cancel this timer within 20 s, meaning the
            // ad never appeared. No reward is granted, pendingShow is cleared so the new load does
            // not pop up by itself, and a fresh ad is loaded for the next request.
            override fun onFinish() {
                cancelShowTimer()
                val tag = if (usingCache) "old" else "new"
                CountEventTracker.getInstance().onEvent(AppHolder.instance, "count_reward_video_time_out", tag)
                adLoaded = false
                pendingShow = false
                closeDialog()
                loadAd()
            }
        }.start()

    }

    /**
     * Registered by loadAd when the SDK config is not ready yet; once the config arrives it builds
     * and loads the ad.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Logger.i(TAG, "load ad 在config 回调中加载")
        createAndLoadAd()
    }

    /**
     * Starts loading as soon as the presenter exists, so an ad may be ready before the first
     * showRewardVideo.
     */
    init {
        loadAd()
    }

    /**发放激励
     */
    private fun dispatchRewardSuccess() {
        // Needs rewardVerified. It is set by onRewardVerify, or directly by showRewardVideo on the
        // ad-free or switch-off path. Closing an ad without verification therefore grants nothing.
        if (!rewardVerified) {
            Logger.d(TAG, "setCallback isRewardVerify = false")
            return
        }
        // Cleared at once so a second trigger in the same show returns early.
        rewardVerified=false
        AppHolder.instance.setRewardVideoPlaying(false)
        // Makes onRewardVerify and onRewardedAdClosed return early for the rest of this show, and
        // stops the 30-second timer from reporting and dispatching again.
        playCompleted = true
        Logger.d(TAG, "setCallback moduleType = $moduleType")
        val tag = if (usingCache) "old" else "new"
        CountEventTracker.getInstance().onEvent(AppHolder.instance, "count_reward_video_play_complete", tag)
        Logger.d(TAG, "rewardVideoAd Callback")
        rewardCallback?.success()
        // The listener is dropped after one call; a new showRewardVideo has to register it again.
        rewardCallback = null

    }

    /**
     * Creates one AdReporter the first time it is needed and reuses it after that. Each report
     * carries a fixed ad-type label and the current moduleType. eventType is "1" on show, "2" on
     * click and "3" on watch finish.
     */
    private fun reportAdEvent(
        adNetworkRitId: String,
        platformName: String,
        eventType: String,
        preEcpm: String,
        requestId: String
    ) {
        if (reporter == null) {
            reporter = AdReporter()
        }
        reporter?.report(
            adNetworkRitId,
            platformName,
            "激励视频",
            eventType,
            preEcpm,
            moduleType,
            requestId
        )
    }

    /**
     * 上报快手的ecpm
     */
    private fun reportKuaishouEcpm() {
        // Reports type "1" for the ad on screen, and only when both showEcpm and a non-empty
        // rit id are present.
        showingAd?.let {
            val ecpm = it.showEcpm
            if (ecpm != null && !TextUtils.isEmpty(it.adNetworkRitId)) {
                // rit id is already known to be non-empty here; the elvis only satisfies the
                // nullable type.
                val adNetworkRitId = it.adNetworkRitId ?: ""
                reportAdEvent(adNetworkRitId, "快手", "1", ecpm.preEcpm, ecpm.requestId)
            }
        }
    }

    /**
     * Sends type "3" reports for the ad on screen. Does nothing when showingAd or its showEcpm is
     * null.
     */
    private fun reportWatchFinish() {
        showingAd?.showEcpm?.let {
            val tag = "adReportVideoWatchFinish"
            Logger.d(TAG, "$tag adReport click id = ${showingAd?.adNetworkPlatformId}")

            // Each platform group is checked on its own, not with else-if, so an ecpm that matches
            // several groups is reported once for each of them.
            run {
                if ("pangle" == it.adNetworkPlatformName) {
                    reportAdEvent(it.adNetworkRitId, "穿山甲", "3", it.preEcpm, it.requestId)
                }
            }
            run {
                // A group matches on adNetworkPlatformName or on customAdNetworkPlatformName, so
                // both standard and custom adapters are covered.
                if ("gdt" == it.adNetworkPlatformName
                    || "414" == it.adNetworkPlatformName
                    || "ADylh" == it.customAdNetworkPlatformName
                ) {
                    reportAdEvent(it.adNetworkRitId, "广点通", "3", it.preEcpm, it.requestId)
                }
            }
            run {
                if ("ks" == it.adNetworkPlatformName || "853" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                    reportAdEvent(
                        it.adNetworkRitId,
                        "快手",
                        "3",
                        it.preEcpm,
                        it.requestId
                    )
                }
            }
            run {
                if (("baidu" == it.adNetworkPlatformName
                            || "1708" == it.adNetworkPlatformName || "ADbd" == it.customAdNetworkPlatformName)
                ) {
                    reportAdEvent(
                        it.adNetworkRitId,
                        "百度",
                        "3",
                        it.preEcpm,
                        it.requestId
                    )
                }
            }
            run {
                if (("sigmob" == it.adNetworkPlatformName)) {
                    reportAdEvent(
                        it.adNetworkRitId,
                        "sigmob",
                        "3",
                        it.preEcpm,
                        it.requestId
                    )
                }
            }
        }
    }

    /**
     * Returns this so it can be chained with showRewardVideo; the flag lasts until a show starts
     * or the loading timer ends.
     */
    fun withForceShow(show: Boolean): RewardSingleNewPresenter {
        forceShow = show
        return this
    }

    /**
     * @param callBackType 回调类型（签到，新人礼包 ...）
     */
    fun showRewardVideo(
        activity: Activity,
        callBackType: Int,
        callBackListener: RewardCallback
    ) {
        Logger.i(TAG, "showRewardVideo callBackType = $callBackType")
        // Ad-free users skip the click throttle; everyone else is dropped silently when the
        // throttle says no.
        if (!ClickThrottle.canActivateRewardVideo() && !AppHolder.instance.isAdFree()) {
            Logger.i(TAG, "2 点击太快 showType = ")
            return
        }

        //清除激励标志
        rewardVerified = false

        //判断是否使用缓存
        usingCache = AdCodeIds.isOldUser()
        // Per-show state is reset before branching, so flags left over from an earlier show cannot
        // affect this one.
        this.activity = activity
        this.rewardReported = false
        this.loadRetryCount = 0
        this.playCompleted = false
        this.callBackType = callBackType
        this.rewardCallback = callBackListener
        // A real ad is shown only for users who are not ad-free and only while the switch is not
        // 1. Otherwise rewardVerified is set first so that dispatchRewardSuccess passes its guard
        // and the reward is granted at once.
        if (!AppHolder.instance.isAdFree() && AdConfigManager.config.getRewardGoldAdSwitch() != 1) {
            showRewardAd()
        } else {
            rewardVerified = true
            dispatchRewardSuccess()
        }
    }

    private fun showRewardAd() {
        // With a dead activity, adLoaded is cleared so the next request reloads. No dialog and no
        // callback are produced.
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            Logger.d(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            adLoaded = false
            return
        }

        //播放激励视频清除激励缓存数据
        RewardCacheHelper.clearRewardCache()
        AppHolder.instance.setRewardVideoPlaying(true)

        //设置点击窗口
        AppHolder.instance.setClickWindow(true)
        // Read again because showRewardAd is also re-entered from onRewardVideoCached and
        // onRewardedAdShowFail, not only from showRewardVideo.
        usingCache = AdCodeIds.isOldUser()
        moduleType = ""
        AppHolder.instance.setRewardVideoType(0)
        setModuleType()
        Logger.d(TAG, "showRewardAd loadSuccess = " + adLoaded)
        // Snapshot taken before anything else so listener code and reports keep pointing at this
        // ad.
        showingAd = rewardAd
        val ad = showingAd
        // All three checks are required: the flag, a non-null ad and the SDK's own isReady. Any
        // one of them failing sends the call to the loading branch.
        if (adLoaded && ad != null && ad.isReady) { //确保ad准备好后再展示
            Logger.i(TAG, "showRewardAd 展示")
            ad.setRewardAdListener(object : GMRewardedAdListener {
                override fun onRewardedAdShow() {
                    // Clears verification so that only an onRewardVerify during this show counts.
                    // Cancelling the show timer stops the 20-second timeout reload.
                    rewardVerified = false
                    cancelShowTimer()
                    closeDialog()
                    val tag = if (usingCache) "old" else "new"
                    CountEventTracker.getInstance().onEvent(AppHolder.instance, "count_reward_video_load_show", tag)
                    adLoaded = false
                    // Persistent show counter; for example, a stored 4 becomes 5, and 5 is both
                    // written and logged.
                    var showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", ++showTimes)
                    Logger.i(TAG, "onRewardedAdShow showTimes = $showTimes")
                    val ecpm = ad.showEcpm
                    if (ecpm != null) {
                        Logger.i(
                            TAG,
                            "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + ecpm.reqBiddingType
                        )
                        // onRewardedAdShow can fire again, for example after a show-fail reload;
                        // this flag keeps the type "1" reports to one set per request.
                        if (!rewardReported) {
                            rewardReported = true
                            run {
                                if ("gdt" == ecpm.adNetworkPlatformName
                                    || "414" == ecpm.adNetworkPlatformName
                                    || "ADylh" == ecpm.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(
                                        ecpm.adNetworkRitId,
                                        "广点通",
                                        "1",
                                        ecpm.preEcpm,
                                        ecpm.requestId
                                    )
                                }
                            }

                            //判断请求id是否相同
                            if ("pangle" == ecpm.adNetworkPlatformName && (TextUtils.isEmpty(requestId)
                                        || !TextUtils.isEmpty(requestId) && requestId != ecpm
                                    .requestId)
                            ) {
                                Logger.i(
                                    TAG,
                                    "onRewardedAdShow new RequestId = " + ecpm.requestId
                                )
                                // Stored so a later show carrying the same request id skips this
                                // platform's report.
                                requestId = ecpm.requestId
                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "穿山甲",
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }

                            run {
                                if ("ks" == ecpm.adNetworkPlatformName || "853" == ecpm.adNetworkPlatformName || "ADks" == ecpm.customAdNetworkPlatformName) {
                                    // For this platform group the 30-second playback timer is
                                    // cancelled once the ad shows, so the timeout cannot grant the
                                    // reward.
                                    cancelStartTimer()
                                    reportAdEvent(
                                        ecpm.adNetworkRitId,
                                        "快手",
                                        "1",
                                        ecpm.preEcpm,
                                        ecpm.requestId
                                    )
                                }
                            }

                            run {
                                if ("baidu" == ecpm.adNetworkPlatformName
                                    || "1708" == ecpm.adNetworkPlatformName
                                    || "ADbd" == ecpm.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(
                                        ecpm.adNetworkRitId,
                                        "百度",
                                        "1",
                                        ecpm.preEcpm,
                                        ecpm.requestId
                                    )
                                }

                            }
                            run {
                                if ("sigmob" == ecpm.adNetworkPlatformName) {
                                    reportAdEvent(
                                        ecpm.adNetworkRitId,
                                        "sigmob",
                                        "1",
                                        ecpm.preEcpm,
                                        ecpm.requestId
                                    )
                                }

                            }
                        }
                    }
                    // The reward cache is cleared again once the ad is actually on screen, not
                    // only before the show call.
                    RewardCacheHelper.clearRewardCache()
                    pendingShow = false

                    // When the SDK's own cache is not used, the next ad starts loading during this
                    // show so it is ready for the next request.
                    if (!AdConfigManager.config.isUseRewardSdkCache()) {
                        loadAd()
                    }
                }

                // Sends type "2" reports with the same grouping as the show reports, then bumps a
                // persistent click counter.
                override fun onRewardClick() {
                    Logger.i(TAG, "onRewardClick ")
                    Logger.d(
                        TAG,
                        "onRewardClick adReport click id = ${ad.adNetworkPlatformId}"
                    )
                    val ecpm = ad.showEcpm
                    if (ecpm != null) {
                        run {
                            if ("pangle" == ecpm.adNetworkPlatformName) {
                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "穿山甲",
                                    "2",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                        run {
                            if ("gdt" == ecpm.adNetworkPlatformName
                                || "414" == ecpm.adNetworkPlatformName
                                || "ADylh" == ecpm.customAdNetworkPlatformName
                            ) {

                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "广点通",
                                    "2",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                        run {
                            if ("ks" == ecpm.adNetworkPlatformName || "853" == ecpm.adNetworkPlatformName || "ADks" == ecpm.customAdNetworkPlatformName) {
                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "快手",
                                    "2",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                        run {
                            if ("baidu" == ecpm.adNetworkPlatformName
                                || "1708" == ecpm.adNetworkPlatformName
                                || "ADbd" == ecpm.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "百度",
                                    "2",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                        run {
                            if ("sigmob" == ecpm.adNetworkPlatformName) {
                                reportAdEvent(
                                    ecpm.adNetworkRitId,
                                    "sigmob",
                                    "2",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                    }
                    //记录激励视频点击次数
                    var clickTimes = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0)
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", ++clickTimes)
                }

                override fun onVideoComplete() {
                    Logger.i(TAG, "onVideoComplete")
                }

                override fun onVideoError() {
                    Logger.i(TAG, "onVideoError")
                }

                // Only ads with adNetworkPlatformId 7 grant the reward here. Others only set
                // rewardVerified and wait for onRewardedAdClosed. The flag is set before dispatch
                // so the guard passes.
                override fun onRewardVerify(rewardItem: RewardItem) {
                    rewardVerified = true
                    Logger.i(TAG, "onRewardVerify")
                    if (ad.adNetworkPlatformId == 7) {
                        if (playCompleted) {
                            return
                        } else {
                            dispatchRewardSuccess()
                            reportWatchFinish()
                            return
                        }
                    }
                }

                // For ads whose id is not 7, the reward is granted on close; dispatch still needs
                // rewardVerified, so closing without verification grants nothing. It checks
                // showingAd, not the captured ad.
                override fun onRewardedAdClosed() {
                    Logger.i(TAG, "onRewardedAdClosed")
                    showingAd?.let {
                        if (it.adNetworkPlatformId != 7) {
                            if (playCompleted) {
                                return
                            } else {
                                dispatchRewardSuccess()
                                reportWatchFinish()
                                return
                            }
                        }
                    }
                }

                // pendingShow is set before loadAd so that the next cached callback shows the
                // replacement; the dialog is rebuilt so a fresh loading dialog is on screen.
                override fun onRewardedAdShowFail(adError: AdError) {
                    pendingShow = true
                    loadAd()
                    closeDialog()
                    showLoadingDialog()
                    Logger.i(
                        TAG,
                        "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                    )
                }

                override fun onSkippedVideo() {
                    Logger.i(TAG, "onSkippedVideo")
                }
            })
            // Which timer runs depends on the platform: id 7 gets the 30-second playback timer,
            // all others get the 20-second show timer.
            ad.showRewardAd(activity) //展示激励
            if (ad.adNetworkPlatformId == 7) {
                startVideoTimer()
            } else {
                startShowTimer()
            }
            forceShow = false
            Logger.i(
                TAG, "showRewardAd adNetworkPlatformId: " + ad.adNetworkPlatformId
                        + "   adNetworkRitId：" + ad.adNetworkRitId
                        + "   preEcpm: " + ad.preEcpm
            )
        } else {
            // Loading branch: the dialog stays up while a new ad loads, and onRewardVideoCached
            // re-enters showRewardAd when pendingShow is set.
            showLoadingDialog()
            Logger.i(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            showingAd = null
            // Counts start at 0 for each showRewardVideo, so the loading branch reloads on entries
            // 0 to 3, four times in all. The fifth entry closes the dialog and gives up.
            if (loadRetryCount > 3) {
                Logger.d(TAG, "---广告加载失败重试次数大于3次---")
                closeDialog()
                return
            }
            ++loadRetryCount
            // Does nothing if the loading timer is already running, so repeated entries do not
            // extend the 20-second limit.
            startLoadingTimer()
            pendingShow = true
            loadAd()

        }
    }

    /**
     * Maps callBackType to a report label; any other type leaves moduleType empty.
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == EventCodes.SIGN_IN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == EventCodes.NEW_USER_GIFT) {
            moduleType = "新人好礼"
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    private fun cancelStartTimer() {
        Logger.i(TAG, "Video cancelTimerOut")
        if (startTimer != null) {
            startTimer?.cancel()
        }
        startTimer = null
    }

    /**
     * Every call raises loadTryCount, including retries from load failures, so the failure handler
     * sees the total number of attempts since the last success.
     */
    private fun loadAd() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.i(TAG, "load ad 当前config配置存在，直接加载")
            createAndLoadAd()
        } else {
            Logger.i(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }

    }

    /**
     * The reference is dropped so showLoadingDialog builds a new dialog on the current activity.
     */
    private fun closeDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.hideDialog()
        }
        loadingDialog = null
        Logger.i(TAG, "shutDialog onDismiss")
    }

    /**
     * Builds a new ad object with the current activity each time and stores it in rewardAd before
     * loading, so the callbacks below work on this new ad.
     */
    private fun createAndLoadAd() {
        rewardAd = GMRewardAd(activity, AdCodeIds.getRewardId())

        val localExtra: MutableMap<String, String> = HashMap()
        localExtra["pangle"] = "pangle media_extra"
        localExtra["gdt"] = "gdt custom data"
        localExtra["ks"] = "ks custom data"
        localExtra["gromoreExtra"] = AdCodeIds.getRewardId()
        var downloadType = 0
        // The download type is 1 only when the stored flag is exactly 1; otherwise it is 0.
        val allow = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        if (allow == 1) {
            downloadType = 1
        }
        //奖励信息配置
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false) //设置是否静音播放激励视频
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通广告位参数
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度广告位参数
            .setDownloadType(downloadType) //下载方式 0  1
            .setCustomData(localExtra)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setBidNotify(true) // 是否进行客户端Bidding的结果通知
            .setUserID(AppHolder.instance.userId)
            .setUseSurfaceView(false)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .build()
        val tag = if (usingCache) "old" else "new"
        //加载广告
        CountEventTracker.getInstance().onEvent(AppHolder.instance, "count_reward_video_load", tag)
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Marks the ad loaded but does not show it; showing waits for onRewardVideoCached. The
            // rest only logs bidding and load details.
            override fun onRewardVideoAdLoad() {
                adLoaded = true
                loadTryCount = 0
                Log.e(TAG, "load RewardVideo ad success !")
                //获取激励视频ecpm信息
                rewardAd?.let {
                    val ecpmInfoList = it.multiBiddingEcpm
                    if (ecpmInfoList != null && ecpmInfoList.isNotEmpty()) {
                        for (info in ecpmInfoList) {
                            if (info != null) {
                                Logger.i(TAG, "多阶+client相关信息 AdNetworkPlatformId${info.adNetworkPlatformId}  AdNetworkRitId:${info.adNetworkRitId}  ReqBiddingType:${info.reqBiddingType}  PreEcpm:${info.preEcpm}  LevelTag:${info.levelTag}  ErrorMsg:${info.errorMsg}")
                            }
                        }
                    }
                    Logger.d(TAG, "reward ad loadinfos: ${it.adLoadInfoList}")
                }
            }

            // Cancels the loading timeout first so it cannot close the dialog that the show is
            // about to use.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()

                loadTryCount = 0
                //缓存统计 ， old 广告id为统计标签
                val tag = if (usingCache) "old" else "new"
                CountEventTracker.getInstance().onEvent(AppHolder.instance, "count_reward_video_load_success", tag)

                Log.d(TAG, "onRewardVideoCached....缓存成功")
                ClickThrottle.isTtRewardVideoCacheValid()
                adLoaded = true
                // pendingShow is cleared before showRewardAd because that method may set it again
                // if it ends up back in the loading branch.
                if (pendingShow) {
                    pendingShow = false
                    showRewardAd()
                }
            }

            // Worked case: the first loadAd makes loadTryCount 1. Failures at 1 and 2 call loadAd
            // again, and a failure at 3 stops. That is three attempts, after which the count
            // resets and the dialog closes if a show was waiting.
            override fun onRewardVideoLoadFail(adError: AdError) {
                adLoaded = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (pendingShow) {
                        closeDialog()
                    }
                    CountEventTracker.getInstance()
                        .onEvent(AppHolder.instance, "count_reward_video_load_fail", adError.code.toString() + adError.message)
                } else {
                    loadAd()
                }
                Log.e(
                    TAG,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }

    /**
     * Does nothing for a dead activity. An open dialog is dismissed and shown again instead of a
     * second one being stacked.
     */
    private fun showLoadingDialog() {
        Logger.i(TAG, "initDialog show 0")
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...",
                    false, true)
        }
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            show()
            Logger.i(TAG, "initDialog show 1")
        }
    }

    /**
     * Cancels and drops the timer so that startLoadingTimer can create a new one later.
     */
    private fun cancelLoadingTimer() {
        Logger.i(TAG, "Video cancelLoadingTimer")
        if (loadingTimer != null) {
            loadingTimer?.cancel()
        }
        loadingTimer = null
    }

    /**
     * Nulling the timer lets startShowTimer's guard allow a new timer on the next show.
     */
    private fun cancelShowTimer() {
        Logger.i(TAG, "Video cancelShowTimer")
        if (showTimer != null) {
            showTimer?.cancel()
        }
        showTimer = null
    }

    /**
     * 20-second loading limit. When it runs out, pendingShow is kept only if forceShow is set, so
     * a late cached ad is shown only in that case; otherwise it is only kept loaded.
     */
    private fun startLoadingTimer() {
        if (loadingTimer != null) {
            return
        }
        Logger.i(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (forceShow) {
                    ToastUtils.show("正在加载视频，请稍等")
                } else {
                    pendingShow = false
                }
                Logger.i(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                closeDialog()
            }
        }.start()
    }

    /**
     * 30-second limit for platform id 7. On expiry it reloads, and if no reward was granted yet it
     * reports the on-screen ad and tries to dispatch; dispatch still requires rewardVerified.
     */
    private fun startVideoTimer() {
        if (startTimer != null) {
            return
        }
        Logger.i(TAG, "Video startTimeOut")
        startTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                //30秒后仍未完成播放则上报并发放激励
                adLoaded = false
                pendingShow = false
                loadAd()
                if (!playCompleted) {
                    reportKuaishouEcpm()
                    dispatchRewardSuccess()
                }
                closeDialog()
                cancelStartTimer()
            }
        }.start()
    }
}
