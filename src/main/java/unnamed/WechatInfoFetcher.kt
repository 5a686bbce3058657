package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Exchanges the code of a granted WeChat SendAuth request for the user's WeChat profile. */
class WechatInfoFetcher(private val callback: WechatCallback) {
    fun fetch(code: String) {
        ApiRequester().loadWechatUserInfo(code, ResultHandler<WechatBean>({
            if (it != null) callback.onSuccess(it) else callback.onFailed("微信授权失败")
        }, {
            callback.onFailed(it.errMsg)
        }))
    }
}
