/*
 * Compound LinearLayout that inflates battery_view_layout into itself and shows the device battery
 * level read from ChargingUtils. initView binds the child views and then calls updateBatteryUI.
 * updateBatteryUI is the central step: on each call it re-reads the level and the charging state,
 * then switches between the charging layout (Lottie animations playing, progress view started) and
 * the uncharged layout (level clamped, gradient chosen, reward button background chosen from two
 * flags). Clicks on chargeTextView and unchargeView are routed through BatteryView$1 and
 * BatteryView$2.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.presenter.HomePresenter2;
import com.garrilix.walk.utils.ChargingUtils;

import unnamed.AdConfigManager;
import unnamed.Logger;

public class BatteryView extends LinearLayout {
    private View rootView;

    private Context context;
    private LottieAnimationView scanAnimation;
    private LottieAnimationView chargingRunAnimation;
    private RotateAnimation rotateAnimation;
    private BatteryProgressView powerView;
    private TextView currentPowerText;
    private TextView batteryPercentageText;
    private TextView chargeTextView;
    private LinearLayout chargeLayout;
    private LinearLayout unchargeLayout;
    private RelativeLayout batteryBgLayout;
    private View unchargeView;
    /**
     * Set by setBatteryStatus and updateBatteryUI, and forced to 2 while charging; in this class
     * it is otherwise read only by log lines.
     */
    private int batteryStatus;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Estimates the time to full charge at 1.5 minutes per missing level unit and formats it as
     * hours and minutes. For example, with max 100 and level 60: 40 * 1.5 = 60.0, so hour is 1 and
     * minute is 0, giving "1小时". A full battery gives an empty string, and a null context gives
     * "0分钟".
     */
    private String getChargingRemainingTime() {
        int hour = 0;
        int minute = 0;
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            builder.append(hour);
            builder.append("分钟");
            return builder.toString();
        }
        int maxCapacity = ChargingUtils.getMaxBatteryLevel(context);
        int batteryLeft = ChargingUtils.getBatteryLevel(context);
        int leftBattery = maxCapacity - batteryLeft;
        double v = leftBattery * 1.5;
        hour = (int) Math.floor(v / 60);
        // The cast binds before %, so the fraction is dropped first: 61.5 becomes 61, which gives
        // minute 1.
        minute = (int) v % 60;
        if (hour > 0) {
            builder.append(hour);
            builder.append("小时");
        }
        if (minute > 0) {
            builder.append(minute);
            builder.append("分钟");
        }
        Logger.log("BatteryView", "ChangingRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);
        return builder.toString();
    }

    /**
     * Hides both Lottie views. The cancelAnimation calls are posted, so they run from the view's
     * message queue, not inside this call.
     */
    private void stopChargeAnimations() {
        scanAnimation.setVisibility(INVISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.cancelAnimation();
            }
        });
        chargingRunAnimation.setVisibility(GONE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.cancelAnimation();
            }
        });
    }

    /**
     * Same formatting at 12.2 minutes per remaining level unit. Level 50 gives 610.0, which is 10
     * hours and 10 minutes, "10小时10分钟"; level 0 gives an empty string.
     */
    private String getUsedRemainingTime() {
        int hour = 0;
        int minute = 0;
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            builder.append(hour);
            builder.append("分钟");
            return builder.toString();
        }
        int leftBattery = ChargingUtils.getBatteryLevel(context);
        double v = leftBattery * 12.2;
        hour = (int) Math.floor(v / 60);
        minute = (int) v % 60;
        if (hour > 0) {
            builder.append(hour);
            builder.append("小时");
        }
        if (minute > 0) {
            builder.append(minute);
            builder.append("分钟");
        }
        Logger.log("BatteryView", "UsedRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);
        return builder.toString();
    }

    /**
     * Counterpart of stopChargeAnimations: both views are made visible first, then playAnimation is
     * posted to each view's queue.
     */
    private void startChargeAnimations() {
        scanAnimation.setVisibility(VISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.playAnimation();
            }
        });
        chargingRunAnimation.setVisibility(VISIBLE);
        chargingRunAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingRunAnimation.playAnimation();
            }
        });
    }

    private void initView(Context context) {
        // Returning here leaves every view field null, so later updateBatteryUI calls hit its
        // guard and return.
        if (context == null) return;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
        if (rootView == null) return;
        batteryBgLayout = rootView.findViewById(R.id.battery_bg_lay);
        chargingRunAnimation = rootView.findViewById(R.id.charging_run);
        powerView = rootView.findViewById(R.id.powerView);
        currentPowerText = rootView.findViewById(R.id.currentPowerText);
        batteryPercentageText = rootView.findViewById(R.id.battery_percentage_tv);
        chargeTextView = rootView.findViewById(R.id.chargeTextTv);
        scanAnimation = rootView.findViewById(R.id.ll_anmation_scan);
        chargeLayout = rootView.findViewById(R.id.chargeLay);
        unchargeLayout = rootView.findViewById(R.id.unchargeLay);
        unchargeView = rootView.findViewById(R.id.unchargeView);
        // Initial gradient. The uncharged branch of updateBatteryUI replaces it: red at level 20
        // or below, this same green above that.
        powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(800);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        // Draws the first state as soon as the views are bound; the 0 stays in batteryStatus
        // unless charging turns it into 2.
        updateBatteryUI(0);
        chargeTextView.setOnClickListener(new BatteryView$1(this));

        unchargeView.setOnClickListener(new BatteryView$2(this));

        // Lets child views, such as the animations, draw beyond this layout's bounds.
        setClipChildren(false);
    }

    /**
     * Returns the background layout, which is null if initView stopped before binding views.
     */
    public View getRewardGoldLay() {
        return batteryBgLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching while charging restarts the Lottie animations; the layouts and text keep
        // whatever the last updateBatteryUI set.
        if (ChargingUtils.isCharging(context)) {
            startChargeAnimations();
        }
    }

    /**
     * Only stores the value; the next updateBatteryUI overwrites it with its own argument.
     */
    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * The caller passes a status, but the level and charging state come from ChargingUtils, so the
     * display follows the device, not the argument. Steps run in order: layout and text for the
     * current state, then progress start or finish while charging, then the uncharged button
     * background, then the animations.
     */
    public void updateBatteryUI(int batteryStatus) {
        // If any of these views is missing, for instance because initView returned early, the
        // whole update is skipped and batteryStatus is left unchanged.
        if (context == null || powerView == null || currentPowerText == null
                || batteryPercentageText == null
                || chargingRunAnimation == null || chargeTextView == null || chargeLayout == null)
            return;
        this.batteryStatus = batteryStatus;
        int level = ChargingUtils.getBatteryLevel(context);
        Logger.log("BatteryView", "updateBatteryUI  level = " + level + " BatteryStatus = " + this.batteryStatus);
        boolean isCharging = ChargingUtils.isCharging(context);
        batteryPercentageText.setText(level + "%");
        if (isCharging) {
            chargeLayout.setVisibility(VISIBLE);
            unchargeLayout.setVisibility(INVISIBLE);
            currentPowerText.setVisibility(View.GONE);
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge, 0, 0, 0);
            batteryPercentageText.setTextColor(Color.parseColor("#008140"));
            chargeTextView.setEnabled(false);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chargeTextView.setTextColor(Color.parseColor("#56685B"));
            chargeTextView.setText("充电赚金币中...");
            chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);
            // While charging, the stored status is forced to 2 whatever the caller passed.
            this.batteryStatus = 2;
            getChargingRemainingTime();
        } else {
            batteryPercentageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            batteryPercentageText.setTextColor(context.getColor(R.color.textColor33));
            currentPowerText.setVisibility(View.VISIBLE);
            chargeTextView.setEnabled(true);
            chargeTextView.setTextColor(Color.WHITE);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge, 0, 0, 0);
            chargeTextView.setText("一键省电");
            stopChargeAnimations();
            chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);
            getUsedRemainingTime();
            // The level is clamped to 1..100 only in this branch, for setProgress: 0 or below
            // draws as 1, above 100 draws as 100. The charging check below sees the raw value.
            if (level > 100) {
                level = 100;
            }
            if (level <= 0) {
                level = 1;
            }
            powerView.stop();
            // Level 20 draws the red gradient; level 21 draws green.
            if (level <= 20) {
                powerView.setGradientColors(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
            } else {
                powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
            }
            powerView.setProgress(level);
        }

        if (isCharging) {
            // Uses the unclamped level: 100 or more calls finish, anything lower calls start.
            if (level >= 100) {
                powerView.finish();
            } else {
                powerView.start();
            }
        }
        if (!isCharging) {
            chargeLayout.setVisibility(INVISIBLE);
            unchargeLayout.setVisibility(VISIBLE);

            // Two flags pick one of four backgrounds. The ad-config flag chooses the plain set or
            // the _b set, and hasChargeReward chooses the _reward variant within that set.
            if (AdConfigManager.appConfig.isCd_reward_ad()){
                if (HomePresenter2.hasChargeReward()){
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward);
                }else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se);
                }
            } else {
                if (HomePresenter2.hasChargeReward()){
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward_b);
                }else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_b);
                }
            }
        }

        if (isCharging) {
            startChargeAnimations();
        } else {
            stopChargeAnimations();
        }
    }

}
