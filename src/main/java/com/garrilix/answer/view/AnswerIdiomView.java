/*
 * Drives an idiom-fill puzzle screen: a grid of up to 81 character cells, some of them blanks,
 * plus a shuffled row of candidate characters that the player taps to fill the highlighted blank.
 * onCreate inflates the layout and asks the callback to reload, and the data comes back through
 * bindQuestion. The view keeps three collections in step: gridBeans with one object per cell id,
 * each idiom's own grid objects in idiomCharsList (a crossing cell has one per idiom), and
 * answerKeys, where a key in use carries the id of the cell it fills. Each key tap ends in
 * checkIdiomComplete, which marks solved idioms, moves the highlight and, once every idiom with
 * blanks is solved, submits the level; the host answers through showAnswerResult, which may open
 * withdrawal or red-pack flows via the navigator. Showing a reward plays a one-shot animation, and
 * when it ends the view refreshes user info, loads the next question and may show an interstitial.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.u13b2;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.BezierAnimUtil;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.NumberFormatUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.GridGuideComponent;
import unnamed.AdCodeIds;
import unnamed.RewardCacheHelper;
import unnamed.AnswerNavigator;
import unnamed.CountEventTracker;
import unnamed.AnswerCallback;
import unnamed.SpHelper;
import unnamed.AnswerGuideEvent;
import unnamed.SafeRunnable;
import unnamed.TaskScheduler;
import unnamed.KeyGuideComponent;
import unnamed.Logger;

/**
 * 描述：成语答题页面 View（布局 view_answer_idiom.xml）
 */
