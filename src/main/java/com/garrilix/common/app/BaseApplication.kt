package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo

/** The application class of the app: the manifest names it. */
open class BaseApplication : Application() {

    companion object {
        @Volatile
        private var captchaShowing = false
        private var debug = false

        /** True while the captcha dialog is on screen. */
        @JvmStatic
        fun setCaptchaShowing(showing: Boolean) {
            captchaShowing = showing
        }

        @JvmStatic
        fun isCaptchaShowing(): Boolean = captchaShowing

        @JvmStatic
        fun isDebug(): Boolean = debug
    }

    override fun onCreate() {
        super.onCreate()
        debug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
