package unnamed

import android.app.Activity
import com.garrilix.common.event.BindZfbEvent

/** Binds the user's Alipay account before a withdrawal (through [ZfbHelper]) and reports the end to its [AuthCallback]. */
class WithdrawHelper(activity: Activity, private val callback: AuthCallback) : ZfbBindListener {
    private val zfbHelper = ZfbHelper(activity, this)

    fun startWithdraw() = zfbHelper.bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)

    override fun onZfbBound() = callback.onBindAlipaySuccess()

    override fun onZfbBindFailed(msg: String?) = callback.onAuthorizeFailed(msg)

    /** The end of the Alipay binding (not the reporters' [unnamed.AuthCallback]). */
    interface AuthCallback {
        fun onAuthorizeFailed(authCode: String?)

        fun onBindAlipaySuccess()
    }
}
