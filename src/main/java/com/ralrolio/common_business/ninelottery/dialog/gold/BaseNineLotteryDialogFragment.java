/*
 * Base class for the nine-lottery reward dialogs. It builds a full-width, centered, transparent,
 * non-cancelable dialog around a layout chosen by the subclass, loads an express ad into it when
 * allowed, and can hide the close button behind a three-second countdown. onCreateView calls
 * getLayoutId, then setupView, then the ad load, then initViews, then the countdown, so subclasses
 * must set closeView, type and did by the end of setupView. Reward videos start through
 * showRewardVideo with this dialog registered as the callback, and an ad-full error closes it. The
 * app-wide foreground flag is cleared in onCreate and restored in onDismiss.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrolio.common_business.R;
import com.garrilix.ad.msdk.presenter.AdManager;
import com.garrilix.ad.msdk.presenter.ExpressAdLoader;
import com.garrilix.common.app.AppHolder;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;

import java.lang.reflect.Field;

import unnamed.Logger;
import unnamed.RewardAdHelper;
import unnamed.RewardCallback;

public abstract class BaseNineLotteryDialogFragment extends DialogFragment implements RewardCallback {
    protected Activity activity;
    /**
     * Log tag used by cancelCloseCountDown; subclasses overwrite it in setupView.
     */
    protected String tag = "BaseDialogFragment";
    protected View rootView;
    /**
     * Close button assigned by the subclass; startCloseCountDown does nothing while it is null.
     */
    protected ImageView closeView;
    protected LottieAnimationView lottieView;
    /**
     * The back key dismisses the dialog only when this is true, and the key is consumed either
     * way.
     */
    protected boolean dismissable;
    private RewardAdHelper rewardAdHelper;
    private AdManager adManager;

    private CountDownTimer countDownTimer;
    /**
     * Stops a second countdown from starting; cancelCloseCountDown clears it.
     */
    private boolean timerRunning;
    /**
     * Number shown in closeCountDownTv, counted down from 3 by the timer ticks.
     */
    private int countDown;
    /**
     * did and type are handed to the express ad loader during view creation, so they must be set
     * before the dialog is shown.
     */
    protected String did;
    protected String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before super.onCreate and set back to true in onDismiss, so the flag stays false
        // for the dialog's whole lifetime.
        AppHolder.INSTANCE.setShowForeground(false);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        //设置dialog的宽高
        Window window = dialog.getWindow();
        // Window styling is skipped when the fragment has no activity or the dialog has no window.
        if (activity != null && window != null) {
            // Outside touches and the cancel path do nothing, so the dialog closes only through
            // the close controls or the key listener below.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // 设置 Window 背景为透明色
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置 DecorView 背景为透明色
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            // The width fills the screen and the height keeps the window default.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        // setupView runs before the ad load and the countdown because both read fields it assigns:
        // type, did and closeView.
        setupView(rootView);
        loadExpressAd(rootView);
        //禁止dialog监听返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses return true so the dialog never handles them itself, and other keys
                // fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissable) {
                        dismissAllowingStateLoss();
                    }
                    return true;
                }
                return false;
            }
        });
        initViews();
        adManager = AdManager.getInstance(activity);
        // A global switch, read again each time the view is created.
        if (AppHolder.INSTANCE.isDialogFragmentCountDown()) {
            startCloseCountDown();
        }
        return rootView;
    }

    private void loadExpressAd(View root) {
        // Layouts without this container show no ad.
        FrameLayout adContainer = root.findViewById(R.id.tt_express_container);
        if (adContainer == null) {
            return;
        }
        if (AppHolder.INSTANCE.isAdDisabled()) {
            // INVISIBLE rather than GONE keeps the ad area's space in the layout.
            adContainer.setVisibility(View.INVISIBLE);
            return;
        }
        ExpressAdLoader expressAdLoader = ExpressAdLoader.getInstance(activity);
        expressAdLoader.setAdParams(true, type, did);
        expressAdLoader.loadExpressAd(activity, adContainer);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so its callbacks cannot change the views after dismissal.
        cancelCloseCountDown();
        AppHolder.INSTANCE.setShowForeground(true);
    }

    protected void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Logger.e(tag, "===上报模块===");
        try {
            // Removes any earlier add of this same instance before showing it again. Any exception
            // here or in super.show falls back to showForced.
            FragmentTransaction ignore = manager.beginTransaction().remove(this);
            ignore.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showForced(manager, tag);
        }
    }

    /**
     * Fallback show path. The add is committed with commitAllowingStateLoss, which does not throw
     * after the host state is saved.
     */
    public void showForced(FragmentManager manager, String tag) {
        // Set DialogFragment's internal show state via reflection so the add can be committed with state loss allowed
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing field is only logged, and the add still goes ahead.
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    protected abstract int getLayoutId();

    protected abstract void setupView(View root);

    /**
     * Central close path. doubleSuccess only decides whether the reward helper is released. The
     * animation is paused, the countdown cancelled, and any dismissal failure is logged, not
     * thrown.
     */
    protected void dismissDialog(boolean doubleSuccess) {
        if (rewardAdHelper != null && doubleSuccess) {
            rewardAdHelper.release();
        }
        if (lottieView != null) {
            lottieView.pauseAnimation();
            // With the view nulled, later calls skip the pause.
            lottieView = null;
        }
        cancelCloseCountDown();
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty task id and did are sent as empty strings. This dialog becomes the reward
     * callback, and the global reward video state is reset to 0 before loading.
     */
    protected void showRewardVideo(RewardVideoParam param) {
        if (adManager == null) {
            adManager = AdManager.getInstance(activity);
        }
        String taskId = param.getTaskId();
        String rewardDid = param.getDid();
        adManager.setRewardParams(param.getPosition(), TextUtils.isEmpty(taskId) ? "" : taskId, TextUtils.isEmpty(rewardDid) ? "" : rewardDid);
        adManager.setRewardCallback(this);
        AppHolder.INSTANCE.setRewardVideoState(0);
        adManager.loadRewardVideo(param.getType(), activity);
    }

    /**
     * Empty hook that subclasses override to react to a granted reward.
     */
    @Override
    public void onGoldResult(GoldBean goldBean, String taskId) {

    }

    @Override
    public void onRewardError(String param) {
        // Only this error closes the dialog; other errors leave it open.
        if ("RewardVideoErrorFull".equals(param)) {
            dismissDialog(true);
        }
    }

    private void startCloseCountDown() {
        TextView countDownView = rootView.findViewById(R.id.closeCountDownTv);
        // Without a close button there is nothing to reveal, so no timer starts.
        if (closeView == null) {
            return;
        }
        if (timerRunning) {
            return;
        }
        // Drops any leftover timer before creating a new one.
        cancelCloseCountDown();
        timerRunning = true;
        closeView.setVisibility(View.INVISIBLE);
        // The text starts at 3. Each tick shows the current value and then decrements it, so the
        // first tick shows 3 again.
        countDown = 3;
        if (countDownView != null) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setText("" + countDown);
        }
        // Runs 3500 ms with a tick every 1000 ms. onFinish shows the close button, hides the
        // countdown text and releases the timer.
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onFinish() {
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                }
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }
                cancelCloseCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownView != null) {
                    countDownView.setText("" + countDown);
                    countDown--;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Can be called repeatedly: it always resets the running flag, and cancels and drops the timer
     * only if one exists.
     */
    private void cancelCloseCountDown() {
        Logger.d(tag, "cancelTimerOut");
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
