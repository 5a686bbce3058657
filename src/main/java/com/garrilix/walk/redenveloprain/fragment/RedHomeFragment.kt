/*
 * Runs the red-envelope-rain home screen. Each home-info emission from the view model rebinds the
 * remaining-chances text, the envelope image and the task texts, and the first emission with
 * chances left asks for the intro dialog. If the fragment is hidden at that moment, the request
 * waits in pendingShowDialog until setUserVisibleHint reports it visible. The dialog's action and
 * a tap on the envelope both open the falling screen through activityLauncher, whose result
 * callback reloads home info. On destroy, an ad-config value decides whether an ad-shown signal is
 * emitted.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedHomeBinding
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.redenveloprain.activity.RedHomeActivity
import com.garrilix.walk.redenveloprain.viewmodel.RedHomeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdConfigManager
import unnamed.AdShowEvent
import unnamed.DelayedTask
import unnamed.StatusBarHelper
import unnamed.StatusBarUtil
import unnamed.UiDelayer

class RedHomeFragment : BaseVmDbFragment<RedHomeViewModel, FragmentRedHomeBinding>() {

    /**
     * The last dialog shown, checked so that a second dialog is not stacked on one still showing.
     */
    private var popupView: BasePopupView? = null
    /**
     * Set when a dialog request arrives while the fragment is not visible, and cleared once
     * setUserVisibleHint shows the dialog.
     */
    private var pendingShowDialog = false
    /**
     * Cleared on the first emission with chances, so later refreshes, such as the one after
     * returning from the falling screen, do not reopen the dialog.
     */
    private var shouldShowDialog = true

    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private fun showBottomAd() {
        // Logged-in users get no bottom banner.
        if (AppHolder.isLogin()) return
        val activity = requireActivity()
        val presenter = BannerAdPresenter(activity)
        presenter.setAdPosition(1, "红包雨首页底部")
        presenter.show(mDatabind.adContainer, requireActivity());
    }

    /**
     * False skips only the top padding on flStatusBar, which initView has already applied; the
     * ImmersionBar styling runs in both cases.
     */
    private fun setImmersiveStatusBar(showStatusBar: Boolean = true) {
        if (showStatusBar) {
            StatusBarHelper.applyStatusBarPadding(
                mDatabind.flStatusBar,
                StatusBarUtil.getStatusBarHeight(activity)
            )
        }
        ImmersionBar.with(this).run {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    private fun showRedHomeDialog() {
        // Not visible yet, for example not the current page, so the request is left for
        // setUserVisibleHint to replay.
        if (!userVisibleHint) {
            pendingShowDialog = true
            return
        }
        UiDelayer.postDelayed(object : DelayedTask {
            override fun run() {
                // Read again after the 200 ms delay because the fragment may have been detached in
                // the meantime; a null activity drops the request.
                val activity = this@RedHomeFragment.activity
                if (activity != null) {
                    if (this@RedHomeFragment.popupView?.isShow == true) return

                    val dialog = RedHomeDialog(activity) {
                        BaseReplaceFragmentActivity.launch(
                            RedEnvelopRainFallingFragment(),
                            this@RedHomeFragment.activity,
                            this@RedHomeFragment.activityLauncher!!
                        )
                    }
                    XPopup.Builder(activity).asCustom(dialog)
                    dialog.show()
                    this@RedHomeFragment.popupView = dialog
                }
            }
        }, 200L)
    }

    companion object {
        /**
         * Held in the companion, so it persists across every instance in the process and mode 1
         * fires only once.
         */
        private var adDialogShown = false
    }

    override fun createObserver() {
        mViewModel.homeInfo.observe(this) { info: RedHomeInfoBean ->
            mDatabind.remainingText.text = "剩余${info.shengYuNum}次机会"
            mDatabind.redEnvelopeView.setImageResource(
                if (info.shengYuNum!! > 0) R.mipmap.icon_red_start else R.mipmap.icon_red_start_gray
            )
            // Disabled at zero chances, so its click cannot start the falling screen.
            mDatabind.redEnvelopeView.isEnabled = (info.shengYuNum!! > 0)
            // INVISIBLE rather than GONE keeps the layout's space reserved.
            mDatabind.taskLayout.visibility = if (info.taskList != null) View.VISIBLE else View.INVISIBLE
            info.taskList?.let {
                mDatabind.taskTextOne.text = Html.fromHtml(it.textOne)
                mDatabind.taskTextTwo.text = it.textTwo
            }
            // If the first emission has 3 chances, the dialog shows and a later emission with 2
            // does not. If the first has 0, the flag stays true and a later emission with chances
            // still shows it.
            if (info.shengYuNum!! > 0 && shouldShowDialog) {
                shouldShowDialog = false
                showRedHomeDialog()
            }
        }

        mDatabind.backButton.setOnClickListener { activity?.finish() }

        mDatabind.startButton.setOnClickListener {
            // Rapid repeat taps are dropped.
            if (!ClickThrottle.canClickFast()) return@setOnClickListener
            mViewModel.onStart(requireActivity(),EventCodes.redRainHome)
        }

        mDatabind.redEnvelopeView.setOnClickListener {
            if (!ClickThrottle.canClickFast()) return@setOnClickListener
            BaseReplaceFragmentActivity.launch(
                RedEnvelopRainFallingFragment(),
                this@RedHomeFragment.activity,
                this@RedHomeFragment.activityLauncher!!
            )
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.refreshHomeInfo()
        showBottomAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar()
        mDatabind.backButton.visibility = if (activity is RedHomeActivity) View.VISIBLE else View.GONE
        // Registered in initView, before any click can use it, and the result callback refreshes
        // the counts after the falling screen returns.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.refreshHomeInfo()
        }
    }

    override fun layoutId() = R.layout.fragment_red_home

    override fun onDestroy() {
        super.onDestroy()

        // A missing config counts as 0, which matches neither branch.
        val adCddnId = AdConfigManager.ad_cddn_list?.cddn_ad_cxshbyymfhsy ?: 0

        // 1 signals only on the first destroy in the process, while 2 signals on every destroy.
        if (adCddnId == 1 && !adDialogShown) {
            adDialogShown = true
            AdShowEvent.adShown().value = true
        } else if (adCddnId == 2) {
            AdShowEvent.adShown().value = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setImmersiveStatusBar(false)
            // Shows the dialog that was deferred while the fragment was hidden.
            if (pendingShowDialog) {
                pendingShowDialog = false
                showRedHomeDialog()
            }
        }
    }

}
