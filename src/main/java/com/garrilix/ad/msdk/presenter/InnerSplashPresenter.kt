/*
 * Loads, shows and tears down a splash ad through the mediation SDK, rendering it into a freshly
 * inflated view that is added to the top activity's content root. The constructor waits for the
 * SDK config and then starts a load. showRewardVideo either shows a ready ad at once or opens a
 * loading dialog and sets needShowOnLoad so that the load-success callback shows it later. Flags
 * shared between the callbacks and two countdown timers decide what happens next, and a new load
 * starts after each show. destroySplashAd removes the view, destroys the captured ad and notifies
 * SplashDestroyListener, while shows and clicks are reported with event codes "1" and "2".
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.AdSdk
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.AppManager
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdCodeIds
import unnamed.AdConfigManager
import unnamed.AdReporter
import unnamed.ActivityStateChecker
import unnamed.CountEventTracker
import unnamed.Logger
import unnamed.RewardCacheHelper
import unnamed.SpHelper

/**
 *
 * @Desc: 开屏广告presenter层
 */
class InnerSplashPresenter private constructor(activity: Activity) {
    private val TAG = "InnerSplashPresenter"
    /**
     * Created on the first report and reused for all later ones.
     */
    private var reporter: AdReporter? = null
    private var adShowing = false
    private var loadingDialog: LoadingDialog? = null
    private var adStyle = 0
    private var adLoaded = false
    /**
     * Container inflated by each show; the ad renders into it and it is then added to the content
     * root.
     */
    private var splashView: View? = null
    /**
     * First ad captured after a load success; destroyed by destroySplashAd and used as the
     * fallback source of ecpm info.
     */
    private var splashAd: GMSplashAd? = null
    /**
     * True after a load success; cleared by load failure, by the 30-second watchdog, and by loadAd
     * unless isRewardVideo is set.
     */
    private var adLoadSuccess = false
    /**
     * Ad of the most recent loadAd call; every load replaces it.
     */
    private var ttSplashAd: GMSplashAd? = null
    private var adShowed = false
    /**
     * Counts waiting shows since the last showRewardVideo, which resets it to 0.
     */
    private var loadRetryCount = 0
    /**
     * Set when loading gives up after its retries; each loadAd clears it.
     */
    private var adLoadFailed = false
    private var adDismissed = false
    /**
     * 20-second timer that limits how long a waiting show may still appear.
     */
    private var loadingTimer: CountDownTimer? = null
    private var forceShow = false
    private var adClicked = false
    /**
     * Set by a waiting show so that the next load success with a ready ad displays it.
     */
    private var needShowOnLoad = false
    /**
     * When true, loadAd keeps the earlier value of adLoadSuccess.
     */
    private var isRewardVideo = false
    private var listener: SplashDestroyListener? = null
    private var loadAttempts = 0
    /**
     * 30-second watchdog that starts after an ad from platform id 7 is shown.
     */
    private var timeOutTimer: CountDownTimer? = null
    private var isOldUser = false
    private var adFinished = false
    private var activity: Activity? = null
    /**
     * Reload budget shared by load failures and load timeouts.
     */
    private var reTry = 2
    /**
     * Request id of the last show reported by the deduplicating branch of onAdShow; it starts
     * empty, so the first such show is reported.
     */
    private var requestId = ""
    /**
     * Sent as the ad type with every report.
     */
    private var adType = "内部开屏"

    /**
     * Built once in init; it loads an ad when the SDK delivers its config.
     */
    private val configCallback: GMSettingConfigCallback

    init {
        this.activity = activity
        configCallback = GMSettingConfigCallback {
            Logger.debug(TAG, "load ad 在config 回调中加载")
            loadAd()
        }
        checkConfigAndLoad()
    }


    /**
     * 上传广告信息
     */
    private fun reportAd(
        aid: String,
        sourcePlatform: String,
        adPosition: String,
        advertEvent: String,
        ecpm: String,
        requestId: String
    ) {
        // Every report also carries adType, which the caller does not pass.
        if (reporter == null) reporter = AdReporter()
        reporter!!.report(aid, sourcePlatform, adPosition, advertEvent, ecpm, adType, requestId)
    }

