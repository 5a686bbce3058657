package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.BindZfbEvent

/** The end of an Alipay binding started by [WithdrawCaptchaHelper]. */
interface VerifyCallback {
    fun onBindZfbSuccess()

    fun onBindZfbFailed(message: String?)
}

/** Binds the user's Alipay account before a withdrawal (through [ZfbHelper]) and reports the end to its [VerifyCallback]. */
class WithdrawCaptchaHelper(activity: FragmentActivity?, private val callback: VerifyCallback) : ZfbBindListener {
    private val zfbHelper = activity?.let { ZfbHelper(it, this) }

    fun bindZfb() = zfbHelper?.bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)

    override fun onZfbBound() = callback.onBindZfbSuccess()

    override fun onZfbBindFailed(msg: String?) = callback.onBindZfbFailed(msg)
}
