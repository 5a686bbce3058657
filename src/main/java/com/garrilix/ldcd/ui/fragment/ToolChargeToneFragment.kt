/*
 * Plays the user's chosen tone on battery events, lists three tone slots, and shows a preview of
 * the saved charge video. initView binds the clicks, subscribes to BatteryChangeEvent, prepares
 * the shared player and starts ChargeService. For statuses 2, 4 and 5, each event stops the player
 * and plays the file path stored under the matching SpHelper key. The selection screens open as
 * separate activities and save their choices through SpHelper. onResume therefore redraws the list
 * and the preview on return.
 */
package com.garrilix.ldcd.ui.fragment

import android.Manifest
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.ct.bean.LocalToneSet
import com.common.ct.keys.ToneType
import com.common.ct.ui.adapter.ChargeToneAdapter
import com.common.ct.ui.fragment.ToolLocalSoundFragment
import com.common.ct.ui.fragment.ToolSoundFragment
import com.common.setting.uitls.PermissionUtil
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.cvideo.service.ChargeService
import com.garrilix.cvideo.ui.fragment.LocalVideoSelectFragment
import com.garrilix.ldcd.R
import com.garrilix.ldcd.databinding.FragmentToolChargeBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ImageLoader
import unnamed.PlayerHelper
import unnamed.SpHelper

class ToolChargeToneFragment : BaseDbFragment<BaseViewModel, FragmentToolChargeBinding>() {
    private val toneAdapter: ChargeToneAdapter by lazy {
        ChargeToneAdapter()
    }
    private val player: PlayerHelper by lazy {
        PlayerHelper.getInstance()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.proxyClick = ProxyClick()
        // Unregistered only in onDestroy, so tones keep playing while the fragment is stopped or
        // its view is gone; a recreated view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        player.init(requireContext().applicationContext)
        ChargeService.startService(mActivity)
        initToneList()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the thread that posts the event does not
     * wait for playback to start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent) {
        // Any other status plays nothing; for example, status 3 is ignored.
        if (event.status == 4 || event.status == 5 || event.status == 2) {
            playBatteryTone(event.status)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun playBatteryTone(status: Int) {
        // Stops a tone that is still playing, so a quick second event replaces it instead of
        // overlapping it.
        player.stop()

        // The else branch cannot be reached from onBatteryChangeEvent, because the filter there
        // passes only 2, 4 and 5.
        val filePath = when (status) {
            2 -> SpHelper.get("BATTERY_CHARGING_FULL_VOICE")
            4 -> SpHelper.get("BATTERY_CHARGING_CONNECT_VOICE")
            5 -> SpHelper.get("BATTERY_CHARGING_DISCONNECT_VOICE")
            else -> ""
        }

        player.setVoice(filePath)
        player.play()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row after returning from the local sound picker, so a newly chosen tone
        // shows without rebuilding the list.
        toneAdapter.notifyDataSetChanged()
        refreshVideoPreview()
    }

    private fun initToneList() {
        mDatabind.rclTone.init(LinearLayoutManager(requireContext()), toneAdapter, false)
        val list = listOf(
            LocalToneSet(ToneType.BATTERY_CHARGING_CONNECT.id),
            LocalToneSet(ToneType.BATTERY_CHARGING_DISCONNECT.id),
            LocalToneSet(ToneType.BATTERY_CHARGING_FULL.id)
        )
        toneAdapter.setList(list)

        // Nothing in the code opens the online tone library: a tap on a row (off its "select") opens it.
        toneAdapter.setOnItemClickListener { _, _, _ -> BaseReplaceFragmentActivity.start(ToolSoundFragment(), mActivity) }
        // Only taps on tv_select react. The row position is saved only inside the permission
        // callback, before the local sound picker opens. For example, a tap in the third row
        // stores 2, the slot built from BATTERY_CHARGING_FULL.
        toneAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_select) {
                PermissionUtil.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, {
                    SpHelper.put("SELECT_SETTING_SOUND_TYPE", position)
                    BaseReplaceFragmentActivity.start(
                        ToolLocalSoundFragment(), mActivity
                    )
                })
            }
        }
    }

    /**
     * An instance is bound to mDatabind.proxyClick in initView, so the layout binding calls
     * selectVideo.
     */
    inner class ProxyClick {
        fun selectVideo() {
            PermissionUtil.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, {
                BaseReplaceFragmentActivity.start(
                    LocalVideoSelectFragment(), mActivity
                )
            })
        }
    }

    /**
     * A stored value that is empty or only whitespace hides the image and shows the empty-state
     * group. Otherwise the image loads with a 12f corner radius and the empty group is hidden.
     */
    private fun refreshVideoPreview() {
        SpHelper.get("NOW_CHARGE_VIDEO_PIC").apply {
            if (isBlank()) {
                mDatabind.ivVideo.gone()
                mDatabind.groupEmpty.visible()
            } else {
                ImageLoader.loadRounded(requireContext(), this, mDatabind.ivVideo, 12f)
                mDatabind.ivVideo.visible()
                mDatabind.groupEmpty.gone()
            }
        }
    }
}
