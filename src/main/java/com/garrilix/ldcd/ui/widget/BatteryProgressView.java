/*
 * Draws a battery fill bar: a rounded background with a filled rectangle over it. The fill grows
 * from the left when the orientation attribute is 0 and from the bottom otherwise, sized by
 * progress divided by max. onMeasure records the size, onSizeChanged builds the rounded clip path
 * from that size, and onDraw uses both. startAnimation loops the progress from 1 to 100 every 3
 * seconds through setProgress until stopAnimation clears the mAnimating flag and cancels the
 * animator.
 */
package com.garrilix.ldcd.ui.widget;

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

import com.garrilix.ldcd.R;

public class BatteryProgressView extends View {

    /**
     * Progress is clamped to this value, and the fill fraction is progress divided by it.
     */
    private float mMax = 100f;
    private boolean mUseGradient;
    private float mRoundRadius;

    private float mProgress;
    private int mProgressColor;
    private int mBackgroundColor;
    private int mColor1;
    private int mColor2;

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private RectF mRect;
    private Path mPath;
    /**
     * 0 means the fill grows horizontally from the left. Any other value means it grows upward
     * from the bottom.
     */
    private int mOrientation;

    private LinearGradient mGradient;

    /**
     * Colors used to build the current gradient. The gradient is rebuilt only when mColor1 or
     * mColor2 differs from these.
     */
    private int mLastColor1;
    private int mLastColor2;
    private ValueAnimator mAnimator;
    private boolean mAnimating;
    private Matrix mMatrix;

    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The styled attributes are read once and recycled right away. Missing attributes fall
        // back to green progress, a transparent background, horizontal fill and square corners.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);

        mProgressColor = array.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        mBackgroundColor = array.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        mOrientation = array.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        mRoundRadius = array.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0f);
        array.recycle();

        initialize();
    }

    private void initialize() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
        mPath = new Path();
    }

    private void onAnimationUpdate(ValueAnimator anim) {
        float progress = (float)anim.getAnimatedValue();
        // ignore updates once the animation has been stopped
        if (mAnimating) {
            setProgress(progress);
        }
    }

    private void createAnimator() {
        // The range is fixed at 1 to 100 whatever mMax is. With a smaller max, setProgress clamps
        // the upper part of the cycle.
        mAnimator = ValueAnimator.ofFloat(1f, 100f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(3000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            onAnimationUpdate(a);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The clip path exists only after onSizeChanged. It rounds the corners of both rectangles
        // drawn below.
        if (mRoundRadius > 0) {
            canvas.clipPath(mPath);
        }
        try {
            mRect.set(0, 0, mWidth, mHeight);
            mPaint.setShader(null);
            mPaint.setColor(mBackgroundColor);
            canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);

            // For example, progress 40 with max 100 gives 0.4. At a width of 200 the horizontal
            // fill is 80 wide; at a height of 300 the vertical fill runs from y 180 to y 300.
            float percent = (mProgress / mMax);

            if (mOrientation == 0) {
                mRect.set(0, 0, mWidth * percent, mHeight);
            } else {
                mRect.set(0, mHeight - mHeight * percent, mWidth, mHeight);
            }

            // At zero progress a transparent paint is used, so the zero-size rectangle leaves
            // nothing visible.
            if (percent != 0f) {
                if (mUseGradient) {
                    if (mColor1 != mLastColor1 || mColor2 != mLastColor2) {
                        mLastColor1 = mColor1;
                        mLastColor2 = mColor2;
                        // A vertical gradient over the top two thirds of the height, mirrored past
                        // that point.
                        mGradient = new LinearGradient(0f, 0f, 0f,
                                mHeight * 2 / 3, mColor1, mColor2, Shader.TileMode.MIRROR);
                        // The rotation matrix is made once, using the size at that moment: 180
                        // degrees about the center for horizontal fill, 90 for vertical.
                        if (mMatrix == null) {
                            mMatrix = new Matrix();
                            if (mOrientation == 0) {
                                mMatrix.setRotate(180, mWidth / 2, mHeight / 2);
                            } else {
                                mMatrix.setRotate(90, mWidth / 2, mHeight / 2);
                            }
                        }
                        mGradient.setLocalMatrix(mMatrix);
                    }

                    mPaint.setColor(mProgressColor);
                    // The shader decides the fill colors, so mProgressColor affects only the
                    // paint's alpha here.
                    mPaint.setShader(mGradient);
                } else {
                    mPaint.setShader(null);
                    mPaint.setColor(mProgressColor);
                }
            } else {
                mPaint.setShader(null);
                mPaint.setColor(Color.TRANSPARENT);
            }
            canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST takes the whole available size, so wrap_content fills its parent. UNSPECIFIED
        // gives 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = width;
        } else {
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            mHeight = height;
        } else {
            mHeight = 0;
        }
        // This overrides the size set by super.onMeasure with the values stored for onDraw and
        // onSizeChanged.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the size stored by onMeasure, not w and h, to build the rounded clip outline.
        mRect.set(0, 0, mWidth, mHeight);
        mPath.reset();
        mPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
    }

    public synchronized void setMax(float max) {
        if (max < 0f) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // The current progress is not re-clamped, and the bar is not redrawn until the next
        // setProgress.
        mMax = max;
    }

    synchronized public void setProgress(float progress) {
        if (progress < 0f) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // For example, setProgress(150) with max 100 stores 100. postInvalidate allows this to be
        // called off the UI thread, as the animator callback does.
        mProgress = Math.min(progress, mMax);
        postInvalidate();
    }

    public void setProgressColor(int color) {
        // Takes effect only on the next redraw.
        mProgressColor = color;
    }

    public void stopAnimation() {
        // The flag is cleared before cancel, so any update delivered during cancellation is
        // ignored by onAnimationUpdate.
        mAnimating = false;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public void startAnimation() {
        // A second start while running is ignored. Otherwise a new animator is created on each
        // start, replacing the cancelled one.
        if (mAnimating) {
            return;
        }
        createAnimator();
        mAnimating = true;
        mAnimator.start();
    }
}
