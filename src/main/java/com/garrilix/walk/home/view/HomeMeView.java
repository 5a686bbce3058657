/*
 * Builds and drives the "me" tab screen: initView inflates the layout, wires a MultiTypeAdapter
 * with one binder per item type and registers this object for EventBus events. Loads start in
 * onRefresh, which is reached by pull-to-refresh, a tap on the empty view, or resumeRefresh after
 * a WeChat sync event. Results come back through setData or onLoadError, which stop the spinner
 * and toggle the empty view. setData moves most feature entries out of the list into features, and
 * openSettings hands that list to the settings screen. initView must run first; the view helpers
 * null-check their views, so calls made before it change nothing on screen.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.MePresenter;
import com.garrilix.walk.home.view.binder.DividerBinder;
import com.garrilix.walk.home.view.binder.BannerBinder;
import com.garrilix.walk.home.view.binder.CompanyBinder;
import com.garrilix.walk.home.view.binder.FeaturesBinder;
import com.garrilix.walk.home.view.binder.ImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.TaskBinder;
import com.garrilix.walk.home.view.binder.UserInfoBinder;
import com.garrilix.walk.utils.MoneyFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountEventTracker;
import unnamed.HomeMeCallback;
import unnamed.SpHelper;
import unnamed.Logger;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {
    private static final String TAG = "\u216a";

    private MePresenter presenter;
    private Context context;
    /**
     * Set by onSynWeChatEvent and consumed by resumeRefresh, so any number of sync events between
     * resumes yields a single refresh.
     */
    private boolean needRefresh;
    private View rootView;
    /**
     * Page sent to the presenter. Each refresh resets it to 1 and each non-empty setData advances
     * it, so a first load requests page 1 and leaves the value at 2.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    /**
     * Backing list given to the adapter; setData refills it in place, so the adapter and this
     * field share one list.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Feature entries that filterFeatures takes out of the main list. Null until initView creates
     * it, then passed to the settings screen by openSettings.
     */
    private List<HomeMeFeatures.DataBean.ListBean> features;
    private TextView emptyView;
    private MultiTypeAdapter adapter;
    private XLinearLayoutManager layoutManager;
    private PullRefreshLayout refreshLayout;
    private ProgressBar loadingBar;
    private RelativeLayout gamesCenterView;

    private HomeMeCallback callback;

    public HomeMeView(Context context, MePresenter presenter, HomeMeCallback callback) {
        this.context = context;
        this.presenter = presenter;
        this.callback = callback;
    }

    private void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 金币更新时，刷新用户信息中的金币数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Only the first row can hold the user info; an empty list or any other first item means
        // there is nothing to update.
        if (event == null || items == null || items.isEmpty()) {
            return;
        }
        Object first = items.get(0);
        if (first instanceof HomeMeUserInfo) {
            HomeMeUserInfo.DataBean dataBean = ((HomeMeUserInfo) first).getData();
            if (dataBean != null) {
                // The gold value is read back from stored preferences, not from the event, and "0"
                // is used when nothing is stored.
                dataBean.setGold(MoneyFormat.format(SpHelper.getString("KEY_USER_GOLD", "0")));
                if (adapter != null) {
                    // Rebinds just the header row instead of the whole list.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and clears the loading and empty states before
        // asking the presenter.
        page = 1;
        hideLoading();
        hideEmpty();
        if (presenter == null) {
            return;
        }
        presenter.onLoadEmpty();
        presenter.refreshPage(page);
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        // 接收微信同步事件操作
        if (event != null && event.isSynWeChat()) {
            needRefresh = true;
            Logger.d(TAG, "onSynWeChatEvent");
        }
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    public void onLoadError(String message) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // The empty view appears only when nothing is shown yet; an error over existing
            // content leaves that content visible.
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
        Logger.e(TAG, message);
    }

    public void openSettings() {
        CountEventTracker.getInstance().onEvent(AppHolder.instance, "51_cdyb_mdsj");
        Intent intent = new Intent(context, UserSettingActivity.class);
        // After initView, features is an ArrayList, so the Serializable cast holds; it carries the
        // entries that filterFeatures moved out of the main list.
        intent.putExtra("HomeMeFeaturesList", (Serializable) features);
        context.startActivity(intent);
    }

    public void unregister() {
        // Pairs with the register call at the end of initView; without it the bus keeps a
        // reference to this view.
        EventBus.getDefault().unregister(this);
    }

    public void resumeRefresh() {
        if (needRefresh) {
            needRefresh = false;
            // The flag is cleared before refreshing, so one resume triggers at most one reload.
            onRefresh();
        }
    }

    public void setData(List<Object> list) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // A null or empty result keeps whatever is already displayed and does not advance
            // page. It shows the empty view only if the adapter has no items.
            if (list == null || list.isEmpty()) {
                if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                    showEmpty();
                }
                return;
            }
            items.clear();
            items.addAll(list);
            // 功能菜单过滤
            filterFeatures();
            AppHolder.instance.onUserInfoLoaded();
            hideEmpty();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    private void filterFeatures() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Relies on initView having created features; setData calls this only when adapter exists,
        // and initView creates features alongside it.
        features.clear();
        // Iterates a snapshot so that items.remove below does not end the loop with a
        // ConcurrentModificationException; items that are not feature entries stay untouched.
        for (Object item : new CopyOnWriteArrayList<>(items)) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean listBean = (HomeMeFeatures.DataBean.ListBean) item;
                // 特定条件的不过滤 保留下来
                if ("\u7528\u6237\u534f\u8bae".equals(listBean.getText()) || "\u9690\u79c1\u653f\u7b56".equals(listBean.getText()) || "\u5173\u4e8e\u6211\u4eec".equals(listBean.getText())
                        || "\u7248\u672c\u66f4\u65b0".equals(listBean.getText()) || "\u8054\u7cfb\u5ba2\u670d".equals(listBean.getText())) {
                    // Five fixed labels stay in the main list; of these, only the one matched here
                    // is marked through setFirst.
                    if ("\u7528\u6237\u534f\u8bae".equals(listBean.getText())) { // 此项是特别标记的
                        listBean.setFirst(true);
                    }
                    continue;
                } else {// 其余的功能移入设置页列表
                    // Every other feature entry moves to features in list order and is dropped
                    // from items; remove(Object) deletes the first equal element.
                    features.add(listBean);
                    // 从主列表中移除
                    items.remove(item);
                    continue;
                }
            }
        }
    }

    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is passed, so layout params declared on the XML root are not applied here.
        rootView = inflater.inflate(R.layout.home_me_view, null);
        features = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Each item class placed in the list needs a binder registered here. The user-info binder
        // receives the callback so that header actions reach the host.
        adapter.register(HomeMeUserInfo.class, new UserInfoBinder(callback));
        adapter.register(HomeBannerInfo.class, new BannerBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskBinder(EventCodes.HOME_ME_TASK, 1));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new FeaturesBinder());
        adapter.register(HomeMeDivider.class, new DividerBinder());
        adapter.register(HomeMeCompany.class, new CompanyBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        adapter.register(HomeImageAdTask.class, new ImageAdTaskBinder());

        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged(0) on a gold update redraws the header without
        // a change animation.
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnRefreshListener(this);
        // Tapping the empty view retries through onRefresh. Registration with EventBus follows;
        // greenrobot EventBus throws if the same object registers twice, so each initView should
        // be paired with unregister.
        emptyView.setOnClickListener(new com.garrilix.walk.home.view.ClickListener(this));
        // 注册
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
    }

    /**
     * 重新刷新点击事件
     */
    static class ClickListener implements View.OnClickListener {
        final HomeMeView homeMeView;

        ClickListener(HomeMeView homeMeView) {
            this.homeMeView = homeMeView;
        }

        @Override
        public void onClick(View v) {
            // The retry runs only when ClickThrottle.canClickFast allows it, so rapid taps do not
            // start several refreshes.
            if (ClickThrottle.canClickFast()) {
                homeMeView.onRefresh();
            }
        }
    }
}
