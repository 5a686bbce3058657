/*
 * Runs one rain and moves through a chain of observers driven by the view model's replies. The
 * info reply checks that a chance is left and asks to consume it. The consume reply sets the cap
 * and the chances left, resets the coins and starts the falling view and the countdown. The
 * countdown's end or the view's onRedPacketClick ends the rain once and sends the coins with
 * updateRedFallCoin(0). The update reply opens the result popup or asks for withdraw info, a
 * reward at CONTINUE_STATUS_1 sends the coins again with 1, and the withdraw reply picks the
 * closing popup in onPaid.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.os.Bundle
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RedUpdateEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBinding
import com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultAdWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitFirstWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitWithdrawDialog
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView
import com.ralrolio.common_business.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * One red-envelope rain (on BaseReplaceFragmentActivity): it takes one of the day's chances, rains for
 * the stored red_fall_time, and counts the packets tapped, one coin (0.01 yuan) each, up to the rain's
 * maximum. The result offers its money for a reward video; once paid, the page offers the next rain,
 * or at 100 yuan the withdrawal, which the rain home carries out. Leaving refreshes the rain home.
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {

    /**
     * This is the cap from the consume reply. With no maximumAvailable it stays 0, and a count of
     * 0 then never grows.
     */
    private var maximum = 0
    /**
     * This holds the chances left after this rain's consume; 0 leads onPaid to the day-over popup.
     */
    private var chancesLeft = 0
    /**
     * This flag lets endRain act only once, whether the countdown or the view's callback comes
     * first.
     */
    private var raining = false

    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain_falling

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.redFallingView.setOnRedPacketClickListener(object : RedPacketFallingView.RedPacketClickListener {
            override fun onItemClick(item: RedPacketFallingView.MoveModel, touchX: Int, touchY: Int) {
                // Each tap adds one coin up to maximum. With a maximum of 3, a fourth tap leaves
                // the count at 3, but the tip below is still shown.
                if (mViewModel.getTotalCoin() < maximum) mViewModel.setTotalCoin(mViewModel.getTotalCoin() + 1)
                mDatabind.redTipView.showClickResult(item.x, item.y, touchX, touchY, "1", true)
            }

            override fun onRedPacketClick(touchX: Int, touchY: Int, isClick: Boolean) {
                // endRain touches views, so it is posted to the UI thread. If the fragment has no
                // activity, nothing runs.
                activity?.runOnUiThread { endRain() }
            }
        })
        // This request starts the chain; nothing rains until the consume reply arrives.
        mViewModel.requestRedFallInfo()
    }

    override fun createObserver() {
        mViewModel.getRedFallInfoLiveData().observe(this) {
            // A null shengYuTimes counts as 0, so the toast appears and the page closes.
            if ((it.shengYuTimes ?: 0) > 0) {
                mViewModel.requestRedFallConsume()
            } else {
                ToastHelper.show("今日红包雨次数已用完，请稍后再来")
                activity?.finish()
            }
        }
        mViewModel.getRedFallConsumeLiveData().observe(this) {
            // Null fields in the reply count as 0.
            maximum = it.maximumAvailable ?: 0
            chancesLeft = it.shengYuTimes ?: 0
            // The coins are reset before the view starts, so taps from this rain start counting at
            // 0.
            mViewModel.setTotalCoin(0)
            raining = true
            mDatabind.redFallingView.startFalling(false)
            mViewModel.startCountDown()
        }
        mViewModel.getCountdownSeconds().observe(this) {
            // -1 signals the end of the countdown; any other value is shown as the seconds left.
            if (it == -1L) endRain() else mDatabind.leftTimeUnitTv.text = "$it"
        }
        // An update whose _tixian is 0 opens the result popup; any other value requests withdraw
        // info, and that reply reaches onPaid.
        mViewModel.getRedUpdateInfoLiveData().observe(this) { info ->
            if (info._tixian == 0) showResult(info) else mViewModel.requestRedWithdrawInfo()
        }
        mViewModel.getContinueStatus().observe(this) {
            // Only a reward finished with CONTINUE_STATUS_1 sends the coins again, now with 1, and
            // the next update reply comes back through the observer above.
            if (it == EventCodes.CONTINUE_STATUS_1) mViewModel.updateRedFallCoin(1)
        }
        // The !! relies on an earlier update reply, since withdraw info is only requested from
        // that observer. A type of "1" counts as full.
        mViewModel.getRedWithdrawInfoLiveData().observe(this) { onPaid(mViewModel.getRedUpdateInfoLiveData().value!!, it.type == "1", it.money) }
    }

    private fun endRain() {
        // A second call returns here, so the coins are reported once per rain.
        if (!raining) return
        raining = false
        mDatabind.redFallingView.stop()
        // The timer is cancelled here too, because the view's callback can end the rain before the
        // countdown does.
        mViewModel.getTimer()?.cancel()
        mViewModel.updateRedFallCoin(0)
    }

    private fun show(popup: BasePopupView) {
        // Back and outside taps are both turned off, so only the buttons close a popup and each
        // popup always reports through its callback.
        XPopup.Builder(requireActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    /** The rain's money waits for its video (the reward at CONTINUE_STATUS_1 pays it). */
    private fun showResult(info: RedUpdateInfoBean) {
        show(RedFallResultAdDialog(requireActivity(), info) {
            // 1 starts the reward video; 0 leaves the page, and the rain's coins are not sent
            // again.
            if (it == 1) mViewModel.showRewardAd(requireActivity(), EventCodes.CONTINUE_STATUS_1) else activity?.finish()
        })
    }

    private fun onPaid(info: RedUpdateInfoBean, full: Boolean, money: String?) {
        // The stored payout type defaults to 2 when none is saved.
        val payType = SpHelper.getInt("red_sign_withdraw_type", 2)
        // The branches are checked in order. For example, when full is false and chancesLeft is 0,
        // the day-over popup shows even on a first sign, and is_first_sign stays set.
        when {
            full -> show(RedFallResultAdWithdrawDialog(requireActivity(), money) {
                // Both paths end the page; 1 first opens the payment popup, which ends the page
                // when it calls back.
                if (it == 1) show(MakePaymentDialog(requireActivity(), money, payType) { activity?.finish() }) else activity?.finish()
            })
            chancesLeft == 0 -> show(RedWaitWithdrawDialog(requireActivity(), info) { activity?.finish() })
            SpHelper.getBoolean("is_first_sign") -> {
                // The flag is cleared before the popup shows, so this popup appears at most once
                // per stored flag.
                SpHelper.setBoolean("is_first_sign", false)
                show(RedWaitFirstWithdrawDialog(requireActivity(), info) { playOnOrLeave(it) })
            }
            else -> show(RedFallResultContinueDialog(requireActivity(), info, payType) { playOnOrLeave(it) })
        }
    }

    /** 1 opens the next rain on a page of its own. */
    private fun playOnOrLeave(answer: Int) {
        // The next rain is started on a new page before this one finishes.
        if (answer == 1) BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is stopped here as well, in case the page closes during a rain.
        mDatabind.redFallingView.stop()
        // The event is posted on every destroy, whether or not a rain ran.
        EventBus.getDefault().post(RedUpdateEvent(false))
    }
}
