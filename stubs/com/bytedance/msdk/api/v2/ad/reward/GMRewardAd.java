// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a reward video. It loads at once and shows as a plain full-screen page
// over the activity; closing the page completes the video and grants the reward.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GMRewardAd {
    private final String adUnitId;
    private GMAdEcpmInfo ecpmInfo;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The slot is ignored here, whereas the SDK builds its request from the slot's settings.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (GMMediationAdSdk.takeLoadFailure()) {
                callback.onRewardVideoLoadFail(new AdError(20005, "no ad to fill"));
                return;
            }
            ecpmInfo = new GMAdEcpmInfo(adUnitId, UUID.randomUUID().toString());
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (!ready) {
            if (l != null) l.onRewardedAdShowFail(new AdError(-1, "reward video not loaded"));
            return;
        }
        ready = false;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout page = new FrameLayout(activity);
        page.setBackgroundColor(Color.DKGRAY);
        page.setClickable(true);
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setOnClickListener(v -> {
            if (l != null) l.onRewardClick();
        });
        page.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 120, 40, 40);
        close.setOnClickListener(v -> {
            decor.removeView(page);
            if (l != null) {
                l.onVideoComplete();
                l.onRewardVerify(new RewardItem());
                l.onRewardedAdClosed();
            }
        });
        page.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        decor.addView(page, new ViewGroup.LayoutParams(-1, -1));
        if (l != null) l.onRewardedAdShow();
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
     * Always empty here, whereas the SDK lists the bids and loads behind the ad.
     */
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
