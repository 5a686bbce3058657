/*
 * Drives a red-envelope-rain screen. It asks the view model for first-entry and account data, then
 * draws the amount, remaining chances, task list and start button from the values the view model
 * publishes. Every server result arrives through an observer registered in createObserver, and
 * many handlers answer by calling requestRedInfo again, so the screen is rebuilt through
 * onInfoUpdated and refreshInfo. A withdraw runs from redWithdrawInfo to withdrawOrSelectType,
 * then through checkVerification and a pay-type or bind dialog, before requestWithdrawWith is
 * called. State is shared through the payType field, SpHelper preference flags and the redInfo,
 * firstEnterInfo and redWithdrawInfo objects, which handlers edit in place.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainBinding
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.ralrolio.common_business.redenveloprain.adapter.RedTaskItemAdapter
import com.ralrolio.common_business.redenveloprain.dialog.BaiMoneyOverDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedActivityFinishDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedCountConsumeFinishDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedEnvelopRainOpenedDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import com.ralrolio.common_business.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.setLinear
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigManager
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarUtil

/**
 * Overrides layoutId, initView and createObserver from BaseVmDbFragment, which supplies mViewModel
 * and mDatabind used throughout.
 */
class RedEnvelopRainFragment : BaseVmDbFragment<RedEnvelopRainViewModel, FragmentRedEnvelopRainBinding>() {

    /**
     * Click handlers given to the data-bound layout through setListener in initView; as an inner
     * class each one reads mViewModel, mDatabind and taskAdapter of the enclosing fragment.
     */
    inner class RedFragmentActions {
        fun openRules() {
            // Returns early when ClickThrottle.canClickOnce reports false, so a blocked tap does
            // nothing.
            if (!ClickThrottle.canClickOnce()) return
            val info = mViewModel.redInfo.value
            WebViewActivity.start(context, info?.gz_url, "规则", false)
        }

        fun openWithdrawData() {
            if (!ClickThrottle.canClickOnce()) return
            RouteUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }

        fun showGoldTip() {
            val info = mViewModel.redInfo.value
            // Reads wt_gold_cha from the latest redInfo; before any redInfo has arrived the string
            // template prints null in its place.
            ToastHelper.show("还差${info?.wt_gold_cha}金币可兑换0.01元")
        }

        fun scrollToLastTask() {
            // The size check keeps an empty list from scrolling to position -1; otherwise it
            // scrolls to the last task and restarts the animation view at frame 0.
            if (taskAdapter.data.size > 0) {
                mDatabind.recycler.smoothScrollToPosition(taskAdapter.data.size - 1)
                mDatabind.startAnimView.playAnimation()
                mDatabind.startAnimView.frame = 0
            }
        }

        fun openTaskCenter() {
            if (!ClickThrottle.canClickOnce()) return
            // Passes EventCodes.TASK_CENTER, which keeps this ad request apart from the TASK_VIDEO
            // request made by task 4 in initTaskList.
            mViewModel.showRewardAd(requireActivity(), EventCodes.TASK_CENTER)
        }

        fun showRemainingTip() {
            val info = mViewModel.redInfo.value
            // A missing or non-numeric red value counts as 0, so only an exact 100 takes the
            // withdraw path.
            val redValue = info?.red?.toFloatOrNull() ?: 0f
            // At 100 the withdraw info is requested instead of a toast; its observer then calls
            // withdrawOrSelectType.
            if (redValue == 100f) {
                mViewModel.requestRedWithdrawInfo()
                return
            }
            when {
                // A cha_gold of 100 or more shows the cash shortfall cha, and a smaller one shows
                // the coin shortfall; for example cha_gold 250 gives the cha message and cha_gold
                // 40 gives the coin message.
                info?.cha_gold!! >= 100 -> {
                    ToastHelper.show("还差${info?.cha}元可以提现")
                }
                else -> {
                    ToastHelper.show("还差${info?.cha_gold}金币可以提现")
                }
            }
        }
    }

