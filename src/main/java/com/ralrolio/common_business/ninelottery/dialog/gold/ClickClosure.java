/*
 * Holds the fragment, clicked view and join point captured in onClick, and when run passes them in
 * that order to NineLotteryGoldDialogFragment.handleClick.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.Closure;

public class ClickClosure extends Closure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NineLotteryGoldDialogFragment.handleClick((NineLotteryGoldDialogFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
