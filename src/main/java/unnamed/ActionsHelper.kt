package unnamed

import android.app.Activity
import com.garrilix.common.event.BindZfbEvent

/** Binds the user's Alipay account (through [ZfbHelper]) and reports the end to its [AlipayBindCallback]. */
class ActionsHelper(private val activity: Activity?, private val callback: AlipayBindCallback) : ZfbBindListener {

    fun show() {
        activity?.let { ZfbHelper(it, this).bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW) }
    }

    override fun onZfbBound() = callback.onBindAlipaySuccess()

    override fun onZfbBindFailed(msg: String?) = callback.onBindAlipayFailed(msg)
}
