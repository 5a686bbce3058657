/*
 * Shows a centered popup that offers a one-time cash-out of the locally stored rta_money amount.
 * The withdraw button checks is_show_zfb_sign_in. When it is set, WithdrawHelper runs first and
 * reports back through the AuthCallback methods, and a successful bind then sends the same request
 * as the direct path. All instances share one LoginViewModel, whose target-withdraw result is
 * observed in onCreate. A non-null result marks the payout done, notifies the caller and closes
 * the popup.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppHolder
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppConfigModel
import unnamed.WithdrawHelper.AuthCallback
import unnamed.CountEventTracker
import unnamed.WithdrawHelper

/**
 * 金额达标提现弹窗
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val activity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(activity), AuthCallback {
    /**
     * Created in onCreate with this dialog as its AuthCallback, so it is null until the popup is
     * created.
     */
    private var withdrawHelper: WithdrawHelper? = null
    private var binding: DialogTargetWithdrawBinding? = null

    companion object {
        // 所有弹窗实例共用同一个ViewModel
        private val viewModel: LoginViewModel by lazy { LoginViewModel() }

        /**
         * Builds the popup through DialogUtils, attaches a new dialog instance as the custom view
         * and shows it.
         */
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            val builder = DialogUtils.createBuilder(mActivity)
            builder.ஸ(DensityUtils.getScreenWidth(mActivity))
            builder.maxWidth(DensityUtils.getScreenHeight(mActivity))

            val view = TargetWithdrawDialog(mActivity, withdrawResultListener, closeListener)
            builder.asCustom(view)
            view.show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before the actions and text below are set. Each later step uses a
        // safe call, so a failed bind skips them silently.
        binding = DataBindingUtil.bind(popupImplView)
        withdrawHelper = WithdrawHelper(activity, this)

        binding?.setActions(ButtonActions())

        binding?.let {
            // 直接读本地存的rta_money
            val rtaMoney = AppConfigModel.mAppConfigBean?.rta_money ?: "0.00"
            val str = "${rtaMoney}元"
            // Only the last character, the 元 suffix, gets the 27dp size. For "1.00元" the span
            // covers index 4 to 5. The string always ends with 元, so length - 1 is never negative.
            val span = SpannableString(str).apply {
                setSpan(AbsoluteSizeSpan(27, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.tvMoney.text = span

            // 提现按钮动画
            val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.ivBtn.animation = scaleAnim
        }

        observeViewModel()
    }

    override fun onShow() {
        super.onShow()
        CountEventTracker.getInstance().onEvent(AppHolder.app, "1yuanpopup-show")
    }

    private fun observeViewModel() {
        // The popup is the lifecycle owner for delivery. The isDestroyed check drops results that
        // arrive after the activity is gone, so no toast or dismiss runs then.
        viewModel.getTargetWithdrawData().observe(this) {
            if (activity.isDestroyed) return@observe

            if (it != null) {
                CountEventTracker.getInstance().onEvent(AppHolder.app, "1yuanpopup-withdraw-success")
                AppConfigModel.mAppConfigBean.setRta_is_tx(true)
                // A missing money value falls back to "0.00" for both the listener and the toast.
                withdrawResultListener.invoke(it.money ?: "0.00")
                ToastHelper.showToast("支付宝成功打款${it.money ?: "0.00"}元", true)
                dismiss()
            } else {
                ToastHelper.showToast("支付宝打款失败，请重试")
            }
        }
    }

    override fun onAuthorizeFailed(authCode: String?) {
        if (activity.isDestroyed) return
        // Only reports the failure; the dialog stays open so the user can tap withdraw again.
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun onBindAlipaySuccess() {
        if (activity.isDestroyed) return
        CountEventTracker.getInstance().onEvent(AppHolder.app, "1yuanpopup-alipay-success")
        AppConfigModel.mAppConfigBean.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("绑定支付宝成功")
        // The flag is cleared before the request, so later taps in onWithdraw skip binding and
        // request directly.
        viewModel.requestTargetWithdraw()
    }

    inner class ButtonActions {
        fun onClose() {
            CountEventTracker.getInstance().onEvent(AppHolder.app, "1yuanpopup-close")
            dismiss()
            closeListener.invoke()
        }

        fun onWithdraw() {
            // Taps rejected by the throttle return here, which prevents duplicate payout requests
            // or helper flows.
            if (!ClickThrottle.canClickFast()) {
                return
            }

            CountEventTracker.getInstance().onEvent(AppHolder.app, "1yuanpopup-withdraw")
            if (AppConfigModel.mAppConfigBean?.isIs_show_zfb_sign_in == true) {
                withdrawHelper?.startWithdraw()
            } else {
                viewModel.requestTargetWithdraw()
            }
        }
    }
}
