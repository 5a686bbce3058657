/*
 * Hosts the idiom answer game screen and turns its presenter's requests into dialogs, reward ads
 * and interstitials. The presenter builds the views and calls back through the navigator methods.
 * Reward ads are played through a shared ad presenter. Their outcome comes back as a ContinueEvent
 * on the main thread, and onContinueEvent routes it by ad position: add a life, claim the red
 * pack, open the pending URL, or continue the game. The coin amount, reward-ad flag and pending
 * URL are kept in fields between the request and that event, so each is consumed and cleared once
 * handled.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.AddLifeDialogFragment;
import com.garrilix.answer.dialog.IdiomGuideDialogFragment;
import com.garrilix.answer.dialog.RandomRedPackDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RewardCacheHelper;
import unnamed.AnswerNavigator;
import unnamed.RewardAdCallback;
import unnamed.DialogResultListener;
import unnamed.AnswerIdiomPresenter;
import unnamed.SpHelper;
import unnamed.RewardAdRequest;
import unnamed.RewardAdListener;
import unnamed.DialogCallback;
import unnamed.UiTask;
import unnamed.UiExecutor;
import unnamed.Logger;

/**
 * Registered on EventBus from onCreate to onDestroy, so reward results can arrive at any point
 * while the fragment exists.
 */
public class AnswerIdiomNewFragment extends BaseFragment implements AnswerNavigator {
    private AnswerIdiomPresenter answerPresenter;

    private View mainView;
    private View secondaryView;
    private FragmentActivity activity;
    private RandomRedPackDialogFragment randomRedPackDialog;

    private RulesH5DialogFragment rulesDialog;
    private ShowRedPackDialogFragment showRedPackDialog;
    private AddLifeDialogFragment addLifeDialog;
    private TxTaskDialogFragment txTaskDialog;

    /**
     * Coin amount of the red pack currently offered; zero means there is nothing left to claim.
     */
    private int coinNum;
    /**
     * URL waiting for its reward ad to finish before it is passed to the presenter.
     */
    private String data;
    /**
     * When true, the red pack can be opened without watching a reward ad first.
     */
    private boolean hasRewardAd;
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    private String tag = "AnswerFragment";

    IdiomGuideDialogFragment guideDialog;

    /**
     * Closes the red-pack dialog and claims its coins. coinNum is reset to 0 so a repeated event
     * cannot claim the same pack twice. This relies on showRandomRedPack having created the dialog
     * first.
     */
    private void dismissRedPack() {
        randomRedPackDialog.dismissAllowingStateLoss();
        if (answerPresenter != null && coinNum != 0) {
            answerPresenter.receiveRedPack(coinNum + "");
            coinNum = 0;
        }
    }

    /**
     * Result handler for the task dialog, where a status of 0 means no reward. If the presenter
     * flagged a red pack to follow the task, it is shown again with the coin amount and ad flag
     * stored by the last showRandomRedPack call, and the flag is cleared so it appears once.
     */
    private void handleCoinRewardSuccess(int isSuccess) {
        if (isSuccess == 0) return;
        if (answerPresenter.showRedPackAfterTask) {
            showRandomRedPack(coinNum, hasRewardAd, true);
            answerPresenter.showRedPackAfterTask = false;
        } else {
            //奖励成功
            if (answerPresenter != null) {
                answerPresenter.onTaskRewarded();
            }
        }
    }

    private void pausePresenterAds() {
        if (answerPresenter != null) {
            answerPresenter.pauseAds();
        }
    }

    private void resumePresenterAds() {
        if (answerPresenter != null) {
            answerPresenter.resumeAds();
        }
    }

