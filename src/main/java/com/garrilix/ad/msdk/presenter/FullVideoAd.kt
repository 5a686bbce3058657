/*
 * Loads a GroMore full-page video for a slot and shows it at once, for both the full-screen and
 * the interstitial presenters. Each early exit calls onAdClose: a dead activity, ads closed, a
 * failed load, an activity gone by cache time, or a failed show. A normal close also calls it, so
 * the caller's flow can always continue. Shows and clicks are reported with the place code as
 * module.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.ad.msdk.AdSdk
import unnamed.ActivityStateChecker
import unnamed.AdCloseListener
import unnamed.AdReporter
import unnamed.CountEventTracker
import unnamed.Logger

/**
 * A full-screen video or interstitial: GroMore's full-page video for [slotId] is loaded and shown at once; the
 * listener hears of the show and the close (also when no ad could be shown, so that the caller's flow goes on).
 */
internal class FullVideoAd(private val slotId: () -> String, private val position: String) {

    fun show(activity: Activity?, code: Int, listener: AdCloseListener?) {
        // The close is reported without any load, so callers waiting on onAdClose are released.
        if (!ActivityStateChecker.isActivityAlive(activity)) {
            listener?.onAdClose()
            return
        }
        if (AdSdk.getInstance().isCloseAllAd) {
            listener?.onAdClose()
            return
        }
        val id = slotId()
        // Each show builds a new ad object; nothing is kept between calls.
        val ad = GMRewardAd(activity, id)
        val slot = GMAdSlotRewardVideo.Builder().setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).build()
        ad.loadAd(slot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {}

            override fun onRewardVideoCached() {
                // The activity may have finished during the load, so the cached ad is freed and
                // the caller released.
                if (!ActivityStateChecker.isActivityAlive(activity)) {
                    ad.destroy()
                    listener?.onAdClose()
                    return
                }
                ad.setRewardAdListener(Listener(ad, id, code, listener))
                ad.showRewardAd(activity)
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                Logger.e("FullVideoAd", "$position $code load fail ${adError.message}")
                listener?.onAdClose()
            }
        })
    }

    /**
     * Listener for one shown ad, keeping its ad, slot id, code and caller listener. It reports
     * show ("1") and click ("2"), and turns a show failure or a close into onAdClose. Verify, skip
     * and video events are ignored, so no reward is handed on.
     */
    private inner class Listener(val ad: GMRewardAd, val id: String, val code: Int, val listener: AdCloseListener?) :
        GMRewardedAdListener {
        override fun onRewardedAdShow() {
            AdReporter().report(id, "gromore", position, "1", ad.preEcpm, code.toString(), ad.showEcpm?.requestId)
            // The event is counted without an activity, with the code as module.
            CountEventTracker.getInstance().trackEvent(null, "count_${position}_show", code.toString())
            listener?.onAdShow()
        }

        override fun onRewardedAdShowFail(adError: AdError) {
            listener?.onAdClose()
        }

        override fun onRewardClick() {
            AdReporter().report(id, "gromore", position, "2", ad.preEcpm, code.toString(), ad.showEcpm?.requestId)
        }

        override fun onRewardedAdClosed() {
            // The ad is freed before the caller hears of the close.
            ad.destroy()
            listener?.onAdClose()
        }

        override fun onVideoComplete() {}

        override fun onVideoError() {}

        override fun onRewardVerify(rewardItem: RewardItem) {}

        override fun onSkippedVideo() {}
    }
}
