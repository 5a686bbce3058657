/*
 * Packs a DpRewardView click into a closure so the click aspect can later run handleClick with the
 * reward view, the clicked View and the JoinPoint taken in that order from the state array.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

public class DpRewardClickCall extends JoinPointClosure {

    public DpRewardClickCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        DpRewardView.handleClick((DpRewardView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
