package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.BindZfbEvent

/** The end of an Alipay binding started by [WithdrawCaptchaHelper]. */
interface VerifyCallback {
    fun onBindZfbSuccess()

    fun onBindZfbFailed(message: String?)
}

/**
 * The end of an Alipay binding and of a one-click phone check under the names the daily sign-in uses; the binding's
 * end reaches it through [VerifyCallback].
 */
interface AccountAuthCallback : VerifyCallback {
    fun onBindSuccess()

    fun onBindFailed(p0: String?)

    fun onOneKeyLoginFailed(p0: String?, p1: String?)

    fun onOneKeyLoginSuccess(phone: String?, code: String?)

    override fun onBindZfbSuccess() = onBindSuccess()

    override fun onBindZfbFailed(message: String?) = onBindFailed(message)
}

/** The Alipay binding under the name the daily sign-in uses (bind, with the scene). */
typealias BindAlipayHelper = WithdrawCaptchaHelper

/** Binds the user's Alipay account before a withdrawal (through [ZfbHelper]) and reports the end to its [VerifyCallback]. */
class WithdrawCaptchaHelper(activity: FragmentActivity?, private val callback: VerifyCallback) : ZfbBindListener {
    private val zfbHelper = activity?.let { ZfbHelper(it, this) }

    fun bindZfb() = bind(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)

    fun bind(scene: BindZfbEvent.BindZfbScene) = zfbHelper?.bindZfb(scene)

    override fun onZfbBound() = callback.onBindZfbSuccess()

    override fun onZfbBindFailed(msg: String?) = callback.onBindZfbFailed(msg)
}
