/*
 * Builds and runs the home step page. It inflates a layout with a pull-to-refresh RecyclerView
 * backed by a MultiTypeAdapter, asks HomePresenter2 for data, and renders the list the presenter
 * returns through showUserInfo. That list must start with a NewHomeMainUserInfo header, followed
 * by task beans that are each drawn by the binder registered for their class. Three RepeatTimer
 * instances count down fields on the shown beans in place and redraw the affected rows. EventBus
 * subscriptions keep the header and scroll position in step, and a withdraw check tied to the
 * presenter's loading flag and selected index decides when the guide state is refreshed.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomePresenter2
import com.garrilix.walk.home.view.binder.AtmTaskBinder
import com.garrilix.walk.home.view.binder.DividerBinder2
import com.garrilix.walk.home.view.binder.DoubleTaskBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.SingleTaskBinder
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.TaskListBinder
import com.garrilix.walk.home.view.binder.ToolImageTaskBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.RepeatTimer
import com.garrilix.walk.widget.FloatingWidget
import com.lxj.xpopup.XPopup
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfigManager
import unnamed.HomeStepCallback
import unnamed.HomeStepDataListener
import unnamed.HomeStepListener
import unnamed.Logger
import unnamed.NumberUtils
import unnamed.SpHelper
import unnamed.setOnThrottleClick

/**
 * Serves as the pull-refresh listener, the presenter callback target and the list's touch
 * listener, and forwards taps and reward results up to listener; every view reference stays null
 * until onCreate inflates the layout.
 */
