/*
 * Base dialog fragment for withdrawal screens: a subclass supplies layoutId() and its VM and DB
 * types, and the layout is inflated into a full-screen window with a transparent background.
 * onViewCreated creates the ViewModel and then runs initView, createObserver and initData in that
 * order. createObserver turns the ViewModel's LiveData signals into UI steps: a bind-account
 * popup, the captcha or a verify dialog first, the phone-state permission request, and a rewarded
 * ad. A ContinueEvent with code 999, the same code showAd is called with, resumes the withdrawal.
 * Network-state observation is registered once per view, lazyLoadTime() after a resume, and
 * dismiss() and dismissWithResult notify the DismissListener before closing.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdVideoRequest
import unnamed.AdVideoRequestListener
import unnamed.DismissListener

/**
 * VM must extend WithdrawBaseViewModel so createObserver can observe its LiveData; DB is the
 * binding generated for the layout returned by layoutId().
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {
    /**
     * Applied to the window in onCreateView; nothing in this class changes it from CENTER.
     */
    private var gravity = Gravity.CENTER
    /**
     * The no-arg Handler binds to the looper of the thread that creates the fragment; it carries
     * the delayed observeNetworkState post and is cleared in onDestroy.
     */
    private val handler: Handler? = Handler()
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    private var skipDismiss = false//是否跳过dismiss操作,默认为false
    /**
     * Stays true until observeNetworkState registers its observer, and while it is true no value
     * reaches onNetworkStateChanged. onVisible also reads it so that registration is scheduled
     * only until it has happened for the current view.
     */
    private var pendingNetworkObserve = true
    private var presenter: BestInterFullRewardAdPresenter? = null
    private var dismissResult: Any? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //style
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //window
        val window = dialog?.window
        // Setup runs only when a dialog window exists. Back presses and outside touches cannot
        // close this dialog.
        if (activity != null && window != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val lp = window.attributes
            lp.gravity = gravity
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val dimAmount = 0.82f
            window.setDimAmount(dimAmount)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT// 设置 LayoutParams.MATCH_PARENT 时 会全屏
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning attributes is what applies the gravity and MATCH_PARENT size set on lp.
            window.attributes = lp
        }
        //binding
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the instance to this fragment rather than its activity,
        // using the class returned by getVmClazz(this).
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    private fun observeNetworkState() {
        // This runs from a delayed post, so the fragment may have lost its activity by then.
        // Registration is skipped in that case and pendingNetworkObserve stays true, so a later
        // resume schedules it again.
        if (isUnavailable()) {
            return
        }
        // 注册网络连接状态Fragment级回调
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(
            this,
            Observer<NetState> { netState ->
                if (!pendingNetworkObserve) {
                    onNetworkStateChanged(netState)
                }
            }
        )
        // Cleared only after registration, so later deliveries reach onNetworkStateChanged and
        // onVisible stops scheduling.
        pendingNetworkObserve = false
    }

    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * True when there is no live host activity or the fragment is not attached; subclasses may add
     * conditions.
     */
    open fun isUnavailable(): Boolean {
        val currentActivity = activity
        return currentActivity == null
                || currentActivity.isFinishing
                || currentActivity.isDestroyed
                || !isAdded
                || isDetached
    }

    /**
     * 修改时间为0，立即执行
     */
    open fun lazyLoadTime(): Long = 300

    /**
     * The listener runs before the DialogFragment tears down; dismissWithResult does the same on
     * its state-loss path.
     */
    override fun dismiss() {
        invokeDismissListener()
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending observeNetworkState post so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in initView; each new view registers again.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When isSkipDismiss() is true, DialogFragment's own onDismiss handling is not run when
        // the dialog closes.
        if (isSkipDismiss()) {
            return
        }
        super.onDismiss(dialog)
    }

    private fun onVisible() {
        // Inside onResume a fragment's lifecycle still reads STARTED, because ON_RESUME is
        // dispatched after the callback returns, so the check passes there. With the default
        // lazyLoadTime of 300, the observer is added 300 ms after that resume.
        if (lifecycle.currentState == Lifecycle.State.STARTED && pendingNetworkObserve) {
            handler?.postDelayed({ observeNetworkState() }, lazyLoadTime())
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view so observation is set up again for it.
        pendingNetworkObserve = true
        mViewModel = createViewModel()
        // initView must run before createObserver: it calls init2 and registers the permission
        // launcher that requestPhonePermission needs. registerForActivityResult is allowed here
        // because the fragment has not reached STARTED yet.
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    open fun createObserver() {
        Log.e("zhangsan", "base-createObserver")
        mViewModel.payTypeSelectLive.observe(this) {
            Log.e("zhangsan", "base-收到事件")
            showPayBindDialog(it)
        }

        // When withdrawInfo.isBig, bigVerifyContent must be non-null. The verify dialog's button
        // then starts the captcha. Otherwise the captcha starts at once.
        mViewModel.captchaRequired.observe(this) {
            if (mViewModel.withdrawInfo?.isBig == true) {
                showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!)
            } else {
                mViewModel.startCaptchaVerify()
            }
        }

        mViewModel.phoneVerifyRequired.observe(this) {
            requestPhonePermission()
        }
        mViewModel.tipsVisible.observe(this) {

        }

        // The request code 999 is the same code onContinueEvent matches to resume the withdrawal.
        mViewModel.withdrawVideoRequired.observe(this) {
            requireActivity().showAd(999)
        }

        mViewModel.withdrawInfoLive.observe(this) {
            Log.e("zhangsan","successDialogType:"+mViewModel.position)
            mViewModel.position
        }
    }

    open fun isSkipDismiss(): Boolean {
        return skipDismiss
    }

    open fun initData() {
    }

    /**
     * Asks only for READ_PHONE_STATE, and only when it is not granted. If it is already granted,
     * phone verification starts at once. Otherwise the launcher callback starts it once the user
     * answers, whatever the answer. Nothing happens while there is no activity.
     */
    private fun requestPhonePermission(){
        activity?.let {
            val needPermissions = mutableListOf<String>().apply {
                if (ContextCompat.checkSelfPermission(it, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                    add("android.permission.READ_PHONE_STATE")
                }
            }
            if (needPermissions.size == 0) {
                mViewModel.startYiDunVerifyPhone()
            } else {
                permissionLauncher?.launch(needPermissions.toTypedArray())
            }
        }
    }


    open fun initView(savedInstanceState: Bundle?) {
        // The guard stops a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.init2(requireActivity())
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.startYiDunVerifyPhone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event or any code other than 999 is ignored.
        when (event?.code) {
            // Resumes through the entry point the withdrawal started from.
            999 -> when (mViewModel.withdrawMode) {
                // Mode 0 re-enters through verifyAndWithdraw and mode 1 through
                // withdrawBySelectType; any other mode does nothing.
                0 -> mViewModel.verifyAndWithdraw(mViewModel.withdrawInfo)
                1 -> mViewModel.withdrawBySelectType(mViewModel.withdrawInfo)
            }
        }
    }

    /**
     * The presenter is fetched on the first call and reused after that; each call builds a new
     * AdVideoRequest for the given activity.
     */
    fun Activity.showAd(requestCode: Int) {
        if(presenter == null){
            presenter = BestInterFullRewardAdPresenter.getInstance(this)
        }
        val request = AdVideoRequest(this, 5000)
        request.setRequestParams(requestCode, "", "")
        request.setCallback(null)
        presenter?.show(this, request.getAdConfig(),  AdVideoRequestListener(request))
    }

    abstract fun layoutId(): Int

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the remove or the show is printed, and the dialog is not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the result, notifies the listener, then dismisses with state loss allowed, so this
     * works even after the activity has saved its state.
     */
    open fun dismissWithResult(result: Any? = null) {
        dismissResult = result
        invokeDismissListener()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var dismissListener: DismissListener? = null

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    private fun invokeDismissListener() {
        dismissListener?.onDismiss()
    }

    /**
     * PayBindDialog hands back payType from its cancel button: 2 leads to requestBindZfb, and any
     * other value leads to bindWechat.
     */
    private fun showPayBindDialog(payType :Int) {
        activity?.let {
            XPopup.Builder(it)
                .asCustom(
                    PayBindDialog(it, payType, {
                    if (it == 2) {
                        mViewModel.requestBindZfb()
                    } else {
                        mViewModel.bindWechat()
                    }
                })
                ).also { popupView -> popupView.show()  }
        }
    }

    /**
     * 显示验证弹窗
     */
    open fun showVerifyDialog(verifyContent: String) {
        // Unlike this fragment, this dialog closes on an outside touch. Only the verify button
        // starts the captcha; the close icon just dismisses.
        val dialog = CommonDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val msgText = view.findViewById<TextView>(R.id.tv_msg)!!
        val verifyBtn = view.findViewById<TextView>(R.id.verify_btn)!!
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)!!
        // verifyContent is parsed as HTML, so its markup shows as styled text.
        msgText.text = Html.fromHtml(verifyContent)
        verifyBtn.setOnClickListener {
            dialog.dismiss()
            mViewModel.startCaptchaVerify()
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setView(view)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
