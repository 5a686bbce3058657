/*
 * Drives one rewarded-video ad through GMMediationAdSdk. It preloads the ad, shows it on request,
 * times out loads or shows that stall, reports ad events for each network, and turns a verified
 * reward into an EventBus event chosen by the caller's type code. Callers set position, task id
 * and device id with setRewardParams, then call showRewardVideo. showRewardAd either plays the
 * cached ad or opens a loading dialog, sets forceShow and reloads, so that onRewardVideoCached
 * plays the ad once it is cached. Three CountDownTimers share the loadSuccess and forceShow flags
 * and clear them to start a fresh load when they fire.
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
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ExitRedPackEvent
import com.garrilix.common.event.ExtraRewardEvent
import com.garrilix.common.event.FreeEnergyEvent
import com.garrilix.common.event.MyWalletWithdrawEvent
import com.garrilix.common.event.RewardCallbackEvent
import com.garrilix.common.event.RewardEnableEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.SignRewardEvent
import com.garrilix.common.event.TaskFinishEvent
import com.garrilix.common.event.WithdrawRequestEvent
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityStateChecker
import unnamed.AdCodeIds
import unnamed.AdConfigManager
import unnamed.AdReporter
import unnamed.CountEventTracker
import unnamed.DoubleRewardRequest
import unnamed.Logger
import unnamed.RequestCallback
import unnamed.RewardCacheHelper
import unnamed.RewardListener
import unnamed.SpHelper
import unnamed.UserManager

class RewardSinglePresenter private constructor(activity: Activity) {

    /**
     * One instance is kept through SingletonHolder. The Activity given when it is first built is
     * used by the preload started in init, and each showRewardVideo call replaces it.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)

    private val TAG = "RewardSinglePresenter"
    /**
     * Set when the SDK reports a load or cache. Cleared when the ad is shown, fails to load, times
     * out or the activity is gone, so showRewardAd only plays an ad that has not been shown yet.
     */
    private var loadSuccess = false
    /**
     * Set while a show request waits for loading. onRewardVideoCached checks it and plays the ad
     * at once, clearing it first so that one cache triggers at most one show.
     */
    private var forceShow = false
    private var rewardAd: GMRewardAd? = null
    private var mRewardListener: RewardListener? = null
    /**
     * Used to build ads and dialogs and to show the ad. showRewardVideo overwrites it, so later
     * loads and dialogs use the latest caller's Activity.
     */
    private var activity = activity
    /**
     * Type code passed to showRewardVideo. It picks the event posted in dispatchCallback and the
     * label built in setModuleType.
     */
    private var callBackType = 0
    /**
     * Counts load attempts since the last success. Every loadAdWhenConfigReady call increments it,
     * and a load, a cache or giving up resets it. With the limit in onRewardVideoLoadFail, a
     * failure at count 1 or 2 retries and a failure at count 3 gives up, so three attempts run in
     * total.
     */
    private var loadTryCount = 0
    /**
     * Counts fallback loads within one showRewardVideo call, which resets it to 0. Values 0
     * through 3 each allow a load-and-show attempt, so the fifth fallback in a row closes the
     * dialog instead of loading.
     */
    private var showRetryCount = 0
    /**
     * loadTimeoutTimer (30 s) guards shows on network id 7, loadingTimer (20 s) guards the loading
     * dialog, and showTimeoutTimer (20 s) guards shows on other networks. Each start method
     * returns early while its timer is set, so at most one of each runs.
     */
    private var loadTimeoutTimer: CountDownTimer? = null
    private var loadingTimer: CountDownTimer? = null
    private var showTimeoutTimer: CountDownTimer? = null
    /**
     * True only between onRewardVerify (or the bypass in showRewardVideo) and the next
     * dispatchCallback. It decides whether dispatchCallback grants the reward or only posts
     * RewardCallbackEvent.
     */
    private var isRewardVerify = false
    /**
     * Recomputed from AdCodeIds.isOldUser on each show and sent to tracking as "old" or "new".
     */
    private var isOldRewardVideo: Boolean = false

    /**
     * Label sent with every ad report. setModuleType rebuilds it from callBackType and mPosition
     * on each show, and it stays empty when no branch matches.
     */
    private var moduleType = ""
    private var mTaskId = ""
    private var did = ""
    private var mPosition = 0
    /**
     * True while a show request waits on a fallback load. It is cleared once the ad is shown or
     * the loading timer fires, and that timer reads it to choose between a toast and dropping
     * forceShow.
     */
    private var mRequested = false
    /**
     * Limits show reporting to one pass per showRewardVideo call, even if onRewardedAdShow fires
     * again.
     */
    private var mShowReported = false
    /**
     * Last requestId reported for a "pangle" show. It persists across show calls, so the same
     * request is not reported twice.
     */
    private var mRequestId = ""
    private var mAdReporter: AdReporter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set when dispatchCallback grants a reward and reset by each showRewardVideo call.
     * onRewardVerify, onRewardedAdClosed and the 30 s timeout check it, so the reward goes out at
     * most once per request.
     */
    private var mCallbackDone = false

    /**
     * Grants the reward for the current request. Without verification it only posts
     * RewardCallbackEvent with mPosition and leaves mCallbackDone false, so a later path can still
     * grant the reward. With verification it clears the flag first, so a second call in the same
     * round takes the unverified path.
     */
    private fun dispatchCallback() {
        if (!isRewardVerify) {
            Logger.d(TAG, "setCallback isRewardVerify = false")
            EventBus.getDefault().post(RewardCallbackEvent(mPosition))
            return
        }

        isRewardVerify = false
        // Ends the playing state set in showRewardAd. mCallbackDone then blocks the other dispatch
        // paths for this request.
        AppHolder.getInstance().isRewardPlaying = false
        mCallbackDone = true

        Logger.d(TAG, "setCallback type = $callBackType mPosition = $mPosition")

        // callBackType identifies the feature that requested the reward video
        when (callBackType) {
            1005 -> {
                EventBus.getDefault().post(
                    SignRewardEvent(mTaskId, mPosition)
                )
            }

            1006 -> {
                EventBus.getDefault().post(
                    FreeEnergyEvent(mTaskId, mPosition)
                )
            }

            1007 -> {
                EventBus.getDefault().post(
                    WithdrawRequestEvent(mTaskId, mPosition)
                )
            }

            1014 -> {
                EventBus.getDefault().post(
                    MyWalletWithdrawEvent(mTaskId, mPosition)
                )
            }

            1015 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(1015, mPosition)
                )
            }

            // Type 2000 posts no event. The reward comes from the server call in
            // requestDoubleReward, whose result goes to mRewardListener.
            2000 -> {
                requestDoubleReward()
            }

            // Branches 1015, 5000, 7000, 20080 and 20081 pass their own type code, but this one
            // passes RewardPositionEvent.TYPE_GUESS_IDIOM.
            4000 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(RewardPositionEvent.TYPE_GUESS_IDIOM, mPosition)
                )
            }

            5000 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(5000, mPosition)
                )
            }

            7000 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(7000, mPosition)
                )
            }

            8000 -> {
                EventBus.getDefault().post(
                    ExtraRewardEvent(mPosition)
                )
            }

            9000 -> {
                EventBus.getDefault().post(
                    EventCodes(
                        true,
                        "ad",
                        EventCodes.AD_POSITION,
                        ""
                    )
                )
            }

            // 11000 and 11001 differ only in the flag passed to RewardEnableEvent.
            11000 -> {
                EventBus.getDefault().post(
                    RewardEnableEvent(false)
                )
            }

            11001 -> {
                EventBus.getDefault().post(
                    RewardEnableEvent(true)
                )
            }

            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(
                    RewardTaskEvent(mTaskId, mPosition)
                )
            }

            16000 -> {
                EventBus.getDefault().post(TaskFinishEvent(mPosition, 1, true))
            }

            17000 -> {
                EventBus.getDefault().post(
                    ExitRedPackEvent()
                )
            }

            19000 -> {
                EventBus.getDefault().post(
                    RedPackRewardEvent(
                        mPosition,
                        "adReward"
                    )
                )
            }

            20000 -> {
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        mTaskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }

            20010 -> {
                EventBus.getDefault().post(
                    RewardVideoEvent(mTaskId, mPosition)
                )
            }

            20080 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(20080, mPosition)
                )
            }

            20081 -> {
                EventBus.getDefault().post(
                    RewardPositionEvent(20081, mPosition)
                )
            }

            // The last field is the shown ad's preEcpm, or "0" when there is no ad or no showEcpm,
            // as can happen on the bypass path in showRewardVideo.
            21000, 23000 -> {
                EventBus.getDefault().post(
                    YunDongEvent(
                        mTaskId, true, mPosition,
                        rewardAd?.showEcpm?.preEcpm ?: "0"
                    )
                )
            }

            // 22000 posts both the task event of branch 12000 and the flow-task event of branch
            // 20000.
            22000 -> {
                EventBus.getDefault().post(
                    RewardTaskEvent(mTaskId, mPosition)
                )
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        mTaskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }

            // Only this branch attaches the device id from setRewardParams to its event.
            23001 -> {
                val event = EventCodes(false, "", EventCodes.ZERO_THRESHOLD_RED_PACK_DOUBLE, "")
                event.setDeviceId(did)
                EventBus.getDefault().post(event)
            }
        }
        // Runs for every verified dispatch, including type codes with no branch above, such as
        // 1000 or 15000, which post no event.
        CountEventTracker.getInstance().track(
            AppHolder.getInstance(),
            "count_reward_video_play_complete",
            if (isOldRewardVideo) "old" else "new"
        )
        Logger.d(TAG, "rewardVideoAd Callback")
    }

    /**
     * Does nothing but log when no dialog is open. Clearing the field lets showLoadingDialog build
     * a fresh dialog next time.
     */
    private fun shutDialog() {
        loadingDialog?.closeDialog()
        loadingDialog = null
        Logger.i(TAG, "shutDialog onDismiss")
    }

    /**
     * Used when the SDK config is not ready. loadAdWhenConfigReady registers it, and the SDK calls
     * it once the config arrives, which starts loadAd.
     */
    private val configCallback = GMSettingConfigCallback {
        Logger.i(TAG, "load ad 在config 回调中加载")
        loadAd()
    }


    /**
     * Starts preloading as soon as the singleton is built, so an ad may already be cached before
     * the first showRewardVideo call.
     */
    init {
        loadAdWhenConfigReady()
    }


    /**
     * Sends one ad event through an AdReporter created on first use, always with the fixed ad-kind
     * label and the current moduleType. In this class the type argument is "1" for shows and the
     * timeout report, "2" for clicks and "3" for finished watches.
     */
    private fun sendAdReport(
        adNetworkRitId: String,
        network: String,
        type: String,
        preEcpm: String?,
        requestId: String?
    ) {
        if (mAdReporter == null) {
            mAdReporter = AdReporter()
        }
        val reporter = mAdReporter ?: return
        reporter.report(
            adNetworkRitId,
            network,
            "激励视频",
            type,
            preEcpm,
            moduleType,
            requestId
        )
    }


    /**
     * Called only from the 30 s timeout. It returns quietly unless there is an ad, its showEcpm
     * and a non-empty adNetworkRitId. It always uses the platform label of the "ks" group,
     * whatever the ad's network.
     */
    private fun reportLoadEcpm() {
        val ad = rewardAd ?: return
        val evt = ad.showEcpm ?: return
        if (TextUtils.isEmpty(ad.adNetworkRitId)) return

        val ritId = ad.adNetworkRitId ?: ""
        sendAdReport(
            ritId,
            "快手", //平台名称
            "1",
            evt.preEcpm,
            evt.requestId
        )
    }

    /**
     * Called from onRewardedAdShow and from the timer's own onFinish. Nulling the field lets
     * startShowTimeout start a new timer.
     */
    private fun cancelShowTimer() {
        Logger.i(TAG, "Video cancelShowTimer")
        showTimeoutTimer?.cancel()
        showTimeoutTimer = null
    }

    /**
     * Watches shows on networks other than id 7. If onRewardedAdShow has not cancelled it within
     * 20 s, it counts a timeout, drops the ready flags, closes the dialog and starts a fresh load.
     */
    private fun startShowTimeout() {
        if (showTimeoutTimer != null) return
        Logger.i(TAG, "Video startShowTimeOut")
        showTimeoutTimer = object : CountDownTimer(20000, 1000L) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                CountEventTracker.getInstance().track(
                    AppHolder.getInstance(),
                    "count_reward_video_time_out",
                    if (isOldRewardVideo) "old" else "new"
                )
                loadSuccess = false
                forceShow = false
                shutDialog()
                loadAdWhenConfigReady()
            }
        }.start()
    }

    /**
     * Needs a live activity. It closes any open dialog first, so at most one LoadingDialog is
     * held, and shutDialog later closes it from the show, timeout or failure paths.
     */
    private fun showLoadingDialog() {
        Logger.i(TAG, "initDialog show 0")
        if (!ActivityStateChecker.isAlive(activity)) return
        shutDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        Logger.i(TAG, "initDialog show 1")
    }

    /**
     * Bounds the loading dialog to 20 s. If the request is still pending, it shows a toast but
     * keeps forceShow, so a later onRewardVideoCached still plays the ad; otherwise it clears
     * forceShow. In both cases it clears mRequested and closes the dialog.
     */
    private fun startLoadingTimeout() {
        if (loadingTimer != null) return
        Logger.i(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                if (mRequested) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    forceShow = false
                }
                Logger.i(TAG, "Video startLoadingTimeOut onFinish forceShow = $mRequested")
                mRequested = false
                cancelLoadingTimer()
                shutDialog()
            }
        }.start()
    }

    /**
     * Called from the 30 s timer's own onFinish, and from onRewardedAdShow for the "ks" network
     * group only.
     */
    private fun cancelTimeoutTimer() {
        Logger.i(TAG, "Video cancelTimerOut")
        loadTimeoutTimer?.cancel()
        loadTimeoutTimer = null
    }

    private fun cancelLoadingTimer() {
        Logger.i(TAG, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * Watches shows on network id 7 for 30 s. Only onRewardedAdShow for the "ks" group cancels it
     * early, so otherwise it fires even after a successful show. On expiry it drops the ready
     * flags and reloads. If no reward has gone out, it reports the load ecpm and calls
     * dispatchCallback, which grants the reward only if isRewardVerify is set and otherwise posts
     * RewardCallbackEvent.
     */
    private fun startTimeout() {
        if (loadTimeoutTimer != null) {
            return
        }
        Logger.i(TAG, "Video startTimeOut")
        loadTimeoutTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                loadSuccess = false
                forceShow = false
                loadAdWhenConfigReady()
                if (!mCallbackDone) {
                    reportLoadEcpm()
                    dispatchCallback()
                }
                shutDialog()
                cancelTimeoutTimer()
            }
        }.start()
    }

    /**
     * Every call counts as one load attempt in loadTryCount, even when the load is deferred to
     * configCallback. It loads at once if the SDK config is present; otherwise it registers
     * configCallback to load later.
     */
    private fun loadAdWhenConfigReady() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.i(TAG, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            Logger.i(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Reports a finished watch with type "3" after a dispatch. Each network group is matched
     * separately by adNetworkPlatformName or customAdNetworkPlatformName, an ecpm matching no
     * group sends nothing, and "pangle" and "sigmob" are matched by platform name only.
     */
    private fun reportWatchFinish() {
        val evt = rewardAd?.showEcpm ?: return
        Logger.d(TAG, "adReportVideoWatchFinish adReport click id = ${rewardAd?.adNetworkPlatformId}")

        if ("pangle" == evt.adNetworkPlatformName) {
            sendAdReport(
                evt.adNetworkRitId,
                "穿山甲",  //平台名称
                "3",
                evt.preEcpm,
                evt.requestId
            )
        }
        if ("gdt" == evt.adNetworkPlatformName
            || "414" == evt.adNetworkPlatformName
            || "ADylh" == evt.customAdNetworkPlatformName
        ) {
            sendAdReport(
                evt.adNetworkRitId,
                "广点通",  //平台名称
                "3",
                evt.preEcpm,
                evt.requestId
            )

            // 广告平台：ADylh 广点通
            // 广告平台：414 广点通
            // 广告平台：gdt 广点通
        }
        if ("ks" == evt.adNetworkPlatformName
            || "853" == evt.adNetworkPlatformName
            || "ADks" == evt.customAdNetworkPlatformName
        ) {
            sendAdReport(
                evt.adNetworkRitId,
                "快手",  //平台名称
                "3",
                evt.preEcpm,
                evt.requestId
            )

            // 广告平台：853 快手
            // 广告平台：ks 快手
            // 广告平台：ADks 快手
        }
        if ("baidu" == evt.adNetworkPlatformName
            || "1708" == evt.adNetworkPlatformName ||
            "ADbd" == evt.customAdNetworkPlatformName
        ) {
            sendAdReport(
                evt.adNetworkRitId,
                "百度",  //平台名称
                "3",
                evt.preEcpm,
                evt.requestId
            )

            // 广告平台：1708 百度
            // 广告平台：baidu 百度
            // 广告平台：ADbd 百度
        }
        if ("sigmob" == evt.adNetworkPlatformName) {
            sendAdReport(
                evt.adNetworkRitId,
                "sigmob", //平台名称
                "3",
                evt.preEcpm,
                evt.requestId
            )
        }
    }


    /**
     * Builds a new GMRewardAd on every call and replaces the reference in rewardAd, so listeners
     * set later and the timers act on the newest ad.
     */
    private fun loadAd() {
        rewardAd = GMRewardAd(activity, AdCodeIds.getRewardId())

        val builder = GMAdSlotRewardVideo.Builder()
        // Custom data keyed by network name, plus the reward id under "gromoreExtra".
        val map = HashMap<String, String>()
        map["pangle"] = "pangle media_extra" // pangle
        map["gdt"] = "gdt custom data"  // 优量汇
        map["ks"] = "ks custom data"  // 快手
        map["gromoreExtra"] = AdCodeIds.getRewardId()


        // A stored KEY_AD_HE_GUI of 1 gives download type 1; any other value, or none, gives 0.
        val heGui = if (SpHelper.getInt(
                "KEY_AD_HE_GUI",
                0
            ) == 1
        ) 1 else 0

        val adSlot =
            builder
                .setMuted(false)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setDownloadType(heGui)
                .setCustomData(map)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setBidNotify(true)
                .setUserID(AppHolder.getInstance().userId)
                .setUseSurfaceView(false)
                .setOrientation(1).build()

        CountEventTracker.getInstance().track(
            AppHolder.getInstance(),
            "count_reward_video_load",
            if (isOldRewardVideo) "old" else "new"
        )
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Marks the ad ready and ends the retry count. The rest only logs bidding and load
            // info, returning early if rewardAd is null.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0
                Log.e(TAG, "load RewardVideo ad success !")

                //获取广告信息
                val load = rewardAd ?: return
                val multiEcpms = load.multiBiddingEcpm
                if (multiEcpms != null && multiEcpms.isNotEmpty()) {
                    for (p in multiEcpms) {
                        if (p != null) {
                            Logger.i(
                                TAG,
                                "多阶+client相关信息 AdNetworkPlatformId" + p.adNetworkPlatformId +
                                        "  AdNetworkRitId:" + p.adNetworkRitId +
                                        "  ReqBiddingType:" + p.reqBiddingType +
                                        "  PreEcpm:" + p.preEcpm +
                                        "  LevelTag:" + p.levelTag +
                                        "  ErrorMsg:" + p.errorMsg
                            )
                        }
                    }
                }
                Logger.d(TAG, "reward ad loadinfos: ${load.adLoadInfoList}")
            }

            // Once the ad is cached, the loading timer is no longer needed. If a show request is
            // waiting, forceShow is cleared before calling showRewardAd, which sets it again only
            // if the ad is still not ready.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()
                loadTryCount = 0
                CountEventTracker.getInstance().track(
                    AppHolder.getInstance(),
                    "count_reward_video_load_success",
                    if (isOldRewardVideo) "old" else "new"
                )
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                ClickThrottle.isTtRewardVideoCacheValid()
                loadSuccess = true

                if (forceShow) {
                    forceShow = false
                    showRewardAd()
                }
            }

            // Retries through loadAdWhenConfigReady while loadTryCount is 2 or less. At 3 or more
            // it resets the count, closes the dialog if a show was waiting, and counts the failure
            // with the error code and message. RewardCallbackEvent(-1) is posted on every failure,
            // whether retried or not.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (forceShow) {
                        shutDialog()
                    }
                    CountEventTracker.getInstance().track(
                        AppHolder.getInstance(),
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    loadAdWhenConfigReady()
                }
                EventBus.getDefault().post(RewardCallbackEvent(-1))
                Log.e(
                    TAG,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }

    /**
     * Plays the cached ad if it is ready; otherwise it starts the fallback load-and-show path.
     * Per-show shared state (cache helper, playing and pending flags, rewardState, moduleType) is
     * reset before the check, so it is set even when the call falls back to loading.
     */
    private fun showRewardAd() {
        if (!ActivityStateChecker.isAlive(activity)) {
            Logger.d(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }

        RewardCacheHelper.reset()
        AppHolder.getInstance().isRewardPlaying = true
        AppHolder.getInstance().isRewardPending = true
        isOldRewardVideo = AdCodeIds.isOldUser()
        moduleType = ""
        AppHolder.getInstance().rewardState = 0
        setModuleType()
        Logger.d(TAG, "showRewardAd loadSuccess = $loadSuccess")
        // Playing needs loadSuccess, a non-null ad and the SDK's own isReady. If any of them is
        // missing, control goes to the loading branch.
        if (loadSuccess && rewardAd != null && rewardAd!!.isReady) {
            Logger.i(TAG, "showRewardAd 展示")
            val ad = rewardAd ?: return
            ad.setRewardAdListener(object : GMRewardedAdListener {
                // Once the ad is visible, it cancels the 20 s show timer and closes the dialog. It
                // also clears loadSuccess so the same ad is not played twice, and increments the
                // stored show count.
                override fun onRewardedAdShow() {
                    isRewardVerify = false
                    cancelShowTimer()
                    shutDialog()
                    CountEventTracker.getInstance().track(
                        AppHolder.getInstance(),
                        "count_reward_video_load_show",
                        if (isOldRewardVideo) "old" else "new"
                    )
                    loadSuccess = false
                    val times = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", times)
                    Logger.i(TAG, "onRewardedAdShow showTimes = $times")

                    //获取广告信息
                    val ecpm = ad.showEcpm
                    if (ecpm != null) {
                        Logger.i(
                            TAG, "onRewardedAdShow ad RequestId = " + mRequestId
                                    + " getReqBiddingType() = " + ecpm.reqBiddingType
                        )

                        if (!mShowReported) {
                            mShowReported = true
                            // 广告平台：ylh 优量汇
                            if ("gdt" == ecpm.adNetworkPlatformName|| "414" == ecpm.adNetworkPlatformName ||
                                "ADylh" == ecpm.customAdNetworkPlatformName){
                                sendAdReport(
                                    ecpm.adNetworkRitId,
                                    "广点通",  //平台名称
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                            // A "pangle" show is reported only when mRequestId is empty or differs
                            // from this requestId. The id is then stored, so a repeat of the same
                            // request is skipped even across showRewardVideo calls.
                            if ("pangle" == ecpm.adNetworkPlatformName && ((TextUtils.isEmpty(
                                    mRequestId
                                )) || (!TextUtils.isEmpty(mRequestId) && mRequestId != ecpm.requestId))
                            ) {
                                // 广告平台：csj 穿山甲
                                Logger.i(TAG, "onRewardedAdShow new RequestId = " + ecpm.requestId)
                                mRequestId = ecpm.requestId
                                sendAdReport(
                                    ecpm.adNetworkRitId,
                                    "穿山甲",  //平台名称
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                            // Besides the report, this branch is the only place that cancels the
                            // 30 s timer started for network id 7.
                            if ("ks" == ecpm.adNetworkPlatformName ||
                                "853" == ecpm.adNetworkPlatformName ||
                                "ADks" == ecpm.customAdNetworkPlatformName
                            ) {
                                // 广告平台：853  快手
                                // 广告平台：ADks 快手
                                // 广告平台：ks  快手
                                cancelTimeoutTimer()
                                sendAdReport(
                                    ecpm.adNetworkRitId,
                                    "快手",  //平台名称
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                            if ("baidu" == ecpm.adNetworkPlatformName ||
                                "1708" == ecpm.adNetworkPlatformName ||
                                "ADbd" == ecpm.customAdNetworkPlatformName
                            ) {
                                sendAdReport(
                                    ecpm.adNetworkRitId,
                                    "百度",  //平台名称
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                            if ("sigmob" == ecpm.adNetworkPlatformName) {
                                sendAdReport(
                                    ecpm.adNetworkRitId,
                                    "sigmob", //平台名称
                                    "1",
                                    ecpm.preEcpm,
                                    ecpm.requestId
                                )
                            }
                        }
                    }
                    RewardCacheHelper.reset()
                    forceShow = false
                }

                // Reports a click with type "2" for whichever network group matches. The stored
                // click count is incremented afterwards even when showEcpm is null.
                override fun onRewardClick() {
                    Logger.i(TAG, "onRewardClick ")
                    Logger.d(TAG, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                    val evt = ad.showEcpm
                    if (evt != null) {
                        if ("pangle" == evt.adNetworkPlatformName) {
                            sendAdReport(
                                evt.adNetworkRitId,
                                "穿山甲",  //平台名称
                                "2",
                                evt.preEcpm,
                                evt.requestId
                            )
                        }
                        if ("gdt" == evt.adNetworkPlatformName || "414" == evt.adNetworkPlatformName ||
                            "ADylh" == evt.customAdNetworkPlatformName
                        ) {
                            sendAdReport(
                                evt.adNetworkRitId,
                                "广点通",  //平台名称
                                "2",
                                evt.preEcpm,
                                evt.requestId
                            )

                            // 广告平台：ADylh 广点通
                            // 广告平台：414 广点通
                            // 广告平台：gdt 广点通
                        }
                        if ("ks" == evt.adNetworkPlatformName
                            || "853" == evt.adNetworkPlatformName
                            || "ADks" == evt.customAdNetworkPlatformName
                        ) {
                            sendAdReport(
                                evt.adNetworkRitId,
                                "快手",  //平台名称
                                "2",
                                evt.preEcpm,
                                evt.requestId
                            )

                            // 广告平台：853 快手
                            // 广告平台：ks 快手
                            // 广告平台：ADks 快手
                        }
                        if ("baidu" == evt.adNetworkPlatformName
                            || "1708" == evt.adNetworkPlatformName ||
                            "ADbd" == evt.customAdNetworkPlatformName
                        ) {
                            sendAdReport(
                                evt.adNetworkRitId,
                                "百度",  //平台名称
                                "2",
                                evt.preEcpm,
                                evt.requestId
                            )

                            // 广告平台：1708 百度
                            // 广告平台：baidu 百度
                            // 广告平台：ADbd 百度
                        }
                        if ("sigmob" == evt.adNetworkPlatformName) {
                            sendAdReport(
                                evt.adNetworkRitId,
                                "sigmob", //平台名称
                                "2",
                                evt.preEcpm,
                                evt.requestId
                            )
                        }
                    }
                    val times = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", times)
                }

                override fun onVideoComplete() {
                    Logger.i(TAG, "onVideoComplete")
                }

                // Passes a fixed error text to the listener, then destroys this ad object.
                override fun onVideoError() {
                    Logger.i(TAG, "onVideoError")
                    mRewardListener?.onError("RewardVideoErrorFull")
                    ad.destroy()
                }

                // Marks the reward verified. For network id 7 the reward is dispatched here; for
                // other networks it waits for onRewardedAdClosed, and mCallbackDone prevents a
                // second dispatch.
                override fun onRewardVerify(rewardItem: RewardItem) {
                    isRewardVerify = true
                    Logger.i(TAG, "onRewardVerify")
                    if (ad.adNetworkPlatformId == 7 && !mCallbackDone) {
                        dispatchCallback()
                        reportWatchFinish()
                    }
                }

                override fun onSkippedVideo() {
                    Logger.i(TAG, "onSkippedVideo")
                }

                // Dispatches for networks other than id 7. It reads rewardAd rather than ad, so it
                // acts on whatever ad is held at close time. If the reward was not verified,
                // dispatchCallback only posts RewardCallbackEvent, but reportWatchFinish still
                // runs.
                override fun onRewardedAdClosed() {
                    Logger.i(TAG, "onRewardedAdClosed")
                    val closedAd = rewardAd
                    if (closedAd != null && closedAd.adNetworkPlatformId != 7 && !mCallbackDone) {
                        dispatchCallback()
                        reportWatchFinish()
                    }
                }

                // Treats a failed show like a cache miss. It sets forceShow, reloads and reopens
                // the loading dialog, so onRewardVideoCached calls showRewardAd again.
                override fun onRewardedAdShowFail(adError: AdError) {
                    forceShow = true
                    loadAdWhenConfigReady()
                    shutDialog()
                    showLoadingDialog()
                    Logger.i(
                        TAG, "onRewardedAdShowFail message = " + adError.message +
                                " code " + adError.code
                    )
                }
            })
            // The timer depends on the network: id 7 gets the 30 s startTimeout, and any other id
            // gets the 20 s startShowTimeout.
            ad.showRewardAd(activity)
            if (ad.adNetworkPlatformId == 7) {
                startTimeout()
            } else {
                startShowTimeout()
            }
            // Cleared because the request is now served. startLoadingTimeout reads this flag to
            // decide whether to show its toast.
            mRequested = false
            Logger.i(TAG, "showRewardAd adNetworkPlatformId: " +
                        "${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   " +
                        "preEcpm: ${ad.preEcpm}")
        } else {
            // Fallback path. The dialog is shown and the held ad dropped before the retry check,
            // so even a refused attempt discards rewardAd before closing the dialog.
            showLoadingDialog()
            Logger.i(TAG, "showRewardAd Loading 加载并展示 forceShow = $mRequested")
            rewardAd = null
            if (showRetryCount > 3) {
                Logger.d(TAG, "---广告加载失败重试次数大于3次---")
                shutDialog()
                return
            }
            showRetryCount++
            startLoadingTimeout()
            // forceShow makes onRewardVideoCached play the ad as soon as it is cached, and
            // mRequested marks the request as pending for the loading timer.
            forceShow = true
            mRequested = true
            loadAdWhenConfigReady()
        }
    }

    /**
     * Maps callBackType to the label sent in ad reports, also using mPosition for types 1000,
     * 2000, 5000 and 21000. Type 2000 starts from its general label and three positions override
     * it; for the other position-based types, an unmatched position leaves the label empty.
     */
    private fun setModuleType() {
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (mPosition == EventCodes.FLIP_CARD) {
                    moduleType = "翻牌"
                }
            }
            1005 -> {
                moduleType = "答题首页签到"
            }
            1006 -> {
                moduleType = "答题首页免费能量"
            }
            1007 -> {
                moduleType = "答题申请提现"
            }
            1014 -> {
                moduleType = "我的钱包申请提现"
            }
            1015 -> {
                moduleType = "每日提现任务视频"
            }
            2000 -> {
                moduleType = "通用金币翻倍"
                if (mPosition == EventCodes.NEW_USER_GIFT_DOUBLE) {
                    moduleType = "新人好礼翻倍"
                } else if (mPosition == 1081) {
                    moduleType = "红包雨结果翻倍"
                } else if (mPosition == EventCodes.COMMON_COIN_NOT_DOUBLE_CLOSE) {
                    moduleType = "通用金币未翻倍关闭"
                }
            }
            4000 -> {
                moduleType = "猜成语"
            }
            5000 -> {
                when (mPosition) {
                    EventCodes.WITHDRAW_PAGE -> {
                        moduleType = "提现界面"
                    }

                    EventCodes.WITHDRAW_PAGE_2 -> {
                        moduleType = "提现界面"
                    }

                    EventCodes.CRAZY_QUIZ_KING -> {
                        moduleType = "疯狂答题王"
                    }

                    EventCodes.IDIOM_EARN_FAST -> {
                        moduleType = "猜成语赚钱快"
                    }

                    EventCodes.ADVANCED_SIGN_IN -> {
                        moduleType = "高级签到"
                    }

                    EventCodes.HOME_FLOAT_RED_PACK -> {
                        moduleType = "首页漂浮红包"
                    }

                    EventCodes.HUNDRED_CASH_DAILY -> {
                        moduleType = "百元现金天天领"
                    }

                    EventCodes.RANDOM_WITHDRAW_DIALOG -> {
                        moduleType = "随机提现弹窗"
                    }

                    EventCodes.WITHDRAW_TASK_DIALOG -> {
                        moduleType = "提现激励视频任务弹窗"
                    }

                    EventCodes.WITHDRAW_BANNER -> {
                        moduleType = "提现界面随机提现banner"
                    }

                    EventCodes.WITHDRAW_SIGN_IN -> {
                        moduleType = "提现界面随机提现签到"
                    }

                    EventCodes.THOUSAND_ASK_SKIP3 -> {
                        moduleType = "千元闯关看广告免3关"
                    }

                    EventCodes.ZERO_THRESHOLD_RED_PACK_DOUBLE -> {
                        moduleType = "零门槛红包翻倍"
                    }

                    EventCodes.DRAW_PROP_ENERGY_DOUBLE -> {
                        moduleType = "抽道具能量翻倍"
                    }

                    EventCodes.DRAW_PROP_BUTTON -> {
                        moduleType = "抽道具抽奖按钮"
                    }

                    EventCodes.THOUSAND_SIGN_IN -> {
                        moduleType = "千元闯关签到"
                    }

                    EventCodes.THOUSAND_QUIZ_RED_PACK -> {
                        moduleType = "千元闯关答题过关红包"
                    }

                    EventCodes.CLASSIC_QUIZ_RED_PACK -> {
                        moduleType = "经典答题过关红包"
                    }

                    1076 ->{
                        moduleType = "极速提现弹窗"
                    }

                    EventCodes.RED_RAIN_HOME_TASK -> {
                        moduleType = "红包雨首页任务"
                    }

                    EventCodes.HOME_CHARGE_PROFIT ->{
                        moduleType = "首页充电收益"
                    }
                }
            }
            7000 -> {
                moduleType = "流量兑换"
            }
            11000 -> {
                moduleType = "新人好礼"
            }
            14000 -> {
                moduleType = "红包雨界面"
            }
            15000, 19000 -> {
                moduleType = "随机红包任务"
            }
            16000 -> {
                moduleType = "刷视频翻倍领取"
            }
            17000 -> {
                moduleType = "退出App红包"
            }
            20010 -> {
                moduleType = "7天签到提现"
            }
            20080 -> {
                moduleType = "抽现金大奖幸运礼包"
            }
            20081 -> {
                moduleType = "抽现金大奖添加次数"
            }
            21000 -> {
                when (mPosition) {
                    YunDongEvent.POSITION_RED -> {
                        moduleType = "手气红包"
                    }
                    YunDongEvent.POSITION_STEP -> {
                        moduleType = "步数兑换红包"
                    }
                    YunDongEvent.POSITION_MONEY_RED -> {
                        moduleType = "零门槛红包"
                    }
                }
            }
            22000 -> {
                moduleType = "红包群界面"
            }
            23000 -> {
                moduleType = "零门槛红包"
            }
            23001 -> {
                moduleType = "零门槛红包翻倍"
            }
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * The listener receives onDoubleReward, onError from the double-reward request and video
     * errors; null turns these off.
     */
    fun setRewardListener(listener: RewardListener?) {
        mRewardListener = listener
    }

    /**
     * Runs when a verified 2000 reward is dispatched and does nothing if the activity is no longer
     * alive. It sends the user token plus the device id and task id from setRewardParams.
     */
    fun requestDoubleReward() {
        Logger.d(TAG, "----------666 did =$did mTaskId = $mTaskId")
        Logger.d(TAG, "----------checkAlive =" + ActivityStateChecker.isAlive(activity))
        if (!ActivityStateChecker.isAlive(activity)) {
            return
        }
        val request = DoubleRewardRequest(object : RequestCallback<GoldBean?> {
            // Null data is dropped without telling the listener. resultCode 200 counts as success;
            // any other code shows data.msg as an error toast and passes it to onError.
            override fun onSuccess(data: GoldBean?, resultCode: Int) {
                if (data == null) {
                    return
                }
                if (resultCode == 200) {
                    mRewardListener?.onDoubleReward(data, "double")
                } else {
                    ToastUtils.showErrorToast(data.msg)
                    mRewardListener?.onError(data.msg)
                }
            }

            // Request failures give the listener a fixed message; errMsg and resultCode are not
            // passed on.
            override fun onError(errMsg: String?, resultCode: Int) {
                mRewardListener?.onError("网络错误、请稍后重试")
            }
        })
        request.execute(UserManager.getInstance().token, did, mTaskId)
    }

    /**
     * Entry point for callers. setRewardParams should be called first, because the dispatch and
     * the labels read its values. It resets per-request flags, then either grants the reward
     * without an ad or calls showRewardAd.
     */
    fun showRewardVideo(
        type: Int, activity: Activity
    ) {
        Logger.i(TAG, "showRewardVideo callBackType = $type")
        // Returns only when the throttle refuses and the user is not logged in. A logged-in user
        // passes regardless of the throttle.
        if (
            (!ClickThrottle.canActivateRewardVideo()) &&
            (!AppHolder.getInstance().isLogin)
        ) {
            Logger.i(TAG, "2 点击太快 showType = ")
            return
        }
        isRewardVerify = false
        isOldRewardVideo = AdCodeIds.isOldUser()
        this.activity = activity
        mShowReported = false
        showRetryCount = 0
        callBackType = type
        mCallbackDone = false
        // When logged in or when rewardGoldAdSwitch is 1, no ad plays: isRewardVerify is forced
        // true and the reward is dispatched at once. For example, with login false and the switch
        // at 0, the ad path runs.
        if (AppHolder.getInstance().isLogin || AdConfigManager.getInstance().rewardGoldAdSwitch == 1) {
            isRewardVerify = true
            dispatchCallback()
            return
        }
        showRewardAd()
    }


    /**
     * Stores the values read by dispatchCallback, setModuleType and requestDoubleReward, turning a
     * null task or device id into an empty string. The values persist until the next call, so a
     * caller that skips it reuses the previous request's values.
     */
    fun setRewardParams(position: Int, taskId: String?, deviceId: String?) {
        mPosition = position
        mTaskId = taskId ?: ""
        did = deviceId ?: ""
        Logger.i(TAG, "Position = $mPosition taskId = $mTaskId")
    }
}
