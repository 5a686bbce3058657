/*
 * Every request goes through post, which sends a walk-event kind and its string fields to
 * postStepRecord; its ModelCallback is always alive, so replies arrive whether or not a page still
 * listens. EventModel subclasses convert the reply and pass it to the shared ResultCallback tagged
 * with their own event type, or pass the failure message to onEventResult under that same type.
 * GoldModel subclasses and postGold turn the reply into a GoldBean for a GoldCallback, and the
 * other classes call post with their own callbacks or LiveData.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserDataBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.reflect.TypeToken
import unnamed.ApiRequester
import unnamed.GoldCallback
import unnamed.RequestCallback
import unnamed.ResultCallback
import unnamed.ResultHandler

// The new home page's requests: each is a walk event of its own kind on bbz/step_record.

internal fun post(kind: String, fields: Map<String, String>, done: (Any?) -> Unit, failed: (String?) -> Unit = {}) =
    ApiRequester().postStepRecord(kind, fields, ModelCallback({ true }, { result, _ -> done(result) }, { msg, _ -> failed(msg) }))

/** A model whose result goes to the new home presenter under its own event type. */
abstract class EventModel(private val callback: ResultCallback<Any>, private val type: Int) {
    /** The type under both of the names that the presenter reads. */
    val eventType: Int
        // Without @JvmName this getter would take the JVM name getEventType and clash with the
        // function below, so Java callers get both eventType() and getEventType(), each returning
        // type.
        @JvmName("eventType") get() = type

    fun getEventType() = type

    // convert runs on the raw reply before handleResult. The default passes the reply through
    // unchanged, so requests without a converter, such as startVerify and pay, hand the presenter
    // the raw reply.
    protected fun request(kind: String, fields: Map<String, String>, convert: (Any?) -> Any? = { it }) =
        post(kind, fields, { callback.handleResult(convert(it), type) }, { callback.onEventResult(it, type) })
}

/** A request whose reply is gold, handed to [callback]. */
internal fun postGold(kind: String, fields: Map<String, String>, callback: GoldCallback?) = post(kind, fields,
    { callback?.onGoldReceived(ResultHandler.convert<GoldBean>(it, GoldBean::class.java), "") }, { callback?.onGoldError(it) })

/** A model that pays gold to its callback. */
abstract class GoldModel(private val callback: GoldCallback) {
    // Replies reach the callback through onGoldReceived with an empty message, and failures
    // through onGoldError.
    protected fun request(kind: String, fields: Map<String, String>) = postGold(kind, fields, callback)
}

/**
 * The shape that ResultHandler.convert fills from the new_home reply: a user section and its task
 * rows.
 */
private class NewHomeReply {
    var user: NewHomeMainUserDataBean? = null
    var tasks: List<HomeTask.DataBean.ListBean>? = null
}

/** The new home list: the header first, then the task title and rows. */
class NewHomeStepModel(callback: ResultCallback<Any>) : EventModel(callback, 2001) {
    /**
     * No request of this model is tagged with 2002.
     */
    fun getCountDownType() = 2002

    fun loadSteps(userId: String) = request("new_home", mapOf("user_id" to userId)) {
        val reply = ResultHandler.convert<NewHomeReply>(it, NewHomeReply::class.java)
        val list = ArrayList<Any>()
        // With no user in the reply the list stays empty and any tasks are dropped, so the
        // presenter never gets rows without a header. Example: a user and 3 tasks give 5 items:
        // the header, the title, then 3 rows.
        reply?.user?.let { user ->
            list.add(NewHomeMainUserInfo(user))
            list.add(HomeTaskCategoryTitle("每日任务"))
            reply.tasks?.let { tasks -> list.addAll(tasks) }
        }
        list
    }
}

/** The header's cash tasks. */
class WalkDataModel(callback: ResultCallback<Any>) : EventModel(callback, 2003) {
    fun loadBalance(userId: String) = request("balance", mapOf("user_id" to userId)) {
        // The TypeToken keeps the element type List<MainHeaderTaskBean> for the conversion, which
        // a plain class literal would lose to erasure.
        ResultHandler.convert<List<MainHeaderTaskBean>>(it, object : TypeToken<List<MainHeaderTaskBean>>() {}.type)
    }
}

class SignFlowModel(callback: ResultCallback<Any>) : EventModel(callback, 2004) {
    /**
     * No request of this model is tagged with 2005; reportFlow reports under 2004.
     */
    fun getFlowEventType() = 2005

