/*
 * Holds the reply for the first visit to the red-envelope rain page as eight fields with a getter
 * and setter each. Every field is a boxed type or a String, so any value the reply omits stays
 * null.
 */
package com.garrilix.common.bean;

/** The first visit of the red-envelope rain page (red/first_enter). */
public class FirstEnterInfoBean {
    /**
     * firstEnter and bmNum are Integer rather than int, so an absent value (null) stays distinct
     * from 0.
     */
    private Integer firstEnter;
    private Integer bmNum;
    private String btn_text;
    private String bottom_text;
    private String userPic;
    private String userName;
    /**
     * isZf and isWx are Boolean objects; testing one directly in a condition unboxes it and throws
     * a NullPointerException when it is null.
     */
    private Boolean isZf;
    private Boolean isWx;

    public Integer getFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(Integer firstEnter) {
        this.firstEnter = firstEnter;
    }

    public Integer getBmNum() {
        return bmNum;
    }

    public void setBmNum(Integer bmNum) {
        this.bmNum = bmNum;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
}
