package com.garrilix.common.bean;

/** The opened red envelope: its start amount uGold in yuan (red/sign). */
public class RedSignInfoBean {
    private String uGold;
    private String payType;

    public String getUGold() {
        return uGold;
    }

    public void setUGold(String uGold) {
        this.uGold = uGold;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
