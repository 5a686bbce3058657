/*
 * Preloads and shows one mediated rewarded video through the ad SDK, and calls the caller's
 * SuccessCallback once the reward is confirmed. Construction starts a preload through
 * checkConfigAndLoad. showRewardVideo resets the per-request state, then either grants the reward
 * at once or calls showRewardAd. showRewardAd plays a ready ad, or sets needReload so that the
 * next cached callback shows it. Three CountDownTimers bound the loading wait, the wait for the
 * show and, for platform id 7, the whole playback; the show and playback timers reset state and
 * reload when they finish. Shared flags such as isLoadSuccess, needReload, isRewardVerify and
 * isPlaySuccess tie the load callbacks, listener callbacks and timers together, and SDK events are
 * reported per network label with an operation code.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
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
import unnamed.AdCodeIds
import unnamed.ActivityStateChecker
import unnamed.AdConfigManager
import unnamed.AdReporter
import unnamed.CountEventTracker
import unnamed.Logger
import unnamed.RewardCacheHelper
import unnamed.SpHelper

/**
 * The constructor is private, so instances come only through the companion's SingletonHolder,
 * which is given the constructor reference. The activity passed there is used for the first
 * preload and is replaced by each showRewardVideo call.
 */
class RewardXrhlSinglePresenter private constructor(private var activity: Activity) {

    private val tag = "RewardXrhlVideoSinglePresenter"
    /**
     * Set by onRewardVerify, or forced to true in showRewardVideo, and consumed by
     * invokeSuccessCallback. It is cleared at the start of each request and again when the ad
     * shows, so only a verify that arrives after the show can grant the reward.
     */
    private var isRewardVerify = false
    /**
     * Refreshed from AdCodeIds on each request and each show; it only picks the "old" or "new"
     * label sent with count events.
     */
    private var isOldUser = false

    /**
     * The listener for the current request; it is nulled after it fires so that a later timer or
     * close event cannot call it a second time.
     */
    private var successCallback: SuccessCallback? = null
    /**
     * The latest ad object from loadRewardAd. Every load replaces it with a new GMRewardAd, so
     * currentRewardAd snapshots it at show time.
     */
    private var rewardAd: GMRewardAd? = null

    // 是否预加载成功
    private var isLoadSuccess = false
    /**
     * The ad chosen for showing: set from rewardAd in showRewardAd and set to null when no ready
     * ad exists. reportShowEcpm, reportWatchFinish and onRewardedAdClosed read it.
     */
    private var currentRewardAd: GMRewardAd? = null
    private var showRetryCount = 0
    private var adReporter: AdReporter? = null
    /**
     * A 20 s window for a show that has to wait for a load; it is cancelled as soon as a video is
     * cached.
     */
    private var loadingTimer: CountDownTimer? = null

    /**
     * When true, a loading timeout keeps needReload set and shows a toast, so the ad still appears
     * if it is cached later; when false, the timeout drops the pending show.
     */
    private var forceShow = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * A caller-supplied code that setModuleType maps to moduleType; codes without a mapping give
     * an empty module label.
     */
    private var callBackType = 0
    /**
     * True while a show is waiting on a load; onRewardVideoCached then calls showRewardAd. It is
     * cleared when that happens, on show, by the show and playback timeouts, and by the loading
     * timeout when forceShow is off.
     */
    private var needReload = false
    /**
     * Incremented by every checkConfigAndLoad and reset to 0 after a successful load or after
     * giving up. onRewardVideoLoadFail retries while the count is at most 2, so a chain of
     * failures starting from 0 makes three attempts (counts 1, 2 and 3, then it stops).
     */
    private var loadTryCount = 0
    private var moduleType = ""
    /**
     * A per-request guard so that onRewardedAdShow sends its show report only once.
     */
    private var isAdFinished = false
    /**
     * A 30 s playback window, started only for ads with platform id 7.
     */
    private var timeOutTimer: CountDownTimer? = null
    /**
     * Set when the callback is delivered; it stops onRewardVerify, onRewardedAdClosed and the
     * playback timeout from delivering again within the same request.
     */
    private var isPlaySuccess = false
    /**
     * The last request id reported for the show-deduplicated network in onRewardedAdShow. It is
     * not reset per request, so a repeated non-empty id is not reported again.
     */
    private var requestId = ""
    /**
     * A 20 s window between asking the SDK to show and onRewardedAdShow, used for every platform
     * id other than 7.
     */
    private var showTimeOutTimer: CountDownTimer? = null

