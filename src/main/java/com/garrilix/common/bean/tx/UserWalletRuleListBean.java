/*
 * Most fields are read-only. Only select, withdraw_status and the two verify flags have setters,
 * so a screen can mark a row as chosen, move it to another status or change which checks it asks
 * for without reloading.
 */
package com.garrilix.common.bean.tx;

/**
 * One withdrawal rule of the legacy wallet. withdraw_status: 1 waiting for the level, 2 can
 * withdraw, 3 withdrawn, 4 failed, 5 transferring.
 */
public class UserWalletRuleListBean {
    private int withdraw_id;
    /**
     * A double, like the wallet balance in UserWalletBean.
     */
    private double money;
    private boolean select;
    private int level;
    private int user_level;
    private String describe;
    private int withdraw_status;
    private String withdraw_error_msg;
    /**
     * Neither field has a setter; after parsing, only the verify flags beside them can change.
     */
    private String captcha_id;
    private String verify_mode;
    /**
     * An int flag, while is_verify_captcha is a boolean; SignInDataHomeBean keeps both checks as
     * booleans.
     */
    private int is_verify_phone;
    private boolean is_verify_captcha;
    private boolean is_big;

    public int getWithdraw_id() { return withdraw_id; }

    public double getMoney() { return money; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public int getLevel() { return level; }

    public int getUser_level() { return user_level; }

    public String getDescribe() { return describe; }

    public int getWithdraw_status() { return withdraw_status; }

    public void setWithdraw_status(int withdraw_status) { this.withdraw_status = withdraw_status; }

    public String getWithdraw_error_msg() { return withdraw_error_msg; }

    public String getCaptcha_id() { return captcha_id; }

    public String getVerify_mode() { return verify_mode; }

    public int getIs_verify_phone() { return is_verify_phone; }

    public void setIs_verify_phone(int is_verify_phone) { this.is_verify_phone = is_verify_phone; }

    public boolean isIs_verify_captcha() { return is_verify_captcha; }

    public void setIs_verify_captcha(boolean is_verify_captcha) { this.is_verify_captcha = is_verify_captcha; }

    public boolean isIs_big() { return is_big; }
}
