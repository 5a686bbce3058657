/*
 * Single entry for showing a reward video, a full-screen video or an interstitial, each through
 * its presenter. The presenters are looked up per activity. For the two closable kinds, closing
 * wraps the caller's listener so that onClose runs after it on every close. A null activity
 * returns before any presenter is used, so neither the listener nor onClose hears anything.
 */
package com.garrilix.ad.msdk.helper

import android.app.Activity
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.RewardVideoParam
import unnamed.AdCloseListener

/** One entry for the three ad kinds a flow can ask for; [onClose] runs once the ad has gone (or could not show). */
object ADHelper {

    @JvmStatic
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        // The elvis return runs before getInstance, so a null activity never reaches it.
        val presenter = RewardSinglePresenter.getInstance(activity ?: return)
        // The task parameters are set before the show, since the presenter reads them for this
        // video.
        presenter.setRewardParams(param.position, param.taskId, param.did)
        presenter.showRewardVideo(param.type, activity)
    }

    @JvmStatic
    fun showFullScreenVideo(activity: Activity?, code: Int, listener: AdCloseListener?, onClose: () -> Unit) {
        FullScreenPresenter.getInstance(activity ?: return).showFullScreenAd(code, closing(listener, onClose), activity)
    }

    @JvmStatic
    fun showInterstitialAd(activity: Activity?, code: Int, listener: AdCloseListener?, onClose: () -> Unit) {
        InterFullSinglePresenter.getInstance(activity ?: return).showInterFullAd(code, closing(listener, onClose), activity)
    }

    /**
     * Passes each event on to the optional listener. For close, the listener runs first and
     * onClose after it.
     */
    private fun closing(listener: AdCloseListener?, onClose: () -> Unit) = object : AdCloseListener {
        override fun onAdShow() {
            listener?.onAdShow()
        }

        override fun onAdReward() {
            listener?.onAdReward()
        }

        override fun onAdClose() {
            listener?.onAdClose()
            onClose()
        }
    }
}
