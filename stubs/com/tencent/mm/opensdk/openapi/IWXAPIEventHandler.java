// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the app's handler of what WeChat sends back.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    default void onReq(BaseReq req) {
    }

    void onResp(BaseResp resp);
}
