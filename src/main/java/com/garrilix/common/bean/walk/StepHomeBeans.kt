package com.garrilix.common.bean.walk

import java.io.Serializable

// Items of the walk home page and the "me" page lists; each type has its own list row.

/** The home page header: the user's figures and the header tasks. */
class HomeMainUserInfo(var data: HomeMainUserDataBean? = null) {
    var taskBeanList: List<MainHeaderTaskBean>? = null
}

class HomeMainUserDataBean {
    var gold: Int = 0
    var money: String = ""
    var steps: Int = 0
    var pfhbIcon: String = ""
    var isBaiYuanFinish: Boolean = false
    var yundongRedTime: Int = 0
    var everydaysign: HomeSignTask? = null
}

/** A header task; times is the seconds left until it can be taken again. */
class MainHeaderTaskBean {
    var id: Int = 0
    var title: String = ""
    var gold: Int = 0
    var status: Int = 0
    var times: Int = 0
    var type: String = ""
    var task_id: String = ""
    private var remain_num: Int? = null

    /** A cash task's withdrawal: its money, its withdraw id and the checks it asks for first. */
    var money: String = ""
    var withdraw_id: String = ""
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var isBind_zfb: Boolean = false
    var captcha_id: String = ""
    var verify_mode: String = ""

    fun getRemain_num(): Int? = remain_num
}

class MainHeaderTaskBeanList(var data: List<MainHeaderTaskBean?>? = null)

/** The new home page header: the user's figures, its slots and the cash tasks (taskBeanList). */
class NewHomeMainUserInfo(var data: NewHomeMainUserDataBean = NewHomeMainUserDataBean()) {
    var taskBeanList: List<MainHeaderTaskBean?>? = null
    var cache: Boolean = true
}

class NewHomeMainUserDataBean {
    var gold: Int = 0
    var money: String = ""
    var steps: Int = 0
    var task_infor_list: List<MainHeaderTaskBean> = emptyList()
    var task_red_list: List<MainHeaderTaskBean> = emptyList()
    var everydaysign: HomeSignTask? = null
    var luckSqhbCommParamBean: LuckParam = LuckParam()
    var WalkingRewards: WalkingReward? = null
    var kf_url: String = ""
    var pfhb_icon: String = ""
    var cgpfrk_icon: String = ""
    var isBaiyuan_guide: Boolean = false
    var yundong_red_time: Int = 0
    var isShowGuideLmk: Boolean = false
    var sign_tips: Boolean = false

    class LuckParam {
        var isIs_limit: Boolean = false
        var isIs_regular: Boolean = false
    }

    class WalkingReward {
        var isIs_ydb: Boolean = false
    }
}

class NewHomeSingleTask(var title: String = "")

class NewHomeDoubleTask(var title: String = "")

/** The withdrawable money shown on the home page, and the amounts the withdraw page offers. */
class HomeWithdrawMoneyInfo(var money: String = "", var amounts: List<String>? = null)

class HomeTask {
    class DataBean {
        /** A task row: status 0 open, 1 ready to take, 2 taken; countdown in seconds. */
        class ListBean {
            var id: Int = 0
            var title: String = ""
            var gold: Int = 0
            var progress: Int = 0
            var need: Int = 0
            var status: Int = 0
            var countdown: Int = 0
        }
    }
}

class HomeTaskCategoryTitle(val title: String)

class VideoTaskInfo(var data: Data = Data()) {
    class Data {
        var remain_time: Int = 0
    }
}

class FlowRewardBean(var gold: Int = 0)

class SignRewardBean(var gold: Int = 0)

/** The header's daily sign-in: its seven days (the sign-in popups' data). */
class HomeSignTask : SignInDataHomeBean()

class ATMTaskInfo(var title: String = "")

class HomeImageTask(var title: String = "")

class HomeLotteryTask(var title: String = "")

class HomeSingleImageTask(var title: String = "")

class HomeToolImageTask(var title: String = "")

class HomeMeDivider

/** The "me" page header. */
class HomeMeUserInfo(var data: DataBean? = null) {
    class DataBean {
        var user_id: String = ""
        var nickname: String = ""
        var gold: String = "0"
        var money: String = ""
    }
}

class HomeMeFeatures {
    class DataBean {
        class ListBean : Serializable {
            var text: String = ""
            var isFirst: Boolean = false
        }
    }
}

class HomeBannerInfo(var title: String = "")

class HomeImageAdTask(var title: String = "")

class HomeMeCompany(var title: String = "")

/** The hundred-yuan tasks of the new home page. */
class BaiYuanListBean(var list: List<MainHeaderTaskBean> = emptyList())
