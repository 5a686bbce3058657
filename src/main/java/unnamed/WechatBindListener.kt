package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** The end of a WeChat account binding started by [WechatHelper]. */
interface WechatBindListener {
    fun onWechatBound(wechatBean: WechatBean?)

    fun onWxBindFailed(msg: String?)
}
