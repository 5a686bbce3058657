package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.fragment.UserWalletFragment
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.common.app.AppManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ldcd.ui.fragment.ToolChargeToneFragment
import com.garrilix.ldcd.ui.fragment.ToolMainFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.MePresenter
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryAnimDialog
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfigManager
import unnamed.AdLiveEvents
import unnamed.ApiRequester
import unnamed.HomeViewCallback
import unnamed.HomeViewpagerListener
import unnamed.MeViewCallback
import unnamed.ResultHandler
import unnamed.SpHelper

/** The launcher: hosts the app's pages, one per tab of the bottom row. */
class HomeActivity : AppCompatActivity(), HomeViewCallback, HomeViewpagerListener, MeViewCallback {

    companion object {
        /** Non-zero while the home page waits to reload after a sign-in. */
        @JvmField
        var signInRefreshFlag = 0

        /** How often the home page has retried a failed load. */
        @JvmField
        var loadRetryCount = 0
    }

    private lateinit var homePresenter: HomePresenter
    private lateinit var mePresenter: MePresenter
    private lateinit var content: FrameLayout
    private lateinit var tabs: LinearLayout
    private val onShow = ArrayList<() -> Unit>()
    private var shownTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The start loads the app's configuration before the pages ask for their data (they read it); the sign-in page waits for it.
        AdConfigManager.load {
            if (isDestroyed) return@load
            // The app's start shows the WeChat sign-in first, until a sign-in has succeeded.
            if (savedInstanceState == null && intent.action == Intent.ACTION_MAIN && !SpHelper.getBoolean("IS_SPLASH_WECHAT_SIGN_IN")) {
                AppManager.getInstance().showLogin(this)
            } else if (savedInstanceState == null && intent.action == Intent.ACTION_MAIN && !SpHelper.getBoolean("is_start_app_show_nine_lottery")) {
                // Signed in, the start shows the Alipay lottery's intro once (it marks itself shown); its end opens the lottery.
                XPopup.Builder(this).asCustom(NineLotteryAnimDialog(this)).show()
            }
        }
        HomeRandomTxHelper.getInstance().registerPermissionLaunchers(this, null)
        // The reward presenter loads its ad as it is made, so it is made here, before any page asks for a video.
        RewardSinglePresenter.getInstance(this)
        content = findViewById<FrameLayout>(R.id.home_content)!!
        tabs = findViewById<LinearLayout>(R.id.home_tabs)!!
        homePresenter = HomePresenter(this, this, this).apply { saveState(savedInstanceState) }
        mePresenter = MePresenter(this, this, this).apply { saveState(savedInstanceState) }
        addTab(R.string.walk_tab_home, homePresenter.headerView)
        addTab(R.string.walk_tab_step, FrameLayout(this).apply { id = R.id.new_home_step_page; supportFragmentManager.beginTransaction().replace(id, NewHomeStepFragment()).commit() })
        addTab(R.string.tools_tab_battery, FrameLayout(this).apply { id = R.id.tool_main_page; supportFragmentManager.beginTransaction().replace(id, ToolMainFragment().also { SignInHelper.getInstance().registerPermissionLaunchers(this@HomeActivity, it) }).commit() })
        addTab(R.string.tools_tab_tone, FrameLayout(this).apply { id = R.id.tool_tone_page; supportFragmentManager.beginTransaction().replace(id, ToolChargeToneFragment()).commit() })
        addTab(R.string.walk_tab_wallpaper, FrameLayout(this).apply { id = R.id.wallpaper_page }) { showWallpapers() }
        addTab(R.string.walk_tab_red_rain, FrameLayout(this).apply { id = R.id.red_rain_page }) { showRedRain() }
        addTab(R.string.answer_tab_home, FrameLayout(this).apply { id = R.id.answer_home_page }) { showAnswerHome() }
        addTab(R.string.answer_tab_wallet, FrameLayout(this).apply { id = R.id.answer_wallet_page }) { showWallet() }
        addTab(R.string.walk_tab_me, mePresenter.view) { mePresenter.refreshPage(1) }
        showTab(0)
        EventBus.getDefault().register(this)
        // The nine-grid lottery asks for its interstitial as it closes; it shows here under the lottery's ad code, and the
        // request is cleared once the ad has gone.
        AdLiveEvents.showInterstitialAd.observe(this) { if (it) ADHelper.showInterstitialAd(this, RefreshHomeEvent.POSITION_NINE_LOTTERY, null) { AdLiveEvents.showInterstitialAd.value = false } }
    }

    /** A tapped task row of the home page is submitted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardTaskEvent(event: RewardTaskEvent) {
        if (event.position == EventCodes.TASK_EVENT) homePresenter.submitTask(event.taskId)
    }

    /** The red rain's home pages go to one another through HomeViewPageEvent; the main page is the first tab, the idiom (ccy) page the 答题 tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        if (event.page == HomeViewPageEvent.HOME_MAIN_PAGE) showTab(0)
        if (event.page == HomeViewPageEvent.HOME_CCY_PAGE) showTab(content.indexOfChild(findViewById(R.id.answer_home_page)))
    }

    /** The red-envelope rain's home is a home page (it sends HomeViewPageEvent); as in a pager, it reloads each time it shows. */
    private fun showRedRain() {
        val page = supportFragmentManager.findFragmentById(R.id.red_rain_page)
            ?: RedEnvelopRainFragment().also { supportFragmentManager.beginTransaction().replace(R.id.red_rain_page, it).commitNow() }
        @Suppress("DEPRECATION")
        page.userVisibleHint = true
    }

    /** The answer home page (AnswerHomeFragment) is a pager's page: made when first chosen, its userVisibleHint set as it shows. */
    private fun showAnswerHome() {
        val page = supportFragmentManager.findFragmentById(R.id.answer_home_page)
            ?: AnswerHomeFragment().also { supportFragmentManager.beginTransaction().replace(R.id.answer_home_page, it).commitNow() }
        @Suppress("DEPRECATION")
        page.userVisibleHint = true
    }

    /** Nothing in the code opens the wallpaper detail (there is no wallpaper list page): its tab shows it on the backend's list, from the first. */
    private fun showWallpapers() {
        if (supportFragmentManager.findFragmentById(R.id.wallpaper_page) != null) return
        ApiRequester().loadWallpapers(ResultHandler<WallpaperListModel.Result>({ result ->
            result?.let { supportFragmentManager.beginTransaction().replace(R.id.wallpaper_page, WallpaperDetailFragment.newInstance(0, it.report_url, it.list)).commitAllowingStateLoss() }
        }))
    }

    /** Nothing in the code opens the legacy wallet: its tab opens it on its own page (its back icon and status dialog leave that page), and the tab shown before stays. */
    private fun showWallet() {
        BaseReplaceFragmentActivity.start(UserWalletFragment(), this)
        showTab(shownTab)
    }

    /** Adds a page and its tab; [shown] runs each time the tab is chosen. */
    private fun addTab(title: Int, page: View?, shown: () -> Unit = {}) {
        val index = tabs.childCount
        content.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        onShow.add(shown)
        tabs.addView(TextView(this).apply {
            setText(title)
            gravity = Gravity.CENTER
            setOnClickListener { showTab(index) }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
    }

    private fun showTab(index: Int) {
        if (content.getChildAt(index).id != R.id.answer_wallet_page) shownTab = index
        for (i in 0 until tabs.childCount) {
            content.getChildAt(i).visibility = if (i == index) View.VISIBLE else View.GONE
            (tabs.getChildAt(i) as TextView).setTextColor(if (i == index) Color.parseColor("#FFE83A2F") else Color.parseColor("#FF666666"))
        }
        // As a pager does, the answer home page hears when it leaves the screen.
        @Suppress("DEPRECATION")
        supportFragmentManager.findFragmentById(R.id.answer_home_page)
            ?.takeIf { it.userVisibleHint && content.getChildAt(index).id != R.id.answer_home_page }?.userVisibleHint = false
        onShow[index]()
    }

    /** InnerSplashActivityNew comes back with type 4 (the header card's charge entry): the battery tab. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getIntExtra(InnerSplashActivityNew.EXTRA_TYPE, 0) == 4) onToolImageClick()
    }

    /** A permission asked on the home (the rain's phone check, under its page type) goes on to its pages. */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onResume() {
        super.onResume()
        homePresenter.onStart()
        homePresenter.resumeView()
        mePresenter.startView()
    }

    override fun onPause() {
        super.onPause()
        homePresenter.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        HomeRandomTxHelper.getInstance().release()
        homePresenter.release()
        mePresenter.releaseAll()
        super.onDestroy()
    }

    /** The home list's tool entry opens the battery tool's tab. */
    override fun onToolImageClick() = showTab(content.indexOfChild(findViewById(R.id.tool_main_page)))

    override fun onPageShown() {}

    /** A header task (the cash slot) opens the random withdrawal; once paid, the new home page reloads. */
    override fun onHeaderTaskClick(bean: MainHeaderTaskBean?) =
        HomeRandomTxHelper.getInstance().show(this, null, bean) { if (it == 2) EventBus.getDefault().post(GetTaskListEvent()) }

    /** The floating icon asks for the red envelope. */
    override fun onFloatingWidgetClick() = homePresenter.startRewardRequest()

    override fun showRewardDialog(gold: Int, isSign: Boolean) = ToastUtils.show("+$gold")

    override fun updateGold(gold: String?) = homePresenter.loadPage(2)

    /** The red envelope was paid: the page reloads to show the new gold. */
    override fun showRedEnvelope() = homePresenter.loadPage(2)

    /** The "me" header opens the settings page. */
    override fun onSettingsClick() = mePresenter.pauseView()
}
