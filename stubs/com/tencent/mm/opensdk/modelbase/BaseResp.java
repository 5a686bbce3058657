// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat's answer to a request; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
