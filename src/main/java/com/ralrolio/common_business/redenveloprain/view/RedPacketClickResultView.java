/*
 * Shows short-lived feedback where the user tapped. Each tap adds a floating text view and an
 * inflated red-packet effect view as children, and a 500 ms CountDownTimer removes both. Running
 * timers are kept in a list so that detaching from the window cancels them and runs their cleanup
 * straight away.
 */
package com.ralrolio.common_business.redenveloprain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;
import com.garrilix.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketClickResultView extends FrameLayout {

    /**
     * Holds the timers that have not finished yet; each timer's onFinish removes it from this
     * list.
     */
    private List<CountDownTimer> timers = new ArrayList<>();

    public RedPacketClickResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //销毁的时候处理未执行掉的动画
        if (timers != null) {
            // The loop walks over a copy because onFinish removes the timer from the list, and
            // changing the list while iterating it would throw ConcurrentModificationException.
            for (CountDownTimer timer : new ArrayList<>(timers)) {
                timer.cancel();
                // cancel stops the scheduled finish, so calling onFinish directly still removes
                // the views once.
                timer.onFinish();
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showClickResult(int clickDx, int clickDy, int clickX, int clickY, String result, boolean isPlus) {
        TextView clickResultTextView = new TextView(getContext());
        MarginLayoutParams clickTextLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clickTextLayoutParams.leftMargin = clickDx;
        clickTextLayoutParams.topMargin = clickDy;
        /**
         * 点击金币爬升的动画
         */
        //1、爬升文字
        clickResultTextView.setText(isPlus ? ("+" + result) : result);
        clickResultTextView.setTextColor(Color.parseColor("#FFEAD8"));
        clickResultTextView.setTextSize(29);
        addView(clickResultTextView, clickTextLayoutParams);

        Animation clickResultTextAnim = AnimationUtils.loadAnimation(getContext(), R.anim.red_result_tip_anim);
        //开始动画
        clickResultTextView.startAnimation(clickResultTextAnim);

        //2、点击红包效果
        View redClickImageView = LayoutInflater.from(getContext()).inflate(R.layout.red_fall_click_anim_view, null);
        MarginLayoutParams clickImgLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres a 145dp box on the tap. For example, at density 2 the box is 290px, half of it
        // is 145, so clickX 400 gives a left margin of 255.
        clickImgLayoutParams.leftMargin = clickX - DensityUtils.dpToPx(getContext(), 145.0f) / 2;
        clickImgLayoutParams.topMargin = clickY - DensityUtils.dpToPx(getContext(), 145.0f) / 2;
        // It was inflated with no parent, so its layout comes from these params.
        addView(redClickImageView, clickImgLayoutParams);

        //等待500毫秒后取消文字动画并移除文字view
        CountDownTimer redClickResultCountDownTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }


            @Override
            public void onFinish() {
                clickResultTextAnim.cancel();
                removeView(clickResultTextView);
                removeView(redClickImageView);
                timers.remove(this);
            }
        };
        // The timer is registered before it starts so that a detach at any point can still clean
        // it up.
        timers.add(redClickResultCountDownTimer);
        redClickResultCountDownTimer.start();
    }

}
