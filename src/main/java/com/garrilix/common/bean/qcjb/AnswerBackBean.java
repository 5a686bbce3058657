package com.garrilix.common.bean.qcjb;

/** What the server holds out to a user leaving the challenge page (is_show 1), and the action it offers. */
public class AnswerBackBean {
    private Outres outres;

    public Outres getOutres() { return outres; }

    public static class Outres {
        private int is_show;
        /** The offered action: "ksp" skip by video, "qcj" lottery, "qqd" sign-in, "txw" the day's withdrawal task. */
        private String type;
        private TipObj tip_obj;

        public int is_show() { return is_show; }

        public String getType() { return type; }

        public TipObj getTip_obj() { return tip_obj; }
    }

    public static class TipObj {
        private String date;
        private String text;

        public String getDate() { return date; }

        public String getText() { return text; }
    }
}
