/*
 * Shows a dialog where the user picks WeChat (0) or Alipay (1) as the withdrawal method and
 * authorises it if needed, then applies for a withdrawal. selectedWay holds the choice and is
 * copied to the binding for display. It starts from the account flags in answerHome or from
 * earlier auth results, with WeChat checked first. Picking an unbound method starts authorisation.
 * A WeChat code comes back as a BindWXEvent on EventBus and is passed to fetchWechatInfo. The
 * wechatAuthResult and alipayBindResult observers then reset the choice. EventBus registration
 * lasts from initView to onDestroy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择提现方式弹窗
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mContext) {

    /**
     * Null until initView binds popupImplView, so writes to selectedWay made through ?. before
     * that are skipped.
     */
    private var binding: DialogSelectWithdrawWayBinding? = null
    // 0: 微信, 1: 支付宝, -1: 未选择
    private var selectedWay = -1

    override fun getImplLayoutId(): Int = R.layout.dialog_select_withdraw_way

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Events with no code are dropped. position is compared as a string, so "" +
        // WECHAT_POSITION turns the constant into text first.
        if (event == null || TextUtils.isEmpty(event.code)) return
        if (TextUtils.equals(event.position, "" + EventCodes.WECHAT_POSITION)) {
            mVm.fetchWechatInfo(event.code)
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in initView and runs before super.onDestroy.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        observeViewModel()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.click = SelectWithdrawWayClickHandler()
            // 初始化选中状态
            selectedWay = if (mVm.answerHome.value?.data?.bind_wx == true || mVm.wechatAuthResult.value == true){
                 0
            } else if (mVm.answerHome.value?.data?.bind_ali == true || mVm.alipayBindResult.value == true){
                 1
            } else -1

            it.selectedWay = selectedWay
        }
    }

    private fun observeViewModel() {
        // 监听绑定结果
        mVm.alipayBindResult.observe(this) { isBindSuccess ->
            if (isBindSuccess){
                selectedWay = 1
            }else{
                if (mVm.answerHome.value?.data?.bind_wx == true||mVm.wechatAuthResult.value==true){
                    selectedWay = 0
                }else{
                    selectedWay = -1
                }
            }
            binding?.selectedWay = selectedWay
            ToastHelper.showToast(if (isBindSuccess) "绑定支付宝成功" else "绑定支付宝失败")
        }
        // This mirrors the Alipay observer, with Alipay as the fallback, but it shows a toast only
        // on success.
        mVm.wechatAuthResult.observe(this) {
            if (it) {
                selectedWay = 0
            } else {
                if (mVm.answerHome.value?.data?.bind_ali == true||mVm.alipayBindResult.value==true) {
                    selectedWay = 1
                } else {
                    selectedWay = -1
                }
            }
            binding?.selectedWay = selectedWay
            if (it) ToastHelper.showToast("绑定微信成功")

        }
    }

    /**
     * 点击事件处理类
     */
    inner class SelectWithdrawWayClickHandler {
        fun onSelectWx() {
            // The field changes at once, but the view shows WeChat only on this bound path or when
            // wechatAuthResult later reports.
            selectedWay = 0
            if (mVm.answerHome.value?.data?.bind_wx == true || mVm.wechatAuthResult.value == true) {
                binding?.selectedWay = 0
                return
            }
            mVm.bindWechat(context)
        }

        fun onSelectAli() {
            // The field changes at once, but the view shows Alipay only on this bound path or when
            // alipayBindResult later reports.
            selectedWay = 1
            if (mVm.answerHome.value?.data?.bind_ali == true || mVm.alipayBindResult.value == true) {
                binding?.selectedWay = 1
                return
            }
            mVm.requestAlipayAuth()
        }

        fun onCancel() {
            dismiss()
        }

        /** Nothing in the code opens the receiver's form, whose mobile onConfirm sends: this dialog's entry does. */
        fun onFillReceiverInfo() {
            // The receiver form opens as a separate popup, and this dialog stays open under it.
            XPopup.Builder(context).asCustom(FillReceiverInfoDialog(context, mVm)).show()
        }

        fun onConfirm() {
            // -1 means no method has been picked or authorised yet, so no request is made.
            if (selectedWay == -1) {
                ToastHelper.showToast("请选择提现方式授权绑定")
                return
            }
            // The internal choice is mapped to the request value, 0 to "1" and 1 to "2"; an unset
            // gameTaskMessage is sent as "".
            mVm.applyWithdraw(
                mVm.gameTaskMessage.value ?: "",
                if (selectedWay == 0) "1" else "2"
            )
        }
    }
}
