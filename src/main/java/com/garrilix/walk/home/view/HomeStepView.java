/*
 * Builds the home step page: onCreate inflates the layout, wires a MultiTypeAdapter whose binder
 * is picked by each item's class, and asks the presenter for data. The presenter answers through
 * onDataLoaded or onLoadFailed. onDataLoaded copies the list into dataList, expects the
 * HomeMainUserInfo header at row 0, and starts up to three countdown timers when a loaded value is
 * above 1. The timers tick on background threads but hop to the main thread before they change
 * items in dataList and notify the adapter. EventBus events for gold changes and sign-in change
 * row 0 or reload the page, and onDestroyView unregisters from EventBus and cancels all timers.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.view.binder.AtmTaskBinder;
import com.garrilix.walk.home.view.binder.CategoryTitleBinder;
import com.garrilix.walk.home.view.binder.DividerBinder2;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.LotteryTaskBinder;
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder;
import com.garrilix.walk.home.view.binder.TaskBinder;
import com.garrilix.walk.home.view.binder.ToolImageTaskBinder;
import com.garrilix.walk.home.view.binder.UserInfoBinder;
import com.garrilix.walk.home.view.binder.VideoTaskBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeDataListener;
import unnamed.HomeInteractionListener;
import unnamed.HomeView;
import unnamed.Logger;
import unnamed.ParseUtils;
import unnamed.SafeRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtils;
import unnamed.WeakHandler;

/**
 * 首页步数视图，展示任务列表并维护各类倒计时
 */
