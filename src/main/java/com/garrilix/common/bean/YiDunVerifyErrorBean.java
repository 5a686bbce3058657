package com.garrilix.common.bean;

/** The answer to a reported captcha failure: whether today's captcha tries are used up, and the text saying so. */
public class YiDunVerifyErrorBean {
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;

    public boolean isCaptchaVerifyOut() { return captcha_verify_out; }

    public String getCaptchaVerifyOutText() { return captcha_verify_out_text; }
}
