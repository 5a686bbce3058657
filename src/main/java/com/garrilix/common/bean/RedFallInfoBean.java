/*
 * Carries one red-envelope rain's figures as three Integer fields with a getter and setter each;
 * each is null until set, so unboxing an omitted one throws a NullPointerException.
 */
package com.garrilix.common.bean;

/** One red-envelope rain: the most coins it can give (red/fall_info, red/fall_consume). */
public class RedFallInfoBean {
    private Integer maximumAvailable;
    /**
     * An Integer here but a String in RedInfoBean.
     */
    private Integer shengYuTimes;
    private Integer fallTime;

    public Integer getMaximumAvailable() {
        return maximumAvailable;
    }

    public void setMaximumAvailable(Integer maximumAvailable) {
        this.maximumAvailable = maximumAvailable;
    }

    public Integer getShengYuTimes() {
        return shengYuTimes;
    }

    public void setShengYuTimes(Integer shengYuTimes) {
        this.shengYuTimes = shengYuTimes;
    }

    public Integer getFallTime() {
        return fallTime;
    }

    public void setFallTime(Integer fallTime) {
        this.fallTime = fallTime;
    }
}
