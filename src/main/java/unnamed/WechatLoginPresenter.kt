package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean

/** What the WeChat sign-in screen is told of its login. */
interface WechatLoginView {
    fun onBindWXSuccess(data: WechatBean?)
    fun onBindWXFail(error: String?)
}

/**
 * The WeChat sign-in, through [WechatHelper]: asks WeChat for an auth code (its answer comes back as a
 * BindWXEvent with the position given here), then exchanges the code and submits the profile to the backend.
 */
class WechatLoginPresenter(activity: Activity, private val view: WechatLoginView) {

    private val helper = WechatHelper(activity, object : WechatBindListener {
        override fun onWechatBound(wechatBean: WechatBean?) = view.onBindWXSuccess(wechatBean)

        override fun onWxBindFailed(msg: String?) = view.onBindWXFail(msg)
    })

    fun toWechatBindMobile(position: String) = helper.login(position)

    fun loginForWx(code: String) = helper.sendCode(code)
}
