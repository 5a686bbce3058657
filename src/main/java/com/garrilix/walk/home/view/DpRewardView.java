/*
 * Shows a draggable floating reward badge in its own window, fills a circular progress ring toward
 * a reward, and once the ring is full lets a tap open a flow that ends in a reward dialog and ads.
 * initView inflates the layout and sets up the window, the ring maximum and an orientation
 * listener. showView moves the window to a new activity, hideView and removeView take it off, and
 * onDestroy releases the listener, the animator and the window. Fetch results arriving in
 * onFetchSuccess and onFetchFail set the isTaskDone and isTodayDone flags that handleClick checks
 * before telling the DpRewardListener. Dragging rewrites the shared windowParams on the UI thread,
 * and a release starts a background thread that steps windowParams.x to a screen edge while
 * posting layout updates to the view.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.DateUtils;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.SwitchConfig;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import org.aspectj.lang.JoinPoint;

import unnamed.CircleProgressListener;
import unnamed.CountEventTracker;
import unnamed.AdConfigManager;
import unnamed.DpRewardDialogListener;
import unnamed.DpRewardListener;
import unnamed.JoinPointFactory;
import unnamed.RewardAdHelper;
import unnamed.RewardAdListener;
import unnamed.ScreenUtils;
import unnamed.SingleClickAspect;
import unnamed.SpHelper;
import unnamed.Logger;

public class DpRewardView implements CircleProgressListener, View.OnClickListener {

    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * for every join point onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private Context context;
    private FragmentActivity activity;
    private com.garrilix.walk.home.presenter.DpRewardPresenter presenter;
    private View rootView;
    /**
     * Written on the UI thread by snapToEdge, hideView and removeView and read by the background
     * snapping loop, hence volatile; clearing it ends the loop after its current step.
     */
    private volatile boolean isMoving;
    /**
     * Press-down and last raw touch positions; the gap between them decides whether a gesture is a
     * drag or a tap, with a 20 px threshold.
     */
    private float downRawY;
    private ObjectAnimator rotationAnimator;
    /**
     * Last quarter-turn bucket applied (0, 90, 180 or 270); it starts at 0, so an upright device
     * starts no animation.
     */
    private int rotation;
    private OrientationEventListener orientationListener;
    private ImageView redPacketImg;
    /**
     * True once the ring is full or a fetch reports the task finished; a tap only reaches the
     * listener while it is true.
     */
    private boolean isTaskDone;
    /**
     * Set from the fetch result's finish flag; when true, taps only show a toast and showView does
     * nothing.
     */
    private boolean isTodayDone;
    private CustomCircleProgressBar progressBar;
    private LottieAnimationView animationView;
    /**
     * Last window y saved by the snapping loop; initWindow reuses it when positive, otherwise
     * falls back to a default height.
     */
    private int windowY;
    private DpRewardListener listener;
    private int screenWidth;
    private Runnable moveRunnable;
    /**
     * Pixels added to windowParams.x per 10 ms step: -80 toward the left edge, +80 toward the
     * right.
     */
    private int moveStep;
    private LottieAnimationView guideAnimationView;
    private DpRewardDialogFragment rewardDialog;
    private int clickCount = 0;
    private String gold;
    private String redAmount;
    private int windowX;
    private float lastRawX;
    private RelativeLayout rootLayout;
    /**
     * Non-null while the view is in a window; initWindow returns early while it is set, and
     * hideView and removeView clear it so a later initWindow adds the view again.
     */
    private WindowManager windowManager;
    private int padding;
    private WindowManager.LayoutParams windowParams;
    private float downRawX;
    private float lastRawY;

    static {
        // Builds the join point description before any instance can be clicked.
        initJoinPoints();
    }

    public DpRewardView(Context context, com.garrilix.walk.home.presenter.DpRewardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    private boolean isActivityGone() {
        // True when showView has not yet set an activity, or it is finishing or destroyed; the ad
        // and dialog methods return early on it.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void snapToEdge(int pressX) {
        // Picks the nearer horizontal edge from the release x: with screenWidth 1080 a release at
        // 400 gives moveStep -80 and a release at 700 gives +80.
        if (pressX < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }

        isMoving = true;
        // The Runnable is built once and reused; it reads moveStep and windowParams when it runs,
        // so each later call uses the new direction.
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each pass moves 80 px and sleeps 10 ms, so crossing a 1080 px screen takes
                    // at most 14 steps; reaching 0 or screenWidth clamps x and ends the loop.
                    while (isMoving) {
                        windowParams.x = windowParams.x + moveStep;
                        if (windowParams.x <= 0) {
                            windowParams.x = 0;
                            isMoving = false;
                        } else if (windowParams.x >= screenWidth) {
                            windowParams.x = screenWidth;
                            isMoving = false;
                        }
                        // Copies the fields first so a view or window manager cleared mid-loop is
                        // noticed; if either is null the loop breaks.
                        final View view = rootView;
                        final WindowManager wm = windowManager;
                        if (view != null && wm != null) {
                            // Adds the view again when it is not attached, so the posted layout
                            // update has a window to act on.
                            if (view == rootView && !isRootAttached()) {
                                wm.addView(view, windowParams);
                            }
                            // Layout updates run on the view's thread and are skipped if the view
                            // or window manager has been swapped or detached by the time the post
                            // runs.
                            view.post(new Runnable() {
                                public void run() {
                                    if (view == rootView && wm == windowManager && isRootAttached()) {
                                        wm.updateViewLayout(view, windowParams);
                                    }
                                }
                            });
                            // Saved so a later initWindow places the window where the snap left
                            // it.
                            windowX = windowParams.x;
                            windowY = windowParams.y;
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    private void showDoubleRewardAd() {
        if (isActivityGone()) {
            return;
        }
        // Ads need an Activity; with any other context the method does nothing.
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter interFullPresenter = BestInterFullRewardAdPresenter.Companion.getInstance((Activity) context);
            RewardAdHelper adManager = new RewardAdHelper((Activity) context, 16000);
            adManager.setEventInfo(EventCodes.DOUBLE_REWARD, "", "");
            adManager.setCallback(null);
            interFullPresenter.showAd((Activity) context, adManager.buildAdRequest(), new RewardAdListener(adManager));
        }
    }

    private void updateProgressMax() {
        if (progressBar == null) {
            return;
        }
        // Ring maximum is six times the configured count, e.g. 5 gives 30; a zero or negative
        // count falls back to 6.
        int maxProgress = AdConfigManager.appConfig.getRed_need_news_num() * 6;
        Logger.debug("DpRewardView", "maxProgress = " + maxProgress);
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        // Also clears isTaskDone, so every change of maximum starts a new round that must fill
        // again before a tap counts.
        isTaskDone = false;
        progressBar.setMaxProgress(maxProgress);
    }

    private void showGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }
        // Adds padding on the top and sides while the guide plays; resetState sets it back to
        // zero.
        rootLayout.setPadding(padding, padding, padding, 0);
        guideAnimationView.setVisibility(View.VISIBLE);
        // Loops until resetState turns looping off and pauses it.
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        guideAnimationView.playAnimation();
    }

    private void rotateToOrientation(int degree) {
        if (rootView == null) {
            return;
        }
        // Only a change of bucket starts an animation, so repeated sensor callbacks within the
        // same range do nothing.
        if (rotation != degree) {
            rotation = degree;
            // Rotates the view against the device turn: bucket 90 gives -90 degrees, 180 gives
            // 180, 270 gives 90 and 0 gives 0, each over 300 ms; each start replaces
            // rotationAnimator, so onDestroy cancels only the latest.
            if (degree == 90) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (degree == 180) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (degree == 270) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    /**
     * View.isAttachedToWindow exists from API 19, which the annotation declares.
     */
    @TargetApi(19)
    private boolean isRootAttached() {
        // False once removeView has dropped the view.
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWindow() {
        // Returns early while a window manager is held, so repeated showView calls on the same
        // activity add the view only once.
        if (windowManager != null) {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
        windowParams = new WindowManager.LayoutParams();
        // An Activity context gets an ordinary application window in that activity; any other
        // context needs a system overlay type chosen by SDK level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window below; with left-top gravity, x
        // and y are offsets from the top left of the screen.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.x = Math.max(windowX, 0);
        // Default y is two thirds down the screen, e.g. a 1600 px height gives 1066, used when no
        // earlier position is stored.
        windowParams.y = windowY > 0 ? windowY : ScreenUtils.getScreenHeight(context) * 2 / 3;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measured with unspecified specs so getMeasuredWidth and getMeasuredHeight are known for
        // centring the view under the finger while dragging.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A failed add is only logged; the touch and click listeners are still set.
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                // Every event recomputes the position so the view is centred on the finger and 25
                // px higher; a move past the threshold applies it, and a release snaps from it.
                windowParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                windowParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // Movement over 20 px on either axis from the press point counts as a drag
                        // and moves the window.
                        if (Math.abs(lastRawX - downRawX) > 20 || Math.abs(lastRawY - downRawY) > 20) {
                            if (!isRootAttached()) {
                                windowManager.addView(rootView, windowParams);
                            }
                            windowManager.updateViewLayout(rootView, windowParams);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        downRawX = rawX;
                        downRawY = rawY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 20 px of the press on both axes is a tap, so no snap
                        // starts.
                        if (Math.abs(lastRawX - downRawX) < 20 && Math.abs(lastRawY - downRawY) < 20) {
                            break;
                        }
                        // Snaps toward whichever half of the screen the finger was released in.
                        snapToEdge((int) rawX);
                        break;
                }
                // Returning false lets the view's own touch handling run, which delivers the tap
                // to onClick.
                return false;
            }
        });

        rootView.setOnClickListener(this);
        // If the ring filled before the window was set up, the reward and guide animations are
        // started again.
        if (isTaskDone) {
            showRewardAnimation();
            showGuideAnimation();
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DpRewardView.java", DpRewardView.class);
        // Describes onClick as a public method taking View v and returning void; the click aspect
        // receives it through each join point.
        onClickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.DpRewardView", "android.view.View", "v", "", "void"),
                618);
    }

    private void showNormalRewardAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            RewardVideoPresenter.getInstance((Activity) context).showRewardVideo((Activity) context, 1050);
        }
    }

    // Body of onClick, run through the click aspect.
    static final void handleClick(DpRewardView rewardView, View view, JoinPoint joinPoint) {
        Logger.debug("DpRewardView", "isTaskDone = " + rewardView.isTaskDone + " isTodayDone = " + rewardView.isTodayDone);
        // A finished day takes precedence over a full ring: only the toast shows.
        if (rewardView.isTodayDone) {
            ToastUtils.show("今天的奖励任务已完成！");
            return;
        }
        // Taps before the ring is full are ignored without feedback.
        if (!rewardView.isTaskDone) {
            return;
        }
        // The listener decides what a reward tap does; the tracking event is still sent when no
        // listener is set.
        DpRewardListener listener = rewardView.listener;
        if (listener != null) {
            listener.onRewardClick();
        }
        CountEventTracker.getInstance().onEvent(AppHolder.appContext, "vediopg_circle_click");
    }

    private void showInterstitialAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            Activity currentActivity = (Activity) context;
            InterFullSinglePresenter.Companion.getInstance(currentActivity).showAd(1069, currentActivity);
        }
    }

    private void showRewardAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The red packet image is hidden while the reward animation plays.
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the image returns, the animation view hides and the ring goes back to
                // 0.
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        // Does not handle the tap directly: it packs this view, the clicked view and a join point
        // into a DpRewardClickCall and hands it to SingleClickAspect, which decides whether
        // handleClick runs.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.aroundClick(new DpRewardClickCall(args).linkJoinPoint(69648));
    }

    @Override
    public void onProgressComplete() {
        Logger.debug("DpRewardView", " isTaskDone = " + isTaskDone);
        // Called through the listener registered on the ring in initView; marking the ring full
        // lets the next tap reach the DpRewardListener.
        isTaskDone = true;
        showGuideAnimation();
        showRewardAnimation();
    }

    public void onDestroy() {
        // Sensor updates and the rotation animation are stopped before the window goes, so no
        // later sensor callback starts an animation on the removed view.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        // removeViewImmediate throws when the view is not attached; the error is only printed.
        try {
            removeView();
            Logger.debug("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTaskFinishToast(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = result.getZqrwtx();
        if (task == null) {
            return;
        }
        // A toast shows only when the finish count equals the needed count exactly and is_tx is
        // false, e.g. 3 of 3; 0 done or 2 of 3 show nothing.
        int doTimes = task.getFinish_num();
        if (doTimes <= 0) {
            return;
        }
        int needDoTimes = task.getNeed_num();
        if (doTimes == needDoTimes && !task.is_tx()) {
            ToastHelper.show("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, true);
        }
    }

    public void setListener(DpRewardListener listener) {
        this.listener = listener;
    }

    public void initView(Bundle savedInstanceState) {
        // Without a context nothing is inflated or added.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        rootLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        padding = DensityUtils.dp2px(context, 4.0F);
        // Sets the ring maximum before registering this object as the ring's listener.
        updateProgressMax();
        progressBar.setRewardListener(this);
        isTaskDone = false;
        // Adds the window right away with the constructor's context; showView may later move it to
        // an activity's window.
        initWindow();
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotationRate) {
                // Unknown readings, such as a device lying flat, count as upright.
                if (rotationRate == ORIENTATION_UNKNOWN)
                    rotationRate = 0;
                int degree = 0;
                // Buckets the sensor angle into quarter turns, e.g. 100 gives 90 and 200 gives
                // 180; the exact values 45, 135, 225 and 315 match no range and give 0.
                if (rotationRate > 315 || rotationRate < 45) {
                    degree = 0;
                } else if (rotationRate > 45 && rotationRate < 135) {
                    degree = 90;
                } else if (rotationRate > 135 && rotationRate < 225) {
                    degree = 180;
                } else if (rotationRate > 225 && rotationRate < 315) {
                    degree = 270;
                }
                rotateToOrientation(degree);
            }
        };
        // Sensor updates start only when the device can report orientation; otherwise the badge
        // never rotates.
        if (orientationListener.canDetectOrientation()) {
            Logger.info("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else {
            Logger.info("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    public void onFetchSuccess(DpRewardData data, String msg) {
        if (isActivityGone()) {
            return;
        }
        if (data == null) {
            return;
        }
        // Tells the presenter first, then stores the amounts and records a flag in preferences.
        presenter.handleFetchSuccess();
        gold = data.getGold();
        redAmount = data.getRedAmount();
        isTaskDone = false;
        SpHelper.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
        int redNeedNewsNum = data.getRedNeedNewsNum();
        // Writing the server's count into the shared config makes updateProgressMax rebuild the
        // maximum from it, e.g. 4 gives 24, and starts a new round.
        AdConfigManager.appConfig.setRed_need_news_num(redNeedNewsNum);
        updateProgressMax();

        // A finished task sets both flags and removes the window; showView then returns early
        // because isTodayDone is set.
        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils.show("今天的奖励任务已完成！");
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e("DpRewardView", "onFetchSuccess money = " + redAmount + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + redNeedNewsNum);
    }

    public void showRewardDialog(String isgold) {
        if (isActivityGone()) {
            return;
        }
        // ClickThrottle limits how often the dialog may open; the dialog is created once, reused,
        // and shown again only when it is not already showing.
        if (ClickThrottle.canShowShareDialog()) {
            if (rewardDialog == null) {
                rewardDialog = DpRewardDialogFragment.newInstance();
                rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", isgold);
            } else {
                if (!rewardDialog.isShowing()) {
                    rewardDialog.showDialog(activity.getSupportFragmentManager(), "RewardDialog", isgold);
                }
            }
            // The reward listener is set on every allowed call, whether or not the dialog was just
            // shown.
            rewardDialog.setOnRewardListener(new DpRewardDialogListener() {
                @Override
                public void onClose() {
                    // Closing starts a new round: badge and ring reset, an interstitial shows when
                    // the named switch is open, and the DpRewardListener hears that a reward was
                    // received.
                    resetState();
                    clickCount = clickCount + 1;
                    boolean isOpen = SwitchConfig.INSTANCE.isOpen("sspgbhbcp");

                    if (isOpen) {
                        showInterstitialAd();
                    }
                    updateProgressMax();
                    if (listener != null) {
                        listener.onRewardReceived();
                    }
                }

                @Override
                public void onDoubleReward() {
                    clickCount = 0;
                    // Picking a reward button resets the close counter before the ad is requested.
                    showDoubleRewardAd();
                    CountEventTracker.getInstance().onEvent(AppHolder.appContext, "spzqjl_double_click");
                }

                @Override
                public void onNormalReward() {
                    clickCount = 0;
                    showNormalRewardAd();
                    CountEventTracker.getInstance().onEvent(AppHolder.appContext, "spzqjl_normal_click");
                }
            });
        }
    }

    public void onFetchFail(String errorMsg) {
        if (isActivityGone()) {
            return;
        }
        // Only the exact message "done" counts as today's task being finished: the view is hidden,
        // the ring counts as full and today's date is saved; other errors are only logged.
        if ("done".equals(errorMsg)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            SpHelper.putValue("KEY_DP_REWARD", DateUtils.getToday());
            ToastUtils.show("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + errorMsg);
    }

    public void resetState() {
        // Returns the badge to its starting look: ring empty, red packet visible, and both
        // animations hidden, looping off and paused.
        isTaskDone = false;
        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.pauseAnimation();
        }
        if (guideAnimationView != null) {
            // Clears the padding that showGuideAnimation added.
            rootLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.pauseAnimation();
        }
    }

    public void showView(FragmentActivity context) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + context + " mPreActivity = " + activity);
        // Does nothing once today is done.
        if (isTodayDone) {
            return;
        }
        try {
            // A different activity removes the window from the old one and switches the context,
            // so initWindow adds the view again with the new activity's window manager.
            if (!context.equals(activity)) {
                hideView();
                this.activity = context;
                this.context = context;
            }
            // For the same activity, initWindow returns early because the window manager is still
            // held.
            initWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // Stops any snapping loop, then removes the window but keeps rootView so showView can
            // add it again.
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void removeView() {
        // Unlike hideView, this also drops rootView, so isRootAttached reports false afterwards,
        // and a removal error reaches the caller.
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

}
