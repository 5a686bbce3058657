/*
 * Holds what a red-envelope withdrawal needs as nine fields with a getter and setter each: five
 * Strings and the Boolean flags isZf, isWx, isVerifyCaptcha and isVerifyPhone. Every field starts
 * null, so a missing flag is neither true nor false and needs a null check before use.
 */
package com.garrilix.common.bean;

/** What a red-envelope withdrawal needs: amount, accounts and checks (red/withdraw_info). */
public class RedWithdrawInfoBean {
    /**
     * The amount stays as the reply wrote it, so text such as "0.30" keeps its trailing zero;
     * parse it only where a number is needed.
     */
    private String money;
    private String tid;
    private String type;
    private Boolean isZf;
    private Boolean isWx;
    /**
     * isVerifyCaptcha and isVerifyPhone are separate flags, and both may be true at once.
     */
    private Boolean isVerifyCaptcha;
    private Boolean isVerifyPhone;
    private String captchaId;
    private String verifyMode;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getIsZf() {
        return isZf;
    }

    public void setIsZf(Boolean isZf) {
        this.isZf = isZf;
    }

    public Boolean getIsWx() {
        return isWx;
    }

    public void setIsWx(Boolean isWx) {
        this.isWx = isWx;
    }

    public Boolean getIsVerifyCaptcha() {
        return isVerifyCaptcha;
    }

    public void setIsVerifyCaptcha(Boolean isVerifyCaptcha) {
        this.isVerifyCaptcha = isVerifyCaptcha;
    }

    public Boolean getIsVerifyPhone() {
        return isVerifyPhone;
    }

    public void setIsVerifyPhone(Boolean isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }
}
