/*
 * Each request method wraps its callbacks in a ResultHandler and sends it through the requester
 * bound to this view model. The success callback writes one private LiveData field, and the
 * failure callback, where one is passed, writes its partner fail field. The page therefore learns
 * every outcome by observing fields rather than from return values. Each field is reached through
 * a getter function, and a second group of fields holds texts and visibility switches for the
 * layout, kept apart from the request results.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.network.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler

/** The challenge's answer page: its requests, their results, and the texts and switches its layout shows. */
class AnswerQYViewModel : BaseViewModel() {
    /**
     * Only ever set to true, and only by requestAnswerBack's failure callback.
     */
    private val exit = MutableLiveData<Boolean>()
    private val answerBack = MutableLiveData<AnswerBackBean?>()
    private val question = MutableLiveData<QuestionIdiomBean?>()
    private val questionFailed = MutableLiveData<RequestFailModel>()
    private val addLife = MutableLiveData<TakeLivesBean.Result?>()
    private val addLifeFailed = MutableLiveData<RequestFailModel>()
    private val redPackage = MutableLiveData<RedPackageBean>()
    private val redPackageFailed = MutableLiveData<RequestFailModel>()
    private val userInfo = MutableLiveData<AnswerPageBean?>()
    private val answer = MutableLiveData<AnswerResultBean>()
    private val answerFailed = MutableLiveData<RequestFailModel>()
    private val fastPass = MutableLiveData<Any?>()
    private val fastPassFailed = MutableLiveData<RequestFailModel>()
    private val signInInfo = MutableLiveData<AnswerSignInBean.Result?>()
    private val signIn = MutableLiveData<SignInResultBean.Result?>()
    private val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()

    private val lives = MutableLiveData<String>()
    private val txDes = MutableLiveData<String>()
    private val countDown = MutableLiveData<String>()
    private val skipCd = MutableLiveData<String>()
    private val lotteryCd = MutableLiveData<String>()
    private val lotteryCount = MutableLiveData<String>()
    private val nextLifeTime = MutableLiveData<String>()
    private val fastPassNum = MutableLiveData<String>()
    private val partTime = MutableLiveData<Boolean>()
    private val levelProgress = MutableLiveData<Boolean>()
    private val lifeRecovering = MutableLiveData<Boolean>()
    private val fastPassShown = MutableLiveData<Boolean>()

    /**
     * These getters hand out the MutableLiveData itself, so callers can post to a field as well as
     * observe it.
     */
    fun exitResult() = exit
    fun answerBackResult() = answerBack
    fun questionResult() = question
    fun questionFail() = questionFailed
    fun addLifeResult() = addLife
    fun addLifeFail() = addLifeFailed
    fun redPackageResult() = redPackage
    fun redPackageFail() = redPackageFailed
    fun userInfoResult() = userInfo
    fun answerResult() = answer
    fun answerFail() = answerFailed
    fun fastPassResult() = fastPass
    fun fastPassFail() = fastPassFailed
    fun signInInfoResult() = signInInfo
    fun signInResult() = signIn
    fun dailyTaskResult() = dailyTask

    fun livesText() = lives
    fun txDesText() = txDes
    fun countDownText() = countDown
    fun skipCdText() = skipCd
    fun lotteryCdText() = lotteryCd
    fun lotteryCountText() = lotteryCount
    fun nextLifeTimeText() = nextLifeTime
    fun fastPassNumText() = fastPassNum
    fun partTimeVisible() = partTime
    fun levelProgressVisible() = levelProgress
    fun lifeRecoveringVisible() = lifeRecovering
    fun fastPassVisible() = fastPassShown

    /**
     * A getter, so every request calls ApiService.requester(this) anew instead of storing the
     * requester once.
     */
    private val api get() = ApiService.requester(this)

    fun requestQuestion() = api.cgQuestion(ResultHandler({ question.value = it }, { questionFailed.value = it }))

    fun submitAnswer(id: String, num: String, close: String) =
        api.cgSubmitAnswer(id, num, close, ResultHandler({ answer.value = it }, { answerFailed.value = it }))

    /**
     * Wraps the LiveBean in a new AnswerPageBean whose live is the response, so userInfo observers
     * receive a page bean rather than the raw LiveBean. No failure callback is passed, so userInfo
     * is written only on success.
     */
    fun requestUserInfo() = api.loadLive(ResultHandler<LiveBean>({ userInfo.value = AnswerPageBean().apply { live = it } }))

    /**
     * The same daily-task request as requestTxTask, with an empty date.
     */
    fun requestDailyTask() = requestTxTask("")

    fun requestTxTask(date: String) = api.cgDailyTask(date, ResultHandler({ dailyTask.value = it }))

    /**
     * A success with no data posts true instead of null, so observers still see a non-null value
     * for a successful fast pass.
     */
    fun requestFastPass() = api.cgFastPass(ResultHandler<Any>({ fastPass.value = it ?: true }, { fastPassFailed.value = it }))

    fun requestRedPackage(num: String) =
        api.cgRedPackage(num, ResultHandler({ redPackage.value = it }, { redPackageFailed.value = it }))

    /** A life for a watched video (the answer home's take_lives). */
    fun requestAddLife() = api.loadLevels(ResultHandler({ addLife.value = it }, { addLifeFailed.value = it }))

    /** Without the server's word the page is simply left. */
    fun requestAnswerBack() = api.cgAnswerBack(ResultHandler({ answerBack.value = it }, { exit.value = true }))

    /**
     * No failure callback is passed, so signInInfo is written only when the list arrives.
     */
    fun requestSignInInfo() = api.cgSignList(ResultHandler({ signInInfo.value = it }))

    /**
     * Failure also writes null into signIn. A null value therefore means either a refused sign-in
     * or a success that carried no body, and observers cannot tell the two apart from the field
     * alone.
     */
    fun signIn(type: String, days: String) = api.cgSignIn(type, days, ResultHandler({ signIn.value = it }, { signIn.value = null }))
}
