/*
 * Most fields are read-only. Only bind_wx and the captcha lock-out pair have setters, so a caller
 * can change them on the parsed object.
 */
package com.garrilix.common.bean.tx;

/** The legacy wallet page: balance, the normal and the level withdrawals, and the checks they need. */
public class UserWalletBean {
    /**
     * A double here, while the challenge wallet's AnswerWithdrawBean carries money as a String.
     */
    private double money;
    /**
     * Both sections use the same item type, and each holds its own rule list.
     */
    private UserWalletItemBean normal_withdraw;
    private UserWalletItemBean level_withdraw;
    private String zysm;
    private boolean bind_wx;
    private int status;
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private String withdraw_rule_url;

    public double getMoney() { return money; }

    public UserWalletItemBean getNormal_withdraw() { return normal_withdraw; }

    public UserWalletItemBean getLevel_withdraw() { return level_withdraw; }

    public String getZysm() { return zysm; }

    public boolean isBind_wx() { return bind_wx; }

    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }

    public int getStatus() { return status; }

    public boolean isCaptcha_verify_out() { return captcha_verify_out; }

    public void setCaptcha_verify_out(boolean captcha_verify_out) { this.captcha_verify_out = captcha_verify_out; }

    public String getCaptcha_verify_out_text() { return captcha_verify_out_text; }

    public void setCaptcha_verify_out_text(String text) { this.captcha_verify_out_text = text; }

    public String getWithdraw_rule_url() { return withdraw_rule_url; }
}
