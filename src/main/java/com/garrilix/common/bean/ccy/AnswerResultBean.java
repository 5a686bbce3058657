package com.garrilix.common.bean.ccy;

/**
 * The server's verdict on an answered question: the challenge's end, and the progress bars after it; for the legacy idiom
 * page also right or wrong, the withdrawal rule's message (HTML), the lives after it and the first red packet.
 */
public class AnswerResultBean {
    private boolean right;
    private String withdraw_rule_msg;
    private LiveBean user_live;
    private boolean is_first_get_question_red;
    private boolean finishCg;
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int level_rate_start;
    private int level_rate_end;
    private boolean question_red_record;
    private int level_video_switch;

    public boolean isFinishCg() { return finishCg; }

    public boolean isRight() { return right; }

    public String getWithdraw_rule_msg() { return withdraw_rule_msg; }

    public LiveBean getUser_live() { return user_live; }

    public boolean isIs_first_get_question_red() { return is_first_get_question_red; }

    public int getWithdraw_rate_start() { return withdraw_rate_start; }

    public int getWithdraw_rate_end() { return withdraw_rate_end; }

    public int getLevel_rate_start() { return level_rate_start; }

    public int getLevel_rate_end() { return level_rate_end; }

    public boolean isQuestion_red_record() { return question_red_record; }

    public int getLevel_video_switch() { return level_video_switch; }
}
