package com.ralrolio.common_business.widget.marqueeview;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The woven click listener of a marquee line: a tap goes through the click aspect (a quick second tap is dropped), then the body. */
class MarqueeView$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("MarqueeView.java", MarqueeView$3.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.ralrolio.common_business.widget.marqueeview.MarqueeView$3", "android.view.View", "v", "", "void"), 1);
    }

    /** Click body: nothing in the app listens to a tapped line, so the tap ends here. */
    static final void onClick(MarqueeView$3 listener, View v, JoinPoint joinPoint) {
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        SingleClickAspect.aspectOf().aroundClick(new MarqueeViewInvocation(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