    /**
     * Assigned in initView. Its result callback is onSignActivityResult, so screens opened through
     * it reload redInfo on return. The continueDialogVisible observer and task 2 dereference it
     * with !!, so they rely on initView having run first.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * Reused buffer for the highlighted shortfall line, cleared and refilled by refreshInfo; until
     * initView creates it, the ?. calls skip the text building.
     */
    private var hintBuilder: SpannableStringBuilder? = null
    /**
     * Keeps the latest money animation so its own update listener can cancel it when the displayed
     * text reaches the target.
     */
    private var animator: ValueAnimator? = null
    /**
     * Most recent dialog from showOpenedDialog, kept so that updateType 1 in onInfoUpdated can
     * dismiss it before the sign fragment opens.
     */
    private var openedDialog: BasePopupView? = null
    /**
     * Dismissed when envelopeGroupSwitch emits true, when the fragment becomes invisible, and
     * before showAllFinishDialog shows a new one.
     */
    private var moneyOverDialog: BasePopupView? = null
    /**
     * Set to TimeUtils.now() when an Alipay bind starts from showPayBindDialog; a successful bind
     * result replaces it with now minus that value.
     */
    private var startTime: Long = 0
    /**
     * Pay type, 2 by default. The pay-type dialog writes the chosen value, requestWithdraw sets 1
     * and withdrawOrSelectType sets 2 before sending, and onWithdrawResult and onPhoneVerified
     * branch on it after verification.
     */
    var payType: Int = 2
    /**
     * Created on first use, which is initTaskList during initView.
     */
    private val taskAdapter by lazy { RedTaskItemAdapter() }

