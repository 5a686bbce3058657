package com.garrilix.walk.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WechatHelper

/**
 * WeChat's answer to the app's auth requests. The code goes on as a BindWXEvent whose position is the
 * one the request's sender put in its state ("wechat_sdk_bind_<position>").
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WechatHelper.WX_APP_ID, false).handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(BindWXEvent(resp.code, resp.state?.removePrefix("wechat_sdk_bind_")))
        }
    }
}
