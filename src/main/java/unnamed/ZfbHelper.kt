package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.event.BindZfbEvent

/**
 * Binds the user's Alipay account: the backend's auth info goes to Alipay's AuthTask (off the main
 * thread), and the auth code it grants is submitted to the backend, which marks Alipay as bound.
 */
class ZfbHelper(private val activity: Activity, private val listener: ZfbBindListener) {

    fun bindZfb(scene: BindZfbEvent.BindZfbScene) {
        Logger.d("ZfbHelper", "bindZfb $scene")
        ApiRequester().loadFavorites(ResultHandler({ info ->
            Thread {
                val auth = AuthTask(activity).authV2(info?.auth_str ?: "", true)
                Handler(Looper.getMainLooper()).post { onAuth(auth) }
            }.start()
        }, { listener.onZfbBindFailed(it.errMsg) }))
    }

    private fun onAuth(auth: Map<String, String>) {
        val result = Uri.parse("?" + auth["result"])
        val authCode = result.getQueryParameter("auth_code")
        if (auth["resultStatus"] != "9000" || authCode.isNullOrEmpty()) {
            listener.onZfbBindFailed(auth["memo"])
            return
        }
        ApiRequester().bindAlipayAccount(UserManager.getInstance().userId, result.getQueryParameter("alipay_open_id"), authCode,
            ResultHandler<BaseRequestModel>({ listener.onZfbBound() }, { listener.onZfbBindFailed(it.errMsg) }))
    }
}
