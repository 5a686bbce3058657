/*
 * Runs a nine-cell lottery screen. It watches LiveData from ZfbNineLotteryViewModel to draw the
 * grid, the rules and the start button, and sends taps from the start button, the auto-draw toggle
 * and the close dialog back to the view model. A draw starts directly through loadData, or, when
 * pay_status is 0, through startPayment; AliPayHelper takes that payment and its success callback
 * starts the draw. When the view model enables withdrawal, the result's tixian_gui_ze becomes a
 * WithdrawInfoBean and is withdrawn. A successful withdrawal sets withdrawPending, which changes
 * how the host activity's close event is handled.
 */
package com.ralrolio.common_business.ninelottery_zfb.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBinding
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery_zfb.viewmodel.ZfbNineLotteryViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.ZfbLotteryData
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.AliPayHelper
import unnamed.PayCallback
import unnamed.SingleClick
import unnamed.StatusBarHelper
import unnamed.StatusBarUtils
import unnamed.CountEventTracker
import unnamed.GsonUtils
import unnamed.SpHelper
import unnamed.clickThrottle
import unnamed.ZfbLotteryAdapter

/**
 * Implements PayCallback so it can pass itself to AliPayHelper, which calls back here with the
 * payment outcome.
 */
class ZfbNineLotteryFragment :
    WithdrawBaseFragment<ZfbNineLotteryViewModel, FragmentNineLotteryZfbBinding>(), PayCallback {

    /**
     * A new adapter replaces this one each time lotteryLiveData emits; refreshLiveData only
     * notifies whichever instance is current.
     */
    private var adapter: ZfbLotteryAdapter? = null
    /**
     * Cached copy of the KEY_AUTO_LOTTERY preference, reloaded by updateAutoLotteryIcon and
     * loadAutoLottery; isAutoLottery reads this cache, not SpHelper.
     */
    private var autoLotteryOn = false

    /** 提现成功标记，关闭时判断是否弹窗 */
    private var withdrawPending = false

    private val mainHandler = Handler(Looper.getMainLooper())

    // ==================== 生命周期 ====================

    override fun layoutId(): Int = R.layout.fragment_nine_lottery_zfb

    override fun createObserver() {
        super.createObserver()
        mViewModel.lotteryLiveData().observe(this) { bean ->
            updateViews(bean)
            // The lottery bean must carry a non-null list, and every emission rebuilds the grid
            // from it.
            initAdapter(bean.list!!)
            // A null or empty czList hides the whole section, and data is pushed to czListView
            // only when entries exist.
            mDatabind.czLayout.visibility = if (bean.czList.isNullOrEmpty()) GONE else VISIBLE
            if (bean.czList.isNullOrEmpty().not()) {
                mDatabind.czListView.setData(bean.czList)
            }
        }
        mViewModel.resultLiveData().observe(this) { result ->
            mDatabind.startIv.isEnabled = false
            mDatabind.btnTipTv.visibility =  GONE
            mDatabind.startTv.text = "抽奖中…"
        }
        mViewModel.withdrawEnabledLiveData().observe(this) { enabled ->
            if (enabled) {
                mDatabind.startIv.visibility = View.VISIBLE
                // Withdrawal uses whatever result was emitted last, with actType 1; a false value
                // changes nothing.
                val result = mViewModel.resultLiveData().value
                startWithdraw(result?.tixian_gui_ze, 1)
            }
        }
        mViewModel.beanLiveData().observe(this) { bean ->
            updateViews(bean)
        }
        // This emission carries no data and only redraws the current cells.
        mViewModel.refreshLiveData().observe(this) {
            adapter?.notifyDataSetChanged()
        }

        // 收到通知后重新读取自动抽奖开关
        mViewModel.autoLotteryLiveData().observe(this) { needDraw ->
            if (needDraw == true) {
                loadAutoLottery()
            }
        }

        (activity as BaseReplaceFragmentActivity).closeLiveData().observe(this) {
            // When needCloseDialog is true, the retention dialog appears only before a successful
            // withdrawal; after one, the header is hidden and the activity finishes. Otherwise the
            // login screen is opened through AppManager.
            if((activity as BaseReplaceFragmentActivity).needCloseDialog()){
                if(withdrawPending.not()){
                    showCloseDialog()
                }else{
                    (activity as BaseReplaceFragmentActivity).setHeaderShow(false)
                    activity?.finish()
                }
            }else{
                AppManager.instance().showLogin(activity)
            }
        }

        // 提现成功
        mViewModel.withdrawInfoLiveData().observe(this) { data ->
            withdrawPending = true
            // The emitted value is shadowed here: the amount comes from getWithdrawInfo, and a
            // null result turns into the text "null" through toString.
            val data = mViewModel.getWithdrawInfo()
            showWithdrawSuccessDialog((data?.money).toString())
        }
        // 每日任务完成通知
        mViewModel.dailyTaskLiveData().observe(this) { result ->
            if (mActivity.isDestroyed || result == null) return@observe
            val task = result.xjdrwtx ?: return@observe
            // For example, finish_num 3, need_num 3 and is_tx false give a toast after 500 ms,
            // while finish_num 0 and need_num 0 never do because of the positive check.
            val finished = task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx
            if (finished) {
                mDatabind.root.postDelayed({
                    ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
                }, 500L)
            }
        }
        mViewModel.aliPayLiveData().observe(this) {
            // The payInfo produced after startPayment goes to AliPayHelper, with this fragment
            // receiving the onPay callbacks.
            AliPayHelper(activity, this).pay(it.payInfo)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (activity as BaseReplaceFragmentActivity).setHeaderShow(true)
        CountEventTracker.instance().trackEvent(AppHolder.sourcePage, "zfcxj_view")
        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            StatusBarHelper.fit(mDatabind.flStatusBar,StatusBarUtils.getStatusBarHeight(activity))
        }
        mViewModel.loadTabs("0", "1")
        // The toggle icon comes from the stored preference before any lottery data arrives.
        updateAutoLotteryIcon()
        // 九宫格格子点击
        mDatabind.gridView.setOnItemClickListener { parent, view, position, id ->
            Log.e("ralrolio", "点击position:" + position)
            if (ClickThrottle.canClickFast()) {
                if (mViewModel.isLotteryRunning()) return@setOnItemClickListener
            }
        }

        // 开始抽奖按钮

        mDatabind.startIv.clickThrottle {
            // This acts only when no draw is running and lottery data has loaded; pay_status 0
            // goes through payment, and any other value draws directly.
            if (!mViewModel.isLotteryRunning() && mViewModel.lotteryLiveData().value != null) {
                val bean = mViewModel.lotteryLiveData().value
                if (bean?.pay_status == 0) {
                    // 需要付费：触发支付流程
                    CountEventTracker.instance().trackEvent(AppHolder.sourcePage, "zfcxj_paybtn_click")
                    mViewModel.startPayment()
                } else {
                    drawLottery()
                }
            }
        }

        // 自动抽奖开关
        mDatabind.autoLotteryLayout.setOnClickListener @SingleClick {
            // The inverse of the cached flag is written first, and updateAutoLotteryIcon then
            // reloads the cache, so isAutoLottery returns the new value on the lines after it.
            SpHelper.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery())
            updateAutoLotteryIcon()
            Log.e("666666", "isAutoLottery:" + isAutoLottery())
            Log.e("666666", "isLotteryRunning:" + mViewModel.isLotteryRunning())
            if (isAutoLottery()) {
                // Switching auto-draw on while idle starts a draw at once.
                if (!mViewModel.isLotteryRunning()) loadAutoLottery()
            }
        }

        // 关闭按钮
        mDatabind.backIv.clickThrottle {
            // Finishes directly, without the close dialog that the activity's close event can
            // show.
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases view model resources once the fragment itself is destroyed.
        mViewModel.release()
    }

    override fun onPayError(s: String?, i: Int) {
        // A null message shows as an empty toast.
        ToastHelper.showToast(s.orEmpty()) }

    override fun onPaySuccess(s: String?, i: Int) {
        CountEventTracker.instance().trackEvent(AppHolder.sourcePage, "zfcxj_pay")
        ToastHelper.showToast("支付成功")
        // 支付成功后开始抽奖
        if (mViewModel.lotteryLiveData().value != null) {
            // After a successful payment, the draw runs only if lottery data is still loaded.
            drawLottery()
        }
    }

    override fun onPayFailed(s: String?, i: Int) {
        ToastHelper.showToast(s.orEmpty())
    }

    // ==================== 初始化工具 ====================

    private fun loadAutoLottery() {
        // With no stored preference, auto lottery counts as on. When on, it does what the start button does.
        autoLotteryOn = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        // Called from the autoLotteryLiveData observer and from the toggle; the running check
        // keeps a second draw from starting over one already in progress.
        val bean = mViewModel.lotteryLiveData().value
        if (autoLotteryOn && bean != null && !mViewModel.isLotteryRunning()) {
            if (bean.pay_status == 0) mViewModel.startPayment() else drawLottery()
        }
    }

    private fun initAdapter(list: List<ZfbLotteryData>) {
        adapter = ZfbLotteryAdapter(context, list)
        Log.e("ralrolio", "initAdapter--data:" + GsonUtils.toJson(list))
        mDatabind.gridView.adapter = adapter
    }

    private fun updateAutoLotteryIcon() {
        // The default true means an absent preference shows the selected icon.
        autoLotteryOn = SpHelper.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoLotteryIv.setImageResource(
            if (autoLotteryOn) R.mipmap.luck_red_icon_select
            else R.mipmap.luck_red_icon_unselect
        )
    }

    /**
     * Public, and returns the cached flag, which can lag behind SpHelper until
     * updateAutoLotteryIcon or loadAutoLottery runs.
     */
    fun isAutoLottery(): Boolean = autoLotteryOn

    private fun drawLottery() {
        // The draw result comes back through resultLiveData, not as a return value.
        mViewModel.loadData()
    }


    private fun updateViews(bean: ZfbNineLotteryBean) {
        mDatabind.run {
            btnTipTv.text = bean.btn_jb_text
            ruleTv.setText(Html.fromHtml(bean.guize_text))
            // Enables the start button again, undoing the disabled state set by the resultLiveData
            // observer.
            startIv.isEnabled = true
            // The tip is visible only when payment is required, which is pay_status 0.
            btnTipTv.visibility = if (bean.pay_status != 0) GONE else VISIBLE
            // pay_status=0：需要付费，按钮文字为 zf_text
            // 其他：按钮文字为"开始抽奖"
            startTv.text = if (bean.pay_status == 0) bean.zf_text else "开始抽奖"
        }
    }

    // ==================== 提现 ====================

    /**
     * 把 ZfbWithdrawInfoData 转换成 WithdrawInfoBean，调用 viewModel.doWithdraw
     */
    private fun startWithdraw(data: ZfbWithdrawInfoData?, actType: Int) {
        // Stores the raw data in the view model before converting it.
        mViewModel.setWithdrawData(data)
        // Fields move by a Gson round trip, so only names shared by both classes are copied;
        // txType is then fixed to 2 and user_money copies money.
        val bean = GsonUtils.fromJson(
            GsonUtils.toJson(data),
            WithdrawInfoBean::class.java
        )?.apply { txType = 2 }?.apply { user_money=money }
        // The loading flag is set before the withdrawal request is sent.
        mViewModel.setWithdrawLoading(true)
        Log.e("ralrolio", "txInfo:" + GsonUtils.toJson(bean))
        Log.e("ralrolio", "提现参数:" + GsonUtils.toJson(bean))
        // Needs a non-null converted bean.
        mViewModel.doWithdraw(requireActivity(), bean!!, actType)
    }

    private fun showWithdrawSuccessDialog(money: String) {

        // Dismissing locks the screen for the rest of the session: start button disabled, grey
        // image, tip hidden, text "已参与" when is_last_one is true and "明日再来" otherwise.
        XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(NineLotteryWithdrawSuccessDialog(
                requireActivity(),
                money,
                {
                    //关闭
                    val bean = mViewModel.lotteryLiveData().value
                    val isLast =   (bean)?.is_last_one
                    mDatabind.startIv.setEnabled(false)
                    mDatabind.startIv.setImageResource(R.mipmap.circle_lottery_start_gray)
                    mDatabind.btnTipTv.visibility = GONE
                    mDatabind.startTv.text = if(isLast == true) "已参与" else "明日再来"
                }
            ))
            .show()
    }

    private fun showCloseDialog(){
        // Outside touches and back presses cannot dismiss this dialog. Choice 0 hides the header,
        // releases the view model and finishes; any other choice retries with the start button's
        // rules.
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                NineLotteryCloseDialog(
                    requireActivity(),
                    { which ->
                        //返回
                        if (which == 0) {
                            (activity as BaseReplaceFragmentActivity).setHeaderShow(false)
                            mViewModel.release()
                            activity?.finish()
                        } else {
                            //再试一次
                            if (!ClickThrottle.canClickFast()) {
                                return@NineLotteryCloseDialog
                            }
                            // A draw already in progress blocks the retry, as it blocks the start
                            // button.
                            if (mViewModel.isLotteryRunning()) return@NineLotteryCloseDialog
                            if (mViewModel.lotteryLiveData().value != null) {
                                val bean = mViewModel.lotteryLiveData().value
                                if (bean?.pay_status == 0) {
                                    // 需要付费：触发支付流程
                                    CountEventTracker.instance().trackEvent(AppHolder.sourcePage, "zfcxj_paybtn_click")
                                    // Payment mirrors the start button, including its tracking
                                    // event; the draw then starts from onPaySuccess.
                                    mViewModel.startPayment()
                                } else {
                                    drawLottery()

                                }
                            }
                        }
                    }
                )
            ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
