/*
 * Loads a GroMore reward video for one request and shows it as soon as it is cached. The result
 * reaches the AdCallback once: onReward if the reward was verified before the close, onSkip if it
 * was not, or onError on a failed load, show or play. Show and click are reported to AdReporter,
 * and the show is also counted by CountEventTracker. When all ads are closed, the reward is
 * granted without any load.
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
import com.garrilix.common.utils.SingletonHolder
import unnamed.ActivityStateChecker
import unnamed.AdCallback
import unnamed.AdCodeIds
import unnamed.AdReporter
import unnamed.AdRequest
import unnamed.CountEventTracker
import unnamed.RewardAdListener

/**
 * The reward video of a page's request ([AdRequest]): loaded and shown at once; the [AdCallback] hands on a watched
 * video, a skip or an error. With all ads closed the reward is handed on at once.
 */
class BestInterFullRewardAdPresenter private constructor(private val activity: Activity) {

    /**
     * A null activity falls back to the one the instance was made with.
     */
    fun showAd(activity: Activity?, params: AdRequest?, callback: AdCallback) {
        val page = activity ?: this.activity
        if (AdSdk.getInstance().isCloseAllAd) {
            // Ad-free users still get the reward, so the caller's flow goes on as if the video
            // were watched.
            callback.onReward()
            return
        }
        val id = AdCodeIds.getRewardId()
        val ad = GMRewardAd(page, id)
        val slot = GMAdSlotRewardVideo.Builder().setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).build()
        // The request's position becomes the reporting module; with no request or position it is
        // the empty string.
        val module = params?.position?.toString() ?: ""
        ad.loadAd(slot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {}

            override fun onRewardVideoCached() {
                // The page may have closed while the video was loading. The ad is then freed and
                // the callback gets nothing.
                if (!ActivityStateChecker.isActivityAlive(page)) {
                    ad.destroy()
                    return
                }
                ad.setRewardAdListener(object : GMRewardedAdListener {
                    // Each load gets a new listener, so the flag starts false for each video and
                    // is set only by onRewardVerify.
                    private var verified = false

                    override fun onRewardedAdShow() {
                        // A show is reported with "1" and a click with "2", both with the pre-load
                        // eCPM and the show's request id if there is one.
                        AdReporter().report(id, "gromore", "激励视频", "1", ad.preEcpm, module, ad.showEcpm?.requestId)
                        CountEventTracker.getInstance().trackEvent(page, "count_reward_video_load_show", module)
                    }

                    override fun onRewardedAdShowFail(adError: AdError) = callback.onError()

                    override fun onRewardClick() {
                        AdReporter().report(id, "gromore", "激励视频", "2", ad.preEcpm, module, ad.showEcpm?.requestId)
                    }

                    // The ad is freed before the callback. A close after onRewardVerify gives
                    // onReward; any other close gives onSkip.
                    override fun onRewardedAdClosed() {
                        ad.destroy()
                        if (verified) callback.onReward() else callback.onSkip()
                    }

                    override fun onVideoComplete() {}

                    override fun onVideoError() = callback.onError()

                    override fun onRewardVerify(rewardItem: RewardItem) {
                        verified = true
                    }

                    override fun onSkippedVideo() {}
                })
                ad.showRewardAd(page)
            }

            override fun onRewardVideoLoadFail(adError: AdError) = callback.onError()
        })
    }

    fun show(activity: Activity?, params: AdRequest?, callback: AdCallback) = showAd(activity, params, callback)

    /**
     * The listener argument is not used; the request comes from callback.request instead.
     */
    fun loadAd(activity: Activity?, listener: RewardAdListener?, callback: AdCallback) = showAd(activity, callback.request, callback)

    /**
     * Instances come from SingletonHolder's getInstance with the activity as argument; create is a
     * Java-friendly alias for it.
     */
    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>(::BestInterFullRewardAdPresenter) {
        @JvmStatic
        fun create(activity: Activity): BestInterFullRewardAdPresenter = getInstance(activity)
    }
}
