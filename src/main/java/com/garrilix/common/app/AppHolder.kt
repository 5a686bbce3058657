package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/**
 * The application context and the app-wide state, under each name its callers use. BaseApplication
 * calls [init] in onCreate. Every name of one flag reads and writes the same static field.
 */
class AppHolder private constructor(app: Application) : ContextWrapper(app) {

    /** The reward video is on screen. */
    var isRewardPlaying: Boolean
        get() = rewardPlaying
        set(value) { rewardPlaying = value }

    fun setRewardVideoPlaying(playing: Boolean) { rewardPlaying = playing }

    /** A reward video show has started and its result is not in yet. */
    var isRewardPending: Boolean
        get() = rewardPending
        set(value) { rewardPending = value }

    var isAdShowing: Boolean
        get() = rewardPending
        set(value) { rewardPending = value }

    fun setClickWindow(pending: Boolean) { rewardPending = pending }

    /** The reward video state, reset to 0 before each show. */
    var rewardState: Int
        get() = rewardVideoState
        set(value) { rewardVideoState = value }

    var videoState: Int
        get() = rewardVideoState
        set(value) { rewardVideoState = value }

    fun setRewardVideoType(state: Int) { rewardVideoState = state }

    fun setRewardVideoState(state: Int) { rewardVideoState = state }

    /** The user sees no ads: reward videos pay at once and banner slots stay empty. */
    val isLogin: Boolean get() = adFree

    val isPlayable: Boolean get() = adFree

    fun isAdFree(): Boolean = adFree

    fun isAdDisabled(): Boolean = adFree

    /** Context already has a hidden getUserId(), so the getter takes another JVM name. */
    val userId: String
        @JvmName("userIdValue") get() = currentUserId

    fun isDebug(): Boolean = BaseApplication.isDebug()

    /** The user has left for an outside flow (captcha, WeChat or Alipay auth). */
    fun setLoading(loading: Boolean) { isCaptchaRunning = loading }

    fun setVerifying(verifying: Boolean) { isCaptchaRunning = verifying }

    fun setWechatBind(bind: Boolean) { setFlag(bind) }

    fun setShowForeground(show: Boolean) { showForeground = show }

    fun isDialogFragmentCountDown(): Boolean = dialogCountDown

    fun onUserInfoLoaded() { userInfoLoaded = true }

    /** The splash and full-screen switches that the inner splash sets. */
    class AppState {
        var splashEnabled = false
            private set
        var fullScreenEnabled = false
            private set
        var adStyle = 0
            private set

        fun setSplashEnabled(enabled: Boolean) { splashEnabled = enabled }
        fun setFullScreenEnabled(enabled: Boolean) { fullScreenEnabled = enabled }
        fun setAdStyle(style: Int) { adStyle = style }
    }

    companion object {
        /** Java reads these as static fields; all hold the one AppHolder. */
        lateinit var instance: AppHolder
        lateinit var INSTANCE: AppHolder
        lateinit var app: AppHolder
        lateinit var appContext: Context
        lateinit var context: Context

        val mApp: Context get() = instance
        val application: Context get() = instance
        val appId: Context get() = instance
        val pageCode: Context get() = instance
        val pageId: Context get() = instance
        val sourcePage: Context get() = instance
        val screenHeight: Context get() = instance

        /** Width in dp of the small centred dialogs. */
        const val maxDialogWidth = 300f

        val appState = AppState()

        private var rewardPlaying = false
        private var rewardPending = false
        private var rewardVideoState = 0
        var adFree = false
        var currentUserId = ""
        var showForeground = true
        var dialogCountDown = true
        var userInfoLoaded = false
        var adStatus = 0
        var isCaptchaRunning = false
        var wechatBinding = false

        @JvmStatic
        fun init(application: Application) {
            instance = AppHolder(application)
            INSTANCE = instance
            app = instance
            appContext = instance
            context = instance
        }

        @JvmName("requireInstance")
        fun getInstance(): AppHolder = instance

        val isDebug: Boolean get() = BaseApplication.isDebug()

        fun isLogin(): Boolean = adFree

        fun isLoggedIn(): Boolean = adFree

        fun shouldHideAds(): Boolean = adFree

        fun isAuditMode(): Boolean = adFree

        /** The sign-in page shows the agreement check box. */
        fun isShow(): Boolean = showProtocol

        var showProtocol = false

        /** A WeChat or Alipay auth request has gone out. */
        fun setFlag(flag: Boolean) { wechatBinding = flag }
    }
}
