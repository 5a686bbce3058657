package unnamed

import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.RewardPositionEvent
import com.garrilix.common.event.WithdrawEvent
import org.greenrobot.eventbus.EventBus

/**
 * Hands a reward video's outcome on for its [request]: a watched video posts the request's event (WithdrawEvent for
 * a withdrawal, type 1014, else a RewardPositionEvent of type and place), a skipped one an AdSkipEvent, and the page's
 * listener hears of a skip or an error. Pages name it RewardAdListener, AdListener, AdVideoRequestListener,
 * AdRequestListener and RewardAdCallback.
 */
open class AdCallback(val request: AdRequest?) {

    fun onReward() {
        val r = request ?: return
        EventBus.getDefault().post(if (r.type == WITHDRAW_TYPE) WithdrawEvent(r.position) else RewardPositionEvent(r.type, r.position))
    }

    fun onSkip() {
        val r = request ?: return
        EventBus.getDefault().post(AdSkipEvent(r.position))
        r.getListener()?.onAdStatus("onSkippedVideo")
    }

    fun onError() {
        request?.getListener()?.onAdStatus("RewardVideoErrorFull")
    }

    companion object {
        const val WITHDRAW_TYPE = 1014
    }
}

class AdListener(request: AdRequest?) : AdCallback(request)

class AdVideoRequestListener(request: AdRequest?) : AdCallback(request)

class AdRequestListener(request: AdRequest?) : AdCallback(request)

class RewardAdCallback(request: AdRequest?) : AdCallback(request)
