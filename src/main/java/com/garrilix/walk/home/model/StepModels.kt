package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.HomeMainUserDataBean
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.presenter.HomePresenter2
import com.google.gson.reflect.TypeToken
import unnamed.ApiRequester
import unnamed.GoldCallback
import unnamed.HomeViewpagerListener
import unnamed.ResultCallback
import unnamed.ResultHandler

// The walk home page's requests (backend paths bbz/step_home, bbz/tasks, bbz/step_record).

/** A request callback that drops its result once the model is destroyed. */
internal class ModelCallback(
    private val alive: () -> Boolean,
    private val done: (Any?, Int) -> Unit,
    private val failed: (String?, Int) -> Unit,
) : ApiRequester.ResultCallback<Any?> {
    override fun onSuccess(result: Any?, code: Int, msg: String?) {
        if (alive()) done(result, code)
    }

    override fun onFailed(onServer: Boolean, code: Int, msg: String?) {
        if (alive()) failed(msg, code)
    }
}

private class StepHomeReply {
    var user: HomeMainUserDataBean? = null
    var tasks: List<HomeTask.DataBean.ListBean>? = null
}

/** Loads the home list: the user header first, then the battery tool's entry, the task title and the task rows. */
class NetSpeedModel(private val presenter: HomePresenter) {
    private var destroyed = false

    fun loadData(userKey: String, page: Int) {
        ApiRequester().loadStepHome(userKey, page, ModelCallback({ !destroyed }, { result, _ ->
            val reply = ResultHandler.convert<StepHomeReply>(result, StepHomeReply::class.java)
            val list = ArrayList<Any>()
            if (reply?.user != null) {
                list.add(HomeMainUserInfo(reply.user))
                list.add(HomeToolImageTask("电池工具：电量、充电提示音"))
                list.add(HomeTaskCategoryTitle("每日任务"))
                reply.tasks?.let { list.addAll(it) }
            }
            presenter.onSuccess(list, page)
        }, { msg, _ -> presenter.onError(msg ?: "", page) }))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        destroyed = false
    }

    fun onDestroy() {
        destroyed = true
    }

    fun onDetach() {}
}

/** Loads the header tasks and hands them to the old home presenter, or the task list to the new one. */
class TaskModel private constructor(private val presenter: HomePresenter?, private val callback: ResultCallback<Any>?) {
    private var destroyed = false

    constructor(presenter: HomePresenter) : this(presenter, null)

    constructor(presenter: HomePresenter2) : this(null, presenter)

    fun getEventType() = 2012

    fun loadTaskList() {
        ApiRequester().loadTasks(ModelCallback({ !destroyed }, { result, type -> callback?.handleResult(result ?: Unit, getEventType()) },
            { msg, _ -> callback?.onEventResult(msg, getEventType()) }))
    }

    fun loadTasks(userKey: String) {
        ApiRequester().loadTasks(ModelCallback({ !destroyed }, { result, _ ->
            val reply = ResultHandler.convert<Map<String, List<MainHeaderTaskBean>>>(result,
                object : TypeToken<Map<String, List<MainHeaderTaskBean>>>() {}.type)
            presenter?.showMainHeaderTasks(reply?.get("taskList") ?: emptyList(), userKey)
        }, { _, _ -> }))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        destroyed = false
    }

    fun onDestroy() {
        destroyed = true
    }

    fun onDetach() {}
}

/** Reports the step count. */
class ProgressReporter(private val presenter: HomePresenter) {
    fun report(userKey: String, steps: String) {
        ApiRequester().postStepRecord("step", mapOf("user_id" to userKey, "steps" to steps),
            ModelCallback({ true }, { _, _ -> }, { _, _ -> }))
    }
}

/** Records a finished task; for the new home page it takes a task row's gold. */
class RecordModel private constructor(private val listener: HomeViewpagerListener?, private val goldCallback: GoldCallback?) {
    private var destroyed = false

    constructor(listener: HomeViewpagerListener) : this(listener, null)

    constructor(callback: GoldCallback) : this(null, callback)

    fun requestGold(userKey: String, taskId: String) = postGold("task_gold", mapOf("user_id" to userKey, "task_id" to taskId), goldCallback)

    fun submit(userKey: String, taskId: String) {
        ApiRequester().postStepRecord("task", mapOf("user_id" to userKey, "task_id" to taskId),
            ModelCallback({ !destroyed }, { _, _ -> }, { _, _ -> }))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        destroyed = false
    }

    fun onStop() {}

    fun onDestroy() {
        destroyed = true
    }
}

/** Records a shown ad; for the new home page it takes a header slot's gold. */
class AdModel private constructor(private val listener: HomeViewpagerListener?, private val goldCallback: GoldCallback?) {
    private var lastAdId: String? = null

    constructor(listener: HomeViewpagerListener) : this(listener, null)

    constructor(callback: GoldCallback) : this(null, callback)

    fun requestReward(taskId: String) = postGold("slot_reward", mapOf("task_id" to taskId), goldCallback)

    fun submit(adId: String) {
        lastAdId = adId
        ApiRequester().postStepRecord("ad", mapOf("ad_id" to adId), ModelCallback({ true }, { _, _ -> }, { _, _ -> }))
    }

    /** Records the last submitted ad again as loaded. */
    fun load() {
        lastAdId?.let { ApiRequester().postStepRecord("ad_load", mapOf("ad_id" to it), ModelCallback({ true }, { _, _ -> }, { _, _ -> })) }
    }
}

/** Takes the home page's red envelope. */
class RewardRequest(private val callback: ResultCallback<Any>) {
    fun request() {
        ApiRequester().postStepRecord("red_envelope", emptyMap(),
            ModelCallback({ true }, { result, code -> callback.onSuccess(result ?: Unit, code) }, { msg, code -> callback.onError(msg, code) }))
    }
}

/** The walk's daily sign-in (bbz/sign_in): the day's gold goes to the page's sign reward. */
class SignInRequest(private val presenter: HomePresenter) {
    fun request() = ApiRequester().postSignIn(ModelCallback({ true },
        { result, _ -> presenter.onSignReward(ResultHandler.convert<SignRewardBean>(result, SignRewardBean::class.java)!!) }, { msg, _ -> ToastUtils.show(msg) }))
}

/** The step sensor's counter; steps reach the page through ProgressReporter. */
class StepCounter

/** The walk data's lifecycle partner of the home page. */
class WalkModel(private val presenter: HomePresenter) {
    fun onDestroy() {}

    fun onDetach() {}
}