class NewHomeStepView(
    private val activity: Activity,
    private val presenter: HomePresenter2,
    private val listener: HomeStepListener
) : PullRefreshLayout.OnRefreshListener, HomeStepCallback, HomeStepDataListener, View.OnTouchListener {

    /**
     * Set in onCreate; the !! lookups in initView throw if initView runs before this is assigned.
     */
    private var rootLayout: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var animationLayout: LinearLayout? = null

    /**
     * Built in initView; the presenter callbacks and timers all use it through ?. so they do
     * nothing before onCreate, except updateTaskList, which dereferences it with !!.
     */
    private var adapter: MultiTypeAdapter? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var floatingWidget: FloatingWidget? = null
    private var thousandsFloatingWidget: FloatingWidget? = null

    /**
     * Header bean from the last showUserInfo whose first item was a NewHomeMainUserInfo;
     * updateTaskList, onTouch and refreshGuideState mutate it and then redraw position 0.
     */
    private var userInfo: NewHomeMainUserInfo? = null
    private var loadFailed = false

    /**
     * The very list assigned to adapter.items, so the timers' index i into this list is also the
     * adapter position they notify; it is cleared and refilled only on a successful showUserInfo.
     */
    private val dataList = mutableListOf<Any?>()

    private val tag = "HomeStepView"

    /**
     * One timer per countdown kind, so each can be started and stopped on its own; all three are
     * stopped in onDestroy.
     */
    private val videoTimer = RepeatTimer()
    private val taskTimer = RepeatTimer()
    private val hbTimer = RepeatTimer()

    @SuppressLint("InflateParams")
    fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        rootLayout = LayoutInflater.from(activity)
            .inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initView()
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickThrottle.canRefreshHomeNetSlow()
        Logger.i(tag, "loadPageData--onCreate")
        loadPageData()
    }

    fun onDestroy() {
        // Unregistering is needed because the bus holds this object while it is registered;
        // stopping the timers ends their per-tick row updates.
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()
    }

    private fun loadPageData() {
        // The binder's position is reset to -1 before each full load so the header starts from
        // that state; onRefresh skips this reset, while autoRefresh does it too.
        MainChargeItemViewBinder.setLmkPosition(-1)
        presenter.loadStepData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Each bean class in the presenter's list needs a binder registered here; the header
        // binder receives this view so it can call back into it.
        adapter = MultiTypeAdapter().apply {
            register(NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(activity, presenter, this@NewHomeStepView))
            register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
            register(NewHomeSingleTask::class.java, SingleTaskBinder())
            // This binder needs a FragmentActivity, so NewHomeDoubleTask is registered only for
            // such hosts and has no binder otherwise.
            if (activity is FragmentActivity) {
                register(NewHomeDoubleTask::class.java, DoubleTaskBinder(activity))
            }
            register(HomeLotteryTask::class.java, LotteryTaskBinder())
            register(HomeImageTask::class.java, ImageTaskBinder())
            // The tool image binder gets a function reference, so its taps reach
            // listener.onToolImageTap through onToolImageClick.
            register(HomeToolImageTask::class.java, ToolImageTaskBinder(this@NewHomeStepView::onToolImageClick))
            register(HomeMeDivider::class.java, DividerBinder2())
            register(HomeTaskCategoryTitle::class.java, TaskCategoryTitleBinder())
            register(VideoTaskInfo::class.java, VideoTaskBinder())
            register(ATMTaskInfo::class.java, AtmTaskBinder())
            register(HomeTask.DataBean.ListBean::class.java, TaskListBinder(EventCodes.TASK_LIST_CODE,0))
        }

        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)

        val manager = XLinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        layoutManager = manager
        recyclerView?.layoutManager = manager
        // With no item animator, the many notifyItemChanged calls from the timers redraw rows in
        // place, without change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // The touch hook only clears the header's guide flag (see onTouch); it returns false, so
        // scrolling is unaffected.
        recyclerView?.setOnTouchListener(this)

        emptyView?.setOnClickListener(this::onEmptyViewClick)
        pullRefreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener(this::onFloatClick)
        animationLayout?.setOnClickListener(this::openCashRedEnvelope)
        thousandsFloatingWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        // setOnThrottleClick wraps the tap so that rapid repeats are filtered before
        // onThousandsFloatClick is reached.
        thousandsFloatingWidget?.setOnThrottleClick { listener.onThousandsFloatClick() }
    }

    private fun onFloatClick(v: View) {
        listener.onFloatingWidgetClick()
    }

    private fun onEmptyViewClick(v: View) {
        // Gated by ClickThrottle, so repeated taps on the empty view do not start overlapping
        // loads.
        if (ClickThrottle.canClickFast()) {
            autoRefresh()
        }
    }

    private fun onToolImageClick() {
        listener.onToolImageTap()
    }

    private fun openCashRedEnvelope(v: View) {
        val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
        activity.startActivity(intent)
    }

    fun onResume() {}

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(homeList: List<Any?>?) {
        Logger.i(tag, "showUserInfo----")

        // The loading bar and refresh spinner are cleared on every path, including the early
        // returns below, since any result ends the load.
        hideLoadingBar()
        loadFailed = false
        pullRefreshLayout?.setRefreshing(false)
        adapter?.let {
            // An empty or null result keeps whatever is already shown; the empty view appears only
            // when the adapter has nothing to show. This return and the one for null data leave
            // the whole function, so the guide check at the end is skipped.
            if (homeList.isNullOrEmpty()) {
                if (it.items.isNullOrEmpty()) {
                    showEmptyView()
                }
                return
            }
            val firstBean = homeList[0]
            // A list whose first item is not a header falls to the else branch, which shows the
            // empty view but still runs the guide check below.
            if (firstBean is NewHomeMainUserInfo) {
                val mainUserInfo = homeList[0] as NewHomeMainUserInfo
                userInfo = mainUserInfo
                val data = mainUserInfo.data
                if (data == null) {
                    showEmptyView()
                    return
                }
                // The float is started only when the header gives an icon URL and the activity is
                // still alive; an empty URL stops it instead.
                if (floatingWidget != null && !isActivityDestroyed) {
                    val floatUrl = data.pfhb_icon
                    Logger.i(tag, "floatUrl = $floatUrl")
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget!!.stop()
                        Logger.i(tag, "floatingWidget stop ")
                    } else {
                        floatingWidget!!.init()
                        Glide.with(AppHolder.app).load(floatUrl).error(R.mipmap.home_icon_piao)
                            .into(floatingWidget!!)
                        floatingWidget!!.attach(activity)
                        floatingWidget!!.setPosition(8)
                        floatingWidget!!.start()
                        Logger.i(tag, "floatingWidget start ")
                    }
                }
                if (!isActivityDestroyed && thousandsFloatingWidget != null) {
                    val cgpfUrl = data.cgpfrk_icon
                    if (TextUtils.isEmpty(cgpfUrl)) {
                        thousandsFloatingWidget?.stop()
                    } else {
                        // Shown 800 ms later, and isActivityDestroyed is checked again inside the
                        // callback because the activity may finish during the delay.
                        rootLayout?.postDelayed({
                            if (!isActivityDestroyed) {
                                showThousandsFloat(cgpfUrl)
                            }
                        }, 800)
                    }
                }
                var showTitle = false
                // Only the first VideoTaskInfo after the header is checked, since the loop breaks
                // there either way; its timer starts when remain_time is above 1, e.g. 5, but not
                // for 1 or 0.
                for (i in 1 until homeList.size) {
                    val task = homeList[i]
                    if (task is VideoTaskInfo) {
                        if (task.data?.remain_time ?: 0 > 1) {
                            startVideoTimer()
                        }
                        break
                    }
                }
                // showTitle becomes true as soon as any ListBean is present, while the timer
                // starts only at the first one whose countdown exceeds 1. For example, [header,
                // ListBean(0), ListBean(4)] sets the title at the first bean and starts the timer
                // at the second.
                for (i in 1 until homeList.size) {
                    val task = homeList[i]
                    if (task is HomeTask.DataBean.ListBean) {
                        if (task.countdown > 1) {
                            showTitle = true
                            startTaskTimer()
                            break
                        }
                        showTitle = true
                    }
                }

                // The title flag is posted before the list is replaced, so subscribers learn
                // whether task rows exist.
                EventBus.getDefault().post(HomeShowListTitleEvent(showTitle))
                animationLayout?.visibility = if (data.isBaiyuan_guide) View.VISIBLE else View.GONE
                hideEmptyView()
                // Clear and addAll keep the same dataList instance, so the timers already running
                // keep indexing the list the adapter shows.
                dataList.clear()
                dataList.addAll(homeList)
                it.items = dataList
                adapter?.notifyDataSetChanged()
                // The hb timer also serves header task beans, and updateTaskList can start it
                // later.
                if (userInfo?.data?.yundong_red_time ?: 0 > 1) {
                    startHbTimer()
                }
            } else {
                showEmptyView()
            }
        }
        // With Alipay installed, the withdraw status is checked before the guide state is refreshed
        if (AppInstallUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            // The home guide flag is raised before checkWithdrawStatus, so a refreshGuideState
            // reached from there sets isShowGuideLmk false unless GuideHomeHelper.refresh lowers
            // the flag.
            GuideHomeHelper.isNeedShowHomeGuide = true
            checkWithdrawStatus()
        } else {
            refreshGuideState()
        }
    }

    private fun startHbTimer() {
        // Each tick walks dataList for header items, lowering header task times and
        // yundong_red_time by one while they are above 1, then redraws that header row.
        hbTimer.start(0, 1100) {
            if (adapter == null || dataList.isEmpty()) {
                return@start
            }
            var needUpdate = false
            for (i in 0 until dataList.size) {
                val item = dataList[i]
                if (item is NewHomeMainUserInfo) {
                    item.taskBeanList?.forEach { cashTaskBean ->
                        if (cashTaskBean != null && cashTaskBean.times > 1) {
                            // Counting stops at 1, not 0: times 3 becomes 2, then 1, and then
                            // stays at 1.
                            cashTaskBean.times -= 1
                            needUpdate = true
                        }
                    }
                    // Same floor of 1 as the task times: yundong_red_time 4 ticks to 3, 2, 1 and
                    // then stops changing.
                    if (item.data?.yundong_red_time ?: 0 > 1) {
                        var yundong_red_time = item.data?.yundong_red_time ?: 0
                        if (yundong_red_time > 1) {
                            yundong_red_time -= 1
                            item.data?.yundong_red_time = yundong_red_time
                            needUpdate = true
                        }
                    }
                    // needUpdate keeps untouched rows from being redrawn on ticks where nothing
                    // changed.
                    if (needUpdate) {
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun startVideoTimer() {
        // Each tick lowers every VideoTaskInfo's remain_time by one and redraws its row; at 0 the
        // row is no longer notified.
        videoTimer.start(0, 1100) {
            if (adapter == null || dataList.isEmpty()) {
                return@start
            }
            for (i in 0 until dataList.size) {
                val item = dataList[i]
                if (item is VideoTaskInfo) {
                    // Unlike the hb timer, this counts down to 0: remain_time 2 ticks to 1, then
                    // 0, then stays at 0.
                    if (item.data.remain_time > 0) {
                        item.data.remain_time -= 1
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun startTaskTimer() {
        // Same pattern for task list beans: countdown 3 becomes 2, 1, 0 and then stays at 0, with
        // the row redrawn only on ticks that changed it.
        taskTimer.start(0, 1100) {
            if (adapter == null || dataList.isEmpty()) {
                return@start
            }
            for (i in 0 until dataList.size) {
                val item = dataList[i]
                if (item is HomeTask.DataBean.ListBean) {
                    if (item.countdown > 0) {
                        item.countdown -= 1
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun stopVideoTimer() {
        videoTimer.stop()
    }

    private fun stopHbTimer() {
        hbTimer.stop()
    }

    private fun stopTaskTimer() {
        taskTimer.stop()
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    fun clearLoadFailed() {
        if (loadFailed) {
            loadFailed = false
        }
    }

    /**
     * Checked before attaching floats or running delayed work, since both need a live activity.
     */
    private val isActivityDestroyed: Boolean
        get() = activity.isFinishing || activity.isDestroyed

    /**
     * Pull-to-refresh posts TabConfigEvent so tab settings reload too, then requests the step
     * data; the empty view and binder position are left as they are.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        Logger.i(tag, "loadPageData--onRefresh")
        presenter.loadStepData()
    }

    /**
     * Used by the empty-view tap. It hides the overlays and resets the binder position before
     * loading, like loadPageData.
     */
    fun autoRefresh() {
        hideLoadingBar()
        hideEmptyView()
        MainChargeItemViewBinder.setLmkPosition(-1)
        Logger.i(tag, "loadPageData--onAutoRefresh")
        presenter.loadStepData()
    }

    /**
     * A failed load keeps existing rows on screen and shows the empty view only when nothing is
     * shown.
     */
    fun showLoadError(msg: String?) {
        Logger.d(tag, msg)
        loadFailed = true
        hideLoadingBar()
        // Resets the retry counter held on HomeActivity at each reported failure.
        HomeActivity.loadRetryCount = 0
        pullRefreshLayout?.setRefreshing(false)
        adapter?.let {
            if (it.items.isNullOrEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    override fun onError(msg: String) {
        Logger.i(tag, "errMsg = $msg")
    }

    /** The header's sign entry: the seven-day popup, whose sign button signs through the presenter. */
    override fun onSignTask(task: HomeSignTask?) {
        task ?: return
        XPopup.Builder(activity).asCustom(KNewSignInTaskDialog(activity, task, { presenter.loadSignInfo() }, {})).show()
    }

    fun onStop() {

    }

    fun onPause() {

    }

    override fun onGoldResult(bean: GoldBean, msg: String) {
        // The gold amount is passed on as text.
        listener.onGold("${bean.gold}")
    }

    fun onFlowReward(data: FlowRewardBean) {
        // The second argument is false here but true in onSignRewardReceived, so listener can tell
        // flow rewards from sign rewards.
        listener.onReward(data.gold, false)
    }

    override fun onRequestDone() {
        listener.onRequestDone()
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onWithdrawInfo(withdrawMoneyInfo)
    }

    fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun notifyAdapterChanged() {
        // Position 0 is always the header row when a list has been shown, so this redraws only the
        // header.
        adapter?.notifyItemChanged(0)
    }

    fun onSignRewardReceived(rewardBean: SignRewardBean) {
        Logger.d("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onReward(rewardBean.gold, true)
    }

    /**
     * Marks the header as no longer cached and swaps in the new task beans. A null list changes
     * the field but triggers no redraw or timer.
     */
    fun updateTaskList(taskBeanList: List<MainHeaderTaskBean?>?) {
        userInfo?.cache = false
        userInfo?.taskBeanList = taskBeanList
        userInfo?.taskBeanList?.let { taskBeans ->
            adapter!!.notifyItemChanged(0)
            // The hb timer is started at the first bean whose times exceeds 1; beans at 1 or below
            // need no countdown.
            for (taskBean in taskBeans) {
                if (taskBean != null && taskBean.times > 1) {
                    startHbTimer()
                    return
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The first touch on the list after the header's guide flag is raised clears it and
        // redraws the header; later touches do nothing while the flag stays false.
        val homeData = userInfo?.data
        if (homeData?.isShowGuideLmk == true) {
            homeData.isShowGuideLmk = false
            adapter?.notifyItemChanged(0)
        }
        return false
    }

    fun getRootLayout(): View? =
        rootLayout

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    fun onPageLeave() {
    }

    private fun hideLoadingBar() {
        loadingBar?.visibility = View.GONE
    }

    fun notifyListenerDone() {
        listener.onListenerDone()
    }

    override fun onTaskClick(taskBean: MainHeaderTaskBean?) {
        listener.onTaskClick(taskBean)
    }

    fun onDetach() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // The event carries no value: the new gold amount is read from SpHelper and parsed into
        // the header bean, which must be at index 0.
        if (event == null || dataList.isEmpty()) {
            return
        }
        val item = dataList[0]
        if (item is NewHomeMainUserInfo) {
            item.data?.apply {
                gold = NumberUtils.parseInt(SpHelper.getString("KEY_USER_GOLD", "0"))
            }
            adapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(guideStatus: HomeGuideEvent?) {
        guideStatus ?: return
        // Only position 10000 triggers a scroll to the top of the nested scroll view; other
        // positions are ignored.
        if(guideStatus.position==10000){
            rootLayout?.findViewById<NestedScrollView>(R.id.nested_view)?.scrollTo(0, 0)
        }
    }

    private fun checkWithdrawStatus() {
        // The presenter's loading flag makes this run at most once while it is set; it is raised
        // here and never lowered in this class.
        if (!presenter.getLoadingFlag()) {
            presenter.setLoadingFlag(true)
            // When either config check holds, the guide is refreshed at once. Otherwise selected
            // index 1 and the presenter countdown defer it to handleRtaTargetState or
            // handleRtaResultFallback.
            if (AdConfigManager.config.isRta_is_tx || !AdConfigManager.config.isZfb_rta_switch) {
                refreshGuideState()
            } else {
                presenter.setSelectedIndex(1)
                presenter.startCountDown()
            }
        }
    }

    private fun refreshGuideState() {
        GuideHomeHelper.getInstance(activity).refresh()
        Logger.d(
            tag,
            "GuideMainUtils.isGuideShowing()==${GuideMainUtils.isGuideShowing()},GuideHomeHelper.isNeedShowHomeGuide()" +
                    "==${GuideHomeHelper.isNeedShowHomeGuide}"
        )
        // The header guide is shown only when no main guide is showing and the home guide is not
        // pending. The header is then redrawn to reflect it.
        userInfo?.data?.isShowGuideLmk =
            !GuideMainUtils.isGuideShowing() && !GuideHomeHelper.isNeedShowHomeGuide
        adapter?.notifyItemChanged(0)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(it: RtaTargetEvent?) {
        // A null event or one whose target is not true is ignored; otherwise the check runs 400 ms
        // later on the root layout's handler.
        if (it!=null &&  it.target == true){
            getRootLayout()?.postDelayed({
                checkWithdrawStatus()
            }, 400)
        }
    }

    /**
     * 处理目标获取的状态
     */
    fun handleRtaTargetState() {
        // This acts only when selected index is 1, as set by checkWithdrawStatus. Resetting it to
        // -1 afterward makes the dialog or refresh happen once per check.
        val config = AdConfigManager.config
        if (config.isIs_rta_target) {
            if (presenter.getSelectedIndex() == 1) {
                // Each outcome path ends in refreshGuideState: after the success dialog when money
                // is returned, or directly through the second callback.
                TargetWithdrawDialog.show(
                    activity, { mMoney ->
                        NewWithdrawSuccessDialog.show(activity,mMoney,4,0){
                            refreshGuideState()
                        } }, {
                        refreshGuideState()
                    }
                )
                presenter.setSelectedIndex(-1)
            }
        } else {
            if (presenter.getSelectedIndex() == 1) {
                refreshGuideState()
                presenter.setSelectedIndex(-1)
            }
        }
    }

    /**
     * The same single-use consumption of selected index 1, but it always refreshes the guide
     * without showing a dialog.
     */
    fun handleRtaResultFallback() {
        if (presenter.getSelectedIndex() == 1) {
            refreshGuideState()
            presenter.setSelectedIndex(-1)
        }
    }

    private fun showThousandsFloat(cgpfUrl: String?) {
        // Mirrors the main float setup in showUserInfo with a different error image; callers check
        // that the activity is alive first.
        thousandsFloatingWidget?.apply {
            init()
            Glide.with(AppHolder.app).load(cgpfUrl)
                .error(R.mipmap.home_float_thousands_pass).into(this)
            attach(activity)
            setPosition(8)
            start()
        }
    }
}
