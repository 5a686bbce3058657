// Stand-in for the NetEase YiDun one-click login SDK (com.netease.nis.quicklogin): checks the device's phone number
// with the carrier. There is no carrier here: the number is prefetched at once, and a one-pass request after a
// prefetch is granted with a fresh YiDun token and access code; one before it, or while the app may not read the
// phone's state or number (READ_PHONE_STATE / READ_PHONE_NUMBERS), fails. The backend stand-in asks mobileOf, as an
// app's server asks YiDun's check API, for the number behind a granted token and access code.
package com.netease.nis.quicklogin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    /** The device's number (the prefetch shows it masked). */
    private static final String MOBILE = "13800000000";
    /** Granted access codes and their YiDun tokens, until the check API reads them. */
    private static final Map<String, String> GRANTED = new ConcurrentHashMap<>();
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
        String accessCode = UUID.randomUUID().toString().replace("-", "");
        GRANTED.put(accessCode, token);
        listener.onGetTokenSuccess(token, accessCode);
    }

    /** YiDun's check API: the number behind a granted token and access code (once), else null. */
    public static String mobileOf(String token, String accessCode) {
        return accessCode != null && token != null && token.equals(GRANTED.remove(accessCode)) ? MOBILE : null;
    }
}
