/*
 * Shows a dialog that verifies the phone number held in mVm.signInMessage by SMS and then binds it
 * with the code held in mVm.bindStatusMessage. onSendCode checks the number, swaps the get-code
 * button for a "获取中" label and asks the view model to send a code. The sendCodeResult observer
 * then starts a 60-second countdown on success or restores the button on failure. The countdown
 * shows the remaining seconds in the label and brings the button back when it ends. onDestroy
 * stops any running timer.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSecurityVerificationBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ActivityUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.PhoneUtils

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 安全验证弹窗
 */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mActivity) {

    /**
     * Null until initView binds popupImplView, and every use goes through ?. or let, so view
     * updates made before binding are skipped.
     */
    private var binding: DialogSecurityVerificationBinding? = null

    /**
     * Holds at most one timer, because startCountDown cancels the old one before replacing this
     * reference.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun initView() {
        super.initView()
        observeViewModel()
        binding = DataBindingUtil.bind(
            popupImplView
        )
        // Setting click and viewModel on the binding lets the layout call the handler's methods
        // and read mVm's data.
        binding?.click = SecurityVerificationClickHandler()
        binding?.viewModel = mVm
    }

    /**
     * A non-null result counts as a sent code whatever its content, and null counts as a failure.
     */
    private fun observeViewModel() {
        // 监听发送验证码结果
        mVm.sendCodeResult.observe(this) { result ->
            if (result != null) {
                ToastHelper.showToast("获取成功")
                // 发送成功，开始倒计时
                startCountDown()
            } else {
                // 发送失败，恢复按钮状态
                binding?.let { binding ->
                    binding.stvGetCode.visible()
                    binding.tvCountDownNum.gone()
                }
            }
        }
    }

    /**
     * 停止计时器
     */
    private fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    private fun startCountDown() {
        // 先取消可能存在的倒计时
        cancelTimer()

        // 创建倒计时器
        countDownTimer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59400 ms left shows "59S".
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}S"
            }

            override fun onFinish() {
                cancelTimer()
                binding?.let { binding ->
                    binding.tvCountDownNum.gone()
                    // Swapping the two views back lets the user request another code once the 60
                    // seconds are over.
                    binding.stvGetCode.visible()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling first stops onTick and onFinish from writing to this dialog's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }


    /**
     * 点击事件处理类
     */
    inner class SecurityVerificationClickHandler {
        fun onCancel() {
            dismiss()
        }

        /**
         * The throttle check runs before validation, so a rejected fast tap shows no toast; on a
         * valid number the label reads "获取中" until sendCodeResult arrives.
         */
        fun onSendCode(view: View) {
            if (!ClickThrottle.canDobberClick5()) return
            if (!TextUtils.isEmpty(mVm.signInMessage.value)
                && PhoneUtils.isValidPhone(mVm.signInMessage.value ?: "")
            ) {
                binding?.let { binding ->
                    binding.tvCountDownNum.text = "获取中"
                    binding.tvCountDownNum.visible()
                    binding.stvGetCode.gone()
                }
                mVm.requestSendVerifyCode(mVm.signInMessage.value ?: "")
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }

        /**
         * The phone check comes first, so an empty code with a bad number reports only the phone
         * error; the keyboard is hidden before bindMobile is called.
         */
        fun onConfirm() {
            if (!ClickThrottle.canDobberClick5()) return
            if (!TextUtils.isEmpty(mVm.signInMessage.value)
                && PhoneUtils.isValidPhone(mVm.signInMessage.value ?: "")
            ) {
                if (!TextUtils.isEmpty(mVm.bindStatusMessage.value)) {
                    ActivityUtils.hideSoftInput(mActivity)
                    mVm.bindMobile(mVm.signInMessage.value ?: "", mVm.bindStatusMessage.value?:"")
                } else {
                    ToastHelper.showToast("短信验证码不能为空")
                }
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }
    }
}
