package com.garrilix.common.bean.qcjb;

/**
 * The lottery's daily cash task (red/daily_task), the walk rain's withdraw task (hbyrwtx, red/walk_home) and the
 * idiom challenge's withdraw task of the day (cgrwtx, answer/daily_task).
 */
public class DailyTaskResultBean {


    public static class Result {
        private Xjdrwtx xjdrwtx;

        public Xjdrwtx getXjdrwtx() {
            return xjdrwtx;
        }

        public void setXjdrwtx(Xjdrwtx xjdrwtx) {
            this.xjdrwtx = xjdrwtx;
        }

        private Task zqrwtx;

        public Task getZqrwtx() {
            return zqrwtx;
        }

        private Task hbyrwtx;

        public Task getHbyrwtx() {
            return hbyrwtx;
        }

        private Task cgrwtx;

        public Task getCgrwtx() {
            return cgrwtx;
        }

        /** A withdraw task's counts (zqrwtx, read by the reward bubble), as Xjdrwtx holds them. */
        public static class Task extends Xjdrwtx {
            public boolean is_tx() {
                return Boolean.TRUE.equals(getIs_tx());
            }
        }
    }

    public static class Xjdrwtx {
        private Integer finish_num;
        private Integer need_num;
        private Boolean is_tx;

        public Integer getFinish_num() {
            return finish_num;
        }

        public void setFinish_num(Integer finish_num) {
            this.finish_num = finish_num;
        }

        public Integer getNeed_num() {
            return need_num;
        }

        public void setNeed_num(Integer need_num) {
            this.need_num = need_num;
        }

        public Boolean getIs_tx() {
            return is_tx;
        }

        public void setIs_tx(Boolean is_tx) {
            this.is_tx = is_tx;
        }
    }
}