    fun reportFlow(userId: String, count: String) = request("flow", mapOf("user_id" to userId, "count" to count)) {
        ResultHandler.convert<SignRewardBean>(it, SignRewardBean::class.java)
    }
}

class SignModel(callback: ResultCallback<Any>) : EventModel(callback, 2006) {
    fun loadSign(userId: String) = request("sign", mapOf("user_id" to userId)) { ResultHandler.convert<GoldBean>(it, GoldBean::class.java) }
}

class BaiYuanModel(callback: ResultCallback<Any>) : EventModel(callback, 2007) {
    fun loadBaiYuan(userId: String) = request("baiyuan", mapOf("user_id" to userId)) {
        ResultHandler.convert<BaiYuanListBean>(it, BaiYuanListBean::class.java)
    }
}

class CashModel(callback: ResultCallback<Any>) : EventModel(callback, 2008) {
    /**
     * A null type or money goes as an empty string, since the field map holds only non-null
     * strings.
     */
    fun withdraw(userId: String, type: String?, money: String?) =
        request("cash_withdraw", mapOf("user_id" to userId, "type" to (type ?: ""), "money" to (money ?: ""))) {
            ResultHandler.convert<WithdrawResult>(it, WithdrawResult::class.java)
        }
}

class WithdrawModel(callback: ResultCallback<Any>) : EventModel(callback, 2009) {
    fun loadInfo() = request("withdraw_info", emptyMap()) { ResultHandler.convert<HomeWithdrawMoneyInfo>(it, HomeWithdrawMoneyInfo::class.java) }
}

class YidunModel(callback: ResultCallback<Any>) : EventModel(callback, 2010) {
    /**
     * Both verify and startVerify report under 2010, but only verify's reply is converted to a
     * YiDunVerifyBean.
     */
    fun verify(validate: String, captchaId: String) = request("captcha", mapOf("validate" to validate, "captcha_id" to captchaId)) {
        ResultHandler.convert<YiDunVerifyBean>(it, YiDunVerifyBean::class.java)
    }

    /**
     * No converter is given, so the raw reply reaches the callback.
     */
    fun startVerify() = request("captcha_start", emptyMap())
}

/** Submits a tapped task row; the presenter hands the row back to its page. */
class ListTaskModel(private val callback: unnamed.TaskCallback) {
    /**
     * No failure handler is passed, so post's empty default drops failures and the row comes back
     * only on success. The id is sent as a string.
     */
    fun handleTask(bean: HomeTask.DataBean.ListBean) = post("task", mapOf("task_id" to "${bean.id}"), { callback.onTaskUpdated(bean) })
}

class PayModel(callback: ResultCallback<Any>) : EventModel(callback, 2011) {
    /**
     * The pay reply reaches the callback unconverted, under type 2011.
     */
    fun pay(payType: String, prepay: String, ruleId: String, money: String) =
        request("pay", mapOf("pay_type" to payType, "prepay" to prepay, "rule_id" to ruleId, "money" to money))
}

/** The step reward's gold. */
class RewardGoldModel(callback: GoldCallback) : GoldModel(callback) {
    fun loadRewardGold() = request("step_reward", emptyMap())
}

class EcpmModel(callback: GoldCallback) : GoldModel(callback) {
    fun requestEcpm(ecpm: String) = request("ecpm", mapOf("ecpm" to ecpm))
}

class DeviceModel(callback: GoldCallback) : GoldModel(callback) {
    fun requestDevice(userId: String, did: String) = request("device", mapOf("user_id" to userId, "did" to did))
}

class TypeDataModel(private val callback: RequestCallback<BaseRequestModel?>) {
    /**
     * Both outcomes report code 0 to the callback, whatever the reply carried.
     */
    fun request(type: String) = post("type_data", mapOf("type" to type),
        { callback.onSuccess(ResultHandler.convert<BaseRequestModel>(it, BaseRequestModel::class.java), 0) }, { callback.onError(it, 0) })
}

/** The gold of the "shouqi" entry. */
class ShouQiViewModel {
    private val gold = MutableLiveData<GoldBean?>()

    fun getGoldLiveData(): LiveData<GoldBean?> = gold

    /**
     * A failed request posts null, so observers treat null as no gold.
     */
    fun request(qpgg: String) = post("shouqi", mapOf("qpgg" to qpgg), { gold.value = ResultHandler.convert<GoldBean>(it, GoldBean::class.java) },
        { gold.value = null })
}
