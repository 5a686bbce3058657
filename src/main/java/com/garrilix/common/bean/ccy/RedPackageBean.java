package com.garrilix.common.bean.ccy;

/** A red packet paid: its money in yuan. */
public class RedPackageBean {
    private double red;

    public double getRed() { return red; }
}
