/*
 * A click listener for the Me page whose onClick doesn't run the body itself. It builds an AspectJ
 * join point and hands a closure to SingleClickAspect's aroundClick. The static refreshIfAllowed
 * holds the body and calls HomeMeView.onRefresh only when ClickThrottle.canClickFast() allows it.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.ClickThrottle;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointFactory;
import unnamed.SingleClickAspect;

/** The Me page's retry click, woven: the body refreshes the page. */
class ClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        JoinPointFactory factory = new JoinPointFactory("HomeMeView.java", ClickListener.class);
        // The static part describes this class's public onClick(View) returning void, so the
        // aspect's join point names that method.
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.ClickListener", "android.view.View", "v", "", "void"), 0);
    }

    final HomeMeView homeMeView;

    ClickListener(HomeMeView homeMeView) {
        this.homeMeView = homeMeView;
    }

    static final void refreshIfAllowed(ClickListener listener, View v, JoinPoint joinPoint) {
        if (ClickThrottle.canClickFast()) {
            listener.homeMeView.onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        // Packed as listener, view, join point, the same order as refreshIfAllowed's parameters.
        Object[] args = {this, v, joinPoint};
        SingleClickAspect.aspectOf().aroundClick(new ClickInvoker5(args).linkClosureAndJoinPoint(69648));
    }
}
