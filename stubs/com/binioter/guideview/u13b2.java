// Stand-in for GuideView (com.binioter.guideview): the guide, an overlay on the activity's window that dims
// everything but the target and its components, and goes on a touch.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class u13b2 {

    private final GuideBuilder builder;
    private boolean checkLaidOut = true;
    private Mask mask;

    u13b2(GuideBuilder builder) {
        this.builder = builder;
    }

    /** True (default): the guide shows only when the target is attached and laid out. */
    public void ଌ(boolean checkLaidOut) {
        this.checkLaidOut = checkLaidOut;
    }

    public void show(Activity activity) {
        View target = builder.target;
        if (mask != null || target == null) {
            return;
        }
        if (checkLaidOut && (!target.isAttachedToWindow() || target.getWidth() == 0)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        RectF hole = new RectF(at[0] - builder.paddingLeft, at[1] - builder.paddingTop,
                at[0] + target.getWidth() + builder.paddingRight, at[1] + target.getHeight() + builder.paddingBottom);
        mask = new Mask(activity, hole);
        // Each component is placed above or below the hole, starting from the hole's left edge.
        // The library's Component also offers left, right and over anchors, and a fit position to
        // align the view.
        for (Component component : builder.components) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) hole.left + component.getXOffset();
            if (component.getAnchor() == Component.ANCHOR_TOP) {
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.bottomMargin = decor.getHeight() - (int) hole.top + component.getYOffset();
            } else {
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.topMargin = (int) hole.bottom + component.getYOffset();
            }
            mask.addView(component.getView(activity.getLayoutInflater()), lp);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        final Mask shown = mask;
        if (shown == null) {
            return;
        }
        mask = null;
        if (builder.exitAnimation == 0) {
            removeAndNotify(shown);
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(shown.getContext(), builder.exitAnimation);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
                shown.post(() -> removeAndNotify(shown));
            }
        });
        shown.startAnimation(exit);
    }

    private void removeAndNotify(Mask shown) {
        if (shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private final class Mask extends FrameLayout {
        private final RectF hole;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Mask(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, builder.corner, builder.corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean inside = hole.contains(event.getX(), event.getY());
                if (builder.listener != null) {
                    if (inside) {
                        builder.listener.ࢥ();
                    } else {
                        builder.listener.Ⴙ();
                    }
                }
                if (inside || builder.dismissOnAnyTouch || hole.isEmpty()) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
