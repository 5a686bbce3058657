// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): runs a verification. The no-sense mode passes at once; the captcha mode
// shows a plain dialog whose "验证" button passes and whose "关闭" button closes. A pass hands the listener a
// fresh validate token.
package com.netease.nis.captcha;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {

    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;
    private AlertDialog dialog;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) {
            return;
        }
        if (c.mode == CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) {
            new Handler(Looper.getMainLooper()).post(() -> {
                c.listener.onReady();
                pass(c);
            });
            return;
        }
        if (!(c.context instanceof Activity) || ((Activity) c.context).isFinishing()) {
            c.listener.onError(-1, "no activity to show the captcha in");
            return;
        }
        destroy();
        dialog = new AlertDialog.Builder(c.context)
                .setTitle("安全验证")
                .setMessage("点击“验证”完成验证")
                .setCancelable(false)
                .setPositiveButton("验证", (d, w) -> pass(c))
                .setNegativeButton("关闭", (d, w) -> c.listener.onClose(CloseType.USER_CLOSE))
                .show();
        c.listener.onReady();
    }

    private static void pass(CaptchaConfiguration c) {
        c.listener.onValidate("true", UUID.randomUUID().toString().replace("-", ""), "");
        c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
