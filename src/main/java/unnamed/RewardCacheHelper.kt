package unnamed

import com.ralrolio.common_business.redenveloprain.auth.RedEnvelopeAuthManager

/**
 * Whether a reward video is cached for the next show: preload() marks one as wanted, a show uses it up
 * (reset / clearRewardCache / invalidateCache / clear / refresh). The quiz pages also tell it of their sound cues
 * (player / onDestroy switch the background music on and off; the taps and animations are logged) and report the
 * red-envelope-rain events through it.
 */
object RewardCacheHelper {
    @JvmStatic
    var isCacheWanted = false
        private set

    @JvmStatic
    var isMusicOn = false
        private set

    @JvmStatic
    fun preload() { isCacheWanted = true }

    @JvmStatic
    fun reset() { isCacheWanted = false }

    @JvmStatic
    fun clearRewardCache() = reset()

    @JvmStatic
    fun invalidateCache() = reset()

    @JvmStatic
    fun clear() = reset()

    @JvmStatic
    fun refresh() = reset()

    @JvmStatic
    fun player() { isMusicOn = true }

    @JvmStatic
    fun onDestroy() { isMusicOn = false }

    fun onItemClick() = Logger.d("RewardCacheHelper", "cue item click")

    fun onLuckyPackAnim() = Logger.d("RewardCacheHelper", "cue lucky pack")

    fun onAnswerError() = Logger.d("RewardCacheHelper", "cue answer error")

    fun onPageResume() = Logger.d("RewardCacheHelper", "cue page resume, music on = $isMusicOn")

    /** A red-envelope-rain event goes to the red-envelope reporting (RedEnvelopeAuthManager). */
    @JvmStatic
    fun report(key: String) = RedEnvelopeAuthManager(null, null).reportEvent(key, "")

    @JvmStatic
    fun signEventKey() = "redrain_sign_view"

    @JvmStatic
    fun grabEventKey() = "redrain_grab_view"
}
