package com.garrilix.common.bean.ccy;

/** A red packet paid: its money in yuan. */
public class RedPackageBean {
    private String red;

    public String getRed() { return red; }
}
