/*
 * Builds and drives the overlay shown after a question is answered: the life count and its
 * countdown, the balance and top red-packet badge, the right or wrong result buttons, the
 * explanation panel, the open-red-packet grid and the reward animation. onCreateView must run
 * first, because it inflates the layout and looks up every view that the other methods use.
 * setQuestion stores the question bean, which updateAnswerPage, addLife and onAnswerResult then
 * patch before each calls refreshLife to redraw the header. Button clicks go through onClick,
 * which either acts here, starts an ad, or hands off to the ResultCallback and PresenterCallback
 * given to the constructor. The reward animation and the life countdown both end by calling
 * ResultCallback.onFinish.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.NumberFormatUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AdRequestBuilder;
import unnamed.AdRequestListener;
import unnamed.Logger;
import unnamed.PresenterCallback;
import unnamed.RewardCacheHelper;
import unnamed.SpHelper;
import unnamed.TimeFormatUtil;

// 说明、复活、下一题、领取余额、领取红包弹层。
public class AnswerResultView implements View.OnClickListener {

    /**
     * Used to inflate views and start ads, and checked by isActivityFinished so that late
     * callbacks and timer ticks stop touching views once the activity is finishing or destroyed.
     */
    private Activity activity;

    private FrameLayout rootLayout;
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    private ImageView toHomeIcon;
    private ImageView toNextIcon;
    private ImageView toExplainIcon;
    private TextView txMoney;
    private TextView lifeTime;
    private TextView lifeSum;
    private TextView level;
    private TextView getMoneyTips;
    private FrameLayout adContainer;
    private View analyzeLayout;
    private View openRedLayout;
    private FrameLayout moneyAnimLayout;
    private TextView addMoneyText;
    private LottieAnimationView addMoneyAnim;
    private LottieAnimationView clickRightAnim;
    private GridView openRedGrid;
    private CommonAdapter<AnswerRedBean> redAdapter;
    private FrameLayout topRedLayout;
    private TextView topRedTips;
    private QuestionIdiomBean questionBean;
    /**
     * Set by onAnswerResult and read by the next-button click to choose between moving on and
     * reviving, so that click does nothing until a result has arrived.
     */
    private AnswerResultBean resultBean;
    /**
     * Keeps the last packet picked in the grid between clicks.
     */
    private AnswerRedBean selectedRed;
    /**
     * Holds the list last given to showOpenRed, which the grid click handler indexes by position.
     */
    private List<AnswerRedBean> redList;
    private CountDownTimer countDownTimer;
    /**
     * True while a countdown is running, so startCountDown ignores repeated calls until
     * stopCountDown clears the flag.
     */
    private boolean counting;
    /**
     * Seconds still shown by the countdown. refreshLife compares it with the server value to
     * decide whether to restart the timer.
     */
    private int remainSeconds;
    private ResultCallback resultCallback;
    private PresenterCallback presenterCallback;

    /**
     * Only stores its arguments. No view exists until onCreateView is called.
     */
    public AnswerResultView(Activity activity, ResultCallback listener, PresenterCallback presenterCallback) {
        this.activity = activity;
        this.resultCallback = listener;
        this.presenterCallback = presenterCallback;
    }

    /**
     * Clears the flag as well as the timer, so that the next startCountDown is not skipped.
     */
    private void stopCountDown() {
        counting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 初始化弹层控件。
    private void initViews(FrameLayout rootLayout) {
        lifeTime = rootLayout.findViewById(R.id.lifeTimeTv);
        lifeSum = rootLayout.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIcon = rootLayout.findViewById(R.id.lifeAddIv);
        txMoney = rootLayout.findViewById(R.id.txMoneyTv);
        ImageView txIcon = rootLayout.findViewById(R.id.toTxIv);
        topRedLayout = rootLayout.findViewById(R.id.topRedPackageLay);
        ImageView topRedIcon = rootLayout.findViewById(R.id.topRedPackageIv);
        topRedTips = rootLayout.findViewById(R.id.topRedPackageTipsTv);
        level = rootLayout.findViewById(R.id.levelTv);
        ImageView titleIcon = rootLayout.findViewById(R.id.titleIv);
        toHomeIcon = rootLayout.findViewById(R.id.toHomeIv);
        toNextIcon = rootLayout.findViewById(R.id.toNextIv);
        toExplainIcon = rootLayout.findViewById(R.id.toExplainIv);
        getMoneyTips = rootLayout.findViewById(R.id.getMoneyTipsTv);
        adContainer = rootLayout.findViewById(R.id.tt_express_container);
        analyzeLayout = rootLayout.findViewById(R.id.questionAnalyzeLay);
        View dialogLayout = rootLayout.findViewById(R.id.dialogLay);
        clickRightAnim = rootLayout.findViewById(R.id.clickRightLav);
        // A tap anywhere on the dialog body only closes the explanation panel. See the dialogLay
        // branch of onClick.
        dialogLayout.setOnClickListener(this);
        toHomeIcon.setOnClickListener(this);
        toNextIcon.setOnClickListener(this);
        toExplainIcon.setOnClickListener(this);
        openRedLayout = rootLayout.findViewById(R.id.openRedLay);
        openRedGrid = rootLayout.findViewById(R.id.openRedGv);
        moneyAnimLayout = rootLayout.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = rootLayout.findViewById(R.id.addMoneyLav);
        addMoneyText = rootLayout.findViewById(R.id.addMoneyTv);
        // The open-red overlay is clickable as a whole, so tapping outside the grid items hides
        // it.
        openRedLayout.setOnClickListener(this);
        lifeAddIcon.setOnClickListener(this);
        txIcon.setOnClickListener(this);
        topRedIcon.setOnClickListener(this);
        // Must come after addMoneyAnim is looked up above, because initRewardAnim returns early
        // when it is null.
        initRewardAnim();
    }

    /**
     * Cancels the animation before hiding it, so a hidden view is not left running.
     */
    private void setClickRightVisible(boolean visible) {
        if (clickRightAnim == null) {
            return;
        }
        if (visible) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up a one-shot reward animation from assets (repeat count 0). Its end listener hides the
     * money overlay and calls notifyFinish, so every showAddMoney leads to ResultCallback.onFinish
     * once the animation finishes.
     */
    private void initRewardAnim() {
        if (addMoneyAnim == null) {
            return;
        }
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the activity has closed, and then no view is
                // touched.
                if (isActivityFinished()) {
                    return;
                }
                if (addMoneyAnim == null || moneyAnimLayout == null) {
                    return;
                }
                // The animation has ended: pausing stops it without ending it again.
                addMoneyAnim.pauseAnimation();
                moneyAnimLayout.setVisibility(View.GONE);
                Logger.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                notifyFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    // 展示答题结果。
    private void showResult(AnswerResultBean bean, QuestionsBean question, UserProfileBean bean2) {
        // bean.isRight() picks the state. A right answer shows the next icon, the explanation
        // button and the tap hint. A wrong answer shows the revive icon and hides both.
        level.setText("第" + question.getQuestion_num() + "关");
        if (bean.isRight()) {
            toNextIcon.setImageResource(R.mipmap.dialog_answer_next);
            toExplainIcon.setVisibility(View.VISIBLE);
        } else {
            toNextIcon.setImageResource(R.mipmap.dialog_answer_revive);
            toExplainIcon.setVisibility(View.GONE);
        }
        // The withdraw rule text is rendered as compact HTML and hidden when it is null or empty.
        if (TextUtils.isEmpty(bean.getWithdraw_rule_msg())) {
            getMoneyTips.setVisibility(View.GONE);
        } else {
            getMoneyTips.setVisibility(View.VISIBLE);
            getMoneyTips.setText(Html.fromHtml(bean.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        setClickRightVisible(bean.isRight());
    }

    /**
     * Redraws the life count, the countdown, the top red-packet badge and the balance from
     * questionBean. It does nothing until a question with a LiveBean has been set.
     */
    private void refreshLife() {
        if (questionBean == null || questionBean.getLive() == null) {
            return;
        }
        LiveBean live = questionBean.getLive();
        lifeSum.setText("" + live.getLives());
        int nextLiveTime = live.getNext_live_time();
        // A positive value is seconds until the next life. Zero shows "00:00". A negative value
        // shows the full text. Zero and negative values both stop any running timer.
        if (nextLiveTime > 0) {
            // Restarts only when the value has changed. For example, if a timer is running with
            // 100 seconds left and the server sends 300, the timer is stopped and restarted at
            // 300. If the server sends 100, startCountDown returns early because counting is still
            // true.
            if (remainSeconds != nextLiveTime) {
                stopCountDown();
            }
            startCountDown(nextLiveTime);
        } else if (nextLiveTime == 0) {
            stopCountDown();
            lifeTime.setText("00:00");
        } else {
            stopCountDown();
            lifeTime.setText("已满");
        }
        // 顶部红包。
        if (questionBean.getRemove_red_num() < 0) {
            topRedLayout.setVisibility(View.GONE);
        } else {
            int num = questionBean.getRemove_red_num();
            topRedLayout.setVisibility(View.VISIBLE);
            // With zero packets left, the badge icon stays but the number becomes INVISIBLE, which
            // keeps its layout space.
            topRedTips.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
            topRedTips.setText(num + "");
        }
        txMoney.setText(NumberFormatUtil.formatTwoDecimals(questionBean.getWithdrawal_limit()));
    }

    private boolean isActivityFinished() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Shows "+" plus the amount and plays the reward animation. The overlay stays visible until
     * the animation's end listener hides it.
     */
    private void showAddMoney(String money) {
        if (moneyAnimLayout == null || addMoneyAnim == null || addMoneyText == null) {
            return;
        }
        addMoneyText.setText("+" + money);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * Flips the explanation panel between VISIBLE and GONE. It is reached only from the
     * explanation button, which showResult shows only for right answers.
     */
    private void toggleAnalyze() {
        if (analyzeLayout == null) {
            return;
        }
        if (analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        } else {
            analyzeLayout.setVisibility(View.VISIBLE);
        }
    }

    // 加载复活/进入下一题广告。
    private void loadAd(boolean isRevive, int eventCode) {
        // A non-revive ad goes through the shared reward presenter, which is fetched lazily once
        // and reused. The request is built with the event code, empty extra parameters and no
        // listener.
        if (!isRevive) {
            if (rewardAdPresenter == null) {
                rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            }
            AdRequestBuilder builder = new AdRequestBuilder(activity, 5000);
            builder.setParams(eventCode, "", "");
            builder.setListener(null);
            rewardAdPresenter.showAd(activity, builder.build(), new AdRequestListener(builder));
        } else {
            // A revive ad uses the single interstitial presenter with only the event code.
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(eventCode, activity);
        }
    }

    private void notifyFinish() {
        if (resultCallback != null) {
            resultCallback.onFinish();
        }
    }

    /**
     * Returns at once while a countdown runs. Otherwise it stores the start value and clears any
     * old timer, and only then sets counting, because stopCountDown resets that flag.
     */
    private void startCountDown(int seconds) {
        if (counting) {
            return;
        }
        remainSeconds = seconds;
        stopCountDown();
        counting = true;

        // Ticks every second for seconds times 1000 ms. For example, 90 gives a 90000 ms timer.
        countDownTimer = new CountDownTimer(remainSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityFinished()) {
                    return;
                }
                if (lifeTime != null) {
                    // Each tick shows the current remainSeconds and then decrements it, never
                    // below zero. The text therefore tracks this field, not millisUntilFinished.
                    lifeTime.setText(TimeFormatUtil.format(remainSeconds));
                    if (remainSeconds > 0) {
                        remainSeconds--;
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isActivityFinished()) {
                    return;
                }
                // On normal completion the timer is cleared, the label reads "00:00", and the host
                // is told through notifyFinish.
                stopCountDown();
                lifeTime.setText("00:00");
                notifyFinish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows the result-page ad only when AppHolder reports the user as not logged in and the ad
     * container exists. It loads and shows in one step.
     */
    private void showResultAd() {
        if (AppHolder.Companion.isLoggedIn()) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        InterFullAdPresenter presenter = InterFullAdPresenter.getInstance(activity);
        presenter.load(false, "答题结果页", "");
        presenter.show(activity, adContainer);
    }

    private void hideAnalyze() {
        if (analyzeLayout != null && analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too quickly after the previous one, as judged by ClickThrottle, are
        // ignored for every button.
        if (!ClickThrottle.canClickFast()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.openRedLay) {
            // 拆红包弹层整体隐藏。
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            // 顶部红包。移除红包。
            if (questionBean == null || questionBean.getRemove_red_num() <= 0) {
                ToastUtils.show("今日红包已拆完，请明日再来");
                return;
            }
            // Tapping the top packet while the grid is open closes the grid. Otherwise the host is
            // asked to load the packets, and it is expected to come back through showOpenRed.
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
            } else {
                if (resultCallback != null) {
                    resultCallback.onRedPackClick();
                }
            }
        } else if (id == R.id.toTxIv) {
            BaseReplaceFragmentActivity.Companion.replaceFragment(new UserWalletFragment(), activity);
        } else if (id == R.id.lifeAddIv) {
            if (questionBean != null && presenterCallback != null) {
                // The life-add button hands the question's stamina URL to the presenter callback.
                presenterCallback.onTiLiUrl(questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {
            hideAnalyze();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            // The reward cache is cleared and the explanation panel closed before any check, so
            // both happen even when the click then returns early.
            RewardCacheHelper.clear();
            hideAnalyze();
            if (resultBean == null || questionBean.getUser_profile() == null || resultCallback == null) {
                return;
            }
            // With zero or fewer lives, the presenter handles the empty-life case and no ad or
            // next question starts.
            if (questionBean.getLive() != null && questionBean.getLive().getLives() <= 0) {
                if (presenterCallback != null) {
                    presenterCallback.onLifeEmpty(questionBean.getLive());
                }
                return;
            }
            // For a right answer, close_red_num below 2 moves straight on and hides the next
            // button. For example, 1 goes directly to the next question, while 2 shows the reward
            // ad first. A wrong answer always goes to the revive ad.
            if (resultBean.isRight()) {
                if (questionBean.getUser_profile().getClose_red_num() < 2) {
                    resultCallback.onNext();
                    resultCallback.setNextVisible(false);
                } else {
                    loadAd(false, EventCodes.TYPE_RIGHT_AD);
                }
            } else {
                loadAd(true, EventCodes.TYPE_WRONG_AD);
            }
        } else if (id == R.id.dialogLay) {
            hideAnalyze();
        } else if (id == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * Copies the remove count and balance from the page bean. The LiveBean is replaced only when
     * the page carries one, so a page without it keeps the old life data.
     */
    public void updateAnswerPage(AnswerPageBean bean) {
        if (isActivityFinished()) {
            return;
        }
        if (bean == null || questionBean == null) {
            return;
        }
        questionBean.setRemove_red_num(bean.getRemove_red_num());
        questionBean.setWithdrawal_limit(bean.getWithdrawalLimit());
        if (bean.getLive() != null) {
            questionBean.setLive(bean.getLive());
        }
        refreshLife();
    }

    public void addLife(LiveBean liveBean) {
        if (isActivityFinished()) {
            return;
        }
        // The success toast is shown even when liveBean is null and nothing is refreshed.
        ToastUtils.show("增加体力成功！");
        if (questionBean != null && liveBean != null) {
            questionBean.setLive(liveBean);
            refreshLife();
        }
        // When AdUtils.canShow(7) is false and a presenter callback exists, the presenter's
        // onAddLife runs and the current life-ad value is saved under KEY_CP_AD_LIFE.
        if (!AdUtils.canShow(7)) {
            if (presenterCallback != null) {
                presenterCallback.onAddLife();
                SpHelper.put("KEY_CP_AD_LIFE", AdUtils.getLifeAdValue());
            }
        }
    }

    // 拆红包
    public void showOpenRed(List<AnswerRedBean> redList) {
        if (isActivityFinished()) {
            return;
        }
        // An empty or null list leaves the grid hidden and the previous list in place.
        if (redList == null || redList.isEmpty()) {
            return;
        }
        if (openRedLayout == null) {
            return;
        }
        this.redList = redList;
        openRedLayout.setVisibility(View.VISIBLE);
        // The adapter is created once and refilled on later calls. The item click listener is set
        // again each time, which replaces the previous one.
        if (redAdapter == null) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, this.redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView redIv = helper.getView(R.id.redIv);
                    // Only packets with status 1 are drawn enabled. Opened packets use status 0.
                    redIv.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGrid.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(this.redList);
        }
        openRedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int len = AnswerResultView.this.redList.size();
                for (int i = 0; i < len; i++) {
                    if (position == i) {
                        selectedRed = AnswerResultView.this.redList.get(i);
                        break;
                    }
                }
                if (selectedRed == null) {
                    return;
                }
                // A packet that is already open is ignored, so a double tap sends only one
                // selection.
                if (selectedRed.getStatus() == 0) {
                    return;
                }
                // The packet is marked opened and the grid redrawn before the callback, so it
                // shows as used at once. Its index is then sent as a string.
                selectedRed.setStatus(0);
                redAdapter.notifyDataSetChanged();
                if (presenterCallback != null) {
                    if (selectedRed != null) {
                        presenterCallback.onRedSelected("" + selectedRed.getIndex());
                    }
                }
            }
        });
    }

    public void setRootVisible(boolean isVisible) {
        if (rootLayout == null) {
            return;
        }
        if (isVisible) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored unless the bean carries questions. Other methods then rely on questionBean as the
     * source for life, the remove count and the balance.
     */
    public void setQuestion(QuestionIdiomBean bean) {
        if (isActivityFinished()) {
            return;
        }
        if (bean == null || bean.getQuestions() == null) {
            return;
        }
        this.questionBean = bean;
        refreshLife();
    }

    /**
     * Formats the red amount with NumberFormatUtil.formatTrimmed and starts the reward animation,
     * which ends in notifyFinish.
     */
    public void showRedReward(RedPackageBean rewardBean) {
        if (isActivityFinished()) {
            return;
        }
        showAddMoney(NumberFormatUtil.formatTrimmed(rewardBean.getRed()));
    }

    // 回答题目结果。
    public void onAnswerResult(AnswerResultBean resultBean) {
        // Needs setQuestion to have run first. Without a question bean the result is dropped.
        if (isActivityFinished() || questionBean == null) {
            return;
        }
        this.resultBean = resultBean;
        // Lives returned with the answer replace the stored LiveBean before the header is redrawn.
        if (resultBean.getUser_live() != null) {
            questionBean.setLive(resultBean.getUser_live());
            refreshLife();
        }
        showResult(resultBean, questionBean.getQuestions(), questionBean.getUser_profile());
        showResultAd();
    }

    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // Inflated with no parent. The host is expected to attach it through getRootView.
        FrameLayout root = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        this.rootLayout = root;
        initViews(root);
        initLayout();
    }

    public View getRootView() {
        return rootLayout;
    }

    /**
     * Empty. All layout setup happens in initViews.
     */
    private void initLayout() {

    }

    /**
     * Empty lifecycle hook.
     */
    public void onResume() {

    }

    /**
     * Empty lifecycle hook.
     */
    public void onPause() {

    }

    /**
     * Empty lifecycle hook. A running countdown is not cancelled here.
     */
    public void onDestroyView() {

    }

}
