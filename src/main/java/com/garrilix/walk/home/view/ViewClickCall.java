/*
 * Unpacks a stored click's state array, in order the BatteryView$2 instance, the clicked View and
 * the JoinPoint, and passes them to onClickBody.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointClosure;

public class ViewClickCall extends JoinPointClosure {

    public ViewClickCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        BatteryView$2.onClickBody((BatteryView$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
