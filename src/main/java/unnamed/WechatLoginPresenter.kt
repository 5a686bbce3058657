package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** What the WeChat sign-in screen is told of its login. */
interface WechatLoginView {
    fun onBindWXSuccess(data: WechatBean?)
    fun onBindWXFail(error: String?)
}

/**
 * The WeChat sign-in: asks WeChat for an auth code (its answer comes back as a BindWXEvent with the
 * position given here), then exchanges the code for the WeChat profile and submits it to the backend.
 */
class WechatLoginPresenter(private val activity: Activity, private val view: WechatLoginView) {

    fun toWechatBindMobile(position: String) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind_$position"
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false).apply {
            registerApp("YOUR_WECHAT_APP_ID")
            sendReq(req)
        }
    }

    fun loginForWx(code: String) {
        WechatInfoFetcher(object : WechatCallback {
            override fun onSuccess(wechatBean: WechatBean) {
                ApiRequester().wechatAuth(wechatBean.nickname, wechatBean.openid, wechatBean.province, wechatBean.headimgurl,
                    wechatBean.city, if (wechatBean.sex == 2) "女" else "男", wechatBean.unionid,
                    ResultHandler<Any>({ view.onBindWXSuccess(wechatBean) }, { view.onBindWXFail(it.errMsg) }))
            }

            override fun onFailed(errMsg: String) = view.onBindWXFail(errMsg)
        }).fetch(code)
    }
}
