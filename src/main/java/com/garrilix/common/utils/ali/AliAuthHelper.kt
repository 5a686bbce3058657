package com.garrilix.common.utils.ali

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask

/**
 * Asks Alipay (AuthTask, off the main thread) for an auth code with the backend's auth info; the granted code,
 * with the Alipay user and open id, goes to [onSuccess] on the main thread, a refusal to [onFail].
 */
object AliAuthHelper {

    class AuthResult(val userId: String, val alipayOpenId: String, val authCode: String)

    fun startAuth(activity: Activity, authInfo: String, onSuccess: (AuthResult) -> Unit, onFail: () -> Unit) {
        Thread {
            val auth = AuthTask(activity).authV2(authInfo, true)
            Handler(Looper.getMainLooper()).post {
                val result = Uri.parse("?" + auth["result"])
                val authCode = result.getQueryParameter("auth_code")
                if (auth["resultStatus"] == "9000" && !authCode.isNullOrEmpty()) {
                    onSuccess(AuthResult(result.getQueryParameter("user_id") ?: "", result.getQueryParameter("alipay_open_id") ?: "", authCode))
                } else {
                    onFail()
                }
            }
        }.start()
    }
}
