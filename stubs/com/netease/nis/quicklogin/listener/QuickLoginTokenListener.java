// Stand-in for the NetEase YiDun one-click login SDK (com.netease.nis.quicklogin): the answer of a one-pass request.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, int code, String msg);
}
