package com.garrilix.common.bean;

/** The answering user's profile on the legacy idiom page: how many red packets were closed without a video. */
public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() { return close_red_num; }
}
