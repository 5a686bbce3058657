package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The application class of the app: the manifest names it. */
open class BaseApplication : Application() {

    companion object {
        private var debug = false

        /** True while the captcha dialog is on screen. */
        @JvmStatic
        fun setCaptchaShowing(showing: Boolean) {
            AppHolder.isCaptchaRunning = showing
        }

        @JvmStatic
        fun isCaptchaShowing(): Boolean = AppHolder.isCaptchaRunning

        @JvmStatic
        fun isDebug(): Boolean = debug
    }

    override fun onCreate() {
        super.onCreate()
        debug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        AppHolder.init(this)
        registerActivityLifecycleCallbacks(AppManager.getInstance())
        // Lists that load more without a footer of their own (the tone library's tabs) get the classic one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
