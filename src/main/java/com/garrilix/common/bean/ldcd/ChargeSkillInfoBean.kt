package com.garrilix.common.bean.ldcd

/** The battery page's "charging tips" entry: its icon and the page it opens. */
class ChargeSkillInfoBean {
    var img: String? = null
    var url: String? = null
}