    override fun layoutId(): Int {
        return com.ralrolio.common_business.R.layout.fragment_red_envelop_rain
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Connects the click handlers to the layout's listener variable.
        mDatabind.setListener(RedFragmentActions())
        // Status bar setup needs the host activity. flStatusBar gets a top margin equal to the
        // status bar height.
        activity?.let {
            StatusBarUtil.setup(it)
            StatusBarHelper.setLayoutTopMargin(mDatabind.flStatusBar, StatusBarUtil.getHeight(activity))
        }

        // The answer comes back later through firstEnterInfo and is handled by onFirstEnterInfo.
        mViewModel.requestRedFirstEnter()

        initTaskList()

        // Both launchers are registered during initView, before the fragment is started, as the
        // activity result API requires.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSignActivityResult(it)
        }

        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRealNameResult(it)
        }

        hintBuilder = SpannableStringBuilder()
    }

    /**
     * Any result, including a cancelled one, reloads redInfo with argument 0.
     */
    private fun onSignActivityResult(result: ActivityResult) {
        mViewModel.requestRedInfo(0)
    }

    /**
     * Each observer uses the fragment as lifecycle owner and forwards the value to a handler
     * below; many handlers end in requestRedInfo, so the redraw happens through the redInfo
     * observer.
     */
    override fun createObserver() {
        mViewModel.firstEnterInfo.observe(this) {
            onFirstEnterInfo(it)
        }

        // The emitted value is not passed on; withdrawOrSelectType reads redWithdrawInfo.value
        // again.
        mViewModel.redWithdrawInfo.observe(this) {
            withdrawOrSelectType()
        }

        mViewModel.redInfo.observe(this) {
            onInfoUpdated(it)
        }

        mViewModel.countdownTime.observe(this) { time ->
            showExpireTime(time)
        }

        mViewModel.countdownText.observe(this) {
            updateSubmitButton(it)
        }

        mViewModel.taskRewarded.observe(this) {
            onLuckyResult(it)
        }

        // A true value opens RedEnvelopRainFallingFragment in a new activity through
        // activityLauncher, whose callback reloads redInfo; false does nothing.
        mViewModel.continueDialogVisible.observe(this) {
            if (it) {
                BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity, activityLauncher!!)
            }
        }

        mViewModel.envelopeGroupSwitch.observe(this) {
            if (it) {
                moneyOverDialog?.dismiss()
            }
        }

        // The Boolean values of cpShown and redSignBack are ignored; both lead to showAd, and
        // redSignBack reloads redInfo first.
        mViewModel.cpShown.observe(this) {
            onBindResult(it)
        }
        mViewModel.redSignBack.observe(this) {
            onRewardFinish(it)
        }

        observeViewModel()
    }

    /**
     * Second group of observers, called at the end of createObserver, for bind, withdraw,
     * permission and phone verification results.
     */
    private fun observeViewModel() {
        mViewModel.alipayBindResult.observe(this) { result ->
            onAlipayBindResult(result)
        }

        mViewModel.wechatBindResult.observe(this) { result ->
            onWechatBindResult(result)
        }

        mViewModel.withdrawResult.observe(this) { result ->
            onWithdrawResult(result)
        }

        mViewModel.permissionResult.observe(this) { result ->
            handlePermissionList(result)
        }

        mViewModel.phoneVerifyResult.observe(this) { result ->
            onPhoneVerified(result)
        }
    }

    private fun onFirstEnterInfo(info: FirstEnterInfoBean) {
        // firstEnter 0 opens the opened dialog at once. 1 sets the sign-in guide flag to false and
        // sets the three one-time dialog flags read by refreshInfo back to true. Any other value
        // does nothing.
        when (info.firstEnter) {
            0 -> showOpenedDialog()
            1 -> {
                SpHelper.setBoolean("is_red_sign_in_guide", false)
                SpHelper.setBoolean("is_first_show_finish_dialog", true)
                SpHelper.setBoolean("is_first_all_finish_dialog", true)
                SpHelper.setBoolean("is_first_show_consume_finish_dialog", true)
            }
        }
    }

    private fun onAlipayBindResult(result: Any?) {
        val userInfo = mViewModel.firstEnterInfo.value
        // The result is compared with the Int 200; any other value, null included, shows the
        // failure toast.
        if (result == 200) {
            startTime = TimeUtils.now() - startTime
            // isZf is set on the cached firstEnterInfo object in place, so a later
            // showOpenedDialog treats type 2 as bound without a new request.
            userInfo?.isZf = true
            // Stores withdraw type 2, which showSignFragment reads back with 2 as its default.
            SpHelper.setInt("red_sign_withdraw_type", 2)
            ToastHelper.show("支付宝绑定成功")
            // Reloads with argument 1, the same call showOpenedDialog makes when the chosen
            // account is already bound.
            mViewModel.requestRedInfo(1)
        } else {
            ToastHelper.show("支付宝绑定失败")
        }
    }

    private fun onWechatBindResult(result: Any?) {
        // Only a WechatBean counts as success. Its nickname and headimgurl are written into the
        // cached redInfo so the next refreshInfo shows them, and withdraw type 1 is stored.
        if (result is WechatBean) {
            val redInfo = mViewModel.redInfo.value
            val userInfo = mViewModel.firstEnterInfo.value
            userInfo?.isWx = true
            redInfo?.user_name = result.nickname
            redInfo?.user_pic = result.headimgurl
            SpHelper.setInt("red_sign_withdraw_type", 1)
            ToastHelper.show("微信绑定成功")
            mViewModel.requestRedInfo(1)
        } else {
            ToastHelper.show("绑定失败，请稍后再试！")
        }
    }

    private fun onWithdrawResult(result: Any?) {
        // Read before dispatch so the captcha flag can be cleared on the shared withdraw info
        // object.
        val withdrawInfo = mViewModel.redWithdrawInfo.value
        // Results of any other type fall through the when without effect.
        when (result) {
            is WithdrawResult -> showWithdrawDialog()
            is YiDunVerifyBean -> {
                // After a YiDunVerifyBean, clearing isVerifyCaptcha lets checkVerification move on
                // to the phone step or return false. The withdraw is then retried on the path that
                // matches payType.
                withdrawInfo?.isVerifyCaptcha = false
                if (payType == 1) {
                    requestWithdraw()
                } else {
                    withdrawOrSelectType()
                }
            }
            is RequestFailModel -> ToastHelper.show(result.errMsg)
        }
    }

    /**
     * An empty list shows a full-screen ad. A non-empty list is read at indexes 0 and 1, which
     * onRequestPermissionsResult fills together.
     */
    private fun handlePermissionList(result: List<String>) {
        if (result.isNotEmpty()) {
            mViewModel.requestEnvelopeGroupSwitch(result[0], result[1])
        } else {
            mViewModel.showInterFullAd(requireActivity(), mViewModel.getPageType())
        }
    }

    /**
     * payType is passed to the dialog. The dialog callback starts an Alipay bind for type 2 and a
     * WeChat bind for any other type.
     */
    fun showPayBindDialog() {
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity)
            val dialog = PayBindDialog(fragmentActivity, payType, { type ->
                if (type == 2) {
                    // The start time is stored before bindAlipay, because onAlipayBindResult
                    // subtracts it from the time of the result.
                    startTime = TimeUtils.now()
                    mViewModel.bindAlipay()
                } else {
                    mViewModel.bindWechat(EventCodes.PAY_BIND)
                }
            })
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * The result is not inspected. Any value clears isVerifyPhone and resumes the withdraw:
     * through requestWithdraw for payType 1, otherwise through withdrawOrSelectType.
     */
    private fun onPhoneVerified(result: Any?) {
        mViewModel.redWithdrawInfo.value?.isVerifyPhone = false
        when (payType) {
            1 -> requestWithdraw()
            else -> withdrawOrSelectType()
        }
    }

    /**
     * Whatever the Boolean holds, redInfo is reloaded and the chance +1 toast is shown.
     */
    private fun onLuckyResult(result: Boolean) {
        mViewModel.requestRedInfo(0)
        ToastHelper.show("恭喜获得\n红包雨次数+1")
    }

    private fun onBindResult(result: Boolean) {
        mViewModel.showAd(requireActivity(), 1012)
    }

    /**
     * Does the same as onRewardFinish: reloads redInfo with 0, then requests the ad with code
     * 1014.
     */
    private fun onRealNameResult(result: ActivityResult) {
        mViewModel.requestRedInfo(0)
        mViewModel.showAd(requireActivity(), 1014)
    }

    private fun onRewardFinish(result: Boolean) {
        mViewModel.requestRedInfo(0)
        mViewModel.showAd(requireActivity(), 1014)
    }

    /**
     * Returns true when it has started a verification step, so callers hold back the withdraw
     * request. Captcha is checked before phone, and at most one step starts per call.
     * onWithdrawResult clears isVerifyCaptcha and onPhoneVerified clears isVerifyPhone before
     * calling back into the withdraw path, which sends the request once both flags are false. A
     * null redWithdrawInfo returns false.
     */
    private fun checkVerification(): Boolean {
        val safeConfig = mViewModel.redWithdrawInfo.value
        when {
            safeConfig?.isVerifyCaptcha == true -> {
                mViewModel.verifyCaptcha(requireActivity(), safeConfig.captchaId, safeConfig.verifyMode)
                return true
            }
            safeConfig?.isVerifyPhone == true -> {
                mViewModel.verifyPhone(requireActivity())
                return true
            }
        }
        return false
    }

    /**
     * Marks at most one task with showGuide. When showGuide is false every flag is cleared.
     * Otherwise the first task with status "1" is marked if any exists, else the first with status
     * "0". For example, statuses ["2","0","1"] mark index 2, and ["2","0","0"] mark index 1.
     */
    private fun updateTaskGuide(showGuide: Boolean) {
        val tasks = taskAdapter.data
        var position = -1
        var found = false
        val hasIncomplete = tasks.any { it.status == "1" }

        tasks.forEachIndexed { index, task ->
            when {
                !showGuide -> task.showGuide = false
                hasIncomplete -> {
                    task.showGuide = false
                    if (!found && task.status == "1") {
                        found = true
                        position = index
                        task.showGuide = true
                    }
                }
                else -> {
                    task.showGuide = false
                    if (!found && task.status == "0") {
                        found = true
                        position = index
                        task.showGuide = true
                    }
                }
            }
        }

        // position stays -1 when showGuide is false or no task matches, and then no scroll
        // happens.
        if (position != -1) {
            mDatabind.recycler.smoothScrollToPosition(position)
        }
        // A full refresh is used because showGuide can change on any row.
        taskAdapter.notifyDataSetChanged()
    }

    /**
     * Redraws the header from the current redInfo and sets the start button state; it returns
     * early when no redInfo has arrived yet.
     */
    private fun refreshInfo() {
        val countdownInfo = mViewModel.redInfo.value ?: return
        // cur_money holds the amount saved at the end of the previous call, so only an increase is
        // animated. For example, a stored 12.5 and a red of "13.2" count up over 1000 ms; a stored
        // 0 or a lower amount sets the text directly.
        val currentAmount = SpHelper.getFloat("cur_money", 0f)
        val newAmount = countdownInfo.red?.toFloatOrNull() ?: 0f

        if (currentAmount > 0 && newAmount > currentAmount) {
            animateMoney(mDatabind.moneyTv, currentAmount, newAmount, 1000L)
        }

        when {
            // is_zf true wins over is_wx. Both false shows the same icon as is_zf true. Any other
            // mix that includes a null and no true leaves the drawable as it was.
            countdownInfo.is_zf == true -> mDatabind.root.findViewById<TextView>(com.ralrolio.common_business.R.id.money_left_tv)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.ralrolio.common_business.R.mipmap.red_home_zfb_small, 0, 0, 0
            )
            countdownInfo.is_zf == false && countdownInfo.is_wx == false ->
                mDatabind.root.findViewById<TextView>(com.ralrolio.common_business.R.id.money_left_tv)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    com.ralrolio.common_business.R.mipmap.red_home_zfb_small, 0, 0, 0
                )
            countdownInfo.is_wx == true ->
                mDatabind.root.findViewById<TextView>(com.ralrolio.common_business.R.id.money_left_tv)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    com.ralrolio.common_business.R.mipmap.red_home_wx_small, 0, 0, 0
                )
        }

        ImageLoader.loadImage(context, countdownInfo.user_pic!!, mDatabind.avatarIv)
        mDatabind.nickNameTv.text = countdownInfo.user_name
        // The share button shows only for a positive wt_gold.
        mDatabind.shareButton.visibility = if (countdownInfo.wt_gold!! > 0) View.VISIBLE else View.GONE
        mDatabind.shareButton.text = "+${countdownInfo.wt_gold}金币"

        val remainDesc = "离提现100元仅差${countdownInfo.cha}元"
        // The amount sits at the end, after the fixed "100"
        val redIndex = remainDesc.lastIndexOf(countdownInfo.cha.toString())
        hintBuilder?.clear()
        hintBuilder?.append(remainDesc)
        // Only the cha digits are coloured. For example, with cha 0 the fixed "100" also contains
        // a 0, but lastIndexOf picks the one after it.
        hintBuilder?.setSpan(ForegroundColorSpan(Color.parseColor("#FC131B")), redIndex, redIndex + countdownInfo.cha.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mDatabind.moneyDescTv.text = hintBuilder
        mDatabind.moneyTv.text = countdownInfo.red
        mDatabind.chanceNumTv.text = "剩余${countdownInfo.shengYuTimes}次机会"
        // Saved after the text is set, so the next refresh compares against this amount.
        SpHelper.setFloat("cur_money", countdownInfo.red?.toFloatOrNull() ?: 0f)

        // is_over 1, 2 and 3 each show their own dialog only while a preference flag is true; the
        // flag is set false when the dialog shows, and onFirstEnterInfo sets it true again for
        // firstEnter 1. After that, the same state shows the opened dialog. Any other value goes
        // on to the cooldown and chances logic.
        when (countdownInfo.is_over) {
            1 -> {
                if (SpHelper.getBoolean("is_first_show_consume_finish_dialog", true)) {
                    SpHelper.setBoolean("is_first_show_consume_finish_dialog", false)
                    showConsumeFinishDialog()
                } else {
                    showOpenedDialog()
                }
            }
            2 -> {
                if (SpHelper.getBoolean("is_first_all_finish_dialog", true)) {
                    SpHelper.setBoolean("is_first_all_finish_dialog", false)
                    showAllFinishDialog()
                } else {
                    showOpenedDialog()
                }
            }
            3 -> {
                if (SpHelper.getBoolean("is_first_show_finish_dialog", true)) {
                    SpHelper.setBoolean("is_first_show_finish_dialog", false)
                    showActivityFinishDialog()
                } else {
                    showOpenedDialog()
                }
            }
            else -> {
                // is_cool 1 greys out the button and guides the user to a task; a positive
                // cooling_duration also starts startRedCountdown with that value.
                when (countdownInfo.is_cool) {
                    1 -> {
                        mDatabind.drawButton.isEnabled = false
                        mDatabind.drawButton.setBackgroundResource(com.ralrolio.common_business.R.mipmap.red_home_gray)
                        mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        mDatabind.startGuideAnim.visibility = View.GONE
                        updateTaskGuide(true)

                        if (countdownInfo.cooling_duration!! > 0) {
                            mViewModel.startRedCountdown(countdownInfo.cooling_duration!! * 1L)
                        }
                    }
                    else -> {
                        // No remaining chances greys out the button and guides the user to a task;
                        // a missing or non-numeric shengYuTimes counts as 0.
                        if ((countdownInfo.shengYuTimes?.toIntOrNull() ?: 0) == 0) {
                            mDatabind.drawButton.isEnabled = false
                            mDatabind.drawButton.setBackgroundResource(com.ralrolio.common_business.R.mipmap.red_home_gray)
                            mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            mDatabind.startGuideAnim.visibility = View.GONE
                            mDatabind.startTv.text = "完成任务后可玩"
                            updateTaskGuide(true)
                        } else {
                            // With chances left, only a negative cooling_duration enables the
                            // button. 0 or a positive value keeps it grey and starts the
                            // countdown; for example, -1 enables it and 30 calls
                            // startRedCountdown(30).
                            val isButtonEnabled = countdownInfo.cooling_duration!! < 0
                            mDatabind.drawButton.isEnabled = isButtonEnabled
                            mDatabind.startGuideAnim.visibility = if (isButtonEnabled) View.VISIBLE else View.GONE
                            mDatabind.drawButton.setBackgroundResource(
                                if (isButtonEnabled) com.ralrolio.common_business.R.mipmap.red_home_submit
                                else com.ralrolio.common_business.R.mipmap.red_home_gray
                            )
                            mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                if (isButtonEnabled) com.ralrolio.common_business.R.mipmap.icon_red_rain_samll_ad else 0,
                                0, 0, 0
                            )

                            if (isButtonEnabled) {
                                // Cancels any running countdown before the ready text is set.
                                mViewModel.redCountdownTimer?.cancel()
                                mDatabind.startTv.text = "抢红包赢100元"
                                updateTaskGuide(false)
                            } else {
                                mViewModel.startRedCountdown(countdownInfo.cooling_duration!! * 1L)
                                updateTaskGuide(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * "-1" from countdownText marks the end of the countdown and restores the ready button. Any
     * other value is shown as the countdown text.
     */
    private fun updateSubmitButton(adStatus: String) {
        if (adStatus == "-1") {
            mDatabind.drawButton.isEnabled = true
            mDatabind.drawButton.setBackgroundResource(com.ralrolio.common_business.R.mipmap.red_home_submit)
            mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(com.ralrolio.common_business.R.mipmap.icon_red_rain_samll_ad, 0, 0, 0)
            mDatabind.startTv.text = "抢红包赢100元"
            mDatabind.startGuideAnim.visibility = View.VISIBLE
            updateTaskGuide(false)
        } else {
            // The enabled state and background stay as refreshInfo set them, so the button stays
            // grey while the countdown text shows.
            mDatabind.startTv.text = adStatus
            mDatabind.startGuideAnim.visibility = View.GONE
        }
    }

    /**
     * A dialog type of 0 is ignored. For any other type, only an explicit false for the matching
     * isZf or isWx opens the bind dialog; a null flag or a null redWithdrawInfo goes straight to
     * requestWithdraw.
     */
    private fun showPayTypeDialog(amount: Double?) {
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity)
            val dialog = WithdrawSelectPayTypeDialog(fragmentActivity, amount!!) { type ->
                if (type == 0) return@WithdrawSelectPayTypeDialog
                // payType is stored before the check, so showPayBindDialog and the later result
                // handlers use the chosen type.
                payType = type
                val withdrawInfo = mViewModel.redWithdrawInfo.value
                if ((payType == 2 && withdrawInfo?.isZf == false) ||
                    (payType == 1 && withdrawInfo?.isWx == false)) {
                    showPayBindDialog()
                } else {
                    requestWithdraw()
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Sends the withdraw with payType 1 when no verification step is pending. If a step starts,
     * the result handler calls this again when payType is 1.
     */
    private fun requestWithdraw() {
        if (!checkVerification()) {
            payType = 1
            val withdrawInfo = mViewModel.redWithdrawInfo.value
            mViewModel.requestWithdrawWith(
                withdrawInfo?.money.toString(),
                withdrawInfo?.tid.toString(),
                withdrawInfo?.type.toString(),
                "2",
                payType.toString()
            )
        }
    }

    /**
     * When isZf is true, the withdraw is sent directly with payType 2 once verification passes.
     * Otherwise the pay-type dialog asks for a choice, using money as the amount.
     */
    private fun withdrawOrSelectType() {
        val withdrawInfo = mViewModel.redWithdrawInfo.value
        if (withdrawInfo?.isZf == true) {
            if (!checkVerification()) {
                payType = 2
                // The fourth argument is the fixed "2" both here and in requestWithdraw.
                mViewModel.requestWithdrawWith(
                    withdrawInfo.money.toString(),
                    withdrawInfo.tid.toString(),
                    withdrawInfo.type.toString(),
                    "2",
                    payType.toString()
                )
            }
        } else {
            showPayTypeDialog(withdrawInfo?.money!!.toDouble())
        }
    }

    /**
     * Marks the sign-in guide as shown, then opens RedEnvelopRainSignFragment with the last stored
     * withdraw type, or 2 if none was saved.
     */
    private fun showSignFragment() {
        SpHelper.setBoolean("is_red_sign_in_guide", true)
        if (activity != null) {
            val signType = SpHelper.getInt("red_sign_withdraw_type", 2)
            RedEnvelopRainSignFragment.createFragment().showWithMode(signType, requireFragmentManager())
        }
    }

    private fun showExpireTime(time: String) {
        mDatabind.timeDescTv.text = "(账户金额将于${time}后失效)"
    }

    /**
     * updateType 1 closes the opened dialog and shows the sign fragment without redrawing. Any
     * other value loads tasks, may start the expiry countdown and redraws through refreshInfo.
     */
    private fun onInfoUpdated(data: RedInfoBean) {
        when (data.updateType) {
            1 -> {
                openedDialog?.dismiss()
                Log.e("RedRain", "updateType==1")
                SpHelper.getInt("red_sign_withdraw_type", 2)
                showSignFragment()
            }
            else -> {
                // A null or empty renwu keeps the current task list instead of clearing it.
                if (!data.renwu.isNullOrEmpty()) {
                    taskAdapter.setList(data.renwu)
                }
                // Only a positive nextTime starts the expiry countdown shown through
                // countdownTime.
                if (data.nextTime!! > 0) {
                    mViewModel.startCountdownTimer(data.nextTime!!)
                }
                refreshInfo()
            }
        }
    }

    /**
     * Back press and outside touch do not dismiss it. Type 0 posts HOME_MAIN_PAGE on EventBus; any
     * other type shows the opened dialog.
     */
    private fun showActivityFinishDialog() {
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            val dialog = RedActivityFinishDialog(fragmentActivity) { type ->
                if (type == 0) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                } else {
                    showOpenedDialog()
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Same flow as showActivityFinishDialog, used for is_over 1.
     */
    private fun showConsumeFinishDialog() {
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            val dialog = RedCountConsumeFinishDialog(fragmentActivity) { type ->
                if (type == 0) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                } else {
                    showOpenedDialog()
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Dismisses a showing BaiMoneyOverDialog before creating the next one, so moneyOverDialog
     * tracks a single instance. Its callback requests the withdraw info, whose observer calls
     * withdrawOrSelectType.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAllFinishDialog() {
        if (activity == null) {
            return
        }
        if (moneyOverDialog?.isShow == true) {
            moneyOverDialog?.dismiss()
        }
        val builder = createPopupBuilder()
        val dialog = BaiMoneyOverDialog(activity!!) {
            mViewModel.requestRedWithdrawInfo()
        }
        builder.asCustom(dialog)
        moneyOverDialog = dialog
        dialog.show()
    }

    /**
     * Shown on a WithdrawResult. Type 0 finishes the host activity; any other type opens kefu_url
     * in a web view.
     */
    private fun showWithdrawDialog() {
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            val dialog = RedWithdrawDialog(fragmentActivity, payType) { type ->
                if (type == 0) {
                    activity?.finish()
                } else {
                    WebViewActivity.start(context, mViewModel.redInfo.value?.kefu_url, "客服", false)
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Sets the sign-in guide flag, then stores the chosen type as the withdraw type before acting.
     * An unbound type starts its bind, and the bind observer reloads with 1 on success. A bound
     * type, or a null firstEnterInfo, reloads with 1 at once. Unlike the other dialogs, an outside
     * touch dismisses it.
     */
    private fun showOpenedDialog() {
        SpHelper.setBoolean("is_red_sign_in_guide", true)
        activity?.let { fragmentActivity ->
            val builder = XPopup.Builder(fragmentActivity).dismissOnBackPressed(false).dismissOnTouchOutside(true)
            val dialog = RedEnvelopRainOpenedDialog(fragmentActivity) { type ->
                Log.e("RedRain", "点击按钮-type：$type")
                val userInfo = mViewModel.firstEnterInfo.value
                SpHelper.setInt("red_sign_withdraw_type", type)

                when {
                    type == 2 && userInfo?.isZf == false -> {
                        mViewModel.bindAlipay()
                    }

                    type == 1 && userInfo?.isWx == false -> {
                        mViewModel.bindWechat(EventCodes.WX_BIND)
                    }

                    else -> {
                        Log.e("RedRain", "全部绑定了p----")
                        mViewModel.requestRedInfo(1)
                    }
                }
            }
            builder.asCustom(dialog)
            dialog.show()
            // Stored after show so that updateType 1 can dismiss it.
            openedDialog = dialog
        }
    }

    // duration 单位是毫秒
    private fun animateMoney(textView: TextView, startValue: Float, endValue: Number, duration: Long) {
        // Uses the larger number of decimal places from the two values' string forms; for example,
        // 12.5 to 13.25 formats with 2 places.
        val startString = startValue.toString()
        val endString = endValue.toString()
        val startPointCount = if (startString.contains(".")) startString.substring(startString.indexOf(".") + 1).length else 0
        val endPointCount = if (endString.contains(".")) endString.substring(endString.indexOf(".") + 1).length else 0
        val maxPointCount = Math.max(startPointCount, endPointCount)

        animator = ValueAnimator.ofFloat(startValue, endValue.toFloat()).setDuration(duration)
        // Gives a format such as %1$01.2f, or %1$01.0f when neither value has decimals.
        val roleFormatString = "%1\$01." + (if (maxPointCount > 0) "$maxPointCount" else "0") + 'f'
        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener { animation ->
            val value = String.format(roleFormatString, animation.animatedValue)
            textView.text = value
            // Cancels the animator once the formatted text equals endValue's string form;
            // otherwise it runs for the full duration.
            if (endValue.toString() == textView.text.toString()) {
                animator?.cancel()
            }
        }
        animator?.start()
    }

    /**
     * Only taps on item_action_tv are handled. Status "1" claims the reward by id, status "0"
     * starts the task by renWuId, and any other status does nothing.
     */
    private fun initTaskList() {
        mDatabind.recycler.setLinear(XLinearLayoutManager(context), taskAdapter)
        taskAdapter.addChildClickViewIds(com.ralrolio.common_business.R.id.item_action_tv)
        taskAdapter.setOnItemChildClickListener(`RedEnvelopRainFragment$1` { _, _, position ->
            val task = taskAdapter.data[position]
            if (task.status == "0" || task.status == "1") {

                if (task.status == "1") {
                    mViewModel.requestTaskReward(task.id!!)
                } else {
                    mViewModel.requestTaskStart(task.renWuId!!)
                    // renWuId 1 and 3 switch home pager pages through EventBus. 2 opens
                    // NineLotteryFragment through activityLauncher, so returning reloads redInfo.
                    // 4 records the task id and plays a rewarded ad under TASK_VIDEO. Other ids
                    // only send the start request.
                    when (task.renWuId) {
                        "1" -> EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                        "2" -> BaseReplaceFragmentActivity.start(NineLotteryFragment(), activity, activityLauncher!!)

                        "3" -> {
                            val tabList = AppConfigManager.appConfig?.tab_list
                            // A tab with id 21 in the app config tab list posts HOME_HBQ_PAGE;
                            // without one, the route is navigated to instead.
                            val isExsitCcy = !tabList.isNullOrEmpty() && tabList.indexOfFirst { it.id == 21 } != -1
                            if (isExsitCcy) EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                            else RouteUtils.navigate("/test/RedEnvelopesActivity")
                        }

                        "4" -> {
                            mViewModel.setTaskId(task.renWuId)
                            mViewModel.showRewardAd(requireActivity(), EventCodes.TASK_VIDEO)
                        }
                    }
                }
            }
        })
    }

    /**
     * Each time the fragment becomes visible, the countdown is reset and redInfo reloaded, so the
     * screen redraws through onInfoUpdated; when hidden, the money-over dialog is closed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            StatusBarUtil.setStatusBar(activity)
            mViewModel.resetCountdown()
            mViewModel.requestRedInfo(0)
        } else {
            moneyOverDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only request code 1002 is handled. The two values from fetchResult are posted as a two-item
     * list when both are non-empty, otherwise as an empty list, so this path never posts a list of
     * one.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("RedRain", "接收到授权-red--")
        if (requestCode == 1002) {
            PermissionHelper.instance.fetchResult { s, s2 ->
                val list = ArrayList<String>()
                if (s.isNotEmpty() && s2.isNotEmpty()) {
                    list.add(s)
                    list.add(s2)
                    mViewModel.permissionResult.value = list
                } else {
                    mViewModel.permissionResult.value = list
                }
            }
        }
    }
}
