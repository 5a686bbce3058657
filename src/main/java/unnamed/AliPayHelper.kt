package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask

/** Told how an Alipay payment ended (the message and Alipay's result status). */
interface PayCallback {
    fun onPayError(s: String?, i: Int)

    fun onPaySuccess(s: String?, i: Int)

    fun onPayFailed(s: String?, i: Int)
}

/**
 * Pays an order through Alipay's PayTask (off the main thread, as the SDK asks) and tells the
 * callback on the main thread: 9000 paid, 6001 not paid (left or cancelled), anything else an error.
 */
class AliPayHelper(private val activity: Activity?, private val callback: PayCallback) {

    fun pay(payInfo: String) {
        Thread {
            val result = PayTask(activity).payV2(payInfo, true)
            val status = result["resultStatus"]?.toIntOrNull() ?: 0
            Handler(Looper.getMainLooper()).post {
                when (status) {
                    9000 -> callback.onPaySuccess(result["memo"], status)
                    6001 -> callback.onPayFailed(result["memo"], status)
                    else -> callback.onPayError(result["memo"], status)
                }
            }
        }.start()
    }
}
