package com.garrilix.common.bean.ccy;

import java.util.List;

/** A challenge question as the server sends it: the board, the lives, the challenge's state and the progress bars. */
public class QuestionIdiomBean {
    private QuestionsBean questions;
    private LiveBean live;
    private CgInfo cgInfo;
    private int level_rate_start;
    private int level_rate_end;
    private boolean question_red_record;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int level_video_switch;

    public QuestionsBean getQuestions() { return questions; }

    public LiveBean getLive() { return live; }

    public CgInfo getCgInfo() { return cgInfo; }

    public int getLevel_rate_start() { return level_rate_start; }

    public int getLevel_rate_end() { return level_rate_end; }

    public boolean isQuestion_red_record() { return question_red_record; }

    public int getWithdraw_rate_start() { return withdraw_rate_start; }

    public int getWithdraw_rate_end() { return withdraw_rate_end; }

    public int getLevel_video_switch() { return level_video_switch; }

    /** The challenge: levels to go and its cash, time left, sign-in, skips, quick passes, draws and level milestones. */
    public static class CgInfo {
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

        public void setFastNum(int fastNum) { this.fastNum = fastNum; }

        public boolean is_disable() { return is_disable; }

        public String getDisable_msg() { return disable_msg; }

        public int isSign() { return is_sign; }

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

        public void setCurrentGk(int currentGk) { this.currentGk = currentGk; }
    }
}