    /**
     * The constructor, the watchdog and the post-show reload go through here. Retries and onAdShow
     * call loadAd directly and skip the config check.
     */
    private fun checkConfigAndLoad() {
        loadAttempts++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.debug(TAG, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            Logger.debug(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            // configCallback is the single instance built in init, so every pending call registers
            // the same object.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 缓存视频(Times)加载成功之后的Timer取消
     */
    private fun cancelLoadingTimer() {
        Logger.debug(TAG, "Video cancelLoadingTimer")
        if (loadingTimer != null) {
            loadingTimer!!.cancel()
        }
        loadingTimer = null
    }

    /**销毁开屏*/
    private fun destroySplashAd() {
        // When the activity is gone, nothing is removed or destroyed and the listener is not told.
        if (activity == null || activity!!.isFinishing() || activity!!.isDestroyed()) {
            return
        }
        // The root comes from the current top activity and is used only for the log below;
        // splashView is removed from whatever parent it actually has.
        val decorView = AppManager.getInstance().getTopActivity().getWindow().getDecorView()
        val rootView =
            decorView.findViewById<View>(android.R.id.content) as ViewGroup
        if (splashView != null) {
            splashView!!.setVisibility(View.GONE)
            (splashView!!.parent as? ViewGroup)?.removeView(splashView)
        }
        Logger.debug(TAG, "ad-destroy-childCount-:" + rootView.childCount)
        // Clearing the captured ad lets the next load success capture a new one.
        if (splashAd != null) {
            splashAd!!.destroy()
            splashAd = null
        }
        if (listener != null) {
            listener!!.onSplashDestroyed()
        }
    }

    /**
     * 关闭dialog
     */
    private fun dismissDialog() {
        // Only clears the reference and logs when no dialog is open, so timers and callbacks may
        // call it in any state.
        if (loadingDialog != null) {
            loadingDialog!!.dismissDialog()
        }
        loadingDialog = null
        Logger.debug(TAG, "shutDialog onDismiss")
    }

    /**
     * 显示dialog
     */
    private fun showLoadingDialog() {
        Logger.debug(TAG, "initDialog show 0")
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            return
        }
        // At most one dialog is referenced, because any earlier one is closed before the new one
        // replaces it.
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        if (loadingDialog != null) {
            loadingDialog!!.show()
            Logger.debug(TAG, "initDialog show 1")
        }
    }

    /**
     * 显示开屏广告
     */
    private fun showSplashAd() {
        // The view is inflated and attached on the top activity rather than on the stored
        // activity.
        var top = AppManager.getInstance().getTopActivity()
        val inflater = LayoutInflater.from(top)
        splashView = inflater.inflate(R.layout.inner_splash_layout, null)
        // The tag keyed by the layout id marks this view as a splash container; the load-success
        // handler uses it to find earlier containers and remove them.
        splashView!!.setTag(R.layout.inner_splash_layout, true)
        RewardCacheHelper.preload()
        AppHolder.appState.setSplashEnabled(true)
        AppHolder.appState.setFullScreenEnabled(true)
        isOldUser = AdCodeIds.isOldUser()
        AppHolder.appState.setAdStyle(0)
        Logger.info(TAG, "${"showSplashAd loadSuccess = " + adLoadSuccess}")
        Logger.info(TAG, "${"TTSplashAd = " + ttSplashAd}")
        Log.d(TAG, "showSplashAd TTSplashAd isReady = " + ttSplashAd?.isReady())
        // This is the immediate path: a load succeeded and the current instance is ready. For
        // example, if adLoadSuccess is true but isReady is false, the code falls through to the
        // waiting path below.
        if (adLoadSuccess && (ttSplashAd != null && ttSplashAd!!.isReady())) {
            // 加载成功直接展示
            Logger.debug(TAG, "showRewardAd 展示")
            if (ttSplashAd != null) {
                val decorView = top.getWindow().getDecorView()
                val rootView =
                    decorView.findViewById<View>(android.R.id.content) as ViewGroup
                Log.d(TAG, "showSplashAd rootView = $rootView")
                // The ad renders into splashView before splashView is attached to the content
                // root.
                ttSplashAd!!.showAd(splashView as ViewGroup?)
                rootView.addView(splashView)

                // Only for platform id 7 does the 30-second watchdog start, and it reloads when it
                // expires.
                if (ttSplashAd!!.getAdNetworkPlatformId() == 7) {
                    startVideoTimeOut()
                }
                Logger.debug(
                    TAG,
                    ("showRewardAd adNetworkPlatformId: "
                            + ttSplashAd!!.getAdNetworkPlatformId()
                            + "   adNetworkRitId："
                            + ttSplashAd!!.getAdNetworkRitId()
                            + "   preEcpm: "
                            + ttSplashAd!!.getPreEcpm())
                )
            }

            forceShow = false
            return
        }

        // This is the waiting path. The dialog covers the wait, and needShowOnLoad lets
        // onSplashAdLoadSuccess show the ad unless the 20-second timer clears the flag first.
        showLoadingDialog()
        Logger.debug(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        if (loadRetryCount > 3) {
            Logger.info(TAG, "---广告加载失败重试次数大于3次---")
            return
        }
        loadRetryCount++
        startLoadingTimer()
        needShowOnLoad = true
        // A load is started here after an earlier success whose ad is not ready, or after loading
        // gave up. Otherwise the load already under way from construction or a retry is relied on.
        if (adLoadSuccess || adLoadFailed) {
            loadAd()
        }
    }

    /**
     * 激励视频30秒超时
     */
    private fun startVideoTimeOut() {
        // A running watchdog is kept, so repeated shows do not stack timers.
        if (timeOutTimer != null) {
            return
        }
        Logger.debug(TAG, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // On expiry the current ad is treated as unusable and a fresh load starts.
            // adLoadSuccess is cleared here explicitly because loadAd keeps it when isRewardVideo
            // is true.
            override fun onFinish() {
                adLoadSuccess = false
                needShowOnLoad = false
                checkConfigAndLoad()
                dismissDialog()
                // Dropping the reference lets the next qualifying show start a new watchdog.
                cancelTimeOutTimer()
            }
        }.start()
    }

    /**
     * 激励视频(Timeout 30 Seconds)时的Timer取消
     */
    private fun cancelTimeOutTimer() {
        Logger.debug(TAG, "Video cancelTimerOut")
        if (timeOutTimer != null) {
            timeOutTimer!!.cancel()
        }
        timeOutTimer = null
    }

    /**
     * 缓存视频(Times)计时
     */
    private fun startLoadingTimer() {
        // Only one 20-second timer runs; a second waiting show inside that window does not extend
        // it.
        if (loadingTimer != null) {
            return
        }
        Logger.debug(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Once the wait expires, a late load success no longer shows anything unless
                // forceShow is set. The ad stays loaded for the next showRewardVideo.
                if (!forceShow) {
                    needShowOnLoad = false
                }
                Logger.debug(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                // The reference is dropped so the next waiting show can start a fresh timer, and
                // the dialog closes even though no ad appeared.
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * 开屏广告展示
     */
    fun showRewardVideo(activity: Activity, isRewardVideo: Boolean) {
        // This flag decides whether every later loadAd resets adLoadSuccess.
        this.isRewardVideo = isRewardVideo
        Logger.debug(TAG, "showRewardVideo loadSuccess = $adLoadSuccess")
        isOldUser = AdCodeIds.isOldUser()
        // The new activity replaces the stored one for later loads, dialogs and the destroy check.
        this.activity = activity
        loadRetryCount = 0
        adStyle = adStyle
        adFinished = false
        showSplashAd()
    }

    /**
     * 开屏广告
     */
    fun loadAd() {
        // When isRewardVideo is false, an earlier success is forgotten as soon as a new request
        // starts. Otherwise adLoadSuccess keeps its old value until a callback changes it.
        if (!isRewardVideo) {
            adLoadSuccess = false
        }
        adLoadFailed = false
        // Each call builds a new ad object and overwrites ttSplashAd, even while an earlier one is
        // on screen.
        ttSplashAd = GMSplashAd(activity, AdCodeIds.getSplashId())
        // A stored value of 1 selects download type 1 and button type 2. Any other value,
        // including the default 0, selects 0 and 1.
        val heiGui = SpHelper.getInt("KEY_AD_HE_GUI", 0)
        val isHeiGui = heiGui == 1
        val width = DensityUtils.getScreenWidth(activity)
        // The requested height is the screen height plus 90; for a 1080x2340 screen the slot asks
        // for 1080x2430.
        val height = DensityUtils.getScreenHeight(activity) + 90
        // The slot enables splash preload, sound at volume 1, bid notification and a 15000 ms
        // request timeout.
        val gmAdSlotSplash = GMAdSlotSplash.Builder()
            .setImageAdSize(width, height)
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            .setBidNotify(true)
            .setTimeOut(15000)
            .setDownloadType(if (isHeiGui) 1 else 0)
            .setSplashButtonType(if (isHeiGui) 2 else 1)
            .build()
        //穿山甲参数设置
        val pangleSpecific = PangleNetworkRequestInfo(AdCodeIds.getAppId(), AdCodeIds.getMainId())

        // ad pins this call's instance for the listener. A later loadAd may replace ttSplashAd
        // before these callbacks fire, while the null checks below read the field.
        val ad = ttSplashAd!!
        ad.setAdSplashListener(object : GMSplashAdListener {

            // A click is recorded and then reported with event code "2". The network is matched by
            // platform name or custom platform name, and a name outside the six branches sends no
            // report.
            override fun onAdClicked() {
                //点击广告视频
                Logger.info(TAG, "开屏 onAdClick")
                adClicked = true
                if (ttSplashAd != null) {
                    var showEcpm = ad.getShowEcpm()
                    var adNetworkRitId: String? = ad.getAdNetworkRitId()
                    // A null or empty placement id from the network falls back to the main id.
                    if (TextUtils.isEmpty(adNetworkRitId)) {
                        adNetworkRitId = AdCodeIds.getMainId()
                        Logger.info(TAG, "aid == null 使用兜底  = $adNetworkRitId")
                    }
                    // When this instance has no ecpm info, the first captured ad's info is used
                    // instead.
                    if (showEcpm == null) {
                        showEcpm = splashAd?.getShowEcpm()
                    }
                    if (showEcpm != null) {
                        if ("gdt" == showEcpm.getAdNetworkPlatformName() || "414" == showEcpm.getAdNetworkPlatformName() || "ADylh" == showEcpm.getCustomAdNetworkPlatformName()
                        ) {
                            //广点通
                            reportAd(
                                adNetworkRitId!!,
                                "广点通",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        } else if ("pangle" == showEcpm.getAdNetworkPlatformName()
                        ) {
                            //穿山甲
                            reportAd(
                                adNetworkRitId!!,
                                "穿山甲",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        } else if ("ks" == showEcpm.getAdNetworkPlatformName() || "853" == showEcpm.getAdNetworkPlatformName() || "ADks" == showEcpm.getCustomAdNetworkPlatformName()
                        ) {
                            //快手
                            reportAd(
                                adNetworkRitId!!,
                                "快手",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        } else if ("baidu" == showEcpm.getAdNetworkPlatformName() || "1708" == showEcpm.getAdNetworkPlatformName() || "ADbd" == showEcpm.getCustomAdNetworkPlatformName()
                        ) {
                            //百度
                            reportAd(
                                adNetworkRitId!!,
                                "百度",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        } else if ("sigmob" == showEcpm.getAdNetworkPlatformName()) {
                            //sigmob
                            reportAd(
                                adNetworkRitId!!,
                                "sigmob",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        } else if ("526" == showEcpm.getAdNetworkPlatformName() || "ADpdd" == showEcpm.getCustomAdNetworkPlatformName()
                        ) {
                            //拼多多
                            reportAd(
                                adNetworkRitId!!,
                                "拼多多",
                                "开屏",
                                "2",
                                showEcpm.getPreEcpm(),
                                requestId = showEcpm?.getRequestId() ?: ""
                            )
                        }
                    }
                }
            }

            override fun onAdDismiss() {
                adDismissed = true
                Logger.info(TAG, "开屏 onAdDismiss")
                // The view is kept only when adLoaded and adClicked are both true. adLoaded
                // becomes true only in the fourth branch of onAdShow, and the other matched
                // branches reset it to false.
                if (!adLoaded || !adClicked) {
                    destroySplashAd()
                }
            }

            // A show is reported with event code "1", using the same platform matching and
            // fallbacks as a click.
            override fun onAdShow() {
                Logger.info(TAG, "开屏展示 onAdShow ")
                adDismissed = true
                if (ttSplashAd != null) {
                    adShowed = true
                    var showAdEcpmInfo = ad.getShowEcpm()
                    if (showAdEcpmInfo == null) {
                        showAdEcpmInfo = splashAd?.getShowEcpm()
                    }
                    Logger.info(TAG, "showAdEcpmInfo = $showAdEcpmInfo")
                    if (showAdEcpmInfo != null) {
                        var adNetworkRitId = showAdEcpmInfo.getAdNetworkRitId()
                        if (TextUtils.isEmpty(adNetworkRitId)) {
                            adNetworkRitId = AdCodeIds.getMainId()
                            Logger.info(TAG, "aid == null 使用兜底 = $adNetworkRitId")
                        }
                        if ("gdt" == showAdEcpmInfo.getAdNetworkPlatformName() || "414" == showAdEcpmInfo.getAdNetworkPlatformName() || "ADylh" == showAdEcpmInfo.getCustomAdNetworkPlatformName()
                        ) {
                            //广点通
                            adLoaded = false
                            reportAd(
                                adNetworkRitId ?: "",
                                "广点通",
                                "开屏",
                                "1",
                                showAdEcpmInfo?.getPreEcpm() ?: "",
                                requestId = showAdEcpmInfo?.getRequestId() ?: ""
                            )
                        } else if ("pangle" == showAdEcpmInfo.getAdNetworkPlatformName()) {
                            //穿山甲
                            adLoaded = false
                            Logger.debug(TAG, "onRewardedAdShow old RequestId = $requestId")
                            // Only this branch deduplicates: it reports when no id is stored or
                            // the new id differs. For example, a stored "" reports and stores the
                            // new id, while a stored "r1" with a new "r1" skips the report.
                            if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != showAdEcpmInfo.getRequestId()) {
                                Logger.debug(
                                    TAG,
                                    "onRewardedAdShow new RequestId = ${showAdEcpmInfo.getRequestId()}"
                                )
                                requestId = showAdEcpmInfo.getRequestId() ?: ""
                                reportAd(
                                    adNetworkRitId ?: "",
                                    "穿山甲",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo?.getPreEcpm() ?: "",
                                    requestId = showAdEcpmInfo?.getRequestId() ?: ""
                                )
                            }
                        } else if ("ks" == showAdEcpmInfo.getAdNetworkPlatformName() || "853" == showAdEcpmInfo.getAdNetworkPlatformName() || "ADks" == showAdEcpmInfo.getCustomAdNetworkPlatformName()
                        ) {
                            //快手
                            adLoaded = false
                            reportAd(
                                adNetworkRitId ?: "",
                                "快手",
                                "开屏",
                                "1",
                                showAdEcpmInfo?.getPreEcpm() ?: "",
                                requestId = showAdEcpmInfo?.getRequestId() ?: ""
                            )
                        } else if ("baidu" == showAdEcpmInfo.getAdNetworkPlatformName() || "1708" == showAdEcpmInfo.getAdNetworkPlatformName() || "ADbd" == showAdEcpmInfo.getCustomAdNetworkPlatformName()
                        ) {
                            //百度
                            adLoaded = true
                            adShowing = true
                            reportAd(
                                adNetworkRitId ?: "",
                                "百度",
                                "开屏",
                                "1",
                                showAdEcpmInfo?.getPreEcpm() ?: "",
                                requestId = showAdEcpmInfo?.getRequestId() ?: ""
                            )
                        } else if ("sigmob" == showAdEcpmInfo.getAdNetworkPlatformName()) {
                            //Sigmob
                            adLoaded = false
                            adShowing = false
                            reportAd(
                                adNetworkRitId ?: "",
                                "sigmob",
                                "开屏",
                                "1",
                                showAdEcpmInfo?.getPreEcpm() ?: "",
                                requestId = showAdEcpmInfo?.getRequestId() ?: ""
                            )
                        } else if ("526" == showAdEcpmInfo.getAdNetworkPlatformName() || "ADpdd" == showAdEcpmInfo.getCustomAdNetworkPlatformName()
                        ) {
                            //拼多多
                            adLoaded = false
                            reportAd(
                                adNetworkRitId ?: "",
                                "拼多多",
                                "开屏",
                                "1",
                                showAdEcpmInfo?.getPreEcpm() ?: "",
                                requestId = showAdEcpmInfo?.getRequestId() ?: ""
                            )
                        }
                    }
                }
                // A new load starts after every show so the next showRewardVideo can take the
                // immediate path; it replaces ttSplashAd while this ad is still on screen.
                loadAd()
                CountEventTracker.getInstance()
                    .trackEvent(activity, "count_splash_show", if (isOldUser) "老" else "新")
            }

            override fun onAdShowFail(adError: AdError) {
                // A failed show is only followed by a reload; the splash view is left as it is.
                loadAd()
                Logger.debug(
                    TAG,
                    "onAdShowFail message = ${adError.message} code ${adError.code}"
                )
            }

            // A skip always destroys the splash, whereas onAdDismiss may keep it.
            override fun onAdSkip() {
                Logger.info(TAG, "开屏 onAdSkip")
                adDismissed = true
                //广告跳过
                destroySplashAd()
            }

        })
        ttSplashAd?.loadAd(gmAdSlotSplash, pangleSpecific, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadFail(adError: AdError) {
                adLoadSuccess = false
                Log.e(
                    TAG, "开屏 load splash ad error : " + adError.code + ", " + adError.message +
                            " reTry = $reTry"
                )
                // reTry is shared by every load over the presenter's lifetime and is never
                // restored, so at most two reloads happen in total. It goes from 2 to 1, then from
                // 1 to 0, and the next failure gives up.
                if (reTry > 0) {
                    reTry -= 1
                    Log.e(TAG, "开屏 onSplashAdLoadFail reload ... reTry = $reTry")
                    loadAd()
                    CountEventTracker.trackEventWithCount(
                        activity, "count_splash_re_load",
                        if (isOldUser) "old" else "new", "" + reTry
                    )
                } else {
                    // Marking the load failed makes a later waiting show start its own load, as
                    // described in showSplashAd.
                    adLoadFailed = true
                    destroySplashAd()
                    CountEventTracker.getInstance().trackEvent(
                        activity, "count_splash_load_fail",
                        if (isOldUser) "老" else "新"
                    )
                }

            }

            override fun onSplashAdLoadSuccess() {
                adLoadSuccess = true
                adDismissed = true
                // Only the first success after construction, or after destroySplashAd cleared it,
                // is captured.
                if (splashAd == null) {
                    splashAd = ttSplashAd
                }
                // With the stored switch at its default of 1, the splash is torn down when the
                // store switch is off. With 0, it is torn down when all ads are closed, and any
                // other value passes both checks.
                val switch = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                if (switch == 1 && !AdConfigManager.instance.isStoreKpSwitch) {
                    destroySplashAd()
                    return
                }
                if (switch == 0 && AdSdk.getInstance().isCloseAllAd) {
                    destroySplashAd()
                    Log.e(TAG, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                    return
                }
                if (activity != null && !AdSdk.getInstance().isCloseAllAd) {
                    SplashHelper.prepare(activity)
                    if (AdConfigManager.instance.isSsp_is_view) {
                        SspViewHelper.bind(activity)
                    }
                }
                // The bidding details are only logged.
                val multiBiddingEcpm = ttSplashAd?.getMultiBiddingEcpm() ?: ArrayList()
                for (info in multiBiddingEcpm) {
                    if (info != null) {
                        Log.e(
                            TAG, "多阶+client相关信息 AdNetworkPlatformId"
                                    + info.adNetworkPlatformId + "  AdNetworkRitId:"
                                    + info.adNetworkRitId
                                    + "  ReqBiddingType:" + info.reqBiddingType + "  PreEcpm:"
                                    + info.preEcpm + "  LevelTag:" + info.levelTag +
                                    "  ErrorMsg:" + info.errorMsg
                        )
                    }
                }
                // A waiting show is completed here only when a view was inflated and the ad is
                // ready; otherwise the flag stays set for a later success.
                if (needShowOnLoad) {
                    if (splashView != null) {
                        if (ttSplashAd != null && ttSplashAd!!.isReady()) {
                            // The flag is cleared first so that later successes, including the
                            // load started below, do not show again.
                            needShowOnLoad = false
                            dismissDialog()
                            Log.e(TAG, "加载新的广告成功：${ttSplashAd?.isReady()}")
                            Log.e(TAG, "加载新的广告成功：$ttSplashAd")
                            val decorView = AppManager.getInstance().getTopActivity()
                                .getWindow().getDecorView()
                            val rootView = decorView.findViewById<View>(
                                android.R.id.content
                            ) as ViewGroup
                            Log.d(TAG, "showSplashAd rootView = $rootView")

                            Log.e(
                                TAG,
                                "before-show ------isReady: ${ttSplashAd?.isReady()}"
                            )
                            if (ttSplashAd != null) ttSplashAd!!.showAd(splashView as ViewGroup?)
                            Log.e(
                                TAG,
                                "after-show ------isReady: ${ttSplashAd?.isReady()}"
                            )
                            // Every direct ConstraintLayout child of the content root that is an
                            // earlier splash view is removed before splashView is added. The
                            // iterator's remove takes the child out of the ViewGroup.
                            val viewIterator = rootView.iterator()
                            while (viewIterator.hasNext()) {
                                val child = viewIterator.next()
                                if (child is ConstraintLayout && child.getTag(R.layout.inner_splash_layout) != null) {
                                    viewIterator.remove()
                                }
                            }
                            // splashView is added only after any earlier tagged containers are
                            // gone, so the content root holds at most one view that this code
                            // tagged.
                            rootView.addView(splashView)
                            Log.e(TAG, "开始加载下一个：")
                            // The next ad starts loading right away and replaces ttSplashAd.
                            checkConfigAndLoad()
                        }
                    }
                }
                Log.e(
                    TAG,
                    "开屏 load splash ad success ------isReady: ${ttSplashAd?.isReady()}"
                )

                Log.e(TAG, "开屏 load splash ad success ------mTTSplashAd: $ttSplashAd")
                CountEventTracker.getInstance()
                    .trackEvent(activity, "count_splash_load_success", if (isOldUser) "老" else "新")
            }

            // Uses the same budget as a load failure; on giving up it also sets adDismissed.
            override fun onAdLoadTimeout() {
                Log.i(TAG, "开屏加载超时....... reTry = $reTry")
                if (reTry > 0) {
                    reTry -= 1
                    Log.e(TAG, "开屏 onAdLoadTimeout reload ... reTry = $reTry")
                    loadAd()
                    CountEventTracker.trackEventWithCount(
                        activity, "count_splash_re_load",
                        if (isOldUser) "old" else "new", "" + reTry
                    )
                } else {
                    adDismissed = true
                    adLoadFailed = true
                    destroySplashAd()
                    CountEventTracker.getInstance().trackEvent(
                        activity, "count_splash_load_fail",
                        if (isOldUser) "老" else "新"
                    )
                }
            }
        })
    }

    /**
     * 获取SplashView
     */
    fun getSplashView(): View? {
        // Null until the first show; each show inflates a new view and replaces it.
        return splashView
    }

    /**
     * 设置外层广告listener
     */
    fun setListener(destroyListener: SplashDestroyListener): InnerSplashPresenter {
        // Only one listener is held and a later call replaces it; returning this allows chaining.
        listener = destroyListener
        return this
    }

    /**
     * Called from destroySplashAd after the view is removed and the captured ad destroyed, and
     * only while the stored activity is alive.
     */
    interface SplashDestroyListener {
        /**
         * 开屏广告关闭监听
         */
        fun onSplashDestroyed()
    }

    /**
     * The constructor is private, so instances come only through this companion, which is built
     * from the constructor reference and takes an Activity.
     */
    companion object : SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)

}
