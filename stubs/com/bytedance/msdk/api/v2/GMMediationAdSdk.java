// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the SDK entry. The stand-in has no remote configuration, so it counts as loaded
// once the main thread has run; a callback registered before that is told then. Ads load at once, unless a test's own
// call to failNextLoad() has made the next load fail.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class GMMediationAdSdk {
    private static boolean configLoaded;
    private static int failingLoads;

    private GMMediationAdSdk() {
    }

    /** Posts the config; its queue is the waiting set, so a callback whose post a looper reset dropped is told anew. */
    private static Handler main;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** For tests only: the next ad load reports a failure. */
    public static void failNextLoad() {
        failingLoads++;
    }

    /** Whether this load is one that a test asked to fail. */
    public static boolean takeLoadFailure() {
        if (failingLoads == 0) return false;
        failingLoads--;
        return true;
    }

    /** The config arrives once for each waiting callback, however often it registered. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        if (main.hasMessages(0, callback)) return;
        main.postAtTime(() -> {
            configLoaded = true;
            callback.configLoad();
        }, callback, SystemClock.uptimeMillis());
    }
}
