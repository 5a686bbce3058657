package com.garrilix.common.bean.tx;

import java.util.List;

/** One withdrawal section of the legacy wallet: its title, description and rules. */
public class UserWalletItemBean {
    private String title;
    private String desc;
    private List<UserWalletRuleListBean> rule_list;

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public List<UserWalletRuleListBean> getRule_list() { return rule_list; }
}
