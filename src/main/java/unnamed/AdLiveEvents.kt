package unnamed

import androidx.lifecycle.MutableLiveData

/** Ad requests that a page hands to whoever shows the ad. */
object AdLiveEvents {
    val showInterstitialAd = MutableLiveData<Boolean>()
}
