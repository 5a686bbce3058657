// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a vertically scrolled wheel that follows
// drags and, through the app's WheelFlingListener, scrolls on by inertia after a fling.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import unnamed.WheelFlingListener;

public class WheelView extends View {

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    /** Scrolls on by inertia from a fling of the given vertical velocity (pixels per second). */
    public final void ₿(float velocityY) {
        scroller.forceFinished(true);
        scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - event.getY()));
        }
        lastY = event.getY();
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
