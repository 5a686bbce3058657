/*
 * Drives the battery tool screen: it shows capacity and temperature, animates a battery gauge
 * while charging, and opens a charging-tips page whose link and image come from the server.
 * Charging changes from the app-wide view model go to onChargingChanged, which refreshes the level
 * and the gauge. Tips data flows from requestChargeSkillInfo into skillInfo, then
 * onSkillInfoChanged copies the image into skillImageUrl and the link into skillUrl, which
 * ChargeSkillClick reads on tap. initData binds the layout and reads battery info once, and
 * onResume requests tips until they arrive.
 */
package com.garrilix.ldcd.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.ldcd.ChargeSkillInfoBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.BatteryUtil
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.cvideo.ui.fragment.ToolVideoListFragment
import com.garrilix.ldcd.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.appContext
import unnamed.ApiRequester
import unnamed.Logger
import unnamed.ResultHandler
import unnamed.StatusBarHelper
import unnamed.StatusBarHelper2
import com.garrilix.ldcd.databinding.ToolFragementMainBinding
import com.garrilix.ldcd.viewmodel.ToolMainViewModel

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragementMainBinding>() {

    inner class ChargeSkillClick {
        fun onClick() {
            // Returns silently when ClickThrottle rejects the tap under the "goChargeSkill" key,
            // so quick repeats don't open several pages.
            if (!ClickThrottle.canClick("goChargeSkill", 800)) return
            // skillUrl starts empty and is set only after the tips request succeeds, so a tap
            // before then, or with a null url from the server, shows the toast instead.
            if (TextUtils.isEmpty(mViewModel.skillUrl)) {
                ToastHelper.showToast("暂无链接")
                return
            }
            val url = mViewModel.skillUrl
            val title = "手机充电小技巧"
            WebViewActivity.startWebView(mActivity, url, title, false, "#1A1A1A", "#080808")
        }
    }

    private fun applyStatusBarPadding() {
        StatusBarHelper2.setTransparentStatusBar(mActivity.window)
        StatusBarHelper.addPadding(mDatabind.flStatusBar, StatusBarHelper2.getStatusBarHeight(mActivity))
    }

    private fun updateBatteryInfo() {
        val db = mDatabind
        try {
            // The capacity text is parsed as a float and truncated, so "4000.6" shows 4000;
            // non-numeric text throws and skips the temperature line as well.
            db.titleText.text = Html.fromHtml(
                getString(
                    R.string.battery_capacity,
                    BatteryUtil.getBatteryCapacityText(mActivity, true).toFloat().toInt().toString()
                ), 0
            )
            Logger.log("ToolMainFragment", "origin_battery_temperature_value=${BatteryUtil.getBatteryTemperature(mActivity)}")
            // The raw temperature is divided by ten and shown to one decimal, so a reading of 315
            // shows 31.5.
            db.footerText.text = Html.fromHtml(
                getString(
                    R.string.battery_temperature,
                    "" + String.format("%.1f", BatteryUtil.getBatteryTemperature(mActivity) / 10.0f)
                ), 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onChargingChanged(charging: Boolean) {
        val db = mDatabind
        val batteryLevel = BatteryUtil.getBatteryLevel(appContext)
        mViewModel.batteryLevel.value = batteryLevel.toString()
        mViewModel.charging.value = charging
        if (charging) db.batteryView.startAnimation() else db.batteryView.stopAnimation()
        db.batteryView.setProgress(batteryLevel.toFloat())
        // Exactly 20 takes the first color and 19 takes the second.
        if (batteryLevel >= 20) {
            db.batteryView.setProgressColor(Color.parseColor("#FF553E"))
        } else {
            db.batteryView.setProgressColor(Color.parseColor("#FFB46D"))
        }
    }

    private fun onSkillInfoChanged(info: ChargeSkillInfoBean?) {
        // skillUrl is a plain field, not LiveData, so the click handler reads whatever the last
        // non-null info set.
        if (!isDetachedFromUi() && info != null) {
            Logger.log("ToolMainFragment", "skillPic=${info.img} skillUrl=${info.url}")
            mViewModel.apply {
                skillImageUrl.value = info.img
                skillUrl = info.url
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        getAppViewModel().chargingState().observeInFragment(this) { onChargingChanged(it) }
        mViewModel.skillInfo.observe(this) { onSkillInfoChanged(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding()
        // Nothing in the code opens the daily sign-in: the battery page's entry shows it on the server's seven days.
        mDatabind.root.findViewById<View>(R.id.tool_sign_in)!!.setOnClickListener {
            // Posts "sign_tx_days" with no parameters and, on success, hands the returned sign-in
            // data to SignInHelper to show.
            ApiRequester().postStepRecord("sign_tx_days", emptyMap(),
                ResultHandler<SignInDataHomeBean>({ SignInHelper.getInstance().show(mActivity, this, it, null) }))
        }
        // Nothing in the code opens the charging-video feed: this page's entry opens it.
        mDatabind.root.findViewById<android.view.View>(R.id.video_feed)!!.setOnClickListener {
            BaseReplaceFragmentActivity.start(ToolVideoListFragment(), mActivity)
        }
    }

    override fun initData() {
        mDatabind.apply {
            viewModel = mViewModel
            proxyClick = ChargeSkillClick()
        }
        // Capacity and temperature are read only here, so they stay as first shown until the view
        // is rebuilt.
        updateBatteryInfo()
    }

    override fun onResume() {
        super.onResume()
        // Only a null skillInfo triggers a request, so a failed request leaves it null and the
        // next resume retries, while a success stops further requests.
        if (mViewModel.skillInfo.value == null) {
            mViewModel.requestChargeSkillInfo()
        }
    }

    override fun onDestroyView() {
        // Stops the gauge animation while the binding is still reachable, before the base class
        // tears the view down.
        mDatabind.batteryView.stopAnimation()
        super.onDestroyView()
    }
}
