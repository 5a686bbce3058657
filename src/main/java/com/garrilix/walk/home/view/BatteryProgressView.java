/*
 * Draws a battery-style bar: a full background with a filled part whose size is progress divided
 * by max. With orientation 0 the fill grows from the left edge; any other value makes it rise from
 * the bottom. When a radius is set, drawing is clipped to a rounded path that is rebuilt on every
 * size change. The fill can use a linear gradient, which is rebuilt only when its colours change.
 * start() drives progress with a looping animator until stop() or finish().
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrilix.walk.R;

public class BatteryProgressView extends View {

    private RectF bounds;
    private Paint paint;
    private Path roundPath;

    private float progress;
    /**
     * Upper bound for progress; setProgress clamps larger values to it.
     */
    private float max = 100;

    private int viewWidth;
    private int viewHeight;

    private int progressColor;
    private int backgroundColor;
    private int orientation;     // vertical / horizontal
    private float roundRadius;

    private boolean useGradient;
    private int gradientStartColor;
    private int gradientEndColor;
    private Matrix gradientMatrix;
    private LinearGradient gradient;
    /**
     * Colours the current gradient was built with; a new gradient is made only when the requested
     * colours differ from these.
     */
    private int cachedStartColor;
    private int cachedEndColor;

    private ValueAnimator animator;
    private boolean running;

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults when the attributes are missing are green fill, transparent background,
        // horizontal orientation and square corners.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
        progressColor = ta.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        backgroundColor = ta.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        orientation = ta.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        roundRadius = ta.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0);
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        roundPath = new Path();
    }

    /**
     * A new animator is built on each start and sweeps linearly from 1 to 100 every 3 s without
     * end, so halfway through a cycle the value is about 50.5. Frames are applied only while
     * running is true, so updates that arrive after stop() are ignored.
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(1.0f, 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (running) {
                setProgress(value);
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // roundPath comes from onSizeChanged, so the clip follows the current size.
        if (roundRadius > 0) {
            canvas.clipPath(roundPath);
        }

        try {
            // draw background
            bounds.set(0, 0, viewWidth, viewHeight);
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);

            // Example: progress 30 and max 100 give 0.3; a 200-wide horizontal bar fills 0 to 60,
            // and a 100-tall vertical bar fills from y = 70 down to 100.
            float percent = progress / max;

            if (orientation == 0) {
                bounds.set(0, 0, viewWidth * percent, viewHeight);
            } else {
                bounds.set(0, viewHeight - viewHeight * percent, viewWidth, viewHeight);
            }

            // draw progress fill
            if (percent != 0) {
                if (useGradient) {
                    // 是否需要重新创建渐变色
                    if (gradientStartColor != cachedStartColor || gradientEndColor != cachedEndColor) {

                        // 渐变起始颜色和结束颜色
                        cachedStartColor = gradientStartColor;
                        cachedEndColor = gradientEndColor;
                        // The gradient runs down two thirds of the height in integer pixels
                        // (height 90 gives 60) and mirrors beyond that.
                        gradient = new LinearGradient(0, 0, 0, viewHeight * 2 / 3,
                                gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);

                        // The rotation matrix is created only once, so it keeps the centre and
                        // orientation in effect at that first build: 180 degrees for horizontal
                        // and 90 otherwise.
                        if (gradientMatrix == null) {
                            gradientMatrix = new Matrix();

                            if (orientation == 0) {
                                gradientMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
                            } else {
                                gradientMatrix.setRotate(90, viewWidth / 2, viewHeight / 2);
                            }
                        }
                        gradient.setLocalMatrix(gradientMatrix);
                    }
                    // Once the shader is set, the gradient paints the fill instead of the plain
                    // colour.
                    paint.setColor(progressColor);
                    paint.setShader(gradient);

                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                }
            }else{
                // At zero progress the fill is drawn fully transparent, so only the background
                // shows.
                paint.setShader(null);
                paint.setColor(Color.TRANSPARENT);
            }
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any bounded spec, including AT_MOST, takes the full offered size, so wrap_content fills the
     * available space; an unspecified dimension becomes 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            viewWidth = w;
        } else {
            viewWidth = 0;
        }

        if (modeH == MeasureSpec.EXACTLY || modeH == MeasureSpec.AT_MOST) {
            viewHeight = h;
        } else {
            viewHeight = 0;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the sizes stored in onMeasure rather than w and h.
        bounds.set(0, 0, viewWidth, viewHeight);
        roundPath.reset();
        roundPath.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
    }

    /**
     * @param value The maximum value to which the progress can be set.
     */
    public synchronized void setMax(float value) {
        // Zero is accepted; only negative values throw.
        if (value < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        max = value;
    }

    /**
     * Sets the current progress.
     *
     * @param value The current value. Must not be negative; values above max are clamped to max.
     */
    public synchronized void setProgress(float value) {
        // Example: with max 100, a value of 150 is stored as 100. postInvalidate lets callers
        // outside the UI thread request a redraw.
        if (value < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        progress = Math.min(value, max);
        postInvalidate();
    }

    public void setProgressColor(int color) {
        // Does not trigger a redraw; the new colour appears on the next draw.
        this.progressColor = color;
    }

    public void start() {
        // Repeated calls while the animator is running are ignored.
        if (running) {
            return;
        }
        setupAnimator();
        running = true;
        animator.start();
    }

    public void finish() {
        // The value 100 is still clamped to max, so with max 250 the bar ends at 40 percent.
        stop();
        setProgress(100);
    }

    public void stop() {
        running = false;
        // The null check allows stop() to be called before start() has ever built an animator.
        if (animator != null) {
            animator.cancel();
        }
    }


    public void setGradientColors(int gradientStartColor, int gradientEndColor) {
        // Nothing shown turns the gradient off again, and no redraw is requested, so the change
        // appears on the next draw.
        this.useGradient = true;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
    }

}
