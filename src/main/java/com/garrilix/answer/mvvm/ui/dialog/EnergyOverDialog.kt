package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.event.FreeEnergyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** No lives left: take [lifeValue] free energy, or a life after a video (the caller dismisses once it arrives), or close. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    private val activity: Activity,
    private val lifeValue: Int,
    private val onFreeEnergy: () -> Unit,
) : BaseCenterPopupView(activity) {

    private var tips = "体力值已用完，免费领取${lifeValue}点体力"
    private var needVideo = false

    /** The answer home's form: a life, after a video when [needVideo]; [videoNum] is the day's lives taken so. */
    constructor(activity: Activity, needVideo: Boolean, videoNum: Int?, onFreeEnergy: () -> Unit) : this(activity, 1, onFreeEnergy) {
        this.needVideo = needVideo
        if (needVideo) tips = "体力值已用完，看视频领取体力（今日已领${videoNum ?: 0}次）"
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun initView() {
        super.initView()
        popupImplView.findViewById<TextView>(R.id.tv_tips)!!.text = tips
        popupImplView.findViewById<View>(R.id.tv_free)!!.setOnClickListener { if (needVideo) playVideo() else onFreeEnergy() }
        popupImplView.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
    }

    /** The answer home's free-energy video (1006): the reward presenter posts a FreeEnergyEvent once it is watched. */
    private fun playVideo() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        RewardSinglePresenter.getInstance(activity).showRewardVideo(1006, activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeEnergyEvent(event: FreeEnergyEvent) {
        EventBus.getDefault().unregister(this)
        onFreeEnergy()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
