package com.common.withdraw.util

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import unnamed.Logger

/**
 * YiDun one-click phone check: [init] prefetches the device's number, [getPhoneToken] hands back the
 * YiDun token and access code, or two empty strings when the check fails. Some callers name them
 * auth and setCallback (as unnamed.YiDunAuthManager), or call getPhoneToken requestToken (as unnamed.YiDunLoginHelper).
 */
class YiDunAuthUtil private constructor() {

    /** [onFail] runs when the number cannot be prefetched (the wallet then falls back to the SMS page). */
    fun init(activity: Activity, onFail: () -> Unit) {
        QuickLogin.getInstance().init(activity, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {}

            override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                Logger.d("YiDunAuthUtil", "prefetch failed: $msg")
                onFail()
            }
        })
    }

    fun auth(activity: Activity, onFail: () -> Unit) = init(activity, onFail)

    /** Prefetches the number as [init] does; [onFailed] runs when it can't be had (the caller then falls back to SMS). */
    fun verify(activity: Activity, onFailed: () -> Unit) {
        QuickLogin.getInstance().init(activity, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {}

            override fun onGetMobileNumberError(YDToken: String?, msg: String?) = onFailed()
        })
    }

    fun setCallback(callback: (String, String) -> Unit) = getPhoneToken(callback)

    fun requestToken(callback: (String, String) -> Unit) = getPhoneToken(callback)

    fun login(callback: (String, String) -> Unit) = getPhoneToken(callback)

    fun getPhoneToken(callback: (String, String) -> Unit) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) = callback(YDToken ?: "", accessCode ?: "")

            override fun onGetTokenError(YDToken: String?, code: Int, msg: String?) = callback("", "")
        })
    }

    companion object {
        private const val BUSINESS_ID = "YOUR_YIDUN_BUSINESS_ID"
        @get:JvmName("instance")
        val instance: YiDunAuthUtil by lazy { YiDunAuthUtil() }

        fun getInstance() = instance
    }
}
