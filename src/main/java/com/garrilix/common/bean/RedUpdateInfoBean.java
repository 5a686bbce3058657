package com.garrilix.common.bean;

/** The red amount after a rain (red/fall_coin); _tixian is the flag the request was sent with. */
public class RedUpdateInfoBean {
    private String red;
    private String cha;
    private String add;

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getCha() {
        return cha;
    }

    public void setCha(String cha) {
        this.cha = cha;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public transient int _tixian;
}
