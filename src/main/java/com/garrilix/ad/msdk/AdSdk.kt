package com.garrilix.ad.msdk

import com.garrilix.common.app.AppHolder

/** The ad SDK's app-wide state: all ads are closed for an ad-free user. */
class AdSdk private constructor() {
    val isCloseAllAd: Boolean get() = AppHolder.shouldHideAds()

    companion object {
        private val sdk = AdSdk()

        @JvmStatic
        fun getInstance(): AdSdk = sdk
    }
}
