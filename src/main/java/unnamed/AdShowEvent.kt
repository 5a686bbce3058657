package unnamed

import androidx.lifecycle.MutableLiveData

/** Tells whoever observes it that an ad is due where the rain home closed (RedHomeFragment sets it). */
object AdShowEvent {
    private val shown = MutableLiveData<Boolean>()

    @JvmStatic
    fun adShown(): MutableLiveData<Boolean> = shown
}
