// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the SDK entry. The stand-in has no remote configuration, so it counts as loaded
// once the main thread has run; a callback registered before that is told then.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

public final class GMMediationAdSdk {
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            callback.configLoad();
        });
    }
}
