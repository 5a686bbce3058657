package unnamed

/** Another name for [RewardCacheHelper]'s sound cues of the quiz pages. */
object SoundUtil {
    fun playClick() = RewardCacheHelper.onItemClick()

    fun playReward() = RewardCacheHelper.onLuckyPackAnim()

    fun resume() = RewardCacheHelper.onPageResume()

    fun release() = RewardCacheHelper.onDestroy()
}