    /**
     * Plays a reward ad for the given position through a lazily fetched shared presenter. The
     * reward itself is not handled here: it arrives later as a ContinueEvent carrying the same
     * position.
     */
    private void loadRewardAd(int adType) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        RewardAdRequest builder = new RewardAdRequest(activity, 5000);
        builder.setPosition(adType, "", "");
        builder.setListener(new RewardAdListener() {
            @Override
            public void onAdStatus(String adPosition) {
                // For the red pack, a skipped or failed video reopens the red-pack dialog if it is
                // closed, so the user is not left without a way to claim it.
                if (adType == EventCodes.POSITION_RED_PACK) {
                    if (TextUtils.equals(adPosition, "onSkippedVideo") || TextUtils.equals(adPosition, "RewardVideoErrorFull")) {
                        if (!randomRedPackDialog.isShowing()) {
                            randomRedPackDialog.showDialog(getChildFragmentManager(), tag, "闯关红包", !hasRewardAd);
                        }
                    }
                }
            }

            @Override
            public void onReward(GoldBean bean, String positionId) {

            }
        });
        rewardAdPresenter.showAd(activity, builder.getParams(), new RewardAdCallback(builder));

    }

    /**
     * Runs on the main thread because each branch touches dialogs or the presenter. Events of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && event.getType() == 5000) {
            if (event.getAdPosition() == EventCodes.POSITION_ADD_LIFE) {
                if (answerPresenter != null) {
                    answerPresenter.addLife();
                }
            } else if (event.getAdPosition() == EventCodes.POSITION_RED_PACK) {
                dismissRedPack();
            } else if (event.getAdPosition() == EventCodes.POSITION_PENDING_URL) {
                // The URL is handled once and then cleared, so a repeated event finds it empty and
                // does nothing.
                if (answerPresenter != null && !TextUtils.isEmpty(data)) {
                    answerPresenter.handlePendingUrl(data);
                    data = "";
                }
            } else if (event.getAdPosition() == EventCodes.POSITION_CONTINUE) {
                pausePresenterAds();
                resumePresenterAds();
                answerPresenter.continueGame(false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Built for the answer screen, but its content comes from the presenter rather than the
        // layout.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        answerPresenter = new AnswerIdiomPresenter(activity, this);
        // Must run before the view getters below, which return null when the presenter supplies no
        // view.
        answerPresenter.onCreate(savedInstanceState);
        secondaryView = answerPresenter.getSecondaryView();
        mainView = answerPresenter.getMainView();
        if (mainView != null) {
            rootView.addView(mainView);
        }
        if (secondaryView != null) {
            // Added after the main view, so it comes later in the root's child order.
            rootView.addView(secondaryView);
        }
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (answerPresenter != null && !isFragmentInvalid()) {
                    answerPresenter.refresh();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (answerPresenter != null) {
            answerPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (answerPresenter != null) {
            answerPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (answerPresenter != null) {
            answerPresenter.onResume();
        }
        // Counts every resume of this screen in shared preferences. For example, a stored value of
        // 3 becomes 4.
        int clickAnswerIdiomCount2 = SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        SpHelper.putInt("KEY_CP_AD_OPEN_ANSWER2", clickAnswerIdiomCount2 + 1);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Logger.log(tag, "---onVisible---");
        RewardCacheHelper.refresh();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        Logger.log(tag, "---onInvisible---");
    }

    @Override
    public void showRandomRedPack(int coinNum, boolean hasRewardAd, boolean isSuccess) {
        if (!ClickThrottle.canShowRandomRedPack()) return;
        if (isFragmentInvalid()) return;
        this.hasRewardAd = hasRewardAd;
        this.coinNum = coinNum;
        if (!isSuccess) return;
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        // The listener is replaced on every call so it captures the current hasRewardAd value.
        randomRedPackDialog.setOnRedPackListener(new RandomRedPackDialogFragment.OnRedPackListener() {
            @Override
            public void onClose() {
                if (answerPresenter != null) {
                    answerPresenter.continueGame(true);
                }
            }

            @Override
            public void onOpen() {
                // Without a reward ad already earned, opening plays one and the claim happens
                // through the red-pack ContinueEvent. Otherwise the pack is claimed at once.
                if (!hasRewardAd) {
                    loadRewardAd(EventCodes.POSITION_RED_PACK);
                } else {
                    dismissRedPack();
                }
            }
        });
        if (!randomRedPackDialog.isShowing()) {
            randomRedPackDialog.showDialog(getChildFragmentManager(), tag, "闯关红包", !hasRewardAd);
        }
    }

    @Override
    public void onPendingUrl(String url) {
        data = url;
        loadRewardAd(EventCodes.POSITION_PENDING_URL);
    }

    @Override
    public void showTxTaskDialog() {
        if (isFragmentInvalid()) return;
        if (!ClickThrottle.canShowTxTask()) return;
        // The dialog is created once and reused. The result listener below is set again on every
        // call.
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
        } else {
            if (!txTaskDialog.isShowing()) {
                txTaskDialog.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
            }
        }
        txTaskDialog.setOnResultListener(status -> handleCoinRewardSuccess(status));
    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void showRulesDialog(String ruleData) {
        // An empty rule text shows nothing.
        if (TextUtils.isEmpty(ruleData)) return;
        if (!ClickThrottle.canShowRules()) return;
        if (rulesDialog == null) {
            rulesDialog = RulesH5DialogFragment.newInstance();
        }
        if (!rulesDialog.isDialogShowing()) {
            rulesDialog.showDialog(getChildFragmentManager(), ruleData, "RulesH5Dialog");
        }
    }

    @Override
    public void showAddLifeDialog(LiveBean liveBean) {
        if (!ClickThrottle.canShowAddLife()) return;
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        // Result types are 0 to get a life, 1 to cancel and 2 to close.
        addLifeDialog.setListener(new DialogResultListener() {
            @Override
            public void onResult(int type) {
                if (type == 0) {//去看视频
                    // A free life is granted directly only when free lives remain and the admin
                    // flag is "1". Otherwise a reward ad is played, and the life is added when the
                    // add-life ContinueEvent arrives.
                    if (liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (answerPresenter != null) {
                            answerPresenter.addLife();
                        }
                    } else {
                        loadRewardAd(EventCodes.POSITION_ADD_LIFE);
                    }
                } else if (type == 1) {//取消
                    // Ads resume on cancel only while the secondary view is visible.
                    if (secondaryView.getVisibility() == View.VISIBLE) {
                        resumePresenterAds();
                    }
                } else if (type == 2) {
                    try {//关闭
                        addLifeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.showDialog(getChildFragmentManager(), tag, liveBean);
        }
    }

    @Override
    public void showInterstitialAd() {
        if (isFragmentInvalid()) return;
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, activity);
    }

    @Override
    public void showRedPackDialog(RedPackageBean redPackageBean) {
        if (!ClickThrottle.canShowRedPack()) return;
        if (showRedPackDialog == null) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isDialogShowing()) {
            showRedPackDialog.showDialog(getChildFragmentManager(), tag, redPackageBean);
        }
        // On dismiss, the game continues first. 300 ms later an interstitial is shown unless
        // AdUtils reports the limit for 8, and the current record is stored under the pass-red
        // key.
        showRedPackDialog.setListener(new DialogCallback() {
            @Override
            public void onDismiss() {
                if (answerPresenter != null) {
                    answerPresenter.continueGame(true);
                }
                UiExecutor.postDelayed(new UiTask() {
                    @Override
                    public void run() {
                        if (!AdUtils.isLimited(8)) {
                            showInterstitialAd();
                            SpHelper.putValue("KEY_CP_AD_PASS_RED", AdUtils.currentRecord());
                        }
                    }
                }, 300L);
            }
        });
    }

    @Override
    public void showGuideDialog() {
        // The guide is reused, and it is shown only when the throttle allows and it is not already
        // on screen.
        if (ClickThrottle.canShowGuide()) {
            if (guideDialog == null) {
                guideDialog = IdiomGuideDialogFragment.newInstance();
            }
            if (!guideDialog.isShowing()) {
                guideDialog.show(getChildFragmentManager(), tag);
            }

        }
    }


}
