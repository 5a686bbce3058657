package com.garrilix.common.bean.ccy;

/** The answer page's user data: the lives, the red packets left to open and the withdrawable money. */
public class AnswerPageBean {
    private LiveBean live;
    private int remove_red_num;
    private double withdrawalLimit;

    public int getRemove_red_num() { return remove_red_num; }

    public double getWithdrawalLimit() { return withdrawalLimit; }

    public LiveBean getLive() { return live; }

    public void setLive(LiveBean live) { this.live = live; }
}
