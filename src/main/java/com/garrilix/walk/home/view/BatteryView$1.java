/*
 * Click listener that BatteryView sets on chargeTextView. onClick does not run the body directly:
 * it builds a join point from the static part, packs it into a BatteryViewClickInvoker1 closure
 * and hands that to SingleClickAspect.aroundClick. In the shown code, onClickBody is called only
 * from BatteryViewClickInvoker1.run.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.bean.walk.EventTaskClick;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

//一键省电
class BatteryView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // The static part is set once when the class loads, which is before any onClick can pass
        // it to makeJoinPoint.
        initStaticPart();
    }

    /**
     * The BatteryView argument is not kept; the listener holds no instance state.
     */
    BatteryView$1(BatteryView view) {
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("BatteryView.java", BatteryView$1.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.BatteryView$1", "android.view.View", "v", "", "void"), 96);
    }

    /**
     * Click body: hands an EventTaskClick tagged "yjsd" to post on the default EventBus.
     */
    static final void onClickBody(BatteryView$1 listener, View v, JoinPoint joinPoint) {
        EventBus.getDefault().post(new EventTaskClick("yjsd"));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // BatteryViewClickInvoker1.run reads this order: index 0 is cast to the listener, 1 to
        // View and 2 to JoinPoint.
        Object[] args = {this, v, joinPoint};
        aspect.aroundClick(new BatteryViewClickInvoker1(args).linkClosureAndJoinPoint(69648));
    }
}
