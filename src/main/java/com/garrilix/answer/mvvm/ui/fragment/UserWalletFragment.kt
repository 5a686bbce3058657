/*
 * Shows the user's wallet balance and a list of withdraw tasks, and runs a withdrawal in several
 * steps for the task the user taps. Tapping an item with status 2 stores it in mRuleBean and calls
 * checkWithdraw, which checks the balance, picks or binds WeChat or Alipay, optionally verifies
 * the phone, and then calls submitWithdraw. Results from the view model return through the
 * observers in createObserver. EventBus events for WeChat binding, SMS verification and the
 * reward-ad withdraw code re-enter the same chain, so mRuleBean, mSelectedPos, mWithdrawType and
 * mIsClickButton are shared state across all these callbacks. Status-1 items and the withdraw
 * account dialog's callback go through onWithdrawStatusChanged to the answer screens.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppHolder
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ClickHandler
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.navigate
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionsHelper
import unnamed.AdListener
import unnamed.AdRequest
import unnamed.AlipayBindCallback
import unnamed.Logger
import unnamed.OnItemChildClickListener
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.click
import unnamed.dp

/**
 * 钱包提现
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), ClickHandler,
    AlipayBindCallback {
    companion object {
        val TAG: String = javaClass.simpleName
    }

    /**
     * Rule of the task currently being withdrawn; it is set only when the user taps an item with
     * status 2. Later callbacks (binding, captcha, SMS, ad) read it to continue that same
     * withdrawal.
     */
    private var mRuleBean: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Latest wallet payload from onWalletResult. Binding callbacks update its bind_wx, bind_zfb
     * and bmCgStatus flags locally without a reload.
     */
    private var mResultBean: AnswerWithdrawBean.Result? = null

    private var mEnergyOverPopup: BasePopupView? = null
    private var mLimitedActivityPopup: BasePopupView? = null
    private var mActionsHelper: ActionsHelper? = null
    /**
     * Stage flag for the withdraw request: false sends "1" and true sends "2". Each tap resets it
     * to false, and onWithdrawResult flips it once the first request returns data.
     */
    private var mIsClickButton = false

    private var mBestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var captchaListener: CaptchaListener? = null

    /**
     * When true, onResume reloads the wallet once and then clears the flag. It is set by status-1
     * taps, the account dialog and a completed withdrawal.
     */
    private var needRefresh = false
    private val withdrawTaskAdapter: WithdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Adapter position of the tapped item, or -1 before any tap. Captcha, phone and ad handlers
     * use it to update the adapter's copy of the rule as well as mRuleBean.
     */
    private var mSelectedPos = -1

    private var mWithdrawType = -1 //用户钱包提现方式 1微信 2支付宝

    override fun layoutId(): Int = R.layout.fragment_user_wallet
    /**
     * Registers with EventBus here; onDestroyView unregisters, so the subscriptions live only as
     * long as the view does. ActionsHelper receives the fragment itself.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        mActionsHelper = ActionsHelper(activity, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    /**
     * Each LiveData feeds exactly one handler below, and those handlers drive the withdrawal
     * steps.
     */
    override fun createObserver() {
        mViewModel.answerWithdraw.observe(this) {
            onWalletResult(it)
        }
        mViewModel.withdrawResult.observe(this) {
            onWithdrawResult(it)
        }
        mViewModel.signupStatus.observe(this) {
            onBmStatusChanged(it)
        }
        mViewModel.takeLives.observe(this) {
            onFreeLivesResult(it)
        }
        mViewModel.wechatAuthStatus.observe(this) {
            onWechatBindResult(it)
        }
        mViewModel.phoneAuthStatus.observe(this) {
            onPhoneVerifyResult(it)
        }
        mViewModel.yiDunVerify.observe(this) {
            onVerifyResult(it)
        }
        mViewModel.yiDunVerifyError.observe(this) {
            onCaptchaError(it)
        }
    }

    override fun initData() {
        // Setting clickHandler lets the layout's default page call retry(), which reloads the
        // wallet just as initData does.
        mDatabind.clickHandler = this
        loadData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdraw() {
        // Amounts are parsed from the rule's and the wallet's money fields, and a missing value
        // counts as 0. For example, with a rule of "0.5" and a balance of "0.2", the check 0.5 >
        // 0.2 shows the insufficient-balance toast and stops.
        val virtualAmount = mRuleBean?.money?.toFloat() ?: 0f
        val amount = mResultBean?.money?.toFloat() ?: 0f
        if (virtualAmount > amount) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }
        val bindWechat = mResultBean?.bind_wx
        val bindAlipay = mResultBean?.bind_zfb
        // Both bind flags are read before this early return. If mResultBean is null, both flags
        // are null, neither false test matches, and the flow falls to the else branch with type 2.
        if (activity == null) return
        // With neither account bound, amounts below 0.3 go to Alipay binding and larger ones to
        // WeChat auth.
        if (bindAlipay == false && bindWechat == false) {
            AppHolder.setFlag(true)
            if (virtualAmount < 0.3) {
                mWithdrawType = 2
                mActionsHelper?.show()
            } else {
                mWithdrawType = 1
                mViewModel.sendWechatAuth(activity!!)
            }
            return
        } else {
            // With only Alipay unbound, an amount of 0.1 still goes to Alipay binding. An amount
            // of 1.0 picks WeChat (type 1) and either starts WeChat auth or, if WeChat is already
            // bound, continues below. Once Alipay is bound, type 2 is used whatever the WeChat
            // state.
            when {
                bindAlipay == false -> {
                    if (virtualAmount < 0.3) {
                        mWithdrawType = 2 // 主动绑定支付宝 提现 回传过来
                        AppHolder.setFlag(true)
                        mActionsHelper?.show()
                        return
                    }
                    mWithdrawType = 1
                    if (bindWechat == false) {
                        AppHolder.setFlag(true)
                        mViewModel.sendWechatAuth(activity!!)
                        return
                    }
                }
                else -> {
                    mWithdrawType = 2
                }
            }
        }
        // The phone check comes last. Binding results re-enter at this same decision through
        // onWechatBindResult and onBindAlipaySuccess.
        if (mRuleBean?.is_verify_phone == 1) {
            verifyPhoneOrWithdraw()
        } else {
            submitWithdraw(false)
        }
    }

    private fun initRecyclerView() {
        mDatabind.rvTask.apply {
            layoutManager = LinearLayoutManager(context)
            val itemDeco = LinearSpacingItemDecoration(dp(13))
            addItemDecoration(itemDeco)
            adapter = withdrawTaskAdapter
        }
        // Only the status button is registered for child clicks, so taps elsewhere on a row do
        // nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = withdrawTaskAdapter.getItem(position)
                if (view.id == R.id.stv_status_btn) {
                    // Status 1 leads to the answer or activity screens and marks the wallet for
                    // reload. Status 2 starts a fresh withdrawal for this row. Any other status is
                    // ignored.
                    when (item.withdraw_status) {
                        1 -> {
                            needRefresh = true
                            onWithdrawStatusChanged()
                        }
                        2 -> {
                            mIsClickButton = false
                            mRuleBean = item
                            mSelectedPos = position
                            checkWithdraw()
                        }
                        else -> {
                        }
                    }
                }
            }

        })
    }

    private fun showCaptcha() {
        // The listener is built once and reused by every later captcha run. A validate token is
        // sent to the server with the rule's captcha_id, and an empty token is reported as a
        // failure.
        AppHolder.setFlag(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(TAG, "YiDunVerify 验证成功 ")
                        mRuleBean?.apply {
                            val captchaId = mRuleBean?.captcha_id ?: ""
                            mViewModel.requestYiDunVerify(validate, captchaId)
                        }
                    } else {
                        Logger.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }

                override fun onError(errorCode: Int, msg: String) {
                    Logger.d(TAG, "YiDunVerify code = $errorCode msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        // Nothing is shown when the rule has no captcha_id. The rule's verify_mode string is
        // compared with MODE_CAPTCHA's name: a match uses that mode, and anything else, including
        // null, uses the intelligent no-sense mode. The timeout is 10 000 ms.
        mRuleBean?.let {
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = mRuleBean?.captcha_id
                val type = CaptchaConfiguration.ModeType.MODE_CAPTCHA
                val isModeCaptcha = type.toString() == (mRuleBean?.verify_mode)
                Logger.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder().captchaId(captchaId).size("small")
                    .mode(
                        if (isModeCaptcha) {
                            type
                        } else {
                            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                        }
                    )
                    .listener(captchaListener).timeout(10 * 1000L)
                    .debug(AppHolder.isDebug).build(activity)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        // The popup is built once and cached, so the lifeValue it was created with is kept even
        // after later reloads. Its free-energy button requests lives, and onFreeLivesResult then
        // dismisses this popup.
        if (mEnergyOverPopup == null) {
            val maxWidth = DensityUtils.getScreenWidth(context) - dp(40)
            val view = EnergyOverDialog(
                activity!!,
                lifeValue = mResultBean?.day_video_get_life_value ?: 0,
                onFreeEnergy = {
                    mViewModel.requestTakeLives()
                })
            popupBuilder().maxWidth(maxWidth).asCustom(view)
            mEnergyOverPopup = view
        }
        mEnergyOverPopup?.show()
    }

    /**
     * The activity is resolved by class name at runtime. Any failure, such as the class not being
     * found, is caught and only logged, so the user stays on the wallet.
     */
    private fun startMessageAuthActivity() {
        try {
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", EventCodes.WALLET_POSITION.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(oWithdrawType: Int?) {
        if (activity == null) return
        val maxWidth = DensityUtils.getScreenWidth(context)
        // A new dialog is built on each call from the current withdrawResult value and the chosen
        // account type. Its callback marks the wallet for reload and continues into
        // onWithdrawStatusChanged.
        val view =
            WithdrawAccountDialog(activity!!, mViewModel.withdrawResult.value, oWithdrawType) {
                needRefresh = true
                onWithdrawStatusChanged()
            }
        popupBuilder().maxWidth(maxWidth).asCustom(view)
        view.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        // Runs once when the view is set up. The lambda opens the SMS auth screen only while the
        // fragment is still valid.
        YiDunAuthUtil.getInstance().verify(activity!!) {
            if (!isInvalid()) {
                startMessageAuthActivity()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built once and cached, like the energy popup. Signing up goes to the view model, and its
        // "1" result arrives in onBmStatusChanged.
        if (mLimitedActivityPopup == null && activity != null) {
            val maxWidth = DensityUtils.getScreenWidth(context)
            val view = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Listener {
                override fun onSignupClick() {
                    mViewModel.requestSignupActivity()
                }

                override fun onRulesClick() {
                    // The rules link is opened in WebActivity with a transparent title bar. An
                    // empty or null link shows a toast instead.
                    val linkUrl = mResultBean?.ctivity_rules_link
                    if (!TextUtils.isEmpty(linkUrl)) {
                        val i = Intent(context, WebActivity::class.java).putExtras(
                            bundleOf(
                                "web_url" to linkUrl,
                                "web_titlebar_bg_is_alpha" to true
                            )
                        )
                        activity?.startActivity(i)
                    } else {
                        ToastHelper.showToast("暂无链接")
                    }
                }

                override fun onCloseClick() {
                    // no-op
                }
            })
            popupBuilder().maxWidth(maxWidth).asCustom(view)
            mLimitedActivityPopup = view
        }
        mLimitedActivityPopup?.show()
    }

    private fun verifyPhoneOrWithdraw() {
        if (isInvalid()) {
            return
        }
        // ClickThrottle drops rapid repeat calls, so a second trigger within its window does not
        // start another phone check.
        if (!ClickThrottle.canDispatchClick()) {
            return
        }
        requestPermission()
    }

    private fun submitWithdraw(isLottery: Boolean) {
        // Only the path after the first server stage (isLottery true) checks for a captcha. When a
        // captcha is required, the request is deferred until onVerifyResult clears
        // is_verify_captcha.
        if (isLottery) {
            if (mRuleBean?.is_verify_captcha == true) {
                showCaptcha()
                return
            }
        }
        // The first argument is the stage ("1" before the first response, "2" after), followed by
        // the rule's withdraw_id and the account type. A null rule sends the string "null" as the
        // id.
        mViewModel.requestWithdrawResult(
            if (!mIsClickButton) "1" else "2",
            mRuleBean?.withdraw_id.toString(),
            mWithdrawType.toString()
        )
    }

    private fun initStatusBar() {
        val context : Activity? = activity
        StatusBarHelper2.setTransparent(context)
        StatusBarHelper2.setLightStatusBar(context)
        val flStatusBar = mDatabind.flStatusBar
        // The status bar is made transparent with dark icons, and the top bar is padded by the
        // status bar height so content sits below it.
        StatusBarHelper.applyTopPadding(flStatusBar, StatusBarHelper2.getStatusBarHeight(context))
    }

    private fun loadData() {
        mViewModel.requestWithdrawData()
    }

    private fun finishRefresh() {
        if (isInvalid()) {
            return
        }
        mDatabind.pullRefreshLayout.apply { isRefreshing = false }
    }

    private fun initEvent() {
        // 返回键
        mDatabind.ivBack.click {
            activity?.finish()
        }
        // 提现明细
        mDatabind.tvWithdrawDetail.click {
            navigate("/b_walk_feed/NewWithDrawDataActivity")
        }

        mDatabind.tvBtnWithdraw.click {
            navigate("/b_walk_feed/AtmWithDrawActivity")
        }
        // 下拉刷新
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            loadData()
            // The spinner is forced off after 4000 ms even if no response arrives. onWalletResult
            // also clears it as soon as data comes back.
            mDatabind.root.postDelayed({
                finishRefresh()
            }, 4000)
        }
    }

    /**
     * 限时活动弹窗
     */
    private fun handleLimitedActivity(): Boolean {
        // Only bmCgStatus 1 opens the limited-activity dialog. When it does, the caller stops
        // there.
        val bmCgStatus = mResultBean?.bmCgStatus ?: 0
        return if (bmCgStatus == 1) {
            showLimitedActivityDialog()
            true
        } else {
            false
        }
    }

    private fun onWithdrawStatusChanged() {
        if (handleLimitedActivity()) {
            return
        }
        val bmCgStatus = mResultBean?.bmCgStatus ?: 0
        // Outside status 2, a user with no lives cannot enter. For example, lives 0 with
        // video_day_num 3 opens the energy dialog, while lives 0 with video_day_num 0 only shows
        // the toast.
        if (bmCgStatus != 2) {
            val lives = mResultBean?.lives ?: 0
            if (lives <= 0) {
                val videoDayNum = mResultBean?.video_day_num ?: 0
                if (videoDayNum <= 0) {
                    ToastHelper.showToast("可领取的体力值已领取完毕！")
                } else {
                    showEnergyOverDialog()
                }
                return
            }
        }
        // bmCgStatus 2 opens AnswerQYActivity, and every other status opens AnswerIdiomNewFragment
        // inside BaseReplaceFragmentActivity.
        if (bmCgStatus != 2) {
            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPermission() {
        val permissions = ArrayList<String>()
        if (context == null) return
        val readPhoneStatePermission: String
        // From Android 11 (API R) the phone-number permission is checked, and before that
        // READ_PHONE_STATE is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            readPhoneStatePermission = Manifest.permission.READ_PHONE_NUMBERS
        } else {
            readPhoneStatePermission = Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    readPhoneStatePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(readPhoneStatePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the permission is already held, only the auth callback is installed. Non-empty data
        // and msg go to server phone auth, and anything else falls back to the SMS auth screen.
        if (permissions.isEmpty()) {
            YiDunAuthUtil.getInstance().setCallback { data, msg ->
                if (data.isNotEmpty() && msg.isNotEmpty()) {
                    if (!isInvalid()) {
                        mViewModel.requestYiDunPhoneAuth(data, msg)
                    }
                } else {
                    if (!isInvalid()) {
                        startMessageAuthActivity()
                    }
                }
            }
        } else {
            try {
                // Request code 1000 is the one onRequestPermissionsResult matches. If the request
                // itself throws, the user is sent straight to SMS auth.
                requestPermissions(permissions.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                startMessageAuthActivity()
            }
        }
    }

    private fun requestRewardAd() {
        // The presenter is fetched lazily and reused. The ad slot is tagged with WITHDRAW_EVENT,
        // the same code that onUserWalletWithdrawEvent listens for to resume the withdrawal.
        if (mBestInterFullRewardAdPresenter == null) {
            mBestInterFullRewardAdPresenter =
                BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val adRequest = AdRequest(requireActivity(), 1014)
        adRequest.setSlot(EventCodes.WITHDRAW_EVENT, "", "")
        adRequest.setCallback(null)
        mBestInterFullRewardAdPresenter?.showAd(
            requireActivity(),
            adRequest.build(),
            AdListener(adRequest)
        )
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onBindWxEvent(event: BindWXEvent?) {
        if (isInvalid()) {
            return
        }
        // Only codes aimed at the wallet position are handled, so WeChat binding events for other
        // screens are ignored.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "" + EventCodes.WALLET_POSITION)) {
            mViewModel.fetchWechatInfo(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isInvalid()) {
            return
        }
        if (event != null && event.isSuccess()) {
            loadData()
            // A successful SMS verification reloads the wallet and, once a rule has been tapped,
            // continues the withdraw at its current stage.
            if (mRuleBean != null) {
                submitWithdraw(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onUserWalletWithdrawEvent(event: WithdrawEvent?) {
        // Zeroing jlsp_num on both the rule and the adapter item means that tapping this row again
        // skips the ad and goes straight to submitWithdraw(true).
        if (event != null && event.code == EventCodes.WITHDRAW_EVENT) {
            mRuleBean?.jlsp_num = 0
            withdrawTaskAdapter.getItem(mSelectedPos).jlsp_num = 0
            submitWithdraw(true)
        }
    }

    override fun retry() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    override fun onBindAlipaySuccess() {
        if (isInvalid()) {
            return
        }
        ToastHelper.showToast("绑定支付宝成功")
        if (mRuleBean == null) {
            return
        }
        mResultBean?.bind_zfb = true
        if (mRuleBean?.is_verify_phone == 1) {
            verifyPhoneOrWithdraw()
        } else {
            submitWithdraw(false)
        }
    }

    override fun onBindAlipayFailed(errorMsg: String?) {
        if (isInvalid()) {
            return
        }
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // The same auth callback as in requestPermission is installed for request 1000,
            // whether or not the permission was granted.
            YiDunAuthUtil.getInstance().setCallback { data, msg ->
                if (data.isNotEmpty() && msg.isNotEmpty()) {
                    if (!isInvalid()) {
                        mViewModel.requestYiDunPhoneAuth(data, msg)
                    }
                } else {
                    if (!isInvalid()) {
                        startMessageAuthActivity()
                    }
                }
            }
        }
    }

    /**
     * 钱包返回回调
     */
    private fun onWalletResult(task: ApiResult<AnswerWithdrawBean.Result?>?) {
        // The result is bound and the spinner stopped before the null check, so the page state
        // updates even when the fragment is no longer valid.
        mDatabind.setViewModel(task)
        // 刷新完成
        mDatabind.pullRefreshLayout.isRefreshing = false
        if (isInvalid() || task == null) {
            return
        }
        // mResultBean is replaced with task.data on every status, so a failed load can clear it
        // and later binding checks fall to their null paths.
        mResultBean = task.data
        mDatabind.tvWithdrawAbleNum.text = mResultBean?.money
        when (task.status) {
            Status.SUCCESS -> {
                val levelWithdrawBean = mResultBean?.level_withdraw
                mDatabind.tvChallengeWithdrawTitle.text = levelWithdrawBean?.title
                mDatabind.tvDescription.text = levelWithdrawBean?.desc
                // The task list shows only when rule_list has items, and the no-data text shows
                // when it is null or empty. On a non-success status the no-data text is hidden.
                mDatabind.nslWithdrawTask.isVisible = levelWithdrawBean?.rule_list?.isNotEmpty() == true
                val ruleList = levelWithdrawBean?.rule_list
                withdrawTaskAdapter.setList(levelWithdrawBean?.rule_list)
                mDatabind.tvNoData.isVisible = ruleList == null || ruleList.isEmpty()
            }
            else -> {
                mDatabind.tvNoData.gone()
            }
        }
    }

    private fun onWithdrawResult(task: WithdrawResultBean.Result?) {
        if (isInvalid()) {
            return
        }
        // First stage: any non-null response moves to stage 2, then either shows the reward ad
        // (jlsp_num 1) or calls submitWithdraw(true). A null response leaves the flag false, so
        // the next attempt starts at stage "1" again.
        if (!mIsClickButton) {
            mIsClickButton = task != null
            if (task != null) {
                if (mRuleBean?.jlsp_num == 1) {
                    requestRewardAd()
                } else {
                    submitWithdraw(true)
                }
            }
        } else {
            // Second stage: a non-null result shows the account dialog for the chosen type,
            // reloads now and marks the wallet for another reload on resume.
            if (task != null) {
                needRefresh = true
                showWithdrawAccountDialog(mWithdrawType)
                loadData()
            } else {
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isInvalid()) {
            return
        }
        if (result?.result == true) {
            // Clearing is_verify_captcha on both copies keeps submitWithdraw from showing the
            // captcha again, and the flow then takes the phone step or submits.
            withdrawTaskAdapter.getItem(mSelectedPos).is_verify_captcha = false
            mRuleBean?.is_verify_captcha = false
            if (mRuleBean?.is_verify_phone == 1) {
                verifyPhoneOrWithdraw()
            } else {
                submitWithdraw(false)
            }
        }
    }

    private fun onCaptchaError(result: YiDunVerifyErrorBean.Result?) {
        if (isInvalid()) {
            return
        }
        result?.apply {
            // When the server reports the captcha attempts are used up, the Captcha instance is
            // destroyed. Any error from that call is only logged.
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                ToastHelper.showToast("$captcha_verify_out_text")
            }
        }
    }

    private fun onWechatBindResult(result: Boolean) {
        if (result) {
            ToastHelper.showToast("绑定微信成功")
            // bind_wx is set locally so that a later checkWithdraw on the same data does not ask
            // for WeChat auth again before a reload.
            mResultBean?.bind_wx = true
            if (mRuleBean?.is_verify_phone == 1) {
                verifyPhoneOrWithdraw()
            } else {
                submitWithdraw(false)
            }
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onPhoneVerifyResult(result: Boolean) {
        if (isInvalid()) {
            return
        }
        if (result) {
            // On success, is_verify_phone is cleared on both the adapter item and mRuleBean so
            // later steps skip the phone check. On failure, the user goes back through YiDun
            // verify, which falls back to SMS auth.
            withdrawTaskAdapter.getItem(mSelectedPos).is_verify_phone = 0
            mRuleBean?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            submitWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance().verify(activity!!) {
                if (!isInvalid()) {
                    startMessageAuthActivity()
                }
            }
        }
    }

    private fun onFreeLivesResult(result: TakeLivesBean.Result?) {
        val view = mEnergyOverPopup
        // The energy popup is dismissed whether or not lives were granted. The success toast shows
        // only for a non-null result.
        view?.dismiss()
        if (result != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun onBmStatusChanged(result: String?) {
        // A "1" signup result closes the activity dialog and sets bmCgStatus to 2 locally. The
        // rerun of onWithdrawStatusChanged then opens AnswerQYActivity.
        if (!isInvalid() && TextUtils.equals(result, "1")) {
            mLimitedActivityPopup?.dismiss()
            mResultBean?.apply {
                bmCgStatus = 2
            }
            onWithdrawStatusChanged()
        }
    }
}
