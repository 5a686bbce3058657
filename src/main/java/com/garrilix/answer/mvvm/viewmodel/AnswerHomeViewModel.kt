/*
 * Backs an answer-quiz home screen: each request method starts one network call and writes its
 * outcome into a matching LiveData field that the screen observes. Most calls pass a ResultHandler
 * with a success lambda that stores the result and a failure lambda that stores null or false, so
 * observers get a value either way. The home, rank and game-task fields are wrapped in ApiResult
 * so that loading, success, empty and error can be told apart. WeChat binding takes two steps:
 * bindWechat sends an SDK auth request, and fetchWechatInfo turns an auth code into user info and
 * submits it through requestWechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ApiService
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdConfigManager
import unnamed.ApiRequester
import unnamed.ResultHandler
import unnamed.SingleResultHandler
import unnamed.WechatCallback
import unnamed.WechatInfoFetcher

class AnswerHomeViewModel : BaseViewModel() {
    /**
     * Set to loading or error only while no data is held, so a failed refresh does not hide
     * content already shown.
     */
    val answerHome: MutableLiveData<ApiResult<AnswerHomeBean.Result>> = MutableLiveData()
    val signupStatus: MutableLiveData<String> = MutableLiveData()
    val rankLiveData = MutableLiveData<ApiResult<RankBean.Result>>()
    val answerSignInResult: MutableLiveData<AnswerSignInBean.Result> = MutableLiveData()
    val signInResult: MutableLiveData<SignInResultBean.Result> = MutableLiveData()
    val rollingListResult: MutableLiveData<AnswerRollingBean.Result> = MutableLiveData()
    val qyResult: MutableLiveData<AnswerQYResultBean.Result> = MutableLiveData()
    val alipayAuth: MutableLiveData<AlipayAuthBean.Result> = MutableLiveData()
    val alipayBindResult: MutableLiveData<Boolean> = MutableLiveData()
    val takeLivesResult: MutableLiveData<TakeLivesBean.Result> = MutableLiveData()
    val withdrawResult: MutableLiveData<Boolean> = MutableLiveData()
    val gameTaskList: MutableLiveData<ApiResult<GameTaskBean.Result>> = MutableLiveData()

    // 按 is_new 缓存的任务列表，请求失败时使用
    val taskItemsByType: MutableMap<Int, List<GameTaskBean.Result.TaskItemBean>> = mutableMapOf()

    val gameTaskRedResult: MutableLiveData<GameTaskResultBean.Result> = MutableLiveData()
    val sendCodeResult: MutableLiveData<SendCodeBean.Result> = MutableLiveData()
    val bindMobileResult: MutableLiveData<Boolean> = MutableLiveData()
    val sendMessage: MutableLiveData<String> = MutableLiveData()
    val gameTaskMessage: MutableLiveData<String> = MutableLiveData()
    val verifyCodeStatus: MutableLiveData<String> = MutableLiveData()
    val signInMessage: MutableLiveData<String> = MutableLiveData()
    val bindStatusMessage: MutableLiveData<String> = MutableLiveData()
    val wechatAuthResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Created on the first bindWechat call and reused after that; it stays null until then.
     */
    private var wxApi: IWXAPI? = null

    /**初始化微信授权*/
    private fun initWxApi(context: Context) {
        val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        // 替换为你的微信开放平台AppID
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, false)
        // 注册到微信
        wxApi?.registerApp(WX_APP_ID)
    }


    /**发送验证码*/
    fun requestSendVerifyCode(phone: String) {
        // On failure the value becomes null, so observers must treat null as a failed send.
        ApiService.requester(this).loadByKeyword(phone, ResultHandler({
            sendCodeResult.value = it

        }, {
            sendCodeResult.value = null

        }))
    }

    /**获取排行*/
    fun requestRank(type: String) {
        // A refresh that already has data does not switch to loading, so the old list stays
        // visible until new data arrives.
        if (rankLiveData.value?.data == null) {
            //当数据为空时，主动触发加载操作
            rankLiveData.value = ApiResult.loading(null)
        }
        ApiService.requester(this).loadByCode(type, ResultHandler({
            rankLiveData.value = ApiResult.success(it)

        }, {
            // An error is written only if nothing was loaded before. For example, if the first
            // call succeeds and a second fails, the first success stays in place.
            if (rankLiveData.value?.data == null) {
                rankLiveData.value = ApiResult.error(it.errMsg)
            }
        }))
    }

    /**获取答题首页*/
    fun requestAnswerHome() {
        // Follows the same loading and error rule as requestRank.
        if (answerHome.value?.data == null) {
            answerHome.value = ApiResult.loading(null)
        }
        ApiService.requester(this).loadInvites(ResultHandler({
            answerHome.value = ApiResult.success(it)

        }, {
            if (answerHome.value?.data == null) {
                answerHome.value = ApiResult.error(it.errMsg)
            }
        }))
    }

    /**请求答题结果*/
    fun requestAnswerResult() {
        ApiService.requester(this).loadBanners(ResultHandler({
            qyResult.value = it
        }, {
            qyResult.value = null
        }))
    }

    /**绑定支付宝*/
    fun bindAlipay(userId: String, alipayOpenId: String, authCode: String) {
        // Uses a ResultCallback rather than a ResultHandler so that the status code on success can
        // be checked.
        ApiService.requester(this).bindAlipayAccount(userId, alipayOpenId, authCode, object : ApiRequester.ResultCallback<BaseRequestModel> {
            override fun onFailed(flag: Boolean, code: Int, message: String) {
                alipayBindResult.value = false
            }

            override fun onSuccess(model: BaseRequestModel, code: Int, message: String) {
                // A success callback can still carry a non-200 code, and only 200 counts as bound;
                // a code of 500 gives false.
                alipayBindResult.value = code == 200
            }

        })
    }

    /**获取答题滚动*/
    fun requestAnswerRollingList() {
        ApiService.requester(this).loadTopics(ResultHandler({
            rollingListResult.value = it
        }, {
            rollingListResult.value = null
        }))
    }

    /**获取答题领取生命*/
    fun requestTakeLives() {
        ApiService.requester(this).loadLevels(ResultHandler({
            takeLivesResult.value = it
        }, {
            takeLivesResult.value = null
        }))
    }

    /**报名活动*/
    fun requestSignupActivity() {
        // SingleResultHandler takes a single lambda, and that lambda can receive null, as the
        // checks below show.
        ApiService.requester(this).loadRecommendations(SingleResultHandler({
            // A missing result or missing field is recorded as "0", the same value used for a
            // failed sign-up.
            signupStatus.value = it?.bm_is_success ?: "0"

            // A null result or "0" shows the server's msg when it is non-empty, otherwise a
            // default failure text. Any other bm_is_success value counts as success.
            if (it == null || it!!.bm_is_success == "0") {
                ToastUtils.show(if (!TextUtils.isEmpty(it?.msg)) it!!.msg else "报名失败")
            } else {
                ToastUtils.show("报名成功")
                // Nothing is written if appConfig or userData is null.
                AdConfigManager.appConfig?.userData?.bmCgStatus = 2
            }
        }))
    }

    /**申请提现*/
    fun applyWithdraw(phone: String, payType: String) {
        ApiService.requester(this).loadScores(phone, payType, ResultHandler({
            // Only a success or failure flag is kept; the response body is dropped.
            withdrawResult.value = true
        }, {
            withdrawResult.value = false
        }))
    }

    /**绑定手机号*/
    fun bindMobile(phone: String, yzm: String) {
        ApiService.requester(this).loadRecord(phone, yzm, ResultHandler({
            bindMobileResult.value = true

        }, {
            bindMobileResult.value = false
        }))
    }

    /**用授权码获取微信用户信息，再提交微信授权*/
    fun fetchWechatInfo(authCode: String) {
        // onFailed uses postValue, which may be called from any thread. onSuccess passes the
        // fields to requestWechatAuth, whose handlers set wechatAuthResult.
        WechatInfoFetcher(object : WechatCallback {
            override fun onSuccess(wechatBean: WechatBean) {
                Log.d("微信bean", Gson().toJson(wechatBean))
                requestWechatAuth(
                    nickName = wechatBean.nickname,
                    openid = wechatBean.openid,
                    province = wechatBean.province,
                    avatarUrl = wechatBean.headimgurl,
                    city = wechatBean.city,
                    gender = if (wechatBean.sex == 2) "女" else "男",
                    unionid = wechatBean.unionid
                )
            }

            override fun onFailed(errMsg: String) {
                wechatAuthResult.postValue(false)
            }
        }).fetch(authCode)
    }

    fun bindWechat(context: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo" // 授权域
        // WeChat returns the state string in its auth response, so the receiving side can match
        // the response to this bind request through EventCodes.bindCode.
        req.state = "wechat_sdk_bind_" + EventCodes.bindCode
        if (wxApi == null) {
            // The API object is built with the first context passed in and kept for later calls.
            initWxApi(context)
        }
        wxApi?.sendReq(req)
        // Sets a shared AppHolder flag to true right after the request is sent.
        AppHolder.setFlag(true)
    }

    /**获取支付宝授权信息*/
    fun requestAlipayAuth() {
        ApiService.requester(this).loadFavorites(ResultHandler({
            alipayAuth.value = it
        }, {
            alipayAuth.value = null
        }))
    }

    /**根据is_new获取游戏任务列表*/
    fun requestGameTaskList(isNew: String) {
        if (gameTaskList.value?.data == null) {
            gameTaskList.value = ApiResult.loading(null)
        }
        ApiService.requester(this).loadDetailById(isNew, ResultHandler({
            // A null result, a null taskList or an empty list each produce ApiResult.empty, which
            // carries the raw result even when that result is null.
            var isEmpty = it == null || it.taskList == null || it.taskList.isEmpty()
            if (!isEmpty) {
                gameTaskList.value = ApiResult.success(it)

            } else {
                gameTaskList.value = ApiResult.empty(it)
            }
        }, {
            // On failure, cached tasks for this is_new are shown as a success. toInt throws
            // NumberFormatException if isNew is not a decimal integer. Example: isNew "1" with
            // three cached items gives success with those three; with no cache it gives an error.
            // Unlike requestRank, this path replaces data already held.
            var taskIsNew = isNew.toInt()
            var isEmpty: Boolean = taskItemsByType[taskIsNew] == null || taskItemsByType[taskIsNew]!!.isEmpty()
            if (!isEmpty) {
                gameTaskList.value = ApiResult.success(GameTaskBean.Result(taskItemsByType[taskIsNew]))
            } else {
                gameTaskList.value = ApiResult.error(it.errMsg)
            }

        }))
    }

    /**获取答题签到*/
    fun requestAnswerSignIn(type: String, day: String) {
        ApiService.requester(this).loadAssets(type, day, ResultHandler({
            signInResult.value = it
        }, {
            signInResult.value = null
        }))
    }

    /**获取答题签到列表*/
    fun requestAnswerSignInList() {
        // The failure lambda is empty, so a failed request leaves the previous value unchanged
        // instead of writing null.
        ApiService.requester(this).loadGoals(ResultHandler({
            answerSignInResult.value = it
        }, {
        }))
    }

    /**获取游戏任务红点*/
    fun requestGameTaskRed(taskId: String) {
        ApiService.requester(this).loadByCity(taskId, ResultHandler({
            gameTaskRedResult.value = it
        }, {
            gameTaskRedResult.value = null
        }))
    }

    /**微信授权*/
    fun requestWechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String) {
        // Only success or failure reaches observers; the response body is not stored.
        ApiService.requester(this).submitSeven(nickName, openid, province, avatarUrl, city, gender, unionid, ResultHandler({
            wechatAuthResult.value = true
        }, {
            wechatAuthResult.value = false
        }))
    }


}
