package com.garrilix.common.bean.walk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The seven-day sign-in: each day's money, which day is today, whether Alipay is bound and the run is finished. */
public class SignInDataHomeBean {
    public boolean signed_finish;
    public boolean bind_ali;
    public List<DailyGold> daily_gold = new ArrayList<>();

    /** One day: its number, its money (withdrawn on signing), and the checks its withdrawal asks for first. */
    public static class DailyGold {
        public int day;
        public int today;
        public int itemType;
        public int jlsp_num;
        public String money;
        public String type;
        public String withdraw_id;
        public boolean is_today;
        @SerializedName("is_signed")
        public int signed;
        public boolean is_verify_phone;
        public boolean is_verify_captcha;
        public String captcha_id;
        public String verify_mode;

        public boolean is_today() {
            return is_today;
        }

        public int is_signed() {
            return signed;
        }

        public void set_signed(int signed) {
            this.signed = signed;
        }

        public boolean is_verify_phone() {
            return is_verify_phone;
        }

        public void set_verify_phone(boolean verify) {
            is_verify_phone = verify;
        }

        public boolean is_verify_captcha() {
            return is_verify_captcha;
        }

        public void set_verify_captcha(boolean verify) {
            is_verify_captcha = verify;
        }
    }
}
