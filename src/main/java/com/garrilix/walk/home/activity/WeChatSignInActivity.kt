/*
 * Shows a WeChat sign-in screen with an optional agreement checkbox, the user's money balance, a
 * pulsing WeChat button and an optional skip button. Tapping the button asks WechatLoginPresenter
 * to start binding with the SPLASH_LOGIN_WECHAT position. The result comes back as a BindWXEvent
 * on the EventBus, which this activity registers for in initViews and drops in onDestroy. Only
 * events with that same position and a non-empty code are passed on to loginForWx, and the
 * presenter then reports back through onBindWXSuccess or onBindWXFail. Back and Home keys send the
 * user to HomeActivity with this activity's extras instead of simply closing it, and font scaling
 * is pinned to 1.0.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdConfigManager
import unnamed.CountEventTracker
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import unnamed.WechatLoginPresenter
import unnamed.WechatLoginView

/**
 * 微信登录
 */
class WeChatSignInActivity : AppCompatActivity(), WechatLoginView, View.OnClickListener {

    private val llWechat: ShapeLinearLayout by lazy {
        findViewById<ShapeLinearLayout>(R.id.llWechat)!!
    }

    private val tvFinish: TextView by lazy {
        findViewById<TextView>(R.id.tvFinish)!!
    }

    private val flTranslucent: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.flTranslucent)!!
    }

    private val cbAgreeProtocol: CheckBox by lazy {
        findViewById<CheckBox>(R.id.cb_agree_protocol)!!
    }

    private val gpAgreeProtocol: Group by lazy {
        findViewById<Group>(R.id.gp_agree_protocol)!!
    }

    private val textView3: TextView by lazy {
        findViewById<TextView>(R.id.textView3)!!
    }

    private val textView5: TextView by lazy {
        findViewById<TextView>(R.id.textView5)!!
    }

    private val tvProtocolName: TextView by lazy {
        findViewById<TextView>(R.id.tv_protocol_name)!!
    }

    /**
     * Created in initViews. It stays null until then, and the click and event handlers use safe
     * calls or bail out while it is null.
     */
    private var presenter: WechatLoginPresenter? = null
    /**
     * Mirrors the checkbox state through the listener in setupListeners. It is only checked when
     * AppHolder.isShow() is true.
     */
    private var agreeProtocolChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)

        initViews()
        setupListeners()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // The agreement gate applies only when AppHolder.isShow() is true, the same
                // condition that makes the checkbox group visible. Otherwise the tap goes straight
                // to the presenter.
                if (AppHolder.isShow() && !agreeProtocolChecked) {
                    ToastUtils.showToast("请先勾选同意协议")
                    return
                }
                // The position string passed here is the value onBindWXEvent compares against.
                // Events carrying any other position are ignored.
                presenter?.toWechatBindMobile(EventCodes.SPLASH_LOGIN_WECHAT.toString())
                CountEventTracker.getInstance().onSdkEvent(this, "registerpage_weixin_click")
            }

            R.id.tvFinish -> {
                finish()
            }
        }
    }

    private fun initViews() {
        StatusBarHelper2.transparentStatusBar(this)
        StatusBarHelper.setStatusBarHeight(flTranslucent, StatusBarHelper2.getStatusBarHeight(this))

        // The skip button is shown only when the remote config flag is set. Otherwise the user can
        // leave only through Back or Home.
        tvFinish.visibility = if (AdConfigManager.appConfig.isJump_wx_login) View.VISIBLE else View.GONE

        // The guard keeps a second call from registering the subscriber twice, which greenrobot
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Falls back to "0.00" when the config, its userData or the money value is null. The next
        // line also covers an empty string. Html.fromHtml renders any markup the value contains.
        val userMoney = AdConfigManager.appConfig?.userData?.money ?: "0.00"
        textView5.text = Html.fromHtml(
            if (!TextUtils.isEmpty(userMoney)) userMoney else "0.00",
            Html.FROM_HTML_MODE_LEGACY
        )

        gpAgreeProtocol.visibility = if (AppHolder.isShow()) View.VISIBLE else View.GONE
        // The agreement group and textView3 are always shown in opposite states, so exactly one of
        // them is visible.
        textView3.visibility = if (AppHolder.isShow()) View.GONE else View.VISIBLE

        setupProtocolText()

        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        presenter = WechatLoginPresenter(this, this)

        startIconAnimation()

        MsdkAdPresenter.attach(this)
    }

    private fun setupListeners() {
        cbAgreeProtocol.setOnCheckedChangeListener { _, checked ->
            agreeProtocolChecked = checked
        }
    }

    private fun setupProtocolText() {
        val protocolText = getString(R.string.login_agree_protocol)
        val spannableString = SpannableString(protocolText)

        // These are fixed character offsets into the string resource. The user agreement covers
        // indices 7 to 12, and the privacy policy covers the last six characters; for a
        // 20-character string that is 14 to 19. The spans follow the positions, not the words, so
        // changing the resource text moves them.
        val userProtocolStart = 7
        val userProtocolEnd = 13
        val privacyPolicyStart = protocolText.length - 6
        val privacyPolicyEnd = protocolText.length

        applySpan(spannableString, 1, userProtocolStart, userProtocolEnd)
        applySpan(spannableString, 2, privacyPolicyStart, privacyPolicyEnd)

        tvProtocolName.movementMethod = LinkMovementMethod.getInstance()
        tvProtocolName.text = spannableString
    }

    /**
     * Styles the range [start, end) in the brand colour and bold, and makes it clickable. linkType
     * 1 opens the user agreement and any other value opens the privacy policy.
     */
    private fun applySpan(spannableString: SpannableString, linkType: Int, start: Int, end: Int) {
        val colorSpan = ForegroundColorSpan(getColor(R.color.marketMainColor))
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementPage(linkType)
            }

            // Sets the link colour and removes the underline that ClickableSpan draws by default.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun openAgreementPage(agreementType: Int) {
        // Skips the launch if the tap arrives after the activity has been destroyed.
        if (isDestroyed) return
        val adConfig = AdConfigManager.appConfig
        val url = if (agreementType == 1) {
            // Uses the config URL when it is present. When it is null or empty, a built-in URL is
            // used instead.
            if (TextUtils.isEmpty(adConfig.protocol_url)) {
                "https://protocol.example/xieyi/sdyonghu/index.html?id=315"
            } else adConfig.protocol_url
        } else {
            if (TextUtils.isEmpty(adConfig.conceal_url)) {
                "https://protocol.example/xieyi/yinsi/index.html?id=315"
            } else adConfig.conceal_url
        }
        val bundle = bundleOf(
            "Url" to url,
            "Title" to if (agreementType == 1) "用户协议" else "隐私政策",
            "Task" to "Login",
            "isShowClose" to false
        )
        startActivity(Intent(this, WebViewActivity::class.java)
            .apply {
                putExtras(bundle)
            })
    }

    private fun startIconAnimation() {
        // Two separate animators run in step, since both start together with the same 1500 ms
        // cycle. Each cycle scales the button from 1 to 1.2 and back, and repeats indefinitely.
        val scaleXAnimator = ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.2f, 1f)
        scaleXAnimator.duration = 1500
        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleXAnimator.start()

        val scaleYAnimator = ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.2f, 1f)
        scaleYAnimator.duration = 1500
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.start()
    }

    // 固定字体缩放，不跟随系统设置
    override fun attachBaseContext(newBase: Context) {
        // Covers API 25 and above by building a context whose configuration has fontScale forced
        // to 1.0. getResources covers API 25 and below, so API 25 is handled by both.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration = newBase.resources.configuration
            configuration?.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                }
            }
            val context = newBase.createConfigurationContext(configuration!!)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // On older APIs the scale is reset whenever it differs from 1.0. updateConfiguration
        // applies the change to the returned Resources.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration = resources.configuration
            configuration?.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                    resources.updateConfiguration(it, resources.displayMetrics)
                }
            }
        }
        return resources
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes Back and Home by returning true, so the default finish never runs and the user
        // always lands on HomeActivity.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Forwards the launch extras so HomeActivity receives the same arguments this screen was
        // started with.
        if (this.intent != null && this.intent.extras != null) {
            val extras = this.intent.extras
            extras?.let { intent.putExtras(it) }
        }
        startActivity(intent)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        navigateToHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Drops events that arrive after destruction or before the presenter exists.
        if (isDestroyed || presenter == null) {
            return
        }
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                event.position,
                EventCodes.SPLASH_LOGIN_WECHAT.toString() + ""
            )
        ) {
            // Exchanges the WeChat auth code for a login. The outcome arrives through
            // onBindWXSuccess or onBindWXFail.
            presenter?.loginForWx(event.code)
        }
    }

    override fun onBindWXSuccess(data: WechatBean?) {
        if (isDestroyed) return
        ToastUtils.showToast("登录成功！")
        // Stores the sign-in flag and marks the cached user as WeChat-bound before closing. This
        // path finishes without opening HomeActivity.
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AdConfigManager.appConfig?.userData?.setBind_wx(true)
        finish()
    }

    override fun onBindWXFail(error: String?) {
        if (isDestroyed) return
        // On failure the screen stays open so the user can retry.
        ToastUtils.showToast("绑定失败，请稍后再试！")
    }
}
