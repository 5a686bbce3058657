// Stand-in for the NetEase YiDun one-click login SDK (com.netease.nis.quicklogin): the answer of a number prefetch.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
