/*
 * Connects the home step screen to its data models and relays model results to it. The constructor
 * builds the view and the network, task, progress and walk models with this presenter as their
 * callback; the record and ad models get the pager listener instead. A successful request hands
 * any list result to the view and then refreshes tasks after a short delay; an error passes its
 * message to the view. Both callbacks are dropped once the activity is gone. The lifecycle methods
 * forward to the view and the models, and every request reads the current user id from
 * UserManager.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.AdModel;
import com.garrilix.walk.home.model.NetSpeedModel;
import com.garrilix.walk.home.model.ProgressReporter;
import com.garrilix.walk.home.model.RecordModel;
import com.garrilix.walk.home.model.RewardRequest;
import com.garrilix.walk.home.model.SignInRequest;
import com.garrilix.walk.home.model.StepCounter;
import com.garrilix.walk.home.model.TaskModel;
import com.garrilix.walk.home.model.WalkModel;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.CountdownListener;
import unnamed.HomeViewCallback;
import unnamed.HomeViewpagerListener;
import unnamed.Logger;
import unnamed.RequestCallback;
import unnamed.ResultCallback;
import unnamed.SafeRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * 首页Presenter
 */
public class HomePresenter implements RequestCallback<Object> {
    /**
     * Static, so every presenter instance shares it; each loadPage call overwrites it with the
     * current user id before the request starts.
     */
    public static String cachedUserKey="";

    private Activity activity;
    private HomeStepView homeView;
    private NetSpeedModel netSpeedModel;
    private TaskModel taskModel;

    private ProgressReporter progressReporter;
    private  WalkModel walkModel;
    private RecordModel recordModel;
    private  CountdownListener countdownListener;
    private AdModel adModel;
    private  RewardRequest rewardRequest;


    /**
     * Only the record and ad models receive the pager listener, so their results never pass
     * through onSuccess or onError here.
     */
    public HomePresenter(Activity activity,HomeViewCallback homeView, HomeViewpagerListener view) {
        this.activity=activity;
        this.homeView= new HomeStepView(activity,this,homeView);
        netSpeedModel = new NetSpeedModel(this);
        taskModel = new TaskModel(this);

        this.progressReporter=new ProgressReporter(this);

        walkModel = new WalkModel(this);
        recordModel = new RecordModel(view);

        new StepCounter();
        adModel = new AdModel(view);
    }

