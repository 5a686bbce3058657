/*
 * ViewModel for the wallet and withdraw screen. Each request method calls ApiService.of(this) with
 * a handler: its success lambda writes the response into the matching LiveData, and its failure
 * lambda writes null, false or a fail result. For WeChat binding, sendWechatAuth opens the WeChat
 * authorization request. fetchWechatInfo takes an authorization code, fetches the profile and
 * passes it to requestWechatAuth, which sets wechatAuthStatus. Withdraw data keeps the last
 * successful result when a refresh fails.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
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
import unnamed.ResultHandler
import unnamed.SuccessHandler
import unnamed.UserManager
import unnamed.WechatCallback
import unnamed.WechatInfoFetcher

class UserWalletViewModel : BaseViewModel() {
  val signupStatus = MutableLiveData<String>()
  val answerWithdraw = MutableLiveData<ApiResult<AnswerWithdrawBean.Result>>()
  val withdrawResult = MutableLiveData<WithdrawResultBean.Result>()
  val takeLives = MutableLiveData<TakeLivesBean.Result>()
  val wechatAuthStatus = MutableLiveData<Boolean>()
  val phoneAuthStatus = MutableLiveData<Boolean>()
  val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result>()
  val yiDunVerify = MutableLiveData<YiDunVerifyBean.Result>()



  /**
   * 上报易盾验证错误
   */
  fun reportYiDunVerifyError() {
    ApiService.of(this).reportVerifyError(ResultHandler({
      yiDunVerifyError.value = it
    }, {
      yiDunVerifyError.value = null
    }))
  }

  /**
   * 报名活动
   */
  fun requestSignupActivity() {
    ApiService.of(this).signupActivity(SuccessHandler({
      // A null response, or a null bm_is_success, is stored as "0" so observers always get a
      // string.
      signupStatus.value = it?.bm_is_success ?: "0"
      if (it == null || it.bm_is_success == "0") {
        // Shows the server's msg when there is one, otherwise the fixed failure text.
        ToastUtils.show(if (it != null && !TextUtils.isEmpty(it.msg)) it.msg else "报名失败")
      } else {
        ToastUtils.show("报名成功")
        // Updates the cached app config so later reads see the signup as done. The safe calls make
        // this do nothing when appConfig or userData is null.
        AdConfigManager.appConfig?.userData?.bmCgStatus = 2
      }
    }))
  }

  /**
   * 易盾验证
   */
  fun requestYiDunVerify(validate: String, captcha_id: String) {
    ApiService.of(this).yiDunVerify(UserManager.instance.token, validate, captcha_id, ResultHandler({
      yiDunVerify.value = it
    }, {
      yiDunVerify.value = null
    }))
  }

  /**
   * 查询提现状态
   */
  fun requestWithdrawResult(prepay: String, withdraw_id: String, pay_type: String) {
    ApiService.of(this).withdrawResult(prepay, withdraw_id, pay_type, ResultHandler({
      withdrawResult.value = it
    }, {
      withdrawResult.value = null
    }))
  }

  /**
   * 易盾手机认证
   */
  fun requestYiDunPhoneAuth(token: String, accessToken: String) {
    // Only success or failure matters here. The response body is dropped and reduced to true or
    // false.
    ApiService.of(this).yiDunPhoneAuth(token, accessToken, ResultHandler({
      phoneAuthStatus.value = true
    }, {
      phoneAuthStatus.value = false
    }))
  }

  /**
   * 授权微信登录拉起
   */
  private var wxApi: IWXAPI? = null
  /**
   * Runs only from sendWechatAuth when wxApi is still null, so the API is created and registered
   * once per ViewModel.
   */
  private fun initWxApi(context: Context) {
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
    wxApi?.registerApp("YOUR_WECHAT_APP_ID")
  }

  fun sendWechatAuth(context: Context) {
    val sendReq = SendAuth.Req()
    sendReq.scope = "snsapi_userinfo"
    // The state combines a fixed prefix with EventCodes.WECHAT_BIND, so the returned authorization
    // can be told apart as a binding request.
    sendReq.state = "wechat_sdk_bind_" + EventCodes.WECHAT_BIND
    if (wxApi == null) {
      initWxApi(context)
    }
    wxApi?.sendReq(sendReq)
    // The bind flag is set right after sendReq, whether or not the user finishes authorization.
    AppHolder.instance.setWechatBind(true)
  }


  fun requestTakeLives() {
    ApiService.of(this).takeLives(ResultHandler({
      takeLives.value = it
    }, {
      takeLives.value = null
    }))
  }

  /**
   * 提现数据
   */
  fun requestWithdrawData() {
    // Loading is shown only while there is no data yet, so a refresh keeps the old data on screen.
    if (answerWithdraw.value?.data == null) {
      answerWithdraw.value = ApiResult.loading(null)
    }
    ApiService.of(this).withdrawData(ResultHandler({
      answerWithdraw.value = ApiResult.success(it)
    }, {
      // A failure replaces the state only when nothing has loaded. For example, if a success is
      // followed by a failed refresh, the earlier success stays.
      if (answerWithdraw.value?.data == null) {
        answerWithdraw.value = ApiResult.fail(it.errMsg)
      }
    }))
  }

  /**
   * 微信认证上报
   */
  fun requestWechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String) {
    ApiService.of(this).wechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid, ResultHandler({
      wechatAuthStatus.value = true
    }, {
      wechatAuthStatus.value = false
    }))
  }

  /**
   * 请求微信授权信息
   */
  fun fetchWechatInfo(code: String) {
    val weChatInfoFetcher = WechatInfoFetcher(object : WechatCallback {
      override fun onSuccess(wechatBean: WechatBean) {
        Log.d("微信bean", Gson().toJson(wechatBean))
        // A sex of 2 maps to "女". Every other value, including unknown ones, maps to "男".
        requestWechatAuth(wechatBean.nickname, wechatBean.openid, wechatBean.province, wechatBean.headimgurl, wechatBean.city, if(wechatBean.sex == 2) "女" else "男", wechatBean.unionid)
      }

      // A failed info fetch is reported as a failed auth.
      override fun onFailed(errMsg: String) {
        // postValue can be called from any thread, unlike the value setter used elsewhere in this
        // class.
        wechatAuthStatus.postValue(false)
      }
    })
    weChatInfoFetcher.fetch(code)
  }
}
