/*
 * Plays a locally stored charging video full screen, over the lock screen, and closes the host
 * activity when playback ends or a battery event reports discharging. Stored settings decide the
 * video path, whether it loops and whether it is muted. The fragment is registered on EventBus
 * from onCreate to onDestroy, and it listens to its own player so the video view is shown once
 * playback is ready. The screen is kept on only between onResume and onPause.
 */
package com.garrilix.cvideo.ui.fragment

import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.cvideo.databinding.FragmentToolChargeAnimBinding
import com.garrilix.cvideo.utils.PowerUtil
import com.garrilix.cvideo.view.ChargeVideoPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Logger
import unnamed.SpHelper
import unnamed.StatusBarHelper2

/**
 * 功能描述：充电动画视频
 */
class ToolChargeAnimFragment : BaseDbFragment<BaseViewModel, FragmentToolChargeAnimBinding>(), Player.Listener {

    /**
     * The player is created with the application context when the fragment is constructed, before
     * any view exists. It is released only in onStop, once the activity is finishing, destroyed or
     * being recreated for a configuration change.
     */
    private val videoPlayer = ChargeVideoPlayer.create(AppHolder.mApp)

    /**
     * Before playback starts, the window is allowed to show over the lock screen and dismiss the
     * keyguard, hardware acceleration is forced on and the status bar is hidden.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mActivity.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        StatusBarHelper2.hide(mActivity)
        playChargeVideo()
    }

    /**
     * If the stored path is empty, no surface, listener or media is set and nothing plays, but the
     * volume is still applied. With looping on, REPEAT_MODE_ONE means STATE_ENDED is never
     * reached, so only a discharging event or the user closes the page. With looping off, the
     * video plays once and onPlaybackStateChanged finishes the activity.
     */
    private fun playChargeVideo() {
        val pathVideo: String? = SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val voiceName: String? = SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE", "")
        val isLoop = SpHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true)
            if (!TextUtils.isEmpty(pathVideo)) {
                videoPlayer.setVideoSurfaceView(mDatabind.videoView)
                videoPlayer.repeatMode =
                    if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                // This registration is what routes player state changes to onPlaybackStateChanged.
                videoPlayer.addListener(this)
                videoPlayer.setMediaPath(pathVideo!!)
                videoPlayer.prepare()
                videoPlayer.play()
            }
            // 有充电提示音时视频静音
            videoPlayer.volume = if (TextUtils.isEmpty(voiceName)) 1.0f else 0.0f
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued after the posting code. Events
     * are dropped once the view is detached or when isBatteryChanging is false. CHARGING does
     * nothing, and DISCHARGING ends the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(eventMsg: BatteryChangeEvent?) {
        Logger.d("BatteryChanging", "onBatteryChangeEvent ---- ")
        eventMsg?.takeIf { !isViewDetached }?.let { event: BatteryChangeEvent? ->
            if (event!!.isBatteryChanging) {
                Logger.i("BatteryChanging", "getStatus==" + event.status +
                        "PowerUtil.getLevel==" + PowerUtil.getLevel(mActivity))
                when (event.status) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> {

                    }
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                        // This guard avoids finishing an activity that is already finishing or
                        // destroyed.
                        if (!mActivity.isDestroyed &&!mActivity.isFinishing) {
                            mActivity.finish()
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * READY makes the video view visible once the player can render. ENDED is only reached when
     * looping is off.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_READY -> {
                mDatabind.videoView.visibility = View.VISIBLE
            }
            Player.STATE_ENDED -> {
                //播放结束
                mActivity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Other stops, such as going to the background, keep the player and its state for when the
     * page returns.
     */
    override fun onStop() {
        super.onStop()
        if (mActivity.isFinishing || mActivity.isDestroyed || mActivity.isChangingConfigurations){
            videoPlayer.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
