package com.ralrolio.common_business.widget.marqueeview;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.Invocation;

public class MarqueeViewInvocation
        extends Invocation {
    public MarqueeViewInvocation(Object[] result) {
        super(result);
    }

    /**
     * The args array is ignored and null is always returned; state must hold these three types in
     * this order.
     */
    @Override
    public Object invoke(Object[] args) {
        // The target, view and join point come from the state captured at construction
        MarqueeView$3.onClick((MarqueeView$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