public class HomeStepView implements 
        WeakHandler.Callback, 
        PullRefreshLayout.OnRefreshListener,
        HomeInteractionListener,
        HomeDataListener {

    /** 日志标签 */
    private String tag = "HomeStepView";
    /** 上下文环境 */
    final Activity activity;
    /**
     * Shown or hidden in onDataLoaded depending on the user data's isBaiYuanFinish flag.
     */
    private LinearLayout animationLayout;

    /** 主页回调 */
    HomeView callback;
    /** 根视图 */
    private RelativeLayout rootView;
    /** 列表视图 */
    private RecyclerView recyclerView;
    /** 空视图 */
    private TextView emptyView;
    /**
     * Pull-to-refresh container; its spinner is stopped on both load success and load failure.
     */
    private PullRefreshLayout refreshLayout;
    /** 布局管理器 */
    private XLinearLayoutManager layoutManager;

    /**
     * Hidden on success, on failure and on an empty-view retry; nothing in this class shows it
     * again.
     */
    private ProgressBar loadingBar;
    /** 悬浮小部件 */
    private FloatingWidget floatingWidget;   // 浮动界面

    /** 数据加载失败标记 */
    private boolean loadFailed;

    /**
     * Source of every page load; when it is null, onRefresh and requestData do nothing.
     */
    private com.garrilix.walk.home.presenter.HomePresenter presenter;
    
    /** Handler用于UI更新 */
    private final WeakHandler handler = new WeakHandler(this);
    /** 计时器 */
    private Timer refreshTimer;
    /**
     * Each timer below is created by its start method and released by its cancel method; all tick
     * every 1100 ms starting immediately.
     */
    private Timer countdownTimer;    // 视频计时任务定时器
    private Timer stepTimer;    // 步数任务定时器
    private Timer taskTimer;    // 普通任务计时定时器
    /** 计时任务启动标记 */
    private boolean countdownStarted;   // 视频计时任务是否启动
    /**
     * These flags make each start method create its timer at most once per instance; the cancel
     * methods do not clear them, so a start call after cancelling creates no new timer.
     */
    private boolean stepCountdownStarted;   // 步数任务计时任务是否启动
    private boolean taskCountdownStarted;   // 普通任务是否启动
    
    /** 数据列表 */
    private List<Object> dataList = new ArrayList<>();
    /** MultiType适配器 */
    private MultiTypeAdapter adapter;
    /** 用户信息 */
    private HomeMainUserInfo userInfo;

    /**
     * 构造函数
     *
     * @param activity     上下文环境
     * @param presenter    加载器
     * @param callback     回调
     */
    public HomeStepView(Activity activity, com.garrilix.walk.home.presenter.HomePresenter presenter, HomeView callback) {
        // Only stores collaborators; the view tree, adapter and EventBus registration are set up
        // later in onCreate.
        this.activity = activity;
        this.presenter = presenter;
        this.callback = callback;
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // 初始化适配器及其注册binder
        adapter = new MultiTypeAdapter();
        // UserInfoBinder gets this object, which implements HomeInteractionListener, and
        // ToolImageTaskBinder gets a method reference to onToolImageClick, so clicks on those rows
        // come back here.
        adapter.register(HomeMainUserInfo.class, new UserInfoBinder(this));
        adapter.register(HomeLotteryTask.class, new LotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class, new SingleImageTaskBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        adapter.register(HomeToolImageTask.class, new ToolImageTaskBinder(this::onToolImageClick));
        adapter.register(HomeMeDivider.class, new DividerBinder2());
        adapter.register(HomeTaskCategoryTitle.class, new CategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskBinder());
        adapter.register(ATMTaskInfo.class, new AtmTaskBinder());
        // Every class that can appear in a loaded list needs a binder here, because the adapter
        // looks up the binder by the item's class.
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskBinder(EventCodes.TASK_EVENT, 0));
        
        // 初始化视图引用
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);
        
        // 设置布局管理器
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls the timers make on every tick redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // 注册事件监听器
        emptyView.setOnClickListener(new com.garrilix.walk.home.view.EmptyViewClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new com.garrilix.walk.home.view.FloatingWidgetClickListener(this));
        animationLayout.setOnClickListener(new com.garrilix.walk.home.view.RedEnvelopeClickListener(this));
    }

    /**
     * 空视图点击监听器
     */
    private class EmptyViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Throttles taps so that repeated taps on the empty view do not fire several reloads.
            if (ClickThrottle.canClickFast()) {
                onEmptyViewClick();
            }
        }
    }
    
    /**
     * Retry from the empty view: clears both indicators first so that only the next load result
     * decides what is shown.
     */
    public void onEmptyViewClick() {
        hideLoadingBar();
        hideEmptyView();
        requestData();
    }

    /**
     * 刷新监听回调
     */
    @Override
    public void onRefresh() {
        if (presenter == null) {
            return;
        }
        // Other components get a TabConfigEvent before page 1 is loaded.
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadPage(1);
    }

    /**
     * 重新加载数据
     */
    private void requestData() {
        if (presenter == null) {
            return;
        }
        // The initial load, the empty-view retry, retryIfFailed and the post-sign-in refresh all
        // pass 2 here; only pull-to-refresh passes 1.
        presenter.loadPage(2);
    }

    public void onToolImageClick() {
        if (callback != null) {
            callback.onToolImageClick();
        }
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState 存储上一个状态的信息
     */
    public void onCreate(Bundle savedInstanceState) {
        // 检查上下文
        if (activity == null) {
            // Returning before EventBus registration means a null activity leaves nothing
            // registered and no view built.
            return;
        }

        // 注册事件总线
        EventBus.getDefault().register(this);

        // 初始化View
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);

        // 初始化所有视图
        initViews();

        // Stores 1 under KEY_TO_MAIN_ACTIVITY before the first data request.
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1);

        ClickThrottle.canRefreshHomeNetSlow();

        // 加载数据
        requestData();
    }

    /**
     * 数据加载回调
     */
    public void onDataLoaded(List<Object> list) {
        // 隐藏加载进度条
        hideLoadingBar();

        // Success clears the failure flag so that a later retryIfFailed does not reload.
        loadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // A null adapter means initViews never ran, so there is nowhere to show the data.
        if (adapter == null) {
            return;
        }

        // 检查数据合法性
        if (list == null || list.isEmpty()) {
            // An empty response keeps the rows already shown; the empty view appears only if
            // nothing is displayed yet.
            if (adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }

        // 解析用户信息
        if (list.get(0) == null || !(list.get(0) instanceof HomeMainUserInfo)) {
            // Row 0 must be the HomeMainUserInfo header, because gold updates, the step timer and
            // onTaskListUpdated all work on that row.
            showEmptyView();
            EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
            return;
        }

        userInfo = (HomeMainUserInfo) list.get(0);
        if (userInfo == null) {
            showEmptyView();
            return;
        }

        HomeMainUserDataBean userData = userInfo.getData();
        if (userData == null) {
            showEmptyView();
            return;
        }

        // The floating widget runs only while the activity is alive and the data carries an icon
        // URL; an empty URL stops it.
        if (!isActivityDestroyed() && floatingWidget != null) {
            String floatUrl = userData.getPfhbIcon();
            Logger.i(tag, "floatUrl = " + floatUrl);
            if (TextUtils.isEmpty(floatUrl)) {
                floatingWidget.stop();
                Logger.i(tag, "floatingWidget stop ");
            } else {
                // The widget is initialised, loaded with the icon image (a bundled image is used
                // if loading fails), attached to the activity, given mode 8 and started, in that
                // order.
                floatingWidget.init();
                Glide.with(AppHolder.app)
                        .load(floatUrl).error(R.mipmap.home_icon_piao)
                        .into(floatingWidget);
                floatingWidget.attach(activity);
                floatingWidget.setMode(8);
                floatingWidget.start();
                Logger.i(tag, "floatingWidget start ");
            }
        }

        // 查找视频任务并启动倒计时
        for (int i = 1; i < list.size(); i++) {
            // Scanning starts at index 1 to skip the header, and the break below stops at the
            // first VideoTaskInfo whether or not it starts the timer. With remain_time 5 the timer
            // starts; with 1 nothing starts and later video items are not checked.
            Object obj = list.get(i);
            if (obj instanceof VideoTaskInfo) {
                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) obj;
                if (videoTaskInfo.getData() != null && videoTaskInfo.getData().getRemain_time() > 1) {
                    startVideoCountdown();
                }
                break;
            }
        }

        // Unlike the video scan, this one keeps going until any task has a countdown above 1. For
        // example, with countdowns 0, 1, 5 the third item starts the timer.
        for (int i = 1; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof HomeTask.DataBean.ListBean) {
                HomeTask.DataBean.ListBean bean = (HomeTask.DataBean.ListBean) obj;
                if (bean.getCountdown() > 1) {
                    startTaskCountdown();
                    break;
                }
            }
        }

        // 更新动画布局可见性
        if (animationLayout != null) {
            // The layout is hidden once the user data's isBaiYuanFinish flag is true and shown
            // otherwise.
            if (userData.isBaiYuanFinish()) {
                animationLayout.setVisibility(View.GONE);
            } else {
                animationLayout.setVisibility(View.VISIBLE);
            }
        }

        // 隐藏空视图并更新数据
        hideEmptyView();
        // The same dataList object is refilled rather than replaced, because the adapter and all
        // timer ticks keep reading this instance.
        dataList.clear();
        dataList.addAll(list);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();

        // The step timer starts only when yundongRedTime is above 1, which matches the floor of 1
        // the step tick keeps.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
            startStepCountdown();
        }

        // 事件总线，通知UI更新
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    /**
     * 检查Activity是否已销毁
     *
     * @return true表示已销毁，false表示有效
     */
    private boolean isActivityDestroyed() {
        // A null activity counts as destroyed, so the floating-widget setup is skipped.
        if (activity == null) {
            return true;
        }

        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * 开始视频计时任务
     */
    public void startVideoCountdown() {
        // A second call while the flag is set returns at once, so two video timers never run
        // together.
        if (countdownStarted) {
            return;
        }

        Logger.d(tag, "countdown== startTime");
        countdownStarted = true;
        countdownTimer = new Timer();
        // Delay 0 and period 1100, so the first decrement happens as soon as the timer thread
        // runs.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread; posting to the main thread keeps every
                // change to dataList and the adapter on the UI thread.
                ThreadUtils.runOnMain(new SafeRunnable() {
                    @Override
                    public void run() {
                        if (adapter != null && dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                Object obj = dataList.get(i);
                                if (obj != null && obj instanceof VideoTaskInfo) {
                                    VideoTaskInfo videoTaskInfo = (VideoTaskInfo) obj;

                                    int num = videoTaskInfo.getData().getRemain_time();
                                    // Counts down to 0 and then stops notifying the row: with 2
                                    // the ticks give 1 and then 0, after which the row is left
                                    // alone.
                                    if (num > 0) {
                                        num--;
                                        videoTaskInfo.getData().setRemain_time(num);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * 开始步数任务计时
     */
    public void startStepCountdown() {
        if (stepCountdownStarted) {
            return;
        }
        Logger.d(tag, "countdown== startStepTime");
        stepCountdownStarted = true;
        // Same once-only timer pattern as the video countdown, but it works only on the
        // HomeMainUserInfo row.
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMain(new SafeRunnable() {
                    @Override
                    public void run() {
                        boolean update = false;

                        if (adapter != null && dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                Object obj = dataList.get(i);
                                if (obj != null && obj instanceof HomeMainUserInfo) {
                                    HomeMainUserInfo homeMainUserInfo = (HomeMainUserInfo) obj;
                                    List<MainHeaderTaskBean> list = homeMainUserInfo.getTaskBeanList();
                                    if (list != null) {
                                        for (int j = 0; j < list.size(); j++) {
                                            MainHeaderTaskBean bean = list.get(j);
                                            if (bean != null) {
                                                int num = bean.getTimes();
                                                // Header task times stop at 1, not 0: with 3 the
                                                // ticks give 2 and then 1, and after that the value
                                                // stays at 1.
                                                if (num > 1) {
                                                    num--;
                                                    bean.setTimes(num);
                                                    update = true;
                                                }
                                            }
                                        }
                                    }

                                    // yundongRedTime also stops at 1, matching the threshold
                                    // onDataLoaded uses to start this timer.
                                    if (homeMainUserInfo.getData() != null && homeMainUserInfo.getData().getYundongRedTime() > 1) {
                                        int num = homeMainUserInfo.getData().getYundongRedTime();
                                        if (num > 1) {
                                            num--;
                                            homeMainUserInfo.getData().setYundongRedTime(num);
                                            update = true;
                                        }
                                    }

                                    // The header row is redrawn only when some value was actually
                                    // decreased on this tick.
                                    if (update) {
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * 开始任务列表倒计时
     */
    public void startTaskCountdown() {
        if (taskCountdownStarted) {
            return;
        }

        Logger.d(tag, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnMain(new SafeRunnable() {
                    @Override
                    public void run() {
                        if (adapter != null && dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < dataList.size(); i++) {
                                Object obj = dataList.get(i);
                                if (obj != null && obj instanceof HomeTask.DataBean.ListBean) {
                                    HomeTask.DataBean.ListBean bean = (HomeTask.DataBean.ListBean) obj;
                                    int num = bean.getCountdown();
                                    // Task countdowns stop at 0: with a value of 1, one tick gives
                                    // 0 and the row gets its last redraw.
                                    if (num > 0) {
                                        num--;
                                        bean.setCountdown(num);
                                        adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Handler消息处理
     */
    @Override
    public void handleMsg(Message msg) {
        // 检查UI组件状态
        if (activity == null || handler == null) {
            // Messages are accepted but nothing is done with them after this check.
            return;
        }
    }

    /**
     * 金币更新事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(final GoldUpdateEvent msg) {
        // The event's content is not read; the new gold amount comes from SpHelper instead.
        if (msg == null) {
            return;
        }

        // 保存金币
        if (dataList != null && !dataList.isEmpty()) {
            Object object = dataList.get(0);
            if (object instanceof HomeMainUserInfo) {
                HomeMainUserInfo bean = (HomeMainUserInfo) object;
                HomeMainUserDataBean homeMainUserDataBean = bean.getData();
                if (homeMainUserDataBean != null) {
                    // The saved string is parsed with "0" as the default when no value is stored.
                    homeMainUserDataBean.setGold(ParseUtils.parseInt(SpHelper.getString("KEY_USER_GOLD", "0")));
                    if (adapter != null) {
                        // Only the header row is redrawn, since gold lives in the row-0 user data.
                        adapter.notifyItemChanged(0);
                    }
                }
            }
        }
    }

    /**
     * 页面显示回调
     */
    @Override
    public void onPageShown() {
        if (callback != null) {
            callback.onPageShown();
        }
    }
    
    /**
     * These lifecycle hooks are empty; timers keep running until onDestroyView cancels them.
     */
    public void onResume() { }
    
    @Override
    public void onSignTask(HomeSignTask data) {
        // The dialog receives presenter::signIn as its callback for the sign-in action.
        NewerSignInDialog.show(activity, data, presenter::signIn);
    }
    
    @Override
    public void onHeaderTaskClick(MainHeaderTaskBean data) {
        if (callback != null) {
            callback.onHeaderTaskClick(data);
        }
    }
    
    public void onHide() { }
    
    public void onShow() { }
    
    public void onPause() { }
    
    public void onStop() { }

    /**
     * 重试加载数据
     */
    public void retryIfFailed() {
        if (loadFailed) {
            // The flag is cleared before the request so that repeated calls do not start more than
            // one reload until another failure sets it again.
            loadFailed = false;
            requestData();
        }
    }

    /**
     * 视图销毁时释放资源
     */
    public void onDestroyView() {
        // 清除Handler消息
        if (handler != null) {
            // Passing null removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }

        // 注销事件总线
        EventBus.getDefault().unregister(this);

        // 取消所有计时器
        cancelCountdownTimer();
        cancelStepTimer();
        cancelTimer();
        // All four timers are cancelled, so no tick can post UI work after the view is gone.
        cancelTaskTimer();
    }
    
    /**
     * 取消步数定时任务
     */
    public void cancelStepTimer() {
        // Cancel, purge, then null: calling this again, or before any timer was started, does
        // nothing.
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }
    
    /**
     * 取消计时器
     */
    public void cancelTimer() {
        // Same cancel, purge and null pattern, applied to refreshTimer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }
    
    /**
     * 取消任务计时器
     */
    public void cancelTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }
    
    /**
     * 取消视频计时器
     */
    public void cancelCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }
    
    /**
     * 隐藏加载进度条
     */
    private void hideLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏空视图
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 浮动小部件点击监听器
     */
    private class FloatingWidgetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onFloatingWidgetClick();
            }
        }
    }

    /**
     * 红包点击监听器
     */
    private class RedEnvelopeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (activity == null) {
                return;
            }

            Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Null until onCreate has inflated the layout.
     */
    public View getView() {
        return rootView;
    }

    /**
     * The last header accepted by onDataLoaded; null until a load succeeds.
     */
    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    public void onFlowReward(FlowRewardBean bean) {
        if (callback != null) {
            // Flow rewards pass false as the dialog's second argument, and sign-in rewards pass
            // true.
            callback.showRewardDialog(bean.getGold(), false);
        }
    }

    public void onSignReward(SignRewardBean bean) {
        Logger.d("NewUserToAds " , "---签到获得奖励，金币弹窗---");
        if (callback != null) {
            callback.showRewardDialog(bean.getGold(), true);
        }
    }

    @Override
    public void onGoldReceived(GoldBean bean, String error) {
        if (callback != null && bean != null) {
            // The gold int is turned into a string by concatenation; the error argument is
            // ignored.
            callback.updateGold(bean.getGold() + "");
        }
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; no view state changes.
        Logger.i(tag, "errMsg = " + error);
    }

    public void onLoadFailed(String msg) {
        Logger.d(tag, msg);
        // Sets the flag that retryIfFailed checks, and resets signInRefreshFlag to 0 so that the
        // next successful sign-in can trigger a refresh.
        loadFailed = true;
        hideLoadingBar();
        HomeActivity.signInRefreshFlag = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // On failure, rows already shown stay visible; the empty view appears only when the
            // adapter has no items.
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    public void onShowRedEnvelope() {
        if (callback != null) {
            callback.showRedEnvelope();
        }
    }

    public void onTaskListUpdated(List<MainHeaderTaskBean> taskList) {
        if (taskList != null && userInfo != null) {
            // Row 0 is redrawn after the header's task list is replaced, since the header is
            // always bound at position 0.
            userInfo.setTaskBeanList(taskList);
            adapter.notifyItemChanged(0);
            for (int i = 0; i < taskList.size(); i++) {
                MainHeaderTaskBean bean = taskList.get(i);
                // The step timer starts if any header task has more than 1 remaining, matching the
                // floor the step tick keeps.
                if (bean != null && bean.getTimes() > 1) {
                    startStepCountdown();
                    break;
                }
            }
        }
    }

    /**
     * 签到事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent signInEvent) {
        if (signInEvent != null && signInEvent.isSuccess()) {
            // The refresh runs 200 ms later on rootView, so this event relies on onCreate having
            // inflated the view.
            rootView.postDelayed(this::refreshAfterSignIn,200);
        }
    }

    private void refreshAfterSignIn() {
        // A nonzero signInRefreshFlag skips this refresh; onLoadFailed is where this class resets
        // it to 0.
        if (HomeActivity.signInRefreshFlag != 0) {
            return;
        }
        requestData();
    }
}
