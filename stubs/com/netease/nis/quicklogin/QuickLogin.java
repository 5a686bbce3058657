// Stand-in for the NetEase YiDun one-click login SDK (com.netease.nis.quicklogin): checks the device's phone number
// with the carrier. There is no carrier here: the number is prefetched at once, and a one-pass request after a
// prefetch is granted with a fresh YiDun token and access code; one before it, or while the app may not read the
// phone's state or number (READ_PHONE_STATE / READ_PHONE_NUMBERS), fails.
package com.netease.nis.quicklogin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private String token;
    private Context context;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.context = context.getApplicationContext();
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        token = UUID.randomUUID().toString().replace("-", "");
        listener.onGetMobileNumberSuccess(token, "138****0000");
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (token == null) {
            listener.onGetTokenError("", -1, "请先预取号");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            listener.onGetTokenError(token, -2, "无读取手机号权限");
            return;
        }
        listener.onGetTokenSuccess(token, UUID.randomUUID().toString().replace("-", ""));
    }
}