    /**
     * Registered by checkConfigAndLoad when the SDK config is not yet available; it starts the
     * load once the config arrives.
     */
    private val configCallback = GMSettingConfigCallback {
        Logger.i(tag, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    /**
     * Preloading on construction lets the first showRewardVideo usually show the ad without a
     * loading wait.
     */
    init {
        checkConfigAndLoad()
    }

    /**
     * Runs only if isRewardVerify is set, then clears it and nulls successCallback. Because of
     * this, the close listener and the playback timeout together still deliver only once after a
     * single verify. It also clears the app-wide playing flag and marks isPlaySuccess for the rest
     * of the request.
     */
    private fun invokeSuccessCallback() {
        if (!isRewardVerify) {
            Logger.d(tag, "setCallback isRewardVerify = false")
            return
        }
        isRewardVerify = false
        AppHolder.instance.isRewardPlaying = false
        isPlaySuccess = true
        Logger.d(tag, "setCallback moduleType = $moduleType")
        CountEventTracker.getInstance().report(AppHolder.instance, "count_reward_video_play_complete", if (isOldUser) "old" else "new")
        Logger.d(tag, "rewardVideoAd Callback")
        successCallback?.success()
        successCallback = null
    }

    /**
     * Creates the reporter lazily and tags every report with a fixed ad-type label and the current
     * moduleType, so setModuleType must run before the first report of a request. In this class,
     * operation "1" means show, "2" means click and "3" means watch finish.
     */
    private fun reportAd(id: String, ecpm_source: String, report_operation: String, ecpmPre: String, requestId: String) {
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        adReporter?.report(id, ecpm_source, "激励视频", report_operation, ecpmPre, moduleType, requestId)
    }

    /**
     * The null check keeps only one timer running, and cancelTimeOutTimer nulls it so the next
     * show can start a new one. On finish, 30 s after the show, it drops the loaded state and
     * starts a new load. If the callback has not been delivered, it then reports the show and
     * tries invokeSuccessCallback, which still does nothing unless onRewardVerify has fired.
     */
    private fun startTimeOutTimer() {
        if (timeOutTimer != null) {
            return
        }
        Logger.i(tag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                isLoadSuccess = false
                needReload = false
                checkConfigAndLoad()
                if (!isPlaySuccess) {
                    reportShowEcpm()
                    invokeSuccessCallback()
                }
                dismissDialog()
                cancelTimeOutTimer()
            }
        }.start()
    }

    private fun cancelTimeOutTimer() {
        Logger.i(tag, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * Fires 20 s after a show began waiting for a load. With forceShow, the pending show stays
     * armed and the user is asked to wait; without it, needReload is cleared so a later cache does
     * not pop up the ad. In both cases forceShow is reset and the dialog closes.
     */
    private fun startLoadingTimer() {
        if (loadingTimer != null) {
            return
        }
        Logger.i(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (forceShow) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    needReload = false
                }
                Logger.i(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    private fun cancelLoadingTimer() {
        Logger.i(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun cancelShowTimer() {
        Logger.i(tag, "Video cancelShowTimer")
        showTimeOutTimer?.cancel()
        showTimeOutTimer = null
    }

    /**
     * Sends a show report (operation "1") under one fixed network label, only when the shown ad
     * has eCPM info and a non-empty network rit id; only the playback timeout calls it.
     */
    private fun reportShowEcpm() {
        val showEcpm = currentRewardAd?.showEcpm
        if (showEcpm != null && !TextUtils.isEmpty(currentRewardAd?.adNetworkRitId)) {
            val adNetworkRitId = currentRewardAd?.adNetworkRitId ?: ""
            reportAd(adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
        }
    }

    /**
     * A builder-style setter to chain before showRewardVideo; it changes only how the loading
     * timeout treats a pending show.
     */
    fun setForceShow(forceShow: Boolean): RewardXrhlSinglePresenter {
        this.forceShow = forceShow
        return this
    }

    /**
     * Reports operation "3" for the network matched by platform name, name code or custom name; a
     * name outside these groups sends no report. It does nothing when showEcpm is null.
     */
    private fun reportWatchFinish() {
        val showEcpm = currentRewardAd?.showEcpm
        if (showEcpm != null) {
            Logger.d(tag, "adReportVideoWatchFinish adReport click id = ${currentRewardAd?.adNetworkPlatformId}")
            if ("pangle" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "穿山甲", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "广点通", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "快手", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName || "ADbd" == showEcpm.customAdNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "百度", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
            if ("sigmob" == showEcpm.adNetworkPlatformName) {
                reportAd(showEcpm.adNetworkRitId, "sigmob", "3", showEcpm.preEcpm, showEcpm.requestId)
            }
        }
    }

    /**
     * Clearing first means a code without a mapping cannot keep the previous request's label.
     */
    private fun setModuleType() {
        moduleType = ""
        if (callBackType == EventCodes.SIGN_WITHDRAW_DIALOG) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == EventCodes.NEW_USER_GIFT) {
            moduleType = "新人好礼"
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }


    /**
     * 加载广告
     */
    private fun loadRewardAd() {
        // Each call builds a new ad object, so an earlier unshown ad is dropped and rewardAd
        // always points at the latest load.
        rewardAd = GMRewardAd(activity, AdCodeIds.getXrhlRewardId())
        val map: MutableMap<String, String> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        val s: String = AdCodeIds.getRewardId()
        map["gromoreExtra"] = s
        // A stored value of 1 selects download type 1; any other value, including a missing key
        // (default 0), selects 0.
        val be = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        val type = if (be == 1) 1 else 0
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0.0f)
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption().build()
            )
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(type)
            .setCustomData(map)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)
            .setBidNotify(true) //是否启动客户端竞价
            .setUserID(AppHolder.instance.userId) //用户id
            .setUseSurfaceView(false) //视频播放页面是否使用 SurfaceView 展示
            .setOrientation(1)
            .build()

        CountEventTracker.getInstance().report(AppHolder.instance, "count_reward_video_load", if (isOldUser) "old" else "new")
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {

            // Cached means ready to play, so a pending show is resumed here, after the loading
            // timer has been stopped.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()
                loadTryCount = 0
                CountEventTracker.getInstance().report(AppHolder.instance, "count_reward_video_load_success", if (isOldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickThrottle.isTtRewardVideoCacheValid()
                isLoadSuccess = true
                // Cleared before calling showRewardAd so that a later cache event does not show
                // the ad again.
                if (needReload) {
                    needReload = false
                    showRewardAd()
                }
            }

            // Marks the load as successful and only logs bidding details; showing a pending
            // request waits for onRewardVideoCached.
            override fun onRewardVideoAdLoad() {
                isLoadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")
                val ad = rewardAd
                if (ad != null) {
                    // isValid is true when the bidding list is null or empty, so the loop below
                    // runs only for a non-empty list.
                    val isValid = ad.multiBiddingEcpm == null || ad.multiBiddingEcpm.isEmpty()
                    if (!isValid) {
                        for (info in ad.multiBiddingEcpm) {
                            if (info != null) {
                                Logger.i(
                                    tag, "多阶+client相关信息 " +
                                            "AdNetworkPlatformId" + info.adNetworkPlatformId +
                                            "  AdNetworkRitId:" + info.adNetworkRitId +
                                            "  ReqBiddingType:" + info.reqBiddingType +
                                            "  PreEcpm:" + info.preEcpm +
                                            "  LevelTag:" + info.levelTag +
                                            "  ErrorMsg:" + info.errorMsg
                                )
                            }
                        }
                    }
                    Logger.d(tag, "reward ad loadinfos: " + ad.adLoadInfoList)
                }
            }

            // Retries through checkConfigAndLoad until loadTryCount exceeds 2. It then stops,
            // resets the counter, closes the dialog if a show was waiting, and reports the error
            // code and message.
            override fun onRewardVideoLoadFail(adError: AdError) {
                isLoadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (needReload) {
                        dismissDialog()
                    }
                    CountEventTracker.getInstance().report(
                        AppHolder.instance,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    checkConfigAndLoad()
                }
                Log.e(
                    tag, "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }

    /**
     * Started when an ad with a platform id other than 7 is asked to show. If onRewardedAdShow
     * does not cancel it within 20 s, the loaded state and the pending show are cleared, the
     * dialog closes and a new load starts.
     */
    private fun startShowTimer() {
        if (showTimeOutTimer != null) {
            return
        }
        Logger.i(tag, "Video startShowTimeOut")
        showTimeOutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                CountEventTracker.getInstance().report(AppHolder.instance, "count_reward_video_time_out", if (isOldUser) "old" else "new")
                isLoadSuccess = false
                needReload = false
                dismissDialog()
                checkConfigAndLoad()
            }
        }.start()
    }

    /**
     * Plays the loaded ad if it is ready, otherwise arms a load-then-show. It returns early,
     * clearing isLoadSuccess, when the activity is no longer alive.
     */
    private fun showRewardAd() {
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            Logger.d(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            isLoadSuccess = false
            return
        }
        // The app-wide flags are set before showing so that other code sees a reward ad as
        // playing, and videoState is reset to 0.
        RewardCacheHelper.invalidateCache()
        AppHolder.instance.isRewardPlaying = true
        AppHolder.instance.isAdShowing = true
        isOldUser = AdCodeIds.isOldUser()
        moduleType = ""
        AppHolder.instance.videoState = 0
        setModuleType()
        Logger.d(tag, "showRewardAd loadSuccess = $isLoadSuccess")
        currentRewardAd = rewardAd
        // isLoadSuccess is cleared on show, on failures and on timeouts, and isReady is the SDK's
        // own readiness check; all three conditions must hold to show.
        if (isLoadSuccess && currentRewardAd != null && currentRewardAd?.isReady == true) {
            Logger.i(tag, "showRewardAd 展示")
            // c is a non-null snapshot for the listener, so its reports refer to this ad even if a
            // reload replaces rewardAd during playback.
            val c = currentRewardAd ?: return
            currentRewardAd?.setRewardAdListener(object : GMRewardedAdListener {
                /** 视频广告展示  */
                override fun onRewardedAdShow() {
                    isRewardVerify = false
                    cancelShowTimer()
                    dismissDialog()
                    CountEventTracker.getInstance().report(AppHolder.instance, "count_reward_video_load_show", if (isOldUser) "old" else "new")
                    // The ad is used up once shown, so isAdLoaded returns false until the next
                    // load succeeds.
                    isLoadSuccess = false
                    val showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    Logger.i(tag, "onRewardedAdShow showTimes = $showTimes")
                    val showEcpm = c.showEcpm
                    if (showEcpm != null) {
                        Logger.i(tag, "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${showEcpm.reqBiddingType}")
                        if (!isAdFinished) {
                            isAdFinished = true
                            if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId, "广点通", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("pangle" == showEcpm.adNetworkPlatformName) {
                                // Reports only when the stored requestId is empty or differs from
                                // this ad's id, and then stores the new id.
                                if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != showEcpm.requestId) {
                                    Logger.i(tag, "onRewardedAdShow new RequestId = ${showEcpm.requestId}")
                                    requestId = showEcpm.requestId
                                    reportAd(showEcpm.adNetworkRitId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                                }
                            }
                            if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                                // For this network group the 30 s playback timer is stopped as
                                // soon as the ad shows.
                                cancelTimeOutTimer()
                                reportAd(showEcpm.adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName || "ADbd" == showEcpm.customAdNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("sigmob" == showEcpm.adNetworkPlatformName) {
                                reportAd(showEcpm.adNetworkRitId, "sigmob", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                        }
                    }
                    RewardCacheHelper.invalidateCache()
                    needReload = false
                    if (!AdConfigManager.instance.isUseRewardSdkCache) {//不走sdk缓存时重新加载
                        checkConfigAndLoad()
                    }
                }

                /** 视频广告展示失败  */
                override fun onRewardedAdShowFail(error: AdError) {
                    // needReload makes the next onRewardVideoCached call showRewardAd again, so a
                    // failed show is retried automatically behind a new loading dialog.
                    needReload = true
                    checkConfigAndLoad()
                    dismissDialog()
                    showLoadingDialog()
                    Logger.i(tag, "onRewardedAdShowFail message = ${error.message} code ${error.code}")
                }

                /** 视频广告点击  */
                override fun onRewardClick() {
                    // Reports operation "2" using the same network grouping as the show report,
                    // then counts the click in preferences.
                    Logger.i(tag, "onRewardClick ")
                    Logger.d(tag, "onRewardClick adReport click id = ${c.adNetworkPlatformId}")
                    val showEcpm = c.showEcpm
                    if (showEcpm != null) {
                        if ("pangle" == showEcpm.adNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "穿山甲", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName || "414" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "广点通", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }

                        if ("ks" == showEcpm.adNetworkPlatformName || "853" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "快手", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }

                        if ("baidu" == showEcpm.adNetworkPlatformName || "1708" == showEcpm.adNetworkPlatformName || "ADbd" == showEcpm.customAdNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "百度", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }

                        if ("sigmob" == showEcpm.adNetworkPlatformName) {
                            reportAd(showEcpm.adNetworkRitId, "sigmob", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                    }
                    //累计激励视频点击次数
                    val rewardClickTimes = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", rewardClickTimes)
                }

                /** 视频播放完毕  */
                override fun onVideoComplete() {
                    Logger.i(tag, "onVideoComplete")
                }

                /** 视频播放失败 */
                override fun onVideoError() {
                    Logger.i(tag, "onVideoError")
                }

                // For platform id 7 the reward is delivered as soon as it is verified; other
                // platforms wait for onRewardedAdClosed. isPlaySuccess prevents a second delivery.
                override fun onRewardVerify(rewardItem: RewardItem) {
                    isRewardVerify = true
                    Logger.i(tag, "onRewardVerify")
                    if (c.adNetworkPlatformId == 7 && !isPlaySuccess) {
                        invokeSuccessCallback()
                        reportWatchFinish()
                    }
                }

                /** 跳过了视频的观看  */
                override fun onSkippedVideo() {
                    Logger.i(tag, "onSkippedVideo")
                }

                /** 视频广告关闭  */
                override fun onRewardedAdClosed() {
                    Logger.i(tag, "onRewardedAdClosed")
                    val currentAd = currentRewardAd
                    if (currentAd != null) {
                        // Reads currentRewardAd rather than c, so if a later showRewardAd call has
                        // set it to null, nothing is delivered. reportWatchFinish runs even when
                        // invokeSuccessCallback finds no verify and returns.
                        if (currentAd.adNetworkPlatformId != 7 && !isPlaySuccess) {
                            invokeSuccessCallback()
                            reportWatchFinish()
                        }
                    }
                }
            })
            currentRewardAd?.showRewardAd(activity)
            // Platform id 7 gets the 30 s playback timeout, which can deliver a verified reward;
            // other ids get the 20 s show timeout, which only resets state and reloads.
            if (c.adNetworkPlatformId == 7) {
                startTimeOutTimer()
            } else {
                startShowTimer()
            }
            forceShow = false
            Logger.i(tag, "showRewardAd adNetworkPlatformId: " + c.adNetworkPlatformId + "   adNetworkRitId：" + c.adNetworkRitId + "   preEcpm: " + c.preEcpm)
        } else {
            showLoadingDialog()
            Logger.i(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Cleared so that the close listener of an earlier ad finds null and does not deliver
            // a reward.
            currentRewardAd = null
            // showRetryCount is reset only in showRewardVideo. At most four load-and-show retries
            // happen per request; on the fifth the loading dialog is closed again.
            if (showRetryCount > 3) {
                Logger.d(tag, "---广告加载失败重试次数大于3次---")
                dismissDialog()
                return
            }
            showRetryCount++
            startLoadingTimer()
            // Set so that onRewardVideoCached shows the ad as soon as it is cached; the loading
            // timer started just above limits the wait to 20 s.
            needReload = true
            checkConfigAndLoad()
        }
    }


    /**
     * True between a successful load callback and the next show, load failure, activity check
     * failure or timeout.
     */
    fun isAdLoaded(): Boolean {
        return isLoadSuccess
    }

    /**
     * The entry point for each request. It returns without doing anything when the click throttle
     * rejects the request, unless the app is marked playable. Otherwise it resets the per-request
     * flags and the retry count and switches to the given activity. It then either grants the
     * reward at once (playable app, or a reward switch equal to 1, by forcing isRewardVerify) or
     * goes through showRewardAd.
     */
    fun showRewardVideo(
        activity: Activity,
        callBackType: Int, callBackListener: SuccessCallback
    ) {
        Logger.i(tag, "showRewardVideo callBackType = $callBackType")
        if (!ClickThrottle.canActivateRewardVideo() && !AppHolder.instance.isPlayable) {
            Logger.i(tag, "2 点击太快 showType = ")
            return
        }
        isRewardVerify = false
        isOldUser = AdCodeIds.isOldUser()
        this@RewardXrhlSinglePresenter.activity = activity
        isAdFinished = false
        showRetryCount = 0
        isPlaySuccess = false
        this@RewardXrhlSinglePresenter.callBackType = callBackType
        successCallback = callBackListener
        if (AppHolder.instance.isPlayable || AdConfigManager.instance.getRewardGoldAdSwitch() == 1) {
            isRewardVerify = true
            invokeSuccessCallback()
        } else {
            showRewardAd()
        }

    }

    /**
     * Every attempt counts toward the retry limit in onRewardVideoLoadFail, including attempts
     * started by show failures and timeouts. It loads at once if the SDK config is ready,
     * otherwise it waits on configCallback.
     */
    private fun checkConfigAndLoad() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.i(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            Logger.i(tag, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Skips when the activity is gone. A dialog that is already showing is dismissed and shown
     * again, not stacked.
     */
    private fun showLoadingDialog() {
        Logger.i(tag, "initDialog show 0")
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        }
        if (loadingDialog != null) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog?.show()
            Logger.i(tag, "initDialog show 1")
        }
    }

    /**
     * Dropping the reference makes the next showLoadingDialog build a new dialog on whatever
     * activity is current then.
     */
    private fun dismissDialog() {
        loadingDialog?.closeDialog()
        loadingDialog = null
        Logger.i(tag, "shutDialog onDismiss")
    }

    /**
     * Called at most once per showRewardVideo request, when the reward is granted.
     */
    interface SuccessCallback {
        fun success()
    }

    /**
     * 单例
     */
    companion object : SingletonHolder<RewardXrhlSinglePresenter, Activity>(::RewardXrhlSinglePresenter)
}