    /**
     * Returns true when no activity is held or it is finishing or destroyed, so onSuccess and
     * onError skip the view for requests that finish after the screen has closed.
     */
    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        if (activity instanceof Activity) {
            Activity act = (Activity) activity;
            return act.isFinishing() || act.isDestroyed();
        }
        return false;
    }


    /**
     * Does nothing when no user id is available, so a task is never submitted without a user.
     */
    public void submitTask(String taskId) {
        String userId = UserManager.getInstance().getUserId();
        if (recordModel != null && !TextUtils.isEmpty(userId)) {
            recordModel.submit(userId, taskId);
        }
    }

    public void submitAd(String adId) {
        if (adModel!=null){
            adModel.submit(adId);
        }
    }

    /**
     * The page value is sent as the request type, and the user id is also kept in the shared
     * static field.
     */
    public void loadPage(int page){
        if (activity!=null&&netSpeedModel!=null){
            Logger.debug("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + page);
            cachedUserKey = UserManager.getInstance().getUserId();

            netSpeedModel.loadData(cachedUserKey, page);
        }

    }

    public void loadAd(){
        if (adModel!=null){
            adModel.load();
        }
    }

    /**
     * Unlike submitTask, this does not check for an empty user id and passes whatever UserManager
     * returns.
     */
    public void refreshTasks() {
        if (activity != null && taskModel != null) {
            String userKey = UserManager.getInstance().getUserId();
            taskModel.loadTasks(userKey);

        }
    }



    public void onPause(){
        if(homeView!=null){
            homeView.onStop();
        }


    }

    public void onStart() {
        if (homeView != null) {
            homeView.onResume();
        }
    }

    public void onIdleTick(int blinkCount, int rechargeCount) {
    }

    /**
     * No null checks here: all three fields are assigned in the constructor and never cleared, and
     * the same Bundle goes to the view and both models.
     */
    public void saveState(Bundle outState){
        homeView.onCreate(outState) ;
        netSpeedModel.onCreate(outState);
        taskModel.onCreate(outState);

    }


    public HomeStepView getHomeView() {
        if (homeView!=null){
            return homeView;
        }
        return null;
    }

    public void showMainHeaderTasks(List<MainHeaderTaskBean> headerTasks, String s) {
        if (homeView == null) {
            return;
        }
        homeView.onTaskListUpdated(headerTasks);

    }

    public View getHeaderView(){
        if (homeView!=null){
            return homeView.getView();
        }
        return null;
    }

    /**
     * Only List payloads reach the view, but every success that passes the activity check, list or
     * not, queues refreshTasks 300 ms later; refreshTasks checks activity and taskModel again when
     * it runs.
     */
    @Override
    public void onSuccess(Object t, int requestType) {
        if (homeView != null && !isActivityGone()) {

            if (t instanceof List) {
                List data = (List) t;
                homeView.onDataLoaded(data);
            }

            ThreadUtils.postDelayed(new SafeRunnable() {
                @Override
                public void run() {
                    refreshTasks();
                }
            }, 300L);

        }
    }

    /**
     * The progress is sent as its decimal text, for example 45 becomes "45".
     */
    public void reportProgress(int progress){
        if (progressReporter!=null){
            String userKey = UserManager.getInstance().getUserId();

            progressReporter.report(userKey,progress+"");
        }
    }


    /** The daily sign-in that the page's sign-in popup asks for; its gold comes back to onSignReward. */
    public void signIn() {
        // Each call builds a new request without keeping a reference to it.
        new SignInRequest(this).request();
    }

    public void onSignReward(SignRewardBean signRewardBean){
        if (homeView != null) {
            homeView.onSignReward(signRewardBean);
        }

    }



    @Override
    public void onError(String message, int requestType) {

        if (homeView != null&&!isActivityGone()) {
            homeView.onLoadFailed(message);
        }
    }


    /**
     * The view is notified first; the two stored reward values are then reset to zero even when
     * there is no view.
     */
    public void onFlowReward(FlowRewardBean rewardBean){
        if (homeView != null) {
            homeView.onFlowReward(rewardBean);

        }

        SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0);
        SpHelper.putLong("KEY_FLOW_COUNT", 0L);

    }


    /**
     * Destroys the view and the network, task and walk models; onDetach only hides and detaches
     * the same objects, and neither touches the record or ad model.
     */
    public void release() {
        if (homeView != null) {
            homeView.onDestroyView();
        }
        if (netSpeedModel!=null){
            netSpeedModel.onDestroy();
        }
        if (taskModel != null) {
            taskModel.onDestroy();
        }

        if (walkModel!=null){
            walkModel.onDestroy();
        }

    }


    public void onDetach() {

        if (homeView != null) {
            homeView.onHide();
        }

        if (netSpeedModel != null) {
            netSpeedModel.onDetach();
        }
        if (taskModel != null) {
            taskModel.onDetach();
        }
        if (walkModel != null) {
            walkModel.onDetach();
        }

    }

    /**
     * Seconds become milliseconds in long arithmetic, so 5 becomes 5000; nothing happens until a
     * listener has been set.
     */
    public void notifyCountdown(int secondsLeft, int triggerId) {
        if (countdownListener != null) {
            countdownListener.onCountdown(secondsLeft * 1000L, triggerId);
        }
    }

    public void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    public void hideView() {
        if ( homeView!=null){
            homeView.stopFloatingWidget();
        }
    }

    /**
     * The request and its callback are created on the first call and reused afterwards; success
     * shows the red envelope on the view, and failure shows the message as a toast.
     */
    public void startRewardRequest(){
        if (rewardRequest==null){
            rewardRequest = new RewardRequest(new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object t, int requestType) {
                    if (homeView!=null){
                        homeView.onShowRedEnvelope();
                    }
                }


                @Override
                public void onError(String message, int requestType) {
                    ToastUtils.show(message);

                }
            });
        }

        rewardRequest.request();
    }

    public void resumeView() {
        if (homeView != null) {
            homeView.retryIfFailed();
        }
    }

    public void refreshView() {
        if (homeView != null) {
            homeView.onRefresh();
        }
    }

    public void startAnimation(){
        if (homeView!=null){
            homeView.onPause();
        }
    }




}
