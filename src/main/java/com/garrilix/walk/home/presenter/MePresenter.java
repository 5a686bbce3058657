/*
 * Links the "me" page view to its models. Both constructors create a HomeMeView and a MeModel with
 * this presenter and a RecordModel with the pager listener; the longer one also keeps a
 * RewardHelper, which otherwise stays null so releaseHelper does nothing. refreshPage starts a
 * load through MeModel. showItems and showMessage pass data and errors to the view. The stop and
 * release methods forward to the view and the models one by one.
 */
package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.walk.home.model.MeModel;
import com.garrilix.walk.home.model.RecordModel;
import com.garrilix.walk.home.view.HomeMeView;

import java.util.List;

import unnamed.HomeViewpagerListener;
import unnamed.Logger;
import unnamed.MeViewCallback;
import unnamed.RewardHelper;
import unnamed.UserManager;

public class MePresenter {

    private Context context;
    private HomeMeView homeMeView;
    private MeModel meModel;
    private RecordModel recordModel;
    private RewardHelper rewardHelper;

    public MePresenter(Context context,MeViewCallback homeMeView, HomeViewpagerListener homeViewpagerListener) {
        this.context = context;
        this.homeMeView = new HomeMeView(context, this, homeMeView);
        meModel = new MeModel(this);
        recordModel = new RecordModel(homeViewpagerListener);

    }

    public MePresenter(Context context,MeViewCallback homeMeView, HomeViewpagerListener homeViewpagerListener,RewardHelper navigator) {
        this.context = context;
        this.rewardHelper=navigator;
        this.homeMeView = new HomeMeView(context, this, homeMeView);
        meModel = new MeModel(this);
        recordModel = new RecordModel(homeViewpagerListener);

    }





    /**
     * Skips the submission when no user id is available, matching the home presenter.
     */
    public void submitTaskId(String taskId) {
        String userId = UserManager.getInstance().getUserId();
        if (recordModel != null && !TextUtils.isEmpty(userId)) {
            recordModel.submit(userId, taskId);
        }
    }

    /**
     * No null checks: the view and both models are assigned in every constructor and never
     * cleared.
     */
    public void saveState(Bundle outState) {
        homeMeView.initView(outState) ;
        meModel.onCreate(outState);
        recordModel.onCreate(outState);
    }

    public void pauseView() {
        if (homeMeView!=null){
            homeMeView.openSettings();
        }
    }

    public void startView() {
        if (homeMeView!=null){
            homeMeView.resumeRefresh();
        }
    }

    public View getView(){
        if (homeMeView!=null){
            return homeMeView.getGamesCenterView();
        }
        return null;
    }

    /**
     * Clears only the model callbacks and leaves the view and record model alone; releaseAll does
     * the full teardown.
     */
    public void releaseCallbacks(){
        if (meModel!=null){
            meModel.clearCallbacks();
        }
    }

    public void releaseHelper(){
        if (rewardHelper!=null){
            rewardHelper.release();
        }
    }


    public void releaseAll() {
        if (homeMeView!=null){
            homeMeView.unregister();
        }

        if (meModel != null) {
            meModel.onDestroy();
        }
        if (recordModel != null) {
            recordModel.onDestroy();
        }

    }

    public void onStop() {
        if (homeMeView != null) {
            homeMeView.onDestroy();
        }
        if (meModel != null) {
            meModel.onStop();
        }
        if (recordModel != null) {
            recordModel.onStop();
        }

    }



    /**
     * The page number only appears in the log; the request always asks for "mine" with type 2. It
     * returns early when no context is held.
     */
    public void refreshPage(int page){
        if (context==null){
            return;
        }
        Logger.info("HomeMePresenter", "onRefresh " + " currentPage = " + page);

        String userKey = UserManager.getInstance().getUserId();

        meModel.loadData(userKey,"mine",2);

    }

    /**
     * dataType is ignored, and the view must exist, which the constructors guarantee.
     */
    public void showItems(List<Object> data, int dataType) {
        homeMeView.setData(data);

    }

    /**
     * An empty result changes nothing on screen.
     */
    public void onLoadEmpty(){

    }

    /**
     * Only the message reaches the view; dataType is not used.
     */
    public void showMessage(String message, int dataType) {
        homeMeView.onLoadError(message);
    }
}
