package unnamed

import com.garrilix.common.bean.GoldBean

/**
 * A page's reward video listener (onAdStatus: "onSkippedVideo" or "RewardVideoErrorFull"); built around a request it
 * is also the callback that hands the outcome on (see [AdCallback]).
 */
open class RewardAdListener(request: AdRequest?) : AdCallback(request) {
    constructor() : this(null)

    open fun onAdStatus(adPosition: String) {}

    open fun onReward(bean: GoldBean, positionId: String) {}
}
