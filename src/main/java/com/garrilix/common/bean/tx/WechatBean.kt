package com.garrilix.common.bean.tx

/** A WeChat user's profile, as the auth code is exchanged for it. */
class WechatBean {
    var openid: String = ""
    var unionid: String = ""
    var nickname: String = ""
    var headimgurl: String = ""
    var sex: Int = 0
    var province: String = ""
    var city: String = ""
}