public class AnswerIdiomView implements
        View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    // ---------- 外部依赖 ----------
    private Activity activity;
    /**
     * Receives question reload, submit, user-info and next-question requests, and is told about
     * page-ready and result events.
     */
    private AnswerCallback callback;
    /**
     * Opens dialogs and ads for this view: red packs, the withdrawal task, add-life, the
     * how-to-play guide and interstitials.
     */
    private AnswerNavigator navigator;

    // ---------- 根布局 ----------
    private FrameLayout rootLayout;

    // ---------- View 引用（bindViews 中初始化）----------
    private RecyclerView idiomRecycler;
    /**
     * Candidate-character row, bound to answerKeys through keyAdapter with a 6-wide grid layout
     * manager.
     */
    private RecyclerView answerRecycler;
    private PullRefreshLayout pullRefreshLayout;
    /**
     * One-shot reward animation; its end listener from setupRewardAnimation drives what happens
     * after a reward.
     */
    private LottieAnimationView addMoneyLav;
    /**
     * Overlay holding the reward animation and amount; made visible by showMoneyAddAnim and hidden
     * again when the animation ends.
     */
    private FrameLayout moneyAnimLay;
    private TextView addMoneyTv;
    private TuiAAdView adView;
    private ImageView luckyPackTipsIv;
    private NestedScrollView scrollView;
    private View toolBarLay;
    /**
     * Withdrawal progress block, hidden whenever withdraw_rate_end is not positive.
     */
    private View txTargetView;
    private TextView txMoneyTv;

    // ---------- 顶部 ----------
    private TextView levelTv;

    // ---------- 幸运包 ----------
    private FrameLayout luckyPackFl;
    private ProgressBar luckyPackPb;
    /**
     * Collapses the per-cell calls to scheduleLuckyPackAnim into a single pulse;
     * checkIdiomComplete clears it each time a new idiom is solved.
     */
    private boolean luckyPackAnimPlayed;

    // ---------- 速通 & 提现进度 ----------
    private FrameLayout fastPassFl;
    /**
     * Withdrawal progress bar, using withdraw_rate_end as its max and withdraw_rate_start as its
     * progress, both raw counts.
     */
    private ProgressBar redPackPb;
    private TextView redPackTipsText;

    // ---------- 数据 ----------
    private AnswerResultBean answerResult;
    /**
     * Current level data. It is null until the first successful bindQuestion, and several public
     * entry points return early while it is null.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Idioms of the current question, each holding its own cell objects. A cell where two idioms
     * cross has one object in each idiom, and syncGridIdiom keeps their characters equal.
     */
    private List<IdiomCharsBean> idiomCharsList;
    /**
     * Fixed list of 81 cells for the grid. fillIdiomGrids stores each question cell at the index
     * equal to its id, which is what lets notifyItemChanged(id) and the id-versus-position check
     * in onUpdate work. Slots created here get id -1, never match their position and so stay
     * hidden.
     */
    private List<IdiomCharsBean.GridsBean> gridBeans;
    /**
     * Candidate characters in shuffled order. A key in use is hidden and carries the id of the
     * cell it fills; a released key is shown again with id -1.
     */
    private List<AnswerKeyBean> answerKeys;

    // ---------- RecyclerView Adapter ----------
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> gridAdapter;
    /**
     * Created on the first fillAnswerKeys and reused for every later question.
     */
    private CommonRecyclerAdapter<AnswerKeyBean> keyAdapter;

    // ---------- 引导 ----------
    private boolean guideShowing;
    /**
     * Counts key-guide starts during this view's lifetime; the grid adapter only asks for the key
     * guide while it is 0.
     */
    private int guideCount;

    // ---------- 状态 ----------
    private boolean passRedPending;
    /**
     * Number of idioms found complete by the last checkIdiomComplete pass; updateProgress divides
     * it by the idiom count.
     */
    private int completeCount;
    /**
     * Most recently tapped key. checkIdiomComplete uses the cell id it carries to decide whether
     * the highlight may move on.
     */
    private AnswerKeyBean selectedKeyBean;
    /**
     * Right answer of the first blank, set by fillIdiomGrids; showFirstAnswerGuide looks for the
     * key item showing this text.
     */
    private String selectedKey;

    // ---------- 动画 ----------
    private ScaleAnimation selectScaleAnim;
    private ScaleAnimation cycleScaleAnim;
    /**
     * Horizontal shake for a wrong fill: at most 10 px, two cycles per run, two runs of 300 ms.
     */
    private Animation shakeAnim;
    /**
     * Running delay in ms that staggers completed-cell animations. Each newly completed cell adds
     * 80, so cells start at 80, 160, 240 ms and so on until the delay is reset to 0.
     */
    private int animDelay;

    // =====================================================================
    // 构造方法 & 生命周期
    // =====================================================================

    public AnswerIdiomView(Activity activity, AnswerCallback callback, AnswerNavigator navigator) {
        // Only stores references. Nothing is inflated until onCreate, so getRootView returns null
        // before then.
        this.activity  = activity;
        this.callback  = callback;
        this.navigator = navigator;
    }

    /** 加载布局、绑定控件并拉取题目 */
    public void onCreate(Bundle savedInstanceState) {
        // Without an activity nothing is inflated and rootLayout stays null, which turns
        // setRootVisible into a no-op.
        if (activity == null) {
            return;
        }
        // The layout is inflated without a parent, so the host must attach getRootView() itself.
        // rootLayout is assigned before bindViews runs because showGridAnim passes it to
        // BezierAnimUtil.
        bindViews(rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_idiom, null));
        // Question data arrives later, when the host calls bindQuestion.
        retryQuestion();
    }

    /** 重新拉取题目 */
    private void retryQuestion() {
        // Shared by first load, the refresh button, pull-to-refresh and an early hide request; the
        // banner ad is reloaded each time.
        if (callback != null) {
            callback.reloadQuestion();
        }
        loadBannerAd();
    }

    /** 答案列表 item 点击 */
    private void onAnswerKeyClick(RecyclerView.ViewHolder holder, View view, int position) {
        // Taps that ClickThrottle rejects are dropped before any state changes.
        if (!ClickThrottle.canClick()) {
            return;
        }
        if (answerKeys == null || answerKeys.size() <= position || position < 0) {
            return;
        }
        selectedKeyBean = answerKeys.get(position);
        RewardCacheHelper sp = RewardCacheHelper.INSTANCE;
        sp.onItemClick();
        if (selectedKeyBean == null || selectedKeyBean.isHide()) {
            return;
        }
        if (gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        // The first highlighted cell in gridBeans receives the character. If no cell is
        // highlighted, the tap changes nothing beyond remembering the key.
        IdiomCharsBean.GridsBean selectGrid = null;
        for (IdiomCharsBean.GridsBean grid : gridBeans) {
            if (grid.isSelect()) {
                selectGrid = grid;
                break;
            }
        }
        if (selectGrid == null) {
            return;
        }
        // If the target cell already holds a character, the key carrying this cell's id is shown
        // again and freed before the new character replaces it. This keeps each cell tied to at
        // most one key.
        if (!TextUtils.isEmpty(selectGrid.getIdiom())) {
            // 本格里有字时，先恢复上一个字对应的答案key
            if (answerKeys != null && !answerKeys.isEmpty()) {
                for (AnswerKeyBean keyBean : answerKeys) {
                    if (keyBean.getId() == selectGrid.getId()) {
                        keyBean.setHide(false);
                        keyBean.setId(-1);
                        break;
                    }
                }
                keyAdapter.notifyDataSetChanged();
            }
        }
        // 将新选的字填入格子
        selectGrid.setIdiom(selectedKeyBean.getAnswer_str());
        if (gridAdapter != null) {
            // The cell id is also its adapter position, because fillIdiomGrids placed it at that
            // index.
            gridAdapter.notifyItemChanged(selectGrid.getId());
        }
        // 隐藏选中的答案key
        selectedKeyBean.setHide(true);
        // Linking key to cell lets a later tap on the cell, or a replacement character, find and
        // release this key.
        selectedKeyBean.setId(selectGrid.getId());
        keyAdapter.notifyItemChanged(position);
        // This must run before checkIdiomComplete, which reads each idiom's own cell objects
        // rather than gridBeans. Without it, the other idiom's copy of a crossing cell would stay
        // empty and that idiom could never complete.
        syncGridIdiom(selectGrid);
        // 检查整句是否填完
        checkIdiomComplete();
    }

    /** 格子点击（取消字、切换高亮） */
    private void onGridClick(RecyclerView.ViewHolder holder, View view, int position) {
        if (gridBeans == null || gridBeans.size() <= position || position < 0) {
            return;
        }
        IdiomCharsBean.GridsBean gridsBean = gridBeans.get(position);
        RewardCacheHelper sp = RewardCacheHelper.INSTANCE;
        sp.onItemClick();
        // Fixed characters and cells of completed idioms ignore taps, so only blanks of unfinished
        // idioms can be highlighted or cleared.
        if (gridsBean == null || gridsBean.isComplete() || !gridsBean.isSpace()) {
            return;
        }
        if (TextUtils.isEmpty(gridsBean.getIdiom())) {
            // 空格子：只切换高亮
            selectGridById(gridsBean.getId());
            gridAdapter.notifyDataSetChanged();
            return;
        }
        // 已有字 → 取消填入，答案key 重新显示
        selectGridById(gridsBean.getId());
        gridsBean.setIdiom("");
        gridAdapter.notifyDataSetChanged();
        // Clears the same cell in every idiom that crosses it.
        syncGridIdiom(gridsBean);
        if (answerKeys == null || answerKeys.isEmpty()) {
            return;
        }
        for (AnswerKeyBean keyBean : answerKeys) {
            if (keyBean.getId() == gridsBean.getId()) {
                keyBean.setHide(false);
                keyBean.setId(-1);
                break;
            }
        }
        if (keyAdapter != null) {
            keyAdapter.notifyDataSetChanged();
        }
    }

    // =====================================================================
    // UI 更新
    // =====================================================================

    /** 根据 completeCount 更新幸运包进度 */
    private void updateProgress() {
        if (isActivityGone() || luckyPackPb == null || idiomCharsList.isEmpty()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        // Progress is level_rate_start plus the solved share of this question, on a scale 100
        // times finer than the rates. Example: start 2, end 5, 1 of 4 idioms done gives 2.25, so
        // the bar shows 225 of 500.
        float progress = (questionBean.getLevel_rate_start() +
                ((float) completeCount / (float) idiomCharsList.size()));
        // This rescales the bar that bindQuestion set up with raw rate values as max and progress.
        luckyPackPb.setMax(questionBean.getLevel_rate_end() * 100);
        luckyPackPb.setProgress((int) (progress * 100));
    }

    /** 第一次打开页面的引导高亮 */
    @SuppressLint("ResourceType")
    private void showAnswerGuide(View targetView, View clickTarget) {
        if (isActivityGone()) {
            return;
        }
        // With no key found the closing AnswerGuideEvent(false) is still posted, so subscribers
        // get it either here or on dismiss.
        if (targetView == null) {
            EventBus.getDefault().post(new AnswerGuideEvent(false));
            return;
        }
        // guideShowing is set in onShown and cleared on dismiss by both this guide and the key
        // guide, so a second guide is refused while one is up.
        if (guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.Ⴙ(180);
        builder.ᔅ(DensityUtils.dp2px(activity, 10f));
        builder.Ꮂ(R.anim.anim_fade_out);
        builder.ଌ(new GuideBuilder.u1014() {
            @Override
            public void onDismiss() {
                // Order on dismiss: the flag is cleared and the seen marker saved before the click
                // is performed, so anything that click triggers already sees the guide as closed.
                guideShowing = false;
                if (callback != null) {
                    callback.notifyEvent("update");
                }
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true);
                View clickView = clickTarget;
                if (clickView != null) {
                    clickView.performClick();
                }
                EventBus.getDefault().post(new AnswerGuideEvent(false));
            }
            @Override public void onShown() { guideShowing = true; }
            @Override public void ࢥ() { }
            @Override public void Ⴙ() { }
        });
        builder.ࢥ(new KeyGuideComponent());
        u13b2 guide = builder.န();
        guide.ଌ(false);
        guide.show(activity);
    }

    /** 幸运包动画（每轮只播放一次） */
    private void scheduleLuckyPackAnim() {
        // showGridAnim calls this once per completed cell. The flag turns those calls into one
        // pulse of the lucky pack at 750 ms and one progress refresh at 850 ms after the first
        // call.
        if (luckyPackAnimPlayed) {
            return;
        }
        luckyPackAnimPlayed = true;
        TaskScheduler.postDelayed(new SafeRunnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                Logger.log("AnswerIdiomView", "---showLuckyPackAnim---");
                pulseView(luckyPackFl);
                RewardCacheHelper sp = RewardCacheHelper.INSTANCE;
                sp.onLuckyPackAnim();
            }
        }, 750L);
        TaskScheduler.postDelayed(new SafeRunnable() {
            @Override
            public void run() {
                // updateProgress reads completeCount as it was left by the last
                // checkIdiomComplete.
                updateProgress();
            }
        }, 850L);
    }

    // =====================================================================
    // View 初始化 & 绑定
    // =====================================================================

    /** 绑定所有 View 控件 */
    private void bindViews(FrameLayout root) {
        ImageView topHomeIv   = root.findViewById(R.id.topHomeIv);
        ImageView howAnswerIv = root.findViewById(R.id.howAnswerIv);
        ImageView refreshIv   = root.findViewById(R.id.againAnswerIv);
        levelTv        = root.findViewById(R.id.levelTv);
        idiomRecycler  = root.findViewById(R.id.recyclerView);
        luckyPackFl    = root.findViewById(R.id.luckyPackFl);
        txTargetView   = root.findViewById(R.id.txTargetLay);
        luckyPackPb    = root.findViewById(R.id.luckyPackPb);
        fastPassFl     = root.findViewById(R.id.fastPassFl);
        redPackPb      = root.findViewById(R.id.redPackPb);
        redPackTipsText  = root.findViewById(R.id.redPackTipsText);
        answerRecycler = root.findViewById(R.id.answerLLy);
        pullRefreshLayout = root.findViewById(R.id.pull_refresh_layout);
        moneyAnimLay   = root.findViewById(R.id.moneyAnimLay);
        addMoneyLav    = root.findViewById(R.id.addMoneyLav);
        addMoneyTv     = root.findViewById(R.id.addMoneyTv);
        luckyPackTipsIv = root.findViewById(R.id.luckyPackTipsIv);
        adView         = root.findViewById(R.id.tui_a);
        toolBarLay     = root.findViewById(R.id.tool_bar_lay);
        txMoneyTv      = root.findViewById(R.id.txMoneyTv);
        scrollView     = root.findViewById(R.id.scrollView);

        // All of these dispatch through the single onClick below, by view id.
        refreshIv.setOnClickListener(this);
        howAnswerIv.setOnClickListener(this);
        topHomeIv.setOnClickListener(this);
        luckyPackFl.setOnClickListener(this);
        fastPassFl.setOnClickListener(this);
        pullRefreshLayout.setOnRefreshListener(this);

        // The grid layout manager is given 9 and the cell list holds 81 = 9 x 9 slots; the key row
        // is given 6.
        idiomRecycler.setLayoutManager(new XGridLayoutManager(activity, 9));
        answerRecycler.setLayoutManager(new XGridLayoutManager(activity, 6));

        // 初始化成语网格 Adapter
        setupIdiomGrid();
        // 绑定奖励动画状态监听
        setupRewardAnimation();
    }

    /**
     * Checked before UI work and inside delayed tasks and animation callbacks, since those can
     * fire after the activity is finishing or destroyed.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 绑定奖励变化动画状态监听 */
    private void setupRewardAnimation() {
        if (addMoneyLav == null) {
            return;
        }
        addMoneyLav.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyLav.setImageAssetsFolder("reward_tips");
        addMoneyLav.setAnimation("reward_tips.json");
        // With no repeats, onAnimationEnd fires once for each playAnimation call made by
        // showMoneyAddAnim.
        addMoneyLav.setRepeatCount(0);
        addMoneyLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyLav == null || moneyAnimLay == null) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.INVISIBLE);
                }
                // Once the animation ends, the view hides the toolbar and overlay, requests fresh
                // user info and asks finishPage for the next question. 300 ms later it decides
                // which interstitial to show.
                addMoneyLav.pauseAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                Logger.log("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                getUserInfo();
                finishPage();
                TaskScheduler.postDelayed(new SafeRunnable() {
                    @Override public void run() {
                        if (isActivityGone()) {
                            return;
                        }
                        // passRedPending is set only by showRedPackReward with passReward true, so
                        // this branch separates level-pass rewards from other rewards. Clearing it
                        // here returns the next reward to the other branch. Each branch saves its
                        // own timestamp key after showing an ad.
                        if (passRedPending) {
                            passRedPending = false;
                            if (!AdUtils.shouldSkip(8) && navigator != null) {
                                navigator.showInterstitialAd();
                                SpHelper.putValue("KEY_CP_AD_PASS_RED",
                                        AdUtils.currentStamp());
                            }
                        } else {
                            if (!AdUtils.shouldSkip(9) && navigator != null) {
                                navigator.showInterstitialAd();
                                SpHelper.putValue("KEY_CP_AD_OPEN_RED",
                                        AdUtils.currentStamp());
                            }
                        }
                    }
                }, 300L);
            }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
        });
    }

    // =====================================================================
    // 成语网格：初始化 & 填充
    // =====================================================================

    private void setupIdiomGrid() {
        // Runs from bindViews and again at the end of every fillIdiomGrids. The list, animations
        // and adapter are created only the first time, but animDelay is reset and the adapter
        // reloaded from gridBeans on every call.
        if (gridBeans == null) {
            gridBeans = new ArrayList<>();
            // 81 placeholders with id -1. Because -1 never equals a position, onUpdate hides every
            // one of them until a question supplies real cells.
            for (int i = 0; i < 81; i++) {
                gridBeans.add(new IdiomCharsBean.GridsBean(-1));
            }
        }
        if (selectScaleAnim == null) {
            // A 500 ms pop to 108 % around the cell centre, started when a completed cell is first
            // bound.
            selectScaleAnim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            selectScaleAnim.setDuration(500);
        }
        if (shakeAnim == null) {
            shakeAnim = new TranslateAnimation(0f, 10f, 0f, 0f);
            shakeAnim.setInterpolator(new CycleInterpolator(2));
            shakeAnim.setRepeatCount(1);
            shakeAnim.setDuration(300);
        }
        animDelay = 0;

        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(
                    activity, R.layout.model_item_answer_idiom) {

                /** 完成格子飞向幸运包的动画 */
                private void showGridAnim(ImageView view) {
                    // Checked again here because the call comes from a delayed post.
                    if (!isActivityGone() && luckyPackFl != null && rootLayout != null) {
                        BezierAnimUtil.startAnim(view, luckyPackFl, activity, rootLayout, 1);
                        scheduleLuckyPackAnim();
                    }
                }

                @Override
                public void setVisibility(boolean isVisible, View view) {
                    // Hidden slots are set to GONE and also shrunk to 0 x 0.
                    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    if (isVisible) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                        lp.height = 0;
                        lp.width  = 0;
                    }
                    view.setLayoutParams(lp);
                }

                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean item, int position) {
                    View root = helper.getView();
                    // A slot whose cell id differs from its position is not part of this question
                    // and is collapsed.
                    if (item.getId() != position) {
                        this.setVisibility(false, root);
                        root.setVisibility(View.GONE);
                        return;
                    }
                    this.setVisibility(true, root);
                    root.setVisibility(View.VISIBLE);
                    FrameLayout itemLay   = (FrameLayout) helper.getView(R.id.itemLay);
                    TextView idiomTv      = (TextView) helper.getView(R.id.idiomTv);
                    ImageView animIv      = (ImageView) helper.getView(R.id.animIv);
                    LottieAnimationView selectAnimal = (LottieAnimationView) helper.getView(R.id.selectAnimal);
                    LottieAnimationView errorAnimal  = (LottieAnimationView) helper.getView(R.id.errorAnimal);
                    idiomTv.setText(item.getIdiom());

                    if (item.isComplete()) {
                        // 该格所在成语已完成
                        idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                        idiomTv.setTextColor(activity.getColor(R.color.white));
                        selectAnimal.cancelAnimation();
                        selectAnimal.setVisibility(View.GONE);
                        errorAnimal.cancelAnimation();
                        errorAnimal.setVisibility(View.GONE);
                        // showAnim false marks a cell completed by the last check. Setting it true
                        // here makes the pop and fly animation run only on that first bind; later
                        // rebinds just draw the finished state.
                        if (!item.isShowAnim()) {
                            // 首次展示才播放填入动画
                            item.setShowAnim(true);
                            idiomTv.startAnimation(selectScaleAnim);
                            animDelay += 80;
                            // The delay grows with every cell bound in the same refresh. For
                            // example, the four cells of one idiom start at 80, 160, 240 and 320
                            // ms.
                            animIv.postDelayed(() -> showGridAnim(animIv), animDelay);
                        }
                    } else {
                        if (item.isSpace() && !TextUtils.isEmpty(item.getIdiom())) {
                            // 空格已填了内容
                            if (!TextUtils.equals(item.getIdiom(), item.getRightKey())) {
                                // 填错了
                                idiomTv.setTextColor(activity.getColor(R.color.color_ff2b2b));
                                selectAnimal.cancelAnimation();
                                selectAnimal.setVisibility(View.GONE);
                                // Only the highlighted wrong cell shakes and shows the error
                                // animation; a wrong cell without the highlight keeps the
                                // confirmed background with red text. checkIdiomComplete leaves
                                // the highlight on a wrong fill, which is what brings this branch
                                // into play.
                                if (item.isSelect()) {
                                    idiomTv.setBackgroundResource(0);
                                    errorAnimal.setVisibility(View.VISIBLE);
                                    errorAnimal.playAnimation();
                                    itemLay.startAnimation(shakeAnim);
                                    // 填错时首次触发引导
                                    RewardCacheHelper sp = RewardCacheHelper.INSTANCE;
                                    // This runs on every bind of a highlighted wrong cell, so each
                                    // adapter refresh while the cell stays wrong repeats the shake
                                    // and this notification.
                                    sp.onAnswerError();
                                    if (guideCount == 0) {
                                        // guideCount becomes 1 as soon as showKeyGuide starts a
                                        // guide, which stops later wrong fills from asking again.
                                        // The post defers the guide until the current bind has
                                        // finished.
                                        itemLay.post(() -> showKeyGuide(root));
                                    }
                                } else {
                                    idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                    errorAnimal.cancelAnimation();
                                    errorAnimal.setVisibility(View.GONE);
                                }
                            } else {
                                // 填对了（等待整句判定）
                                idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                errorAnimal.cancelAnimation();
                                errorAnimal.setVisibility(View.GONE);
                            }
                        } else if (item.isSpace() && item.isSelect()) {
                            // 空格高亮选中态
                            idiomTv.setBackgroundResource(0);
                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                            selectAnimal.setVisibility(View.VISIBLE);
                            selectAnimal.playAnimation();
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            // 默认空态
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);
                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }
        idiomRecycler.setAdapter(gridAdapter);
        gridAdapter.replaceAll(gridBeans);
        idiomRecycler.setVisibility(View.VISIBLE);

        gridAdapter.setOnItemClickListener((holder, view, position) -> {
            onGridClick(holder, view, position);
        });
    }

    /** 初始化答案 key 列表 */
    private void fillAnswerKeys(QuestionsBean bean) {
        List<String> answerStrs = bean.getAnswer_str();
        if (answerRecycler == null || answerStrs == null) {
            return;
        }
        // The list object is kept across questions and only cleared.
        if (answerKeys == null) {
            answerKeys = new ArrayList<>();
        }
        answerKeys.clear();
        for (String str : answerStrs) {
            answerKeys.add(new AnswerKeyBean(str));
        }
        // One key is made for each answer string, duplicates included, and the list is then
        // shuffled so its order differs from the server order.
        Collections.shuffle(answerKeys);

        if (keyAdapter == null) {
            keyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(
                    activity, R.layout.model_item_answer_idiom_key) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean item, int position) {
                    helper.setText(R.id.idiomKeyTv, item.getAnswer_str());
                    // Keys flagged complete are disabled and blanked; all other keys are hidden
                    // only while they fill a cell.
                    if (item.isComplete()) {
                        helper.getView().setEnabled(false);
                        helper.setVisible(R.id.idiomKeyTv, false);
                    } else {
                        helper.setVisible(R.id.idiomKeyTv, !item.isHide());
                    }
                }
            };
        }
        answerRecycler.setAdapter(keyAdapter);
        keyAdapter.replaceAll(answerKeys);
        answerRecycler.setVisibility(View.VISIBLE);
        keyAdapter.setOnItemClickListener((holder, view, position) -> {
            onAnswerKeyClick(holder, view, position);
        });
    }

    /** 回填网格文字（从题目接口数据初始化） */
    private void fillIdiomGrids(QuestionsBean questionsBean) {
        idiomCharsList = questionsBean.getIdiom();
        if (idiomCharsList == null || idiomCharsList.isEmpty() || gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        // 重置所有格子
        for (IdiomCharsBean.GridsBean grid : gridBeans) {
            // resetBean clears each cell object before the new question is laid over it.
            grid.resetBean();
        }
        // 填入需要显示的文字
        for (IdiomCharsBean bean : idiomCharsList) {
            List<String> chars = bean.getChars();
            List<IdiomCharsBean.GridsBean> grids = bean.getGrids();
            // An idiom whose cell and character lists differ in length, or either is empty, is
            // skipped, and its slots keep their reset objects.
            if (grids == null || grids.isEmpty() || chars == null || grids.size() != chars.size()) {
                continue;
            }
            int size = grids.size();
            for (int i = 0; i < size; i++) {
                IdiomCharsBean.GridsBean g = grids.get(i);
                // 非空格子直接显示字
                g.setIdiom(g.isSpace() ? "" : chars.get(i));
                if (g.isSpace()) {
                    g.setRightKey(chars.get(i));
                    // 该句有空格格子
                    bean.setHasSpace(true);
                }
                // Storing at index id keeps position and id equal. Where two idioms share a cell,
                // the idiom listed later supplies the object kept in gridBeans.
                gridBeans.set(g.getId(), g);
            }
        }
        // 第一个空格默认选中
        for (IdiomCharsBean.GridsBean grid : gridBeans) {
            // The blank with the lowest id starts highlighted.
            if (grid.isSpace()) {
                grid.setSelect(true);
                // 记录首个空格的正确答案（新手引导据此定位答案 key）
                selectedKey = grid.getRightKey();
                break;
            }
        }
        // Rebinds the grid adapter with the new cells and resets animDelay.
        setupIdiomGrid();
    }

    // =====================================================================
    // 答案 key 交互
    // =====================================================================

    /** 根据 id 把格子的字同步到 idiomCharsList 中 */
    private void syncGridIdiom(IdiomCharsBean.GridsBean selectGrid) {
        if (idiomCharsList == null || idiomCharsList.isEmpty()) {
            return;
        }
        for (IdiomCharsBean bean : idiomCharsList) {
            for (IdiomCharsBean.GridsBean grid : bean.getGrids()) {
                // Matching is by id across every idiom, so a shared cell gets the same character
                // in each idiom's copy.
                if (grid.getId() == selectGrid.getId()) {
                    grid.setIdiom(selectGrid.getIdiom());
                }
            }
        }
    }

    /** 切换高亮格子（选中当前，其余取消选中） */
    private void selectGridById(int id) {
        for (IdiomCharsBean.GridsBean g : gridBeans) {
            // showAnim is forced true on every cell, so the full refresh that follows does not
            // replay the completion animation on cells finished earlier.
            g.setShowAnim(true);
            g.setSelect(g.getId() == id);
        }
    }

    // =====================================================================
    // 提交 & 结果处理
    // =====================================================================

    /** 检查整句填空是否全部填完，如是则提交 */
    private void checkIdiomComplete() {
        if (idiomCharsList == null || idiomCharsList.isEmpty()) {
            return;
        }
        // Recounted from scratch on each pass; idioms already marked complete are counted without
        // being checked again.
        completeCount = 0;
        for (IdiomCharsBean bean : idiomCharsList) {
            if (bean.isComplete()) {
                completeCount++;
                continue;
            }
            List<IdiomCharsBean.GridsBean> grids = bean.getGrids();
            // An idiom is complete only if every blank holds exactly its rightKey, and the loop
            // stops at the first empty or wrong blank. An idiom with no blanks ends with allFilled
            // false and is never marked complete, but the final check skips it through hasSpace.
            boolean allFilled = false;
            for (IdiomCharsBean.GridsBean grid : grids) {
                if (grid == null || !grid.isSpace()) {
                    continue;
                }
                allFilled = !TextUtils.isEmpty(grid.getIdiom())
                        && TextUtils.equals(grid.getIdiom(), grid.getRightKey());
                if (!allFilled) {
                    break;
                }
            }
            bean.setComplete(allFilled);
            if (allFilled) {
                completeCount++;
                // Every cell of the newly solved idiom is marked complete in gridBeans by id, with
                // showAnim false so that onUpdate plays its pop and fly animation once.
                if (gridBeans != null && !gridBeans.isEmpty()) {
                    for (IdiomCharsBean.GridsBean g : gridBeans) {
                        for (IdiomCharsBean.GridsBean filled : grids) {
                            if (filled.getId() == g.getId()) {
                                g.setComplete(true);
                                g.setShowAnim(false);
                            }
                        }
                    }
                    // The highlight then moves to the first empty blank in id order.
                    for (IdiomCharsBean.GridsBean g : gridBeans) {
                        if (g.isComplete()) {
                            g.setSelect(false);
                        }
                        if (g.isSpace() && TextUtils.isEmpty(g.getIdiom())) {
                            g.setSelect(true);
                            break;
                        }
                    }
                    if (gridAdapter != null) {
                        // Resetting animDelay and luckyPackAnimPlayed before the refresh gives
                        // this batch a new 80 ms stagger and one lucky-pack pulse.
                        animDelay = 0;
                        luckyPackAnimPlayed = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                if (completeCount == 1 && callback != null) {
                    Logger.log("AnswerIdiomView", "cacheFeedAd");
                }
                Logger.log("AnswerIdiomView", "completeSum = " + completeCount);
            } else if (gridBeans != null && !gridBeans.isEmpty()) {
                // The highlight stays where it is when the cell holding the last tapped key is
                // wrong, so onUpdate shows the error shake there. Otherwise it jumps to the first
                // empty blank.
                boolean needTurnNextSelect = true;
                for (IdiomCharsBean.GridsBean g : gridBeans) {
                    if (selectedKeyBean != null && selectedKeyBean.getId() == g.getId()) {
                        if (!TextUtils.equals(g.getIdiom(), g.getRightKey())) {
                            needTurnNextSelect = false;
                            break;
                        }
                    }
                }
                if (needTurnNextSelect) {
                    for (IdiomCharsBean.GridsBean g : gridBeans) {
                        g.setSelect(false);
                    }
                    for (IdiomCharsBean.GridsBean g : gridBeans) {
                        if (g.isSpace() && TextUtils.isEmpty(g.getIdiom())) {
                            g.setSelect(true);
                            break;
                        }
                    }
                }
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
        // The level is finished when every idiom with blanks is complete. A question where no
        // idiom has blanks counts as finished at once.
        boolean finished = true;
        for (IdiomCharsBean bean : idiomCharsList) {
            if (bean.isHasSpace() && !bean.isComplete()) {
                finished = false;
                break;
            }
        }
        if (finished) {
            // The submission waits 1.5 s and is dropped if the activity has gone by then.
            TaskScheduler.postDelayed(new SafeRunnable() {
                @Override public void run() {
                    if (!isActivityGone()) {
                        submitAnswer(0);
                    }
                }
            }, 1500L);
        }
    }

    /** 题目展示完成后通知 */
    private void onPageReady() {
        if (callback != null) {
            callback.onPageReady();
        }
    }

    /** 展示答案结果 */
    public void showAnswerResult(AnswerResultBean responseBean) {
        callback.onResultReceived();
        if (isActivityGone() || questionBean == null) {
            return;
        }
        this.answerResult = responseBean;
        // If pendingDialog ends up false, no dialog or red pack takes over and the page moves
        // straight to the next question.
        boolean pendingDialog    = true;
        boolean dialogShown      = false;

        int withdraw_rate_start = responseBean.getWithdraw_rate_start();
        int withdraw_rate_end   = responseBean.getWithdraw_rate_end();

        // 提现弹窗触发条件
        if (withdraw_rate_start == withdraw_rate_end && withdraw_rate_start >= 0 && withdraw_rate_end > 0) {
            int index = SpHelper.getInt(
                    "KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
            if (index != withdraw_rate_end) {
                SpHelper.putInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX", withdraw_rate_end);
                SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
            } else {
                SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
            }
            // dialogShown is true only when the dialog is not suppressed and a navigator exists.
            dialogShown = navigator != null && !SpHelper.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
            showWithdrawDialog();
        }

        // 幸运包领取触发条件
        if (responseBean.getLevel_rate_start() == responseBean.getLevel_rate_end()
                && responseBean.getLevel_rate_end() > 0) {
            int level_rate_start = responseBean.getLevel_rate_start();
            if (!dialogShown) {
                requestRedPack(level_rate_start, responseBean.isIs_first_get_question_red(), true);
            } else {
                callback.pendingRedPack = true;
                requestRedPack(level_rate_start, responseBean.isIs_first_get_question_red(), false);
            }
        } else {
            // With no red pack due, the page waits only if the withdrawal dialog was shown.
            pendingDialog = dialogShown;
        }

        if (!pendingDialog) {
            finishPage();
        }
    }

    /**
     * Requests the next question. It is reached from the reward animation end, from
     * showAnswerResult when nothing is pending, and from onExit.
     */
    public void finishPage() {
        if (callback != null) {
            callback.loadQuestion(true);
        }
    }

    // =====================================================================
    // 提现 & 红包
    // =====================================================================

    /** 触发红包领取 */
    private void requestRedPack(int level_rate_start, boolean firstRed, boolean tips) {
        if (navigator != null) {
            navigator.showRandomRedPack(level_rate_start, firstRed, tips);
        }
    }

    /** 红包奖励展示 */
    public void showRedPackReward(RedPackageBean redPack, boolean passReward) {
        if (isActivityGone()) {
            return;
        }
        // A pass reward is shown on the page with the money animation and sets passRedPending,
        // which chooses the interstitial when that animation ends. Any other red pack goes to the
        // navigator's dialog.
        if (passReward) {
            passRedPending = true;
            showRedPackAmount(redPack);
        } else if (navigator != null) {
            navigator.showRedPackDialog(redPack);
        }
    }

    /** 提交答案给服务端 */
    private void submitAnswer(int responseCode) {
        // Only called with 0 here. questionBean is already set because idiom data only arrives
        // through bindQuestion. The question number and code are sent as strings, and the banner
        // ad reloads after each submit.
        QuestionsBean questions = questionBean.getQuestions();
        if (callback != null && questions != null) {
            callback.submitAnswer(questions.getQuestion_num() + ""
                    , responseCode + ""
            );
        }
        loadBannerAd();
    }

    /** 拉取用户信息 */
    private void getUserInfo() {
        if (callback != null) {
            callback.getUserInfo();
        }
    }

    // =====================================================================
    // UI 更新
    // =====================================================================

    /** 用页面数据更新当前题目信息 */
    public void updateQuestionInfo(AnswerPageBean pageBean) {
        if (isActivityGone() || pageBean == null || questionBean == null) {
            return;
        }
        // Copies counters from a page refresh into the current question. live is replaced only
        // when present, so a null keeps the previous value that onRequestError uses for the
        // add-life dialog.
        questionBean.setRemove_red_num(pageBean.getRemove_red_num());
        questionBean.setWithdrawal_limit(pageBean.getWithdrawalLimit());
        if (pageBean.getLive() != null) {
            questionBean.setLive(pageBean.getLive());
        }
    }

    /** 播放加钱动画并显示金额 */
    private void showMoneyAddAnim(String amount) {
        if (moneyAnimLay == null || addMoneyLav == null || addMoneyTv == null) {
            return;
        }
        // Shows the overlay and starts the one-shot animation; the listener in
        // setupRewardAnimation hides it again and continues the flow.
        addMoneyTv.setText("+" + amount);
        moneyAnimLay.setVisibility(View.VISIBLE);
        addMoneyLav.playAnimation();
    }

    /** 幸运包脉冲动画 */
    public void pulseView(View view) {
        if (cycleScaleAnim == null) {
            cycleScaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // The shared animation is created once, and these settings are reapplied on each call. It
        // makes four runs (one plus 3 repeats) of 200 ms, about 800 ms in total, around the view
        // centre.
        cycleScaleAnim.setInterpolator(new CycleInterpolator(1));
        cycleScaleAnim.setRepeatCount(3);
        cycleScaleAnim.setDuration(200);
        view.startAnimation(cycleScaleAnim);
    }

    /** 新手引导：定位正确答案 key 并展示引导 */
    public void showFirstAnswerGuide() {
        if (isActivityGone()) {
            return;
        }
        ViewGroup idiomLayout = answerRecycler;
        // Needs key items that are already laid out; otherwise it only posts the closing guide
        // event.
        if (idiomLayout == null || idiomLayout.getChildCount() <= 0 || questionBean == null || questionBean.getQuestions() == null) {
            EventBus.getDefault().post(new AnswerGuideEvent(false));
            return;
        }
        View keyView = null;
        View targetView = null;
        // Scans the visible key items for the text equal to selectedKey. A match at position 0 is
        // swapped in answerKeys with index 2 (or 1 when only two items exist), and the guide
        // targets that later child, which shows the key after the rebind. A match anywhere else
        // keeps the loop going, so with duplicate characters the last match wins.
        for (int i = 0; i < idiomLayout.getChildCount(); i++) {
            if (i < idiomLayout.getChildCount()) {
                View childView = idiomLayout.getChildAt(i);
                TextView tvKey = childView.findViewById(R.id.idiomKeyTv);
                if (tvKey != null && TextUtils.equals(selectedKey, tvKey.getText())) {
                    keyView = tvKey;
                    targetView = childView;
                    if (i == 0 && idiomLayout.getChildCount() > 2) {
                        Collections.swap(answerKeys, 0, 2);
                        if (keyAdapter != null) {
                            keyAdapter.replaceAll(answerKeys);
                        }
                        targetView = idiomLayout.getChildAt(2);
                        View selectView = targetView.findViewById(R.id.idiomKeyTv);
                        keyView = selectView;
                        break;
                    } else if (i == 0 && idiomLayout.getChildCount() > 1) {
                        Collections.swap(answerKeys, 0, 1);
                        if (keyAdapter != null) {
                            keyAdapter.replaceAll(answerKeys);
                        }
                        targetView = idiomLayout.getChildAt(1);
                        View selectView = targetView.findViewById(R.id.idiomKeyTv);
                        keyView = selectView;
                        break;
                    }
                }
            }
        }
        // keyView is the highlighted text and targetView is the item clicked when the guide
        // closes; both stay null if nothing matched.
        showAnswerGuide(keyView, targetView);
    }

    /**
     * Always stops the refresh spinner first. Code 11007 shows the message as a long toast and
     * exits the app. Code 3002 opens the add-life dialog when live data and a navigator exist. Any
     * other code only shows the message, if there is one.
     */
    public void onRequestError(int code, String errorMsg) {
        if (isActivityGone()) {
            return;
        }
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (code == 11007) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showLong(errorMsg);
            }
            AppManager.getInstance().exitApp();
        } else if (code == 3002) {
            if (questionBean != null
                    && questionBean.getLive() != null
                    && navigator != null) {
                navigator.showAddLifeDialog(questionBean.getLive());
            }
        } else if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        }
    }

    /**
     * Called on every question (re)load and after each submit.
     */
    private void loadBannerAd() {
        if (adView != null) {
            adView.loadAd(AdCodeIds.codeC + "", 5);
        }
    }

    // =====================================================================
    // 点击事件
    // =====================================================================

    @Override
    public void onClick(View v) {
        // A single throttle covers the top-bar, lucky-pack and quick-pass clicks.
        if (!ClickThrottle.canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.luckyPackFl) {
            // A lucky-pack tap toggles its tip, and a tip shown this way hides itself after 1.5 s.
            if (luckyPackTipsIv != null) {
                if (luckyPackTipsIv.getVisibility() != View.VISIBLE) {
                    luckyPackTipsIv.setVisibility(View.VISIBLE);
                    // 1.5 秒后自动隐藏提示
                    TaskScheduler.postDelayed(new SafeRunnable() {
                        @Override public void run() {
                            if (isActivityGone()) {
                                return;
                            }
                            luckyPackTipsIv.setVisibility(View.GONE);
                        }
                    }, 1500L);
                } else {
                    luckyPackTipsIv.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.howAnswerIv) {
            onHowAnswerClick();
        } else if (id == R.id.againAnswerIv) {
            retryQuestion();
        } else if (id == R.id.topHomeIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id == R.id.fastPassFl) {
            // Quick pass only records a count event here.
            CountEventTracker.getInstance().onEvent(activity, "jdcg_quicklypass_click");
        }
    }

    /** "怎么玩"按钮点击 */
    private void onHowAnswerClick() {
        if (navigator != null) {
            navigator.showGuideDialog();
        }
    }

    /**
     * Takes the same path as the refresh button.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新：重新拉取当前题目
        retryQuestion();
    }

    // =====================================================================
    // 题目绑定 & 生命周期响应
    // =====================================================================

    /** 初始化或刷新题目数据 */
    public void bindQuestion(QuestionIdiomBean questionBean) {
        if (isActivityGone()) {
            return;
        }
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshing(false);
        }
        // A missing question shows a toast and finishes the activity.
        if (questionBean == null || questionBean.getQuestions() == null) {
            ToastUtils.show("获取题目失败！");
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // Stored before the grid is filled, so every helper called below sees the new level.
        this.questionBean = questionBean;
        QuestionsBean questionsBean = questionBean.getQuestions();

        // 刷新可提现金额
        txMoneyTv.setText(NumberFormatUtil.formatAmount(questionBean.getWithdrawal_limit()));

        levelTv.setText("第" + questionsBean.getQuestion_num() + "关");

        // 填充成语网格 & 答案 key
        fillIdiomGrids(questionsBean);
        // The grid is filled before the keys. Both make their recycler visible again after
        // setRootVisible(false) hid them.
        fillAnswerKeys(questionsBean);

        // The lucky-pack bar is set with raw rate values here, and updateProgress later switches
        // it to a 100-times scale. A goal that is reached, positive and not yet recorded requests
        // the red pack right at load. Example: start 5, end 5, no record opens the pack.
        if (questionBean.getLevel_rate_start() >= 0 && questionBean.getLevel_rate_end() >= 0) {
            luckyPackFl.setVisibility(View.VISIBLE);
            luckyPackPb.setMax(questionBean.getLevel_rate_end());
            luckyPackPb.setProgress(questionBean.getLevel_rate_start());
            if (questionBean.getLevel_rate_start() == questionBean.getLevel_rate_end()
                    && !questionBean.isQuestion_red_record()
                    && questionBean.getLevel_rate_end() > 0) {
                requestRedPack(questionBean.getLevel_rate_start()
                        , questionBean.isIs_first_get_question_red(),
                        true);
            }
        } else {
            luckyPackFl.setVisibility(View.GONE);
        }

        if (questionBean.getWithdraw_rate_end() > 0) {
            txTargetView.setVisibility(View.VISIBLE);
            redPackPb.setMax(questionBean.getWithdraw_rate_end());
            redPackPb.setProgress(questionBean.getWithdraw_rate_start());
            redPackTipsText.setText(Html.fromHtml(activity.getString(R.string.answer_red_pack_tips,
                    questionBean.getWithdraw_rule_num() + "",
                    NumberFormatUtil.formatMoney(questionBean.getWithdraw_rule_money())
            ), Html.FROM_HTML_MODE_COMPACT));

            // Same suppression bookkeeping as in showAnswerResult, keyed on withdraw_rate_end.
            if (questionBean.getWithdraw_rate_start() == questionBean.getWithdraw_rate_end()) {
                int index = SpHelper.getInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
                if (index != questionBean.getWithdraw_rate_end()) {
                    SpHelper.putInt(
                            "KEY_ANSWER_TX_DIALOG_SHOW_INDEX", questionBean.getWithdraw_rate_end());
                    SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
                } else {
                    SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
                }
                showWithdrawDialog();
            }
        } else {
            txTargetView.setVisibility(View.GONE);
        }

        refreshViews();
        // Posted to the grid view, so the page-ready event arrives after this binding pass
        // returns.
        idiomRecycler.post(() -> onPageReady());
    }

    private void refreshViews() {
    }

    /** 切换根布局显示 */
    public void setRootVisible(boolean visible) {
        if (rootLayout == null) {
            return;
        }
        // Before any answer result exists, a hide request fetches the question again and leaves
        // the layout as it is.
        if (!visible && answerResult == null) {
            // 尚无答题结果时重新拉题
            retryQuestion();
            return;
        }
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
            // Showing the root also plays the top-in slide on the scroll content.
            startTopInAnim(scrollView);
        } else {
            if (idiomRecycler != null && answerRecycler != null) {
                idiomRecycler.setVisibility(View.INVISIBLE);
                answerRecycler.setVisibility(View.INVISIBLE);
            }
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any running animation is cleared first, so each show restarts the slide.
     */
    private void startTopInAnim(View view) {
        if (view == null || isActivityGone()) {
            return;
        }
        Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        slideUp.setInterpolator(new LinearInterpolator());
        view.clearAnimation();
        view.startAnimation(slideUp);
    }

    /**
     * Guide on a wrong grid cell. Once dismissed, the saved KEY_ANSWER_GUIDE_3 flag blocks it on
     * later calls, and it is refused while another guide is up; the cell is clicked when it
     * closes.
     */
    @SuppressLint("ResourceType")
    private void showKeyGuide(View view) {
        if (isActivityGone() || view == null) {
            return;
        }
        if (SpHelper.getBoolean("KEY_ANSWER_GUIDE_3", false)) {
            return;
        }
        if (guideShowing) {
            return;
        }
        // guideCount rises before the guide is built, which stops the adapter from asking again
        // even if the guide is never shown.
        guideCount++;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.Ⴙ(0);
        builder.Ꮂ(R.anim.anim_fade_out);
        builder.ଌ(new GuideBuilder.u1014() {
            @Override
            public void onDismiss() {
                guideShowing = false;
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_3", true);
                View clickView = view;
                if (clickView != null) {
                    clickView.performClick();
                }
            }
            @Override public void onShown() { guideShowing = true; }
            @Override public void ࢥ() { }
            @Override public void Ⴙ() { }
        });
        builder.ࢥ(new GridGuideComponent());
        u13b2 guide = builder.န();
        guide.ଌ(false);
        guide.show(activity);
    }

    /** 通过 navigator 展示提现弹窗 */
    private void showWithdrawDialog() {
        // Skipped while the suppress flag is set; both callers update that flag just before
        // calling.
        if (SpHelper.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false)) return;
        if (navigator != null) {
            navigator.showTxTaskDialog();
        }
    }

    /** 展示提现红包领取金额 */
    public void showRedPackAmount(RedPackageBean redPackageBean) {
        if (isActivityGone()) {
            return;
        }
        showMoneyAddAnim(NumberFormatUtil.formatMoney(redPackageBean.getRed()));
    }

    public void onResume() {
        // Only forwards the resume to RewardCacheHelper.
        RewardCacheHelper sp = RewardCacheHelper.INSTANCE;
        sp.onPageResume();
    }

    public void onPause() {
    }

    /** 退出页面：新用户首次红包条件满足时先弹红包，否则 finishPage */
    public void onExit() {
        // A user flagged for the first-question red pack with a flow count of 1 or less gets that
        // pack, requested with the fixed value 99999999, and the page stays. Everyone else moves
        // on through finishPage.
        if (!isActivityGone() && questionBean != null && questionBean.isIs_first_get_question_red()
                && questionBean.getUser_flow_Nums() <= 1) {
            requestRedPack(99999999, questionBean.isIs_first_get_question_red(), true);
            return;
        }
        finishPage();
    }

    /**
     * 提现任务刚好完成且未提现时弹出提示。
     */
    public void showTaskCompleteTip(DailyTaskResultBean.Result result) {
        // Toasts only when the task exists, finish_num is positive and exactly equal to need_num,
        // and is_tx is false. Example: need 3 and finish 3, not yet withdrawn, shows the toast;
        // finish 2 or 4 shows nothing.
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task cgrwtx = result.getCgrwtx();
        if (cgrwtx == null) {
            return;
        }
        int finishNum = cgrwtx.getFinish_num();
        if (finishNum <= 0) {
            return;
        }
        if (finishNum != cgrwtx.getNeed_num()) {
            return;
        }
        if (cgrwtx.is_tx()) {
            return;
        }
        ToastHelper.showToast(
                "恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, false);
    }

    /** 获取根 View */
    public View getRootView() {
        // Null until onCreate has inflated the layout.
        return rootLayout;
    }

    public void onStop() {
    }
}
