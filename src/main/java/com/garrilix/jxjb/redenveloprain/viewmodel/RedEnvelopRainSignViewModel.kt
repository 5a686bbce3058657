/*
 * Keeps a red-envelope-rain sign-in result and a continue flag as LiveData for the screen to
 * observe. The sign-in result comes from the API callback in requestRedEnvelopRainSign, and the
 * flag comes from EventBus events. Those events reach this object only after registerEvents has
 * been called, and onCleared unregisters it. showRewardAd is separate from the LiveData and hands
 * an ad request to a shared presenter.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SpHelper

class RedEnvelopRainSignViewModel : BaseViewModel() {

    private val signInfoLiveData = MutableLiveData<RedSignInfoBean>()
    private val continueState = MutableLiveData<Boolean>()

    /**
     * Fetched on the first showRewardAd call and reused by later calls on this view model.
     */
    private var presenter: BestInterFullRewardAdPresenter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Null events and events with other codes leave continueState as it was; only
        // EventCodes.CONTINUE sets it to true.
        if (event?.code == EventCodes.CONTINUE) {
            continueState.value = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        // Any skip event sets the flag to false, including a null one, so the last of the two
        // event types to arrive decides the value.
        continueState.value = false
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }


    fun getContinueState() = continueState

    fun getSignInfo() = signInfoLiveData

    fun showRewardAd(activity: Activity, position: Int) {
        if (presenter == null) {
            presenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val builder = RewardAdRequest(activity, 5000)
        builder.setPosition(position, "", "")
        builder.setListener(null)
        presenter?.showAd(activity, builder.build(), RewardAdCallback(builder))
    }

    fun requestRedEnvelopRainSign(payType: String) {
        ApiService.create(this).redEnvelopRainSign(
            payType, ApiCallback {
                signInfoLiveData.value = it
                // A refused sign-in (null) keeps the amount stored before.
                it?.uGold?.let { gold -> SpHelper.put("random_money", gold) }
            }
        )
    }

    /**
     * The check lets this be called more than once, since EventBus throws when the same subscriber
     * is registered twice.
     */
    fun registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
