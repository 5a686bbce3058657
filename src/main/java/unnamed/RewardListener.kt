package unnamed

import com.garrilix.common.bean.GoldBean

/** Told of a reward video's double-gold result, or of its error. */
interface RewardListener {
    fun onError(msg: String)

    fun onDoubleReward(goldBean: GoldBean, type: String)
}
