/*
 * Custom View that fills its area from the bottom with two scrolling sine waves, up to a level of
 * progress/maxProgress of the height. onSizeChanged must run before onDraw, because it sizes the
 * sine table to the width, builds the clip path and scales the per-frame scroll speeds. Each
 * onDraw shifts copies of that table by the two wave offsets, draws one vertical line per column,
 * advances the offsets and requests the next frame, so the waves scroll without help. startWave
 * separately runs a ValueAnimator that drives progress upward, and stopWave halts only that rise.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

public class WaveProgressView extends View {

    private Paint firstPaint;//第一个波浪Paint
    private Paint secondPaint;//第二个波浪Paint
    private Path wavePath;//波浪路径
    private float waveHeight;//波浪高度
    private float[] wavePoints;//波浪曲线坐标值集合
    private float[] firstWavePoints;//第一个波浪曲线坐标值集合
    private float[] secondWavePoints;//第二个波浪曲线坐标值集合
    private int firstOffset = 0;//第一个波的偏移量
    private int secondOffset = 0;//第二个波的偏移量
    private int firstSpeed;//第一个波的速度
    private int secondSpeed;//第二个波的速度
    private int progress;//波浪上升的进度
    private int maxProgress;//进度的最大值
    private int height;
    private int width;
    private ValueAnimator waveAnimator;
    /**
     * While set, updates from the animator no longer change progress.
     */
    private boolean paused;
    /**
     * Run on every repeat of the wave animator, not on start or end.
     */
    private Runnable animatorReplaceListener;
    protected Context context;
    private final int defaultWaveColor = Color.parseColor("#a1ccf2");//默认波浪颜色
    private int waveColor;//正在播放的波浪颜色

    public WaveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Attribute defaults are color #a1ccf2, max 100, wave height 15 px and progress 0; both paints
     * start in the same color.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
        waveColor = typedArray.getColor(R.styleable.WaveProgressView_wave_color, defaultWaveColor);
        maxProgress = typedArray.getInt(R.styleable.WaveProgressView_wave_max, 100);
        waveHeight = typedArray.getDimension(R.styleable.WaveProgressView_wave_height, 15);
        wavePath = new Path();

        firstPaint = new Paint();
        firstPaint.setStyle(Paint.Style.FILL);
        firstPaint.setColor(waveColor);
        firstPaint.setAntiAlias(false);
        PaintFlagsDrawFilter flagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        secondPaint = new Paint();
        secondPaint.setStyle(Paint.Style.FILL);
        secondPaint.setColor(waveColor);
        secondPaint.setAntiAlias(false);
        PorterDuffXfermode duffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int progress = typedArray.getInt(R.styleable.WaveProgressView_wave_progress, 0);//动画的百分比
        setProgress(progress);
        typedArray.recycle();
    }

    /**
     * Shifts the sine table left by each wave's offset into that wave's own array. With width 4,
     * table [a,b,c,d] and offset 1, the copy is [b,c,d,a]. Offsets must stay within 0..width,
     * which the wrap in onDraw and the reset in onSizeChanged ensure.
     */
    private void updateWavePoints() {
        System.arraycopy(wavePoints, firstOffset, firstWavePoints, 0, wavePoints.length - firstOffset);
        System.arraycopy(wavePoints, 0, firstWavePoints, wavePoints.length - firstOffset, firstOffset);
        System.arraycopy(wavePoints, secondOffset, secondWavePoints, 0, wavePoints.length - secondOffset);
        System.arraycopy(wavePoints, 0, secondWavePoints, wavePoints.length - secondOffset, secondOffset);
    }

    public int getMax() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.clipPath(wavePath);
        updateWavePoints();

        // Level line measured from the bottom: height 200, progress 50 and max 100 give startY
        // 100. Table values lie in -2*waveHeight..0, so each wave top sits between startY and
        // 2*waveHeight below it.
        float startY = height - ((float) progress / (float) maxProgress) * height;//动画的起始Y坐标
        //绘制第一个波
        for (int x = 0; x < width; x++) {
            // One vertical line per pixel column, from the wave top down to the bottom; the clip
            // path trims the curved lower edge.
            canvas.drawLine(x, startY - firstWavePoints[x], x, height, firstPaint);
        }

        //绘制第二个波
        for (int x = 0; x < width; x++) {
            canvas.drawLine(x, startY - secondWavePoints[x], x, height, secondPaint);
        }


        canvas.restore();

        // Offsets advance once per frame. The first wraps at width and the second only past width;
        // an offset equal to width shifts by a full period, the same as 0.
        firstOffset += firstSpeed; //偏移
        secondOffset += secondSpeed; //偏移
        if (firstOffset >= width) {
            firstOffset = 0;
        }
        if (secondOffset > width) {
            secondOffset = 0;
        }
        // Requests the next frame from inside onDraw, so frames keep coming while waveHeight is
        // positive, whether or not waveAnimator runs.
        if (waveHeight > 0) {
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Offsets are reset because the new width may be smaller than an old offset, which
        // updateWavePoints could not handle.
        firstOffset = 0;
        secondOffset = 0;
        wavePoints = new float[w];//相当于屏幕的宽度 每个点用来存储正弦函数的Y值
        firstWavePoints = new float[w];
        secondWavePoints = new float[w];

        // One full sine period spans the width. With w 360, index 90 holds the top (value 0) and
        // index 270 the lowest point (value -2*waveHeight).
        float omega = (float) (2 * Math.PI / w);//𝜔=2𝜋/𝑇 ,波的频率f=1/𝑇,于是 𝜔=2𝜋𝑓,其中T为周期，f为频率
        for (int i = 0; i < width; i++) {
            wavePoints[i] = (float) (waveHeight * Math.sin(omega * i) - waveHeight);//正弦函数y=Asin(ωx+φ)，其中A是波峰值，这里A=waveHeight
        }

        // Clip shape: a rectangle whose bottom edge is a curve from (width, height-15) to (0,
        // height-15), pulled down by the control point at (width/2, height+15).
        wavePath.moveTo(0, 0);//设置波浪图的位置
        wavePath.lineTo(width, 0);  //连接点
        wavePath.lineTo(width, height - 15);
        wavePath.quadTo((float) width / 2, height + 15, 0, height - 15);
        wavePath.close();//封闭的图形

        Rect bounds = new Rect(0, 0, width, height);
        // Speeds scale with width relative to 330dp. At density 3 and width 990 px, the first wave
        // moves 12*990/990 = 12 px per frame and the second 18 px. Integer division gives 0 for
        // narrow views, such as widths under 83 px there for the first wave.
        firstSpeed = dpToPx(context, 4) * width / dpToPx(context, 330);
        secondSpeed = dpToPx(context, 6) * width / dpToPx(context, 330);
    }

    public void setAnimatorReplaceListener(Runnable animatorReplaceListener) {
        this.animatorReplaceListener = animatorReplaceListener;
    }

    public void setMax(int max) {
        maxProgress = max;
        invalidate();
    }

    /**
     * 设置进度，进度值一定要根据Max进行设定，否则会持续在初始位置
     *
     * @param progress 进度值
     */
    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate allows calls from the animator callback or from other threads.
        postInvalidate();
    }

    /**
     * @param waveColor 设置波的颜色
     */
    public void setWaveColor(int waveColor) {
        firstPaint.setColor(waveColor);
        secondPaint.setColor(waveColor);
        invalidate();
    }

    /**
     * 设置波的颜色
     *
     * @param firstWaveColor  第一个波浪的颜色
     * @param secondWaveColor 第二个波浪的颜色
     */
    public void setWaveColors(int firstWaveColor, int secondWaveColor) {
        firstPaint.setColor(firstWaveColor);
        secondPaint.setColor(secondWaveColor);
        invalidate();
    }

    /**
     * paused is set before cancel so that late updates cannot move progress. Progress stays where
     * the animator left it, and the waves keep scrolling through onDraw.
     */
    public void stopWave() {
        paused = true;
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }

    /**
     * A new animator is created for each start, so listeners never pile up on an old one; paused
     * is cleared before start so the first update applies.
     */
    public void startWave() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        createWaveAnimator();
        paused = false;
        waveAnimator.start();
    }


    /**
     * 是否在执行动画
     *
     * @return true-执行
     */
    public boolean isWaveRunning() {
        return !paused && waveAnimator != null && waveAnimator.isRunning();
    }

    private void createWaveAnimator() {
        // Progress runs from 3 to 100 linearly over 3500 ms and then restarts; about halfway the
        // value is 51.5, which is set as 51. These values are used as given, not scaled by
        // maxProgress.
        waveAnimator = ValueAnimator.ofFloat(3, 100);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(3500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!paused) {
                    setProgress((int) value);
                }
            }
        });
        waveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (animatorReplaceListener != null) {
                    animatorReplaceListener.run();
                }
            }
        });
    }
}
