package com.garrilix.common.bean.tx;

/** The legacy wallet's withdraw answer: prepay "1" means the pre-check passed. */
public class UserWithdrawResultBean {
    private int prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;

    public String getPrepay() { return String.valueOf(prepay); }

    public int getRisk() { return risk; }

    public String getRisk_tips() { return risk_tips; }

    public int getContact_tips() { return contact_tips; }
}
