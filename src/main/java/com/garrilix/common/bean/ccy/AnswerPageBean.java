package com.garrilix.common.bean.ccy;

/** The answer page's user data: the lives. */
public class AnswerPageBean {
    private LiveBean live;

    public LiveBean getLive() { return live; }

    public void setLive(LiveBean live) { this.live = live; }
}
