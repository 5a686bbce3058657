/*
 * Holds what AdConfigManager's load writes into its one shared instance: Gson sets the private
 * fields directly by their names, without setters, and pages read them through the getters. The
 * few setters let code change a loaded value in place.
 */
package unnamed;

/** The app's server configuration as AdConfigManager holds it: ad switches, links and the user's data. */
public class AppConfigBean {
    /**
     * Each field name must equal its JSON key, since Gson maps by name; a key absent from the
     * response leaves the field as it was, so before any load booleans read false and ints 0.
     */
    private boolean jump_wx_login;
    /**
     * Gson builds a new UserData for this field each time the response carries it; null until
     * then.
     */
    private UserData userData;
    private String protocol_url;
    private String conceal_url;
    private AdCddn ad_cddn_list;
    private int auto_jump_time;
    private int red_need_news_num;
    /**
     * Held as a String, so it is null when the key is missing, unlike the int and boolean fields.
     */
    private String withdraw_gold;
    private boolean cd_reward_ad;
    private boolean rta_is_tx;
    private String rta_money;
    private boolean is_show_zfb_sign_in;
    private boolean zfb_rta_switch;
    private boolean is_rta_target;
    private boolean useTestAd;
    private boolean useRewardSdkCache;
    private boolean storeKpSwitch;
    private boolean ssp_is_view;
    private int rewardGoldAdSwitch;
    /**
     * Null until loaded or when the response lacks it, so getTab_list can return null rather than
     * an empty list.
     */
    private java.util.List<Tab> tab_list;

    public boolean isJump_wx_login() { return jump_wx_login; }
    public UserData getUserData() { return userData; }
    /**
     * On AdConfigManager's bean, a setter's value is seen by every reader of that bean and lasts
     * until a later load carries the same key.
     */
    public void setUserData(UserData userData) { this.userData = userData; }
    public String getProtocol_url() { return protocol_url; }
    public String getConceal_url() { return conceal_url; }
    public AdCddn getAd_cddn_list() { return ad_cddn_list; }
    public void setAd_cddn_list(AdCddn ad_cddn_list) { this.ad_cddn_list = ad_cddn_list; }
    public int getAuto_jump_time() { return auto_jump_time; }
    public int getRed_need_news_num() { return red_need_news_num; }
    public void setRed_need_news_num(int red_need_news_num) { this.red_need_news_num = red_need_news_num; }
    public String getWithdraw_gold() { return withdraw_gold; }
    public boolean isCd_reward_ad() { return cd_reward_ad; }
    public boolean isRta_is_tx() { return rta_is_tx; }
    public void setRta_is_tx(boolean rta_is_tx) { this.rta_is_tx = rta_is_tx; }
    public String getRta_money() { return rta_money; }
    public boolean isIs_show_zfb_sign_in() { return is_show_zfb_sign_in; }
    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) { this.is_show_zfb_sign_in = is_show_zfb_sign_in; }
    public boolean isZfb_rta_switch() { return zfb_rta_switch; }
    public boolean isIs_rta_target() { return is_rta_target; }
    public void setIs_rta_target(boolean is_rta_target) { this.is_rta_target = is_rta_target; }
    public boolean isUseTestAd() { return useTestAd; }
    public boolean isUseRewardSdkCache() { return useRewardSdkCache; }
    public void setUseRewardSdkCache(boolean useRewardSdkCache) { this.useRewardSdkCache = useRewardSdkCache; }
    public boolean isStoreKpSwitch() { return storeKpSwitch; }
    public void setStoreKpSwitch(boolean storeKpSwitch) { this.storeKpSwitch = storeKpSwitch; }
    public boolean isSsp_is_view() { return ssp_is_view; }
    public int getRewardGoldAdSwitch() { return rewardGoldAdSwitch; }
    public void setRewardGoldAdSwitch(int rewardGoldAdSwitch) { this.rewardGoldAdSwitch = rewardGoldAdSwitch; }
    public java.util.List<Tab> getTab_list() { return tab_list; }

    /** The user's part of the configuration. */
    public static class UserData {
        private String money;
        private int bmCgStatus;
        private boolean bind_wx;

        public String getMoney() { return money; }
        public int getBmCgStatus() { return bmCgStatus; }
        public void setBmCgStatus(int bmCgStatus) { this.bmCgStatus = bmCgStatus; }
        public boolean isBind_wx() { return bind_wx; }
        public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    }

    /** Which ad each place shows (0 none; 1, 2, 3 a kind of ad or how often). */
    public static class AdCddn {
        /**
         * Public fields read directly; a place whose key is missing stays 0.
         */
        public int cddn_ad_cxshbyymfhsy;
        public int cddn_ad_jbjljgtcfb;
        public int cddn_ad_jbjljgtc;
        public int cddn_ad_ccxjdjymfhcdy;
        public int cddn_ad_qdlxjtc;
    }

    /** A page of the home's bottom row (21: the red-envelope groups). */
    public static class Tab {
        /**
         * Gson skips any other keys of a tab entry; only the id is kept.
         */
        private int id;

        public int getId() { return id; }
    }
}
