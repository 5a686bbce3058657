package unnamed

/** Told when a full-screen or interstitial ad shows, rewards and closes. */
interface AdCloseListener {
    fun onAdShow()

    fun onAdReward()

    fun onAdClose()
}
