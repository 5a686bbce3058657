/*
 * Runs the home screen of an answering game. It observes results from the view model, keeps the
 * latest home data in homeResult, and redraws the top bar, the status notice, the progress bar and
 * the rolling broadcast from that data. Every home refresh goes through requestHomeData. Refreshes
 * happen on first show, on pull-to-refresh, on account change, when a countdown ends, and after
 * sign-in, enrolment, claiming lives or returning from another screen. Boolean flags carry state
 * across lifecycle callbacks, so the sign-in list is requested only after a first-load result or
 * limited-activity flow closes. Three CountDownTimers and three AnimManager instances are torn
 * down in onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ClickHandler
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import kotlinx.android.synthetic.main.frament_answer_home.iv_start_up
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.CountEventTracker
import unnamed.DelayHelper
import unnamed.RewardCacheHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.dp2px
import unnamed.setClick

/**
 * 描述 : 答题首页
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    ClickHandler {

    // 最新的答题首页数据
    private var homeResult: AnswerHomeBean.Result? = null

    // 领取体力倒计时
    private var liveCountDownTimer: CountDownTimer? = null

    /**
     * Remaining milliseconds of the lives countdown. It is set when the countdown starts and
     * overwritten on every tick.
     */
    private var liveCountdownMillis: Long = 0L
    /**
     * Copied from cgingInfo.sjjsb_time only when bmCgStatus is 2. It then drops by one on each
     * lives-countdown tick while positive, if that countdown was started with its flag set.
     */
    private var sjjsbTime: Int = 0

    // 闯关剩余时间倒计时
    private var cgCountDownTimer: CountDownTimer? = null

    /**
     * Counts down cgadopt seconds and requests fresh home data when it finishes. gpNoWithdraw is
     * visible exactly while the latest cgadopt is above zero.
     */
    private var cgAdoptTimer: CountDownTimer? = null

    // 安全验证弹窗
    private var securityDialog: BasePopupView? = null

    /**
     * Built lazily on the first showRedPacketAnim call, then stopped and set to null in
     * onDestroyView so the next view builds a new one.
     */
    private var redPacketAnim: AnimManager? = null

    /**
     * Built lazily on the first showCoinAnim call and flies toward ivAnswerEntry. It is released
     * in onDestroyView.
     */
    private var coinAnim: AnimManager? = null

    /**
     * Built lazily by showAnswerEntryAnim. Its end handler decides whether to open the answering
     * screen or the energy dialog.
     */
    private var answerEntryAnim: AnimManager? = null

    /**
     * Set after the first successful home result and never cleared. It gates the one-time attempt
     * to show a result dialog on load.
     */
    private var firstLoadDone = false
    /**
     * Reset in onCreateView, so each new view requests home data once, on its first onPageShown.
     */
    private var initialLoaded = false
    /**
     * True until the first onResume of the current view completes. onResume and setUserVisibleHint
     * both use it to tell the first show apart from a return.
     */
    private var firstResume = true
    /**
     * Set before leaving for the wallet or the answering screens. The next onResume consumes it
     * with a single refresh.
     */
    private var needRefreshOnResume = false
    /**
     * Set when the challenge countdown finishes. The next successful home result whose
     * remainingTime is zero or less clears it and opens the end-of-round flow.
     */
    private var cgEndPending = false
    /**
     * Set when the first load started a result flow instead of requesting the sign-in list. The
     * close callbacks of the result and limited-activity dialogs clear it and then request the
     * list.
     */
    private var challengeResultPending = false

    /**
     * Loaded in initView and aimed at tvThousandsYuanTip. toggleThousandsTip pauses and resumes it
     * rather than recreating it.
     */
    private var rotateAnimator: Animator? = null

    /**
     * answerResultDialog, energyOverDialog and limitedActivityDialog are rebuilt on every show.
     * The fields only keep the latest instance so it can be dismissed.
     */
    private var answerResultDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    private var limitedActivityDialog: BasePopupView? = null
    /**
     * signInDialog, withdrawWayDialog, gameTaskDialog and rankDialog are built once per fragment
     * instance and shown again on later calls.
     */
    private var signInDialog: BasePopupView? = null
    private var withdrawWayDialog: BasePopupView? = null
    private var gameTaskDialog: BasePopupView? = null
    private var rankDialog: BasePopupView? = null
    /**
     * Reset in onCreateView. It makes updateHomeUi start the background music the first time data
     * is available.
     */
    private var firstDataPending: Boolean = true

    /**
     * 排行榜点击处理器
     */
    inner class RankClickHandler {
        /**
         * Throttled by ClickThrottle.canDobberClick5 before logging the event and opening the rank
         * dialog.
         */
        fun onRankClick() {
            if (!ClickThrottle.canDobberClick5()) {
                return
            }

            CountEventTracker.getInstance().onEvent(AppHolder.appId, "45_cdyb_mdsj")
            showRankDialog()
        }
    }

    override fun layoutId(): Int {
        return R.layout.frament_answer_home
    }

    /**
     * The music icon reflects the stored preference, which defaults to on when the key was never
     * written.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        // Passing true adds the status bar height as top padding to flStatusBar. Later calls from
        // setUserVisibleHint pass false and only reapply the bar colours.
        initImmersionBar(true)
        mDatabind.includeHomeTopBar.ivMusic.setImageResource(
            if (SpHelper.getBoolean(
                    "KEY_OPEN_ANSWER_MUSIC",
                    true
                )
            ) {
                R.mipmap.icon_open_vioce
            } else {
                R.mipmap.icon_close_vioce
            }
        )
        bindClickEvents()
        // Must follow view creation, because the animator is targeted at a binding view.
        loadRotateAnimator()
    }

    // 页面初始化数据
    override fun initData() {
        // The binding gets the rank handler and this fragment, for clicks declared in the layout.
        mDatabind.clickProxy = RankClickHandler()
        mDatabind.clickHandler = this
    }

    // 订阅观察
    override fun createObserver() {
        // All observers below use the fragment as lifecycle owner. Each handler checks for itself
        // whether the view is still usable.
        mViewModel.answerHome.observe(this) { result ->
            handleHomeResult(result)
        }
        mViewModel.signupStatus.observe(this) { result ->
            handleCgEnrollResult(result)
        }
        mViewModel.answerSignInResult.observe(this) { data ->
            handleSignInResult(data)
        }
        mViewModel.signInResult.observe(this) {result->
            handleSignInSubmit(result)
        }
        mViewModel.rollingListResult.observe(this) { rollingBean ->
            handleRollingResult(rollingBean)
        }
        mViewModel.qyResult.observe(this) { qyResult ->
            handleQYResult(qyResult)
        }

        mViewModel.alipayAuth.observe(this) {
            handleAlipayAuth(it)
        }

        mViewModel.takeLivesResult.observe(this) {
            handleTakeLivesResult(it)
        }
        mViewModel.withdrawResult.observe(this) { result ->
            handleWithdrawResult(result)
        }
        mViewModel.bindMobileResult.observe(this) { result ->
            handleBindPhoneResult(result)
        }

        // Observed on the app-level view model, so any screen that changes the account causes this
        // page to reload.
        getAppViewModel().accountChangeEvent.observeInFragment(this) {
            handleAccountChanged(it)
        }
    }

    /**
     * The withdraw-way dialog is dismissed for any result. Only a true result shows the toast and
     * hides gpNoWithdraw.
     */
    private fun handleWithdrawResult(result: Boolean?) {
        if (isInvalidState()) {
            return
        }

        withdrawWayDialog?.dismiss()
        if (result == true) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.gpNoWithdraw.gone()
        }
    }

    // 登出/切换账号：刷新首页数据
    private fun handleAccountChanged(isChanged: Boolean?) {
        // Requests both the challenge result and the home data, so a result dialog can follow the
        // reload for the new account.
        if (isChanged == true) {
            mViewModel.requestAnswerResult()
            requestHomeData()
        }
    }

    // 安全验证通过后继续选择提现方式
    private fun handleBindPhoneResult(result: Boolean?) {
        // bind_phone is set locally, so the next claim tap goes straight to the withdraw-way
        // dialog without waiting for a refresh.
        if (result == true) {
            homeResult?.bind_phone = true
            securityDialog?.dismiss()
            showWithdrawWayDialog()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun handleAlipayAuth(result: AlipayAuthBean.Result?) {
        if (isInvalidState() || result == null || activity == null) {
            return
        }
        // A null auth_str is passed as an empty string. A granted auth code binds the account, and
        // a failed one does nothing.
        AliAuthHelper.startAuth(activity!!, result.auth_str ?: "", {
            mViewModel.bindAlipay(it.userId, it.alipayOpenId, it.authCode)
        }, {
        })
    }

    override fun onResume() {
        super.onResume()
        // Returning from another screen while visible. Music and flipping resume only if data has
        // already been received.
        if (!firstResume && userVisibleHint) {
            // 从其他页面返回时，如果有数据则恢复背景音乐和信息滚动
            if (homeResult != null) {
                RewardCacheHelper.player()
                if (!mDatabind.vfRollingInfo.isFlipping) {
                    mDatabind.vfRollingInfo.startFlipping()
                }
            }
        }

        // 首次展示数据
        if (userVisibleHint && firstResume) {
            onPageShown()
        }

        if (firstResume) {
            firstResume = false
        }

        // Set when leaving for the wallet or the answering screens, so the page reloads once on
        // return.
        if (needRefreshOnResume) {
            requestHomeData()
            needRefreshOnResume = false
        }
    }

    /**
     * Logs the page start, then requests home data only once per view. Without data it stops
     * there. With data it restarts the flipper, runs tryShowResultDialog, whose return value is
     * ignored here, and starts the music.
     */
    private fun onPageShown() {
        CountEventTracker.getInstance().onPageStart(null, "cghomepage_view")
        CountEventTracker.getInstance().onEvent(AppHolder.appId, "cgpg_ready")
        if (!initialLoaded) {
            requestHomeData()
            initialLoaded = true
        }
        if (homeResult == null) {
            return
        }
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }
        tryShowResultDialog()
        RewardCacheHelper.player()
    }

    /**
     * Status bar and navigation bar colours are reapplied on every call. Only the padding depends
     * on fullScreen.
     */
    private fun initImmersionBar(fullScreen: Boolean) {
        if (fullScreen) {
            StatusBarHelper.setTopPadding(
                mDatabind.flStatusBar,
                StatusBarHelper2.getStatusBarHeight(activity)
            )
        }

        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    /**
     * 停止下拉刷新
     */
    private fun stopRefreshing() {
        // Called from a delayed post, so it checks the view state before touching the refresh
        // layout.
        if (isInvalidState()) {
            return
        }
        mDatabind.pullRefreshLayout.isRefreshing = false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRedPacketAnim(view: View?) {
        if (isInvalidState()) {
            return
        }

        if (view == null) {
            return
        }

        activity ?: return

        // Built once per view and then reused. The start view passed on later calls is ignored,
        // so the animation keeps flying from the first view.
        if (redPacketAnim == null) {
            redPacketAnim = AnimManager.Builder()
                .context(activity!!)
                .module(AnimManager.AnimModule.SMALL)
                .formView(view)
                .toViews(mDatabind.includeHomeTopBar.ivRedPacket)
                .listener(object : AnimManager.Listener {
                    override fun onAnimStart(manager: AnimManager?) {
                    }

                    override fun onAnimEnd(manager: AnimManager) {
                        DelayHelper.postDelayed({
                            stopAllAnims()
                        }, 2000L)
                    }

                })
                .key("red")
                .spacingMillis(1000L)
                .build()
        }

        // start is called on redPacketAnim now and again at 100, 200, 300 and 400 ms, five calls
        // in all.
        stopRedAnim()
        scheduleRedAnimStop(100)
        scheduleRedAnimStop(200)
        scheduleRedAnimStop(300)
        scheduleRedAnimStop(400)
    }

    /**
     * Each delayed call goes through stopRedAnim, which checks the view state again when it runs.
     */
    private fun scheduleRedAnimStop(delayMillis: Long) {
        DelayHelper.postDelayed({
            stopRedAnim()
        }, delayMillis)
    }

    /**
     * Calls start on redPacketAnim unless the view is invalid. A null manager does nothing.
     */
    private fun stopRedAnim() {
        if (isInvalidState()) {
            return
        }
        redPacketAnim?.start()
    }

    /**
     * Calls start on coinAnim unless the view is invalid. A null manager does nothing.
     */
    private fun stopCoinAnim() {
        if (isInvalidState()) {
            return
        }
        coinAnim?.start()
    }

    /**
     * 停止所有动画
     */
    private fun stopAllAnims() {
        redPacketAnim?.stop()
        answerEntryAnim?.stop()
        coinAnim?.stop()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCoinAnim(view: View?) {
        if (isInvalidState()) {
            return
        }
        if (view == null) {
            return
        }
        activity ?: return

        // Built once per view like the red packet animation. The start view given on later calls
        // is ignored, and the target is ivAnswerEntry.
        if (coinAnim == null) {
            coinAnim = AnimManager.Builder()
                .context(activity!!)
                .module(AnimManager.AnimModule.SMALL)
                .formView(view)
                .toViews(mDatabind.includeHomeTopBar.ivAnswerEntry)
                .listener(object : AnimManager.Listener {
                    override fun onAnimStart(manager: AnimManager?) {
                    }

                    override fun onAnimEnd(manager: AnimManager) {
                        DelayHelper.postDelayed({
                            stopAllAnims()
                        }, 2000L)
                    }

                })
                .key("")
                .spacingMillis(1000L)
                .build()
        }

        // Same pattern as the red packet: start now, then again at 100, 200, 300 and 400 ms.
        stopCoinAnim()
        scheduleCoinAnimStop(100)
        scheduleCoinAnimStop(200)
        scheduleCoinAnimStop(300)
        scheduleCoinAnimStop(400)
    }

    private fun scheduleCoinAnimStop(delayMillis: Long) {
        DelayHelper.postDelayed({
            stopCoinAnim()
        }, delayMillis)
    }

    /**
     * 加载旋转 Animator
     */
    private fun loadRotateAnimator() {
        rotateAnimator = AnimatorInflater.loadAnimator(context, R.animator.repeat_infinite_rotate_y_10_dp)
        rotateAnimator?.setTarget(mDatabind.tvThousandsYuanTip)
    }

    // 进入界面或切换导航时触发
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a visible hint after the first resume counts as a return. A visible hint that
        // arrives before the first resume also falls into the else branch.
        if (!firstResume && isVisibleToUser) {
            initImmersionBar(false)
            // 设置音乐开关状态
            if (homeResult != null) {
                updateMusicIcon(
                    SpHelper.getBoolean(
                        "KEY_OPEN_ANSWER_MUSIC",
                        true
                    )
                )
            }
            onPageShown()
        } else {
            // When hidden, the music stops, the limited-activity and sign-in dialogs are
            // dismissed, and the page end is logged.
            RewardCacheHelper.onDestroy()
            limitedActivityDialog?.dismiss()
            signInDialog?.dismiss()
            CountEventTracker.getInstance().onPageEnd(null, "cghomepage_view")
        }
    }

    /**
     * Throttled the same way as the rank click, then reloads home data.
     */
    override fun retry() {
        if (!ClickThrottle.canDobberClick5()) {
            return
        }
        requestHomeData()
    }

    /**
     * firstLoadDone is not among the flags reset here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These resets make a recreated view request data again on first show and replay the music
        // on its first data.
        initialLoaded = false
        firstResume = true
        firstDataPending = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The page end is logged and the music stopped only if data was ever received. This matches
     * onResume, which resumes them only with data.
     */
    override fun onPause() {
        super.onPause()
        if (homeResult != null) {
            CountEventTracker.getInstance().onPageEnd(null, "cghomepage_view")
            RewardCacheHelper.onDestroy()
        }
    }

    /**
     * Timers are cancelled and animations stopped before super.onDestroyView, so no pending tick,
     * finish or end callback reaches mDatabind for a view that is gone.
     */
    override fun onDestroyView() {
        stopCgCountDown()
        cancelLiveCountDown()
        cancelCgAdoptTimer()
        answerEntryAnim?.stop()
        answerEntryAnim = null
        redPacketAnim?.stop()
        redPacketAnim = null
        coinAnim?.stop()
        coinAnim = null
        super.onDestroyView()
    }

    /**
     * 绑定首页点击事件
     */
    private fun bindClickEvents() {
        // 切换音乐开关
        mDatabind.includeHomeTopBar.ivSwitchBg.setClick {
            // Flips the stored preference. When the key is missing it defaults to true, so the
            // first tap turns the music off.
            val openVioce = !SpHelper.getBoolean(
                "KEY_OPEN_ANSWER_MUSIC",
                true
            )
            SpHelper.putPermanent("KEY_OPEN_ANSWER_MUSIC", openVioce)
            updateMusicIcon(openVioce)
        }

        // 活动规则
        mDatabind.includeHomeTopBar.stvRule.setClick {
            // With an empty or missing link, a toast is shown instead of opening WebActivity.
            val activityRuleUrl = homeResult?.ctivity_rules_link
            if (!TextUtils.isEmpty(activityRuleUrl)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to activityRuleUrl,
                        "web_titlebar_bg_is_alpha" to true
                    )
                )
                startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }


        // Nothing in the code opens the settings dialog: the top bar's entry does.
        mDatabind.includeHomeTopBar.ivSetup.setClick {
            newPopupBuilder().asCustom(SetupDialog(requireActivity(), mViewModel, object : SetupDialog.SetupMusicListener {
                override fun onMusicOn() = updateMusicIcon(true)
                override fun onMusicOff() = updateMusicIcon(false)
            })).show()
        }

        mDatabind.ivCoin.setOnClickListener { view -> onFloatButtonClick(view) }

        // Pull-to-refresh goes through onRefreshTriggered, which also sets a four-second timeout
        // on the spinner.
        mDatabind.pullRefreshLayout.setOnRefreshListener { onRefreshTriggered() }

        // 跳转到钱包
        mDatabind.includeHomeTopBar.toTxIv.setClick {
            // The wallet is opened as a replaced fragment, and the flag makes the next onResume
            // reload the balance data.
            needRefreshOnResume = true
            CountEventTracker.getInstance().onEvent(AppHolder.appId, "43_cdyb_mdsj")
            BaseReplaceFragmentActivity.from(UserWalletFragment(), activity)
        }

        mDatabind.lavUnWithdraw.setClick {
            CountEventTracker.getInstance().onEvent(AppHolder.appId, "qytxpopup_show")
            // Opens the result dialog as type 0 with whatever qyResult value the view model
            // currently holds.
            showChallengeResultDialog(0)
        }

        // 任务入口
        mDatabind.lavTask.setClick {
            // The first tap records that the guide was seen, so updateTaskGuide no longer shows
            // lavTaskLookup.
            if (!SpHelper.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
                SpHelper.putPermanent("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            CountEventTracker.getInstance().onEvent(AppHolder.appId, "44_cdyb_mdsj")
            showGameTaskDialog()
        }
    }

    private fun cancelLiveCountDown() {
        liveCountDownTimer?.cancel()
    }

    /**
     * 处理首页数据刷新
     */
    private fun handleHomeResult(tResourceData: ApiResult<AnswerHomeBean.Result>?) {
        // The spinner is cleared for every status. homeResult is replaced only by a result that
        // carries data.
        mDatabind.pullRefreshLayout.isRefreshing = false
        // The binding receives the raw result whatever its status, while homeResult keeps only
        // data.
        mDatabind.viewModel = tResourceData
        // Later handlers read this field, so it keeps the last data received.
        homeResult = tResourceData?.data ?: homeResult

        updateHomeUi(tResourceData)
    }

    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(tResourceData: ApiResult<AnswerHomeBean.Result>?) {
        // Stops here if the view is invalid, or if no data has arrived yet. A first result without
        // data therefore draws nothing.
        if (isInvalidState()) {
            return
        }

        if (homeResult == null) {
            return
        }

        // 首次拿到数据时播放背景音乐
        if (firstDataPending) {
            RewardCacheHelper.player()
            firstDataPending = false
        }

        // Only SUCCESS redraws. Any other status leaves the last drawn state in place.
        when (tResourceData?.status) {
            Status.SUCCESS -> {
                // 非第三轮时，清空第三轮弹窗状态
                val bmCgStatus = homeResult?.bmCgStatus ?: 0
                if (bmCgStatus != 3) {
                    SpHelper.putPermanent("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }

                // firstLoadDone is never reset, not even in onCreateView, so this branch runs once
                // per fragment instance. If a result dialog was started, requestAnswerSignInList is
                // deferred until that dialog's callback sees challengeResultPending.
                if (!firstLoadDone) {
                    // 首次加载时尝试展示结果弹窗
                    if (!tryShowResultDialog()) {
                        mViewModel.requestAnswerSignInList()
                    } else {
                        challengeResultPending = true
                    }
                    firstLoadDone = true
                }


                // Recomputed on every success, so the award hint follows the latest is_task_tip.
                updateTaskGuide()

                // 获取信息滚动流
                if (homeResult?.bmCgStatus == 3) {
                    mDatabind.vfRollingInfo.gone()
                } else if (homeResult?.bmCgStatus == 4) {
                    mDatabind.vfRollingInfo.gone()
                } else {
                    mViewModel.requestAnswerRollingList()
                    mDatabind.vfRollingInfo.visible()
                }

                // Elvis binds tighter than the comparison, so this reads (remainingTime ?: 0) <= 0
                // && cgEndPending. For example, the countdown finishes, the refresh arrives with
                // remainingTime 0, and the end-of-round flow runs once.
                if (homeResult?.cgingInfo?.remainingTime ?: 0 <= 0 && cgEndPending) {
                    cgEndPending = false
                    val bmCgStatus = homeResult?.bmCgStatus ?: 0
                    if (bmCgStatus == 3) {
                        // 第三轮
                        SpHelper.putPermanent("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.requestAnswerResult()
                    } else {
                        tryShowResultDialog()
                    }
                }

                val lives = homeResult?.live?.lives
                val nextLiveTime = homeResult?.live?.next_live_time
                // This local shadows the field. The field is written below through
                // this@AnswerHomeFragment, and only when bmCgStatus is 2.
                val sjjsbTime = homeResult?.cgingInfo?.sjjsb_time
                mDatabind.includeHomeTopBar.run {
                    tvLives.text = lives.toString()
                    tvWithdrawLimit.text = "¥" + homeResult?.withdrawalLimit
                    // A next_live_time of -1 shows a fixed text instead of a formatted time. Any
                    // other value, including null, goes through formatLiveTime.
                    tvNextLiveTime.text = if (nextLiveTime == -1) {
                        "已满"
                    } else {
                        val formattedTime =
                            TimeFormatUtils.formatLiveTime(nextLiveTime?.toLong())
                        formattedTime
                    }



                    if (homeResult?.bmCgStatus == 2) {
                        // Parsed as (sjjsbTime ?: 0) > 0, so a null or zero value hides
                        // layoutSjjsb.
                        layoutSjjsb.visibility = if (sjjsbTime?:0 > 0) View.VISIBLE else View.GONE
                        this@AnswerHomeFragment.sjjsbTime = sjjsbTime ?: 0
                    }
                }

                // Seconds are converted to milliseconds. For example, next_live_time 90 starts a
                // 90000 ms countdown. A value of -1, 0 or null cancels the running countdown.
                if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
                    startLiveCountDown((nextLiveTime ?: 0) * 1000L, (sjjsbTime ?: 0) > 0)
                } else {
                    cancelLiveCountDown()
                }

                val cadopt = homeResult?.cgadopt
                mDatabind.gpNoWithdraw.visibility =
                    if ((cadopt ?: 0) > 0) View.VISIBLE else View.GONE
                // For example, cgadopt 30 shows gpNoWithdraw and starts a 30000 ms timer that
                // reloads data when it ends. A null or zero value hides the group and starts no
                // timer.
                if (cadopt ?: 0 > 0) {
                    startCgAdoptCountDown((cadopt?.toLong()?.times(1000L) ?: 0))
                }

                // Statuses 1, 3 and 4 share one layout. It has a 36 dp top margin on iv_start_up,
                // the start-up image on ivCoin, no progress bar and a visible notice text.
                if (homeResult?.bmCgStatus == 3 || homeResult?.bmCgStatus == 4 || homeResult?.bmCgStatus == 1) {
                    val params = iv_start_up.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = dp2px(36)
                    iv_start_up.layoutParams = params

                    mDatabind.run {
                        ivCoin.setImageResource(R.mipmap.btn_start_up)
                        includePassProgressBar.root.gone()
                        tvNoticeInfo.visible()
                    }
                }
                when (homeResult?.bmCgStatus) {
                    // 报名关
                    1 -> {
                        toggleThousandsTip(true)
                        mDatabind.tvNoticeInfo.text = Html.fromHtml(
                            "报名闯关，最高可得<font color='#F0393A'>1000元</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                    // 闯关中
                    2 -> {
                        // Only the bottom margin is changed for status 2. The coin image becomes
                        // the continue image, and the progress bar replaces the notice.
                        val params = iv_start_up.layoutParams as ConstraintLayout.LayoutParams
                        params.bottomMargin = dp2px(25)
                        iv_start_up.layoutParams = params
                        toggleThousandsTip(true)

                        mDatabind.run {
                            ivCoin.setImageResource(R.mipmap.btn_continue_pass)
                            includePassProgressBar.root.visible()
                            tvNoticeInfo.gone()

                            val cgingInfo = homeResult?.cgingInfo
                            includePassProgressBar.run {
                                // The progress takes cgNum directly. For example, cgNum 250 also
                                // shows "250/1000" in tvCgNum.
                                progressBar.progress = cgingInfo?.cgNum ?: 0


                                tvRemainingTime.text = Html.fromHtml(
                                    "剩余时间:<font color='#F0393A'>${
                                        TimeFormatUtils.formatDuration(
                                            cgingInfo?.remainingTime?.toLong()
                                        )
                                    }</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )

                                tvCgNum.text = "${cgingInfo?.cgNum}/1000"


                                // Seconds are converted to milliseconds. For example, 3600 starts
                                // a 3600000 ms countdown, which restarts from the server value on
                                // every successful refresh.
                                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                                    startCgCountDown(
                                        cgingInfo?.remainingTime?.let {
                                            it * 1000L
                                        } ?: 0L
                                    )
                                }


                                // 已闯过的关卡数
                                tvPassed.text = Html.fromHtml(
                                    "已闯:<font color='#F0393A'>${cgingInfo?.cgNum}关</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            }
                        }
                    }

                    // 第三轮
                    3 -> {
                        // Rounds 3 and 4 hide the thousands tip and pause its rotation.
                        toggleThousandsTip(false)
                        val drawRule = homeResult?.drawRule
                        val money = drawRule?.money ?: "0"
                        // money is a string parsed with toFloatOrNull, so a non-numeric value
                        // counts as 0. A null falls back to "0", which shows the
                        // routine_money text.
                        val text = if ((money.toFloatOrNull() ?: 0f) > 0) {
                            "再闯<font color='#F0393A'>${drawRule?.num}关，</font>即可提现<font color='#F0393A'>${drawRule?.money}元</font>"
                        } else {
                            "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现"
                        }

                        mDatabind.tvNoticeInfo.text = Html.fromHtml(
                            text,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }

                    // Round 4 always shows the routine_money text, whatever drawRule.money holds.
                    4 -> {
                        toggleThousandsTip(false)
                        val drawRule = homeResult?.drawRule
                        mDatabind.tvNoticeInfo.text = Html.fromHtml(
                            "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * lavTaskLookup shows until the guide key is stored. A true is_task_tip shows the take-award
     * hint and hides the lookup hint in its place.
     */
    private fun updateTaskGuide() {
        if (isInvalidState()) {
            return
        }
        if (!SpHelper.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
            mDatabind.lavTaskLookup.visible()
        }

        if (homeResult?.is_task_tip == true) {
            mDatabind.lavTaskTakeAward.visible()
            mDatabind.lavTaskLookup.gone()
        } else {
            mDatabind.lavTaskTakeAward.gone()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        activity ?: return
        if (gameTaskDialog == null) {
            val builder = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .dismissOnBackPressed(false)
                .Ꮇ(true)
                .maxWidth(DensityUtils.getScreenWidth(context))
            gameTaskDialog = GameTaskDialog(
                activity!!,
                mViewModel,
                {
                    CountEventTracker.getInstance().onEvent(AppHolder.appId, "cgtasklist_cgbutton_click")
                    // Storing true makes tryShowResultDialog skip its round-three branch, so
                    // onStartAnswer goes on to the entry animation.
                    SpHelper.putPermanent("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    onStartAnswer()
                },
                {
                    needRefreshOnResume = true
                    BaseReplaceFragmentActivity.from(UserWalletFragment(), activity)
                },
                { showRedPacket ->
                    requestHomeData()
                    if (showRedPacket) {
                        showRedPacketAnim(mDatabind.ivAvatar)
                    }
                },
                {
                    mViewModel.requestAnswerSignInList()
                })
                .also { builder.asCustom(it) }
        }
        gameTaskDialog?.show()
    }


    /**
     * Any running countdown is cancelled first. Each one-second tick rewrites the remaining time,
     * and the finish sets cgEndPending and reloads, which lets updateHomeUi open the end-of-round
     * flow.
     */
    private fun startCgCountDown(millisInFuture: Long) {
        stopCgCountDown()
        cgCountDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includePassProgressBar.tvRemainingTime.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>${
                        TimeFormatUtils.formatDuration(millisUntilFinished / 1000)
                    }</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }

            override fun onFinish() {
                stopCgCountDown()
                cgEndPending = true
                requestHomeData()
            }
        }.apply {
            start()
        }
    }

    /**
     * Only the finish matters here. It reloads home data, which recomputes gpNoWithdraw from the
     * new cgadopt.
     */
    private fun startCgAdoptCountDown(millisInFuture: Long) {
        cancelCgAdoptTimer()
        cgAdoptTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancelCgAdoptTimer()
                requestHomeData()
            }
        }.apply {
            start()
        }
    }

    private fun stopCgCountDown() {
        cgCountDownTimer?.cancel()
    }

    private fun cancelCgAdoptTimer() {
        cgAdoptTimer?.cancel()
    }

    /**
     * Cancels any running countdown first. sjjs is captured once, so the sjjsbTime decrement
     * follows the value given when this countdown started.
     */
    private fun startLiveCountDown(millisInFuture: Long, sjjs: Boolean) {
        cancelLiveCountDown()
        this.liveCountdownMillis = millisInFuture
        this.liveCountDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                liveCountdownMillis = millisUntilFinished
                mDatabind.includeHomeTopBar.tvNextLiveTime.text =
                    TimeFormatUtils.formatLiveTime(millisUntilFinished / 1000)
                // Ticks are one second apart, so sjjsbTime drops by about one per second and never
                // goes below zero.
                if (sjjs && sjjsbTime > 0) {
                    sjjsbTime--
                }
            }

            override fun onFinish() {
                cancelLiveCountDown()
                requestHomeData()
            }
        }.apply {
            start()
        }
    }

    /**
     * Calls RewardCacheHelper.player and sets the open icon when on, and calls
     * RewardCacheHelper.onDestroy and sets the closed icon when off.
     */
    private fun updateMusicIcon(openVioce: Boolean) {
        if (openVioce) {
            RewardCacheHelper.player()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            RewardCacheHelper.onDestroy()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    /**
     * 处理闯关报名回调
     */
    private fun handleCgEnrollResult(result: String?) {
        if (isInvalidState()) {
            return
        }

        if (result == "1") {
            limitedActivityDialog?.dismiss()
            // 报名成功，标记为闯关中并刷新首页数据
            homeResult?.bmCgStatus = 2
            requestHomeData()

            showAnswerEntryAnim(mDatabind.includeHomeTopBar.ivAnswerEntry)
        }
    }

    /**
     * 开始答题入口动画，结束后进入答题
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerEntryAnim(view: View?) {
        // Throttled by ClickThrottle.canEnableTx, so a call inside its window does nothing.
        if (!ClickThrottle.canEnableTx()) {
            return
        }

        view ?: return
        activity ?: return
        // Built once per view. The target and listener capture fields, so the end handler reads the
        // current homeResult each time.
        if (answerEntryAnim == null) {
            answerEntryAnim = AnimManager.Builder()
                .context(activity!!)
                .spacingMillis(600L)
                .module(AnimManager.AnimModule.SMALL)
                .formView(view)
                .toViews(mDatabind.ivShare)
                .listener(object : AnimManager.Listener {
                    override fun onAnimStart(manager: AnimManager?) {

                    }

                    // For example, with status 1, zero lives and video_day_num 0, only a toast is
                    // shown. With video_day_num 3 the energy dialog opens instead. Status 2 always
                    // navigates, whatever the lives.
                    override fun onAnimEnd(manager: AnimManager) {
                        answerEntryAnim?.stop()
                        // 非闯关中且体力不足
                        if (homeResult?.bmCgStatus != 2 && (homeResult?.live?.lives ?: 0) <= 0) {
                            if ((homeResult?.live?.video_day_num ?: 0) <= 0) {
                                ToastHelper.showToast("可领取的体力值已领取完毕！")
                                return
                            }
                            showEnergyOverDialog()
                            return
                        }
                        // Set only on the navigating paths, so the page reloads when the answering
                        // screen closes.
                        needRefreshOnResume = true
                        if (homeResult?.bmCgStatus == 2) {
                            CountEventTracker.getInstance()
                                .onEvent(AppHolder.appId, "cgpg_qycganswer_ready")
                        }
                        if (homeResult?.bmCgStatus == 2) {
                            startActivity(Intent(activity, AnswerQYActivity::class.java))
                        } else {
                            BaseReplaceFragmentActivity.from(AnswerIdiomNewFragment(), activity)
                        }
                    }

                })
                .key("animImgUrl")
                .build()
        }
        answerEntryAnim?.start()
    }

    /**
     * 体力耗尽弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // Any visible previous instance is dismissed, and a new dialog is built on every call.
        activity ?: return
        energyOverDialog?.let {
            if (it.isShow()) {
                it.dismiss()
            }
        }
        val live = homeResult?.live
        var needVideo = true
        if (live != null) {
            // Video is skipped only when free_power_num is positive and free_power_num_admin
            // equals "1". For example, 2 with "1" gives needVideo false, and 2 with "0" gives
            // true.
            if ((live.free_power_num ?: 0) > 0 && TextUtils.equals(live.free_power_num_admin, "1")) {
                needVideo = false
            }
        }
        val builder = newPopupBuilder()
            .maxWidth(DensityUtils.getScreenWidth(context) - dp2px(40))
        // Confirming requests lives. handleTakeLivesResult dismisses this dialog when the result
        // arrives.
        val dialog = EnergyOverDialog(activity!!, needVideo, live?.video_num) {
            mViewModel.requestTakeLives()
        }
        builder.asCustom(dialog)
        energyOverDialog = dialog
        dialog.show()
    }

    /**
     * 显示安全验证弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityDialog() {
        // Built once with the view model. A successful bind reaches handleBindPhoneResult, which
        // dismisses it.
        activity ?: return
        if (securityDialog == null) {
            val builder = newPopupBuilder()
                .Ḳ(true)
                .ଌ(true)
                .asCustom(SecurityVerificationDialog(activity!!, mViewModel))
            securityDialog = builder
        }
        securityDialog?.show()
    }

    /**
     * 签到弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignInDialog(signResult: List<AnswerSignInBean.Result.Daily_gold>?) {
        activity ?: return
        CountEventTracker.getInstance().onEvent(AppHolder.appId, "cgpg_signmoneypopup_show")
        // The dialog keeps the list passed on its first build. Later calls show the same instance.
        if (signInDialog == null) {
            val builder = newPopupBuilder()
                .maxWidth(DensityUtils.getScreenWidth(context) - dp2px(40))
                .asCustom(AnswerHomeSignInDialog(activity!!, mViewModel, signResult))
            signInDialog = builder
        }
        signInDialog?.show()
    }

    /**
     * 提现方式弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawWayDialog() {
        activity ?: return
        if (withdrawWayDialog == null) {
            val builder = newPopupBuilder()
                .maxWidth(DensityUtils.getScreenWidth(context) - dp2px(40))
                .asCustom(SelectWithdrawWayDialog(activity!!, mViewModel))
            withdrawWayDialog = builder
        }
        withdrawWayDialog?.show()
    }

    /**
     * 闯关结果弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(type: Int) {
        // Rebuilt on every call with the current qyResult value. Any visible previous instance is
        // dismissed first.
        activity ?: return

        answerResultDialog?.let {
            if (it.isShow()) {
                it.dismiss()
            }
        }

        val builder = newPopupBuilder()

        answerResultDialog = AnswerResultDialog(
            activity!!,
            type,
            mViewModel.qyResult.value,
            { action ->
                when (action) {
                    // Action 0 requests activity signup. The response is handled by
                    // handleCgEnrollResult.
                    0 -> {
                        mViewModel.requestSignupActivity()
                    }
                    // 闯关领取
                    1 -> {
                        CountEventTracker.getInstance().onEvent(AppHolder.appId, "qytxpopup_click")
                        // Only an explicit false sends the user through security verification. A
                        // true or null bind_phone opens the withdraw-way dialog directly.
                        if (homeResult?.bind_phone == false) {
                            showSecurityDialog()
                        } else {
                            showWithdrawWayDialog()
                        }
                    }
                }
            },
            {
                // This close callback finishes the deferred first-load sequence by requesting the
                // sign-in list once.
                if (challengeResultPending) {
                    mViewModel.requestAnswerSignInList()
                    challengeResultPending = false
                }
            }
        )

        builder.asCustom(answerResultDialog)
        answerResultDialog?.show()
    }

    /**
     * 限时活动弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built anew on each call. setUserVisibleHint dismisses it when the page is hidden.
        activity ?: return
        val builder = newPopupBuilder()
            .maxWidth(DensityUtils.getScreenWidth(context))
        limitedActivityDialog = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Listener {
            override fun onSignupClick() {
                CountEventTracker.getInstance().onEvent(AppHolder.appId, "cgpg_qycgpopup_click")
                mViewModel.requestSignupActivity()
            }

            override fun onRulesClick() {
                val activityRuleUrl = homeResult?.ctivity_rules_link
                if (!TextUtils.isEmpty(activityRuleUrl)) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "web_url" to activityRuleUrl, "web_titlebar_bg_is_alpha" to true
                        )
                    )
                    activity?.startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }

            override fun onCloseClick() {
                // Closing this dialog consumes the same deferred sign-in request as the result
                // dialog.
                if (challengeResultPending) {
                    mViewModel.requestAnswerSignInList()
                    challengeResultPending = false
                }
            }
        })

        builder.asCustom(limitedActivityDialog)
        limitedActivityDialog?.show()
    }

    /**
     * 排行榜弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRankDialog() {
        // Built once and reused. The click that opens it is throttled in RankClickHandler.
        activity ?: return

        if (rankDialog == null) {
            val builder = newPopupBuilder()
                .maxWidth(DensityUtils.getScreenWidth(context) - dp2px(40))
                .asCustom(RankDialog(activity!!, mViewModel))
            rankDialog = builder
        }
        rankDialog?.show()
    }

    private fun toggleThousandsTip(show: Boolean) {
        if (show) {
            mDatabind.tvThousandsYuanTip.visible()
            // Resumed when paused and started when not running. Hiding pauses the animator
            // instead of cancelling it.
            if (rotateAnimator?.isPaused == true) {
                rotateAnimator?.resume()
            } else if (rotateAnimator?.isRunning != true) {
                rotateAnimator?.start()
            }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            if (rotateAnimator?.isRunning == true) {
                rotateAnimator?.pause()
            }
        }
    }

    /**
     * The energy dialog is dismissed for any result. For a non-null result, the lives text is
     * updated at once, before the reload, and the coin animation flies from ivAvatar.
     */
    private fun handleTakeLivesResult(result: TakeLivesBean.Result?) {
        energyOverDialog?.dismiss()
        if (result != null) {
            mDatabind.includeHomeTopBar.tvLives.text = result.lives.toString()

            requestHomeData()
            showCoinAnim(mDatabind.ivAvatar)
            ToastHelper.showToast("免费领能量成功")
        }
    }

    /**
     * 签到信息回调
     */
    private fun handleSignInResult(result: AnswerSignInBean.Result?) {
        if (isInvalidState()) {
            return
        }
        if (result == null) {
            return
        }

        // 已完成全部签到则不弹窗
        if ( result.signed_finish == true) {
            return
        }
        // 当天数据
        val todayList = result.daily_gold?.filter { it.is_today == true }
        if (!todayList.isNullOrEmpty()) {
            // 今日已签则不弹窗
            if (todayList[0].is_signed == 1) {
                return
            }
        }
        showSignInDialog(result.daily_gold)
    }

    private fun handleSignInSubmit(result: SignInResultBean.Result?) {
        // or evaluates both sides. An invalid view or a null result both end in the failure toast.
        if (isInvalidState(). or(result == null)) {
            // 签到失败
            ToastHelper.showToast("签到失败！")
            return
        }

        signInDialog?.dismiss()

        // 重新拉取数据
        requestHomeData()
        // Scrolls to the top before the red packet animation starts from ivAvatar.
        mDatabind.scrollView.smoothScrollTo(0, 0)
        showRedPacketAnim(mDatabind.ivAvatar)
    }

    /**
     * 滚动信息回调
     */
    private fun handleRollingResult(result: AnswerRollingBean.Result?) {
        if (isInvalidState()) {
            return
        }
        if (result == null) {
            return
        }
        showRollingInfo(result)
    }

    /**
     * 展示长条滚动信息
     */
    private fun showRollingInfo(result: AnswerRollingBean.Result) {
        // The flipper is always cleared and stopped first, so an empty list leaves it blank and
        // still.
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }

        val broadcastList = result.broadcastList
        // Only a non-null empty list returns here. A null list gives size 0 and no pages, and
        // startFlipping is still called on an empty flipper.
        if (broadcastList?.isEmpty() == true) {
            return
        }
        val size = result.broadcastList?.size ?: 0
        // Items are paired two per page. For example, 5 items give 3 pages holding items 0 and 1,
        // then 2 and 3, then 4 alone.
        val viewCount = if (size % 2 == 1) size / 2 + 1 else size / 2
        for (index in 0 until viewCount) {
            val linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp2px(8)
            }

            val curIndex = index * 2
            if (curIndex < size) {
                val flBinding = ItemRollingInfoBinding.inflate(layoutInflater)
                flBinding.item = result.broadcastList?.get(curIndex)
                linearLayout.addView(flBinding.root, layoutParams)
            }
            if (curIndex + 1 < size) {
                val frBinding = ItemRollingInfoBinding.inflate(layoutInflater)
                frBinding.item = result.broadcastList?.get(curIndex + 1)
                linearLayout.addView(frBinding.root, layoutParams)
            }
            mDatabind.vfRollingInfo.addView(linearLayout)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * bm_cg_status 2 opens the result dialog as type 0, and 5 as type 1. Any other value, or null
     * data, shows nothing.
     */
    private fun handleQYResult(result: AnswerQYResultBean.Result?) {
        if (isInvalidState()) {
            return
        }

        if (result != null) {
            when (result.bm_cg_status) {
                2 -> {
                    showChallengeResultDialog(0)
                }

                5 -> {
                    showChallengeResultDialog(1)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Returns true when it opened the limited-activity dialog or requested the challenge result.
     * Callers then skip the sign-in request or the entry animation.
     */
    private fun tryShowResultDialog(): Boolean {
        // 当前活动状态
        val cgStatus = homeResult?.bmCgStatus ?: 0
        // In status 1, a positive bm_count requests the result, and handleQYResult picks the
        // dialog. With no bm_count, the limited-activity dialog opens.
        if (homeResult != null && cgStatus == 1) {
            if ((homeResult?.bm_count ?: 0) > 0) {
                mViewModel.requestAnswerResult()
            } else {
                CountEventTracker.getInstance().onEvent(AppHolder.appId, "cgpg_qycgpopup_show")
                showLimitedActivityDialog()
            }
            return true
        } else if (cgStatus == 3) {
            // In round 3 this fires only while the stored flag is false. For example, the first
            // call requests and stores true, and later calls return false until the flag is
            // cleared.
            if (!SpHelper.getBoolean(
                    "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",
                    false
                )
            ) {
                mViewModel.requestAnswerResult()
                SpHelper.putPermanent("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                return true
            }
        }
        return false
    }

    /**
     * 下拉刷新回调
     */
    private fun onRefreshTriggered() {
        // Forces the spinner off after four seconds even if no result arrives. handleHomeResult
        // also clears it as soon as a result comes back.
        mDatabind.root.postDelayed({
            stopRefreshing()
        }, 4000L)
        requestHomeData()
    }

    /**
     * 开始按钮点击处理
     */
    private fun onFloatButtonClick(view: View) {
        // Prevent rapid clicking.
        if (!ClickThrottle.canRefreshHomeNet()) {
            return
        }

        // Storing true skips the round-three result request, so in round 3 a tap goes straight to
        // the entry animation.
        SpHelper.putPermanent("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
        CountEventTracker.getInstance().onEvent(AppHolder.appId, "46_cdyb_mdsj")

        onStartAnswer()
    }

    /**
     * Shared by the float button and the game task dialog. A result flow takes priority, and
     * otherwise the entry animation runs and decides where to navigate.
     */
    fun onStartAnswer() {
        if (tryShowResultDialog()) {
            return
        }
        showAnswerEntryAnim(mDatabind.includeHomeTopBar.ivAnswerEntry)
    }

    /**
     * The fragment's only call to requestAnswerHome. Every reload path above goes through here.
     */
    private fun requestHomeData() {
        mViewModel.requestAnswerHome()
    }
}
