/*
 * Puts a GroMore banner ad into a caller's view container, replacing what it held. One ContainerAd
 * keeps only its latest ad. A new show frees the previous ad, and a load that finishes after being
 * replaced is dropped. Each shown ad is reported and counted under the position name and module.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.garrilix.ad.msdk.AdSdk
import com.garrilix.common.utils.DensityUtils
import unnamed.ActivityStateChecker
import unnamed.AdReporter
import unnamed.CountEventTracker
import unnamed.Logger

/**
 * An ad shown inside a container (banner, bottom feed, express and inter-full feed ads): GroMore's banner ad for
 * [slotId] is loaded and put into the container in place of what it held. With all ads closed the container is hidden.
 */
internal class ContainerAd(private val slotId: () -> String, private val position: String) {
    /**
     * The ad of the latest show; onAdLoaded compares against it to drop replaced loads.
     */
    private var ad: GMBannerAd? = null

    fun show(activity: Activity?, container: ViewGroup?, module: String) {
        // Nothing happens without a container or a live activity, not even hiding.
        if (container == null || !ActivityStateChecker.isActivityAlive(activity)) return
        if (AdSdk.getInstance().isCloseAllAd) {
            // Ad-free users see no empty slot; the container stays GONE until a later show fills
            // it.
            container.visibility = View.GONE
            return
        }
        // Frees the previous ad before its replacement is made, so at most one ad per ContainerAd
        // is held.
        ad?.destroy()
        val id = slotId()
        val banner = GMBannerAd(activity, id)
        ad = banner
        val width = DensityUtils.getScreenWidth(activity)
        // The ad size is screen width by one sixth of it; for example, a width of 1080 px asks for
        // 1080 by 180.
        banner.loadAd(GMAdSlotBanner.Builder().setImageAdSize(width, width / 6).build(), object : GMBannerAdLoadCallback {
            override fun onAdFailedToLoad(adError: AdError) {
                // A failed load is only logged, and the container keeps whatever it showed before.
                Logger.e("ContainerAd", "$position $module load fail ${adError.message}")
            }

            override fun onAdLoaded() {
                val view = banner.bannerView ?: return
                // If show ran again meanwhile, ad now holds a newer banner and this view is
                // dropped. The activity is checked again because it may have closed during the
                // load.
                if (ad !== banner || !ActivityStateChecker.isActivityAlive(activity)) return
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
                AdReporter().report(id, "gromore", position, "1", "0", module, "")
                CountEventTracker.getInstance().trackEvent(activity, "count_${position}_show", module)
            }
        })
    }

    /**
     * Frees the current ad and forgets it, so a late onAdLoaded for it fails the identity check.
     */
    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
