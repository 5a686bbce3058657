/*
 * Mirrors the red-envelope rain page's reply as flat fields with one getter and setter each, plus
 * the nested Task type for the entries of renwu. red, cha, the URLs, the names and pictures, and
 * shengYuTimes are Strings. Every other field except updateType is a boxed Integer, Long, Boolean
 * or List, so any value the reply omits reads as null. updateType alone is a primitive int and
 * reads 0 until set. The class converts and checks nothing itself, so callers parse the strings
 * and guard the nulls.
 */
package com.garrilix.common.bean;

import java.util.List;

/** The red-envelope rain page: the amount towards 100 yuan, chances, cooling and tasks (red/info). */
public class RedInfoBean {
    /**
     * red and cha are kept as text, so any arithmetic or comparison on them needs a parse first,
     * and that parse fails on a non-numeric value.
     */
    private String red;
    private String cha;
    /**
     * Unboxing cha_gold, wt_gold or wt_gold_cha to int throws a NullPointerException when the
     * reply left it out.
     */
    private Integer cha_gold;
    private Integer wt_gold;
    private Integer wt_gold_cha;
    private String gz_url;
    private String kefu_url;
    private Integer red_fall_time;
    private String user_pic;
    private String user_name;
    private String user_pic_wx;
    private String user_name_wx;
    private String user_pic_zfb;
    private String user_name_zfb;
    /**
     * Boolean, not boolean: Boolean.TRUE.equals(getIs_zf()) is false for null, whereas if
     * (getIs_zf()) throws on null.
     */
    private Boolean is_zf;
    private Boolean is_wx;
    /**
     * A String here but an Integer in RedFallInfoBean, so moving the value between the two needs a
     * conversion.
     */
    private String shengYuTimes;
    /**
     * is_over and is_cool are Integer objects. Using == between two of them compares identity,
     * which matches equal values only inside the cached range -128 to 127, so use equals or unbox
     * after a null check.
     */
    private Integer is_over;
    private Integer is_cool;
    private Integer cooling_duration;
    /**
     * The only 64-bit number here, able to hold values beyond int's limit of 2,147,483,647.
     */
    private Long nextTime;
    /**
     * getRenwu returns this same list, so a caller's changes to it are seen by every holder of the
     * bean; null until set.
     */
    private List<Task> renwu;
    /**
     * Primitive, so it is 0 until setUpdateType is called, and an unset value cannot be told from
     * 0.
     */
    private int updateType;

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

    public Integer getCha_gold() {
        return cha_gold;
    }

    public void setCha_gold(Integer cha_gold) {
        this.cha_gold = cha_gold;
    }

    public Integer getWt_gold() {
        return wt_gold;
    }

    public void setWt_gold(Integer wt_gold) {
        this.wt_gold = wt_gold;
    }

    public Integer getWt_gold_cha() {
        return wt_gold_cha;
    }

    public void setWt_gold_cha(Integer wt_gold_cha) {
        this.wt_gold_cha = wt_gold_cha;
    }

    public String getGz_url() {
        return gz_url;
    }

    public void setGz_url(String gz_url) {
        this.gz_url = gz_url;
    }

    public String getKefu_url() {
        return kefu_url;
    }

    public void setKefu_url(String kefu_url) {
        this.kefu_url = kefu_url;
    }

    public Integer getRed_fall_time() {
        return red_fall_time;
    }

    public void setRed_fall_time(Integer red_fall_time) {
        this.red_fall_time = red_fall_time;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic_wx() {
        return user_pic_wx;
    }

    public void setUser_pic_wx(String user_pic_wx) {
        this.user_pic_wx = user_pic_wx;
    }

    public String getUser_name_wx() {
        return user_name_wx;
    }

    public void setUser_name_wx(String user_name_wx) {
        this.user_name_wx = user_name_wx;
    }

    public String getUser_pic_zfb() {
        return user_pic_zfb;
    }

    public void setUser_pic_zfb(String user_pic_zfb) {
        this.user_pic_zfb = user_pic_zfb;
    }

    public String getUser_name_zfb() {
        return user_name_zfb;
    }

    public void setUser_name_zfb(String user_name_zfb) {
        this.user_name_zfb = user_name_zfb;
    }

    public Boolean getIs_zf() {
        return is_zf;
    }

    public void setIs_zf(Boolean is_zf) {
        this.is_zf = is_zf;
    }

    public Boolean getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(Boolean is_wx) {
        this.is_wx = is_wx;
    }

    public String getShengYuTimes() {
        return shengYuTimes;
    }

    public void setShengYuTimes(String shengYuTimes) {
        this.shengYuTimes = shengYuTimes;
    }

    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    public Integer getIs_cool() {
        return is_cool;
    }

    public void setIs_cool(Integer is_cool) {
        this.is_cool = is_cool;
    }

    public Integer getCooling_duration() {
        return cooling_duration;
    }

    public void setCooling_duration(Integer cooling_duration) {
        this.cooling_duration = cooling_duration;
    }

    public Long getNextTime() {
        return nextTime;
    }

    public void setNextTime(Long nextTime) {
        this.nextTime = nextTime;
    }

    public List<Task> getRenwu() {
        return renwu;
    }

    public void setRenwu(List<Task> renwu) {
        this.renwu = renwu;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /** A rain task; status "0" to do, "1" reward to claim, "2" claimed. */
    public static class Task {
        private String id;
        private String renWuId;
        private String title;
        private Integer gold;
        /**
         * Compare status with equals, not ==; a null status equals none of the listed values.
         */
        private String status;
        /**
         * Primitive with a getShowGuide getter rather than isShowGuide; false until set.
         */
        private boolean showGuide;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRenWuId() {
            return renWuId;
        }

        public void setRenWuId(String renWuId) {
            this.renWuId = renWuId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getGold() {
            return gold;
        }

        public void setGold(Integer gold) {
            this.gold = gold;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean getShowGuide() {
            return showGuide;
        }

        public void setShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
        }
    }
}
