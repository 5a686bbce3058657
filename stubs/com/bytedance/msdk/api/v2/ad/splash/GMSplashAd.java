// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a splash ad. It loads at once and shows as a plain view in the given
// container with a skip button, and is dismissed after five seconds.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GMSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMAdEcpmInfo ecpmInfo;
    private GMSplashAdListener listener;
    private boolean ready;
    private FrameLayout shown;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Both the slot and the Pangle fallback are ignored here, whereas the SDK builds its request
     * from the slot's settings and keeps the fallback for its own use.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        main.post(() -> {
            if (GMMediationAdSdk.takeLoadFailure()) {
                callback.onSplashAdLoadFail(new AdError(20005, "no ad to fill"));
                return;
            }
            ecpmInfo = new GMAdEcpmInfo(adUnitId, UUID.randomUUID().toString());
            ready = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            if (listener != null) listener.onAdShowFail(new AdError(-1, "splash not loaded"));
            return;
        }
        ready = false;
        FrameLayout page = new FrameLayout(container.getContext());
        page.setBackgroundColor(Color.DKGRAY);
        TextView ad = new TextView(container.getContext());
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        page.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 120, 40, 40);
        skip.setOnClickListener(v -> {
            if (remove() && listener != null) listener.onAdSkip();
        });
        page.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(page, new ViewGroup.LayoutParams(-1, -1));
        shown = page;
        if (listener != null) listener.onAdShow();
        main.postDelayed(() -> {
            if (shown == page && remove() && listener != null) listener.onAdDismiss();
        }, 5000);
    }

    private boolean remove() {
        if (shown == null) return false;
        if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
        return true;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Fixed at 0 and "0" here, while the SDK reports the network and eCPM of the ad that filled.
     */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getPreEcpm() {
        return "0";
    }

    /**
     * Always empty here, whereas the SDK lists the bids behind the ad.
     */
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public void destroy() {
        remove();
        ready = false;
    }
}
