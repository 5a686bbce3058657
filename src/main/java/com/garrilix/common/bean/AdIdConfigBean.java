/*
 * A serializable holder of ad unit ids. The outer bean wraps one AidList, whose ids are read
 * through getters; only full_screen_id and cqp_id also have setters.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

/** The ad unit ids the server configures (AdCodeIds keeps a copy in the preferences). */
public class AdIdConfigBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored copies readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so callers reading the ids must handle a missing list.
     */
    private AidList aid_list;

    public AidList getAid_list() { return aid_list; }
    public void setAid_list(AidList aid_list) { this.aid_list = aid_list; }

    public static class AidList implements Serializable {
        /**
         * Set separately from the outer bean's, since AidList is serialized as its own class.
         */
        private static final long serialVersionUID = 1L;
        private String reward_id;
        private String splash_id;
        private String full_screen_id;
        private String feed_id;
        private String cqp_id;
        private String cqp_hj_id;
        private String xrhl_reward_id;

        public String getReward_id() { return reward_id; }
        public String getSplash_id() { return splash_id; }
        public String getFull_screen_id() { return full_screen_id; }
        public void setFull_screen_id(String full_screen_id) { this.full_screen_id = full_screen_id; }
        public String getFeed_id() { return feed_id; }
        public String getCqp_id() { return cqp_id; }
        public void setCqp_id(String cqp_id) { this.cqp_id = cqp_id; }
        public String getCqp_hj_id() { return cqp_hj_id; }
        public String getXrhl_reward_id() { return xrhl_reward_id; }
    }
}
