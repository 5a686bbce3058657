package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** The end of a WeChat auth-code exchange. */
interface WechatCallback {
    fun onSuccess(wechatBean: WechatBean)
    fun onFailed(errMsg: String)
}
