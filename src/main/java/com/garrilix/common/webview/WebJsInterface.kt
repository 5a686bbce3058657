package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.garrilix.common.utils.DeviceInfoUtil
import com.zzxy.httplibrary.NetworkClient
import unnamed.UserManager

/**
 * What the app pages' scripts read through the bridge: the app, its host, the user and the version;
 * a page's close() runs the listener set by [setJSListener] on the main thread.
 */
open class WebJsInterface(private val activity: Activity) {

    private var listener: (() -> Unit)? = null

    fun setJSListener(listener: () -> Unit) {
        this.listener = listener
    }

    @JavascriptInterface
    open fun getAppId(): String = activity.packageName

    /** This build has no distribution channel. */
    @JavascriptInterface
    open fun getCurChannel(): String = ""

    @JavascriptInterface
    open fun getCurHost(): String = System.getProperty(NetworkClient.BASE_URL) ?: System.getenv("BACKEND_URL") ?: ""

    @JavascriptInterface
    open fun getId(): String = ""

    @JavascriptInterface
    open fun getUid(): String = UserManager.getInstance().userId

    @JavascriptInterface
    open fun getVersion(): String = DeviceInfoUtil.getVersionName(activity)

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { listener?.invoke() }
    }
}
