package com.garrilix.common.bean.ccy;

/** One red packet of the result layer's open-red grid: status 1 can be opened, 0 is opened. */
public class AnswerRedBean {
    private int index;
    private int status;

    public int getIndex() { return index; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
