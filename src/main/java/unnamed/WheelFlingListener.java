/*
 * Forwards vertical fling velocity from a GestureDetector to the wheel view and ignores horizontal
 * velocity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 滚轮惯性滑动监听器
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    // 监听fling事件，处理惯性滚动
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.₿(velocityY);
        // Returning true marks every fling as consumed.
        return true;
    }
}
