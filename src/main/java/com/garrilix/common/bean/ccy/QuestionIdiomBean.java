/*
 * Mirrors the server's question reply as a tree: the question (QuestionsBean), the lives
 * (LiveBean), the challenge state in CgInfo (which holds an AdReward and a list of GkBean
 * milestones), and flat progress and withdrawal fields. The top-level primitives read 0 or false
 * until set, and the nested objects read null. Callers therefore check questions, live, cgInfo and
 * user_profile before reading into them. Only live, remove_red_num and withdrawal_limit have
 * setters at this level. The nested types likewise allow changes to a few counters and leave the
 * rest as received.
 */
package com.garrilix.common.bean.ccy;

import com.garrilix.common.bean.UserProfileBean;

import java.util.List;

/**
 * A challenge question as the server sends it: the board, the lives, the challenge's state and the progress bars; the
 * legacy idiom page also reads the red packets left to open, the withdrawable money, the lives page, the profile, the
 * first red packet and the withdrawal rule.
 */
public class QuestionIdiomBean {
    private QuestionsBean questions;
    private LiveBean live;
    private CgInfo cgInfo;
    /**
     * Each progress bar is a start and an end held in two ints (level_rate_start/end,
     * withdraw_rate_start/end), so drawing one needs both.
     */
    private int level_rate_start;
    private int level_rate_end;
    private boolean question_red_record;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int level_video_switch;
    private int remove_red_num;
    /**
     * A double, unlike CgInfo.cashMoney, which is text. A value such as 0.3 is stored as the
     * nearest double, so format it before showing it.
     */
    private double withdrawal_limit;
    private String ti_li_url;
    private UserProfileBean user_profile;
    private boolean is_first_get_question_red;
    private int withdraw_rule_num;
    private double withdraw_rule_money;
    private int user_flow_Nums;

    public QuestionsBean getQuestions() { return questions; }

    public LiveBean getLive() { return live; }

    public void setLive(LiveBean live) { this.live = live; }

    public int getRemove_red_num() { return remove_red_num; }

    public void setRemove_red_num(int remove_red_num) { this.remove_red_num = remove_red_num; }

    public double getWithdrawal_limit() { return withdrawal_limit; }

    public void setWithdrawal_limit(double withdrawal_limit) { this.withdrawal_limit = withdrawal_limit; }

    public String getTi_li_url() { return ti_li_url; }

    public UserProfileBean getUser_profile() { return user_profile; }

    public boolean isIs_first_get_question_red() { return is_first_get_question_red; }

    public int getWithdraw_rule_num() { return withdraw_rule_num; }

    public double getWithdraw_rule_money() { return withdraw_rule_money; }

    public int getUser_flow_Nums() { return user_flow_Nums; }

    public CgInfo getCgInfo() { return cgInfo; }

    public int getLevel_rate_start() { return level_rate_start; }

    public int getLevel_rate_end() { return level_rate_end; }

    public boolean isQuestion_red_record() { return question_red_record; }

    public int getWithdraw_rate_start() { return withdraw_rate_start; }

    public int getWithdraw_rate_end() { return withdraw_rate_end; }

    public int getLevel_video_switch() { return level_video_switch; }

    /** The challenge: levels to go and its cash, time left, sign-in, skips, quick passes, draws and level milestones. */
    public static class CgInfo {
        /**
         * Null when the reply has none; check it before reading skips or cooling.
         */
        private AdReward adReward;
        private int distanceGk;
        private String cashMoney;
        private int cgNum;
        private int fastNum;
        private boolean is_disable;
        private String disable_msg;
        /** -1 no sign-in, 0 not signed today, 1 signed. */
        private int is_sign = -1;
        private List<GkBean> gkList;
        private int remainingTime;
        private int partTime;
        private int partTimeMax;
        private int cj_surplus_count;
        private int cj_cd_time;
        private int sjjsb_time;

        public AdReward getAdReward() { return adReward; }

        public int getDistanceGk() { return distanceGk; }

        public String getCashMoney() { return cashMoney; }

        public int getCgNum() { return cgNum; }

        public int getFastNum() { return fastNum; }

        /**
         * Of CgInfo's fields only fastNum, remainingTime, partTime, cj_cd_time and sjjsb_time have
         * setters, so only these can be changed through the bean's methods.
         */
        public void setFastNum(int fastNum) { this.fastNum = fastNum; }

        public boolean is_disable() { return is_disable; }

        public String getDisable_msg() { return disable_msg; }

        /**
         * Returns the int state despite its boolean-style name, so compare it with -1, 0 or 1
         * rather than treat it as a flag.
         */
        public int isSign() { return is_sign; }

        /**
         * Returns the held list itself, null if the reply had none.
         */
        public List<GkBean> getGkList() { return gkList; }

        public int getRemainingTime() { return remainingTime; }

        public void setRemainingTime(int remainingTime) { this.remainingTime = remainingTime; }

        public int getPartTime() { return partTime; }

        public void setPartTime(int partTime) { this.partTime = partTime; }

        public int getPartTimeMax() { return partTimeMax; }

        public int getCj_surplus_count() { return cj_surplus_count; }

        public int getCj_cd_time() { return cj_cd_time; }

        public void setCj_cd_time(int cj_cd_time) { this.cj_cd_time = cj_cd_time; }

        public int getSjjsb_time() { return sjjsb_time; }

        public void setSjjsb_time(int sjjsb_time) { this.sjjsb_time = sjjsb_time; }
    }

    /** Skipping a level by video: levels it counts, skips left today and the cooling seconds. */
    public static class AdReward {
        private int gqNum;
        private int cgLookSkipDayNum;
        private int cgLookSkipCd;

        public int getGqNum() { return gqNum; }

        public int getCgLookSkipDayNum() { return cgLookSkipDayNum; }

        public int getCgLookSkipCd() { return cgLookSkipCd; }

        /**
         * cgLookSkipCd is the only AdReward field with a setter.
         */
        public void setCgLookSkipCd(int cgLookSkipCd) { this.cgLookSkipCd = cgLookSkipCd; }
    }

    /** A level milestone: its number, withdrawal message and status (1 passed, 2 next, 0 later). */
    public static class GkBean {
        private String withdraMsg;
        private int gkStatus;
        private int gkNum;
        private int currentGk;

        public String getWithdraMsg() { return withdraMsg; }

        public int getGkStatus() { return gkStatus; }

        public int getGkNum() { return gkNum; }

        public int getCurrentGk() { return currentGk; }

        /**
         * currentGk alone in GkBean has a setter; the other three fields stay as received.
         */
        public void setCurrentGk(int currentGk) { this.currentGk = currentGk; }
    }
}
