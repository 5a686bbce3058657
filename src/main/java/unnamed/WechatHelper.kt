package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Binds the user's WeChat account: [login] asks WeChat for an auth code (the answer comes back as a
 * BindWXEvent carrying the position as its state); [sendCode] exchanges the code for the WeChat
 * profile and submits it to the backend, which marks WeChat as bound.
 */
class WechatHelper(activity: Activity, private val listener: WechatBindListener) {
    /** 0: the binding belongs to the running withdrawal, which resumes once it is bound. */
    var state = 0

    private val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false).apply { registerApp(WX_APP_ID) }

    fun login(position: String) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = position
        if (!api.sendReq(req)) listener.onWxBindFailed("微信授权失败")
    }

    fun sendCode(code: String) {
        WechatInfoFetcher(object : WechatCallback {
            override fun onSuccess(wechatBean: WechatBean) {
                ApiRequester().wechatAuth(
                    wechatBean.nickname, wechatBean.openid, wechatBean.province, wechatBean.headimgurl,
                    wechatBean.city, if (wechatBean.sex == 2) "女" else "男", wechatBean.unionid,
                    ResultHandler<Any>({ listener.onWechatBound(wechatBean) }, { listener.onWxBindFailed(it.errMsg) })
                )
            }

            override fun onFailed(errMsg: String) = listener.onWxBindFailed(errMsg)
        }).fetch(code)
    }

    companion object {
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
