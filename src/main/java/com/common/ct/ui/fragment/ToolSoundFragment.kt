/*
 * Builds the sound category tabs, and plays a saved battery sound when a battery status event
 * arrives. initData asks the view model for the indicator list, and each emission rebuilds the
 * tabs through addSoundTabs, one ToolOnlineSoundFragment per tap. The EventBus registration lasts
 * from initView until onDestroy, so battery events are handled for as long as the fragment exists.
 */
package com.common.ct.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.common.ct.bean.ResetMusicEvent
import com.common.ct.bean.SoundIndicator
import com.common.ct.databinding.FragmentToolSoundBinding
import com.common.ct.viewmodel.ToolSoundViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupMagicIndicator
import com.garrilix.mvvm.ext.setupViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PlayerHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper2

class ToolSoundFragment : BaseDbFragment<ToolSoundViewModel, FragmentToolSoundBinding>() {

    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()
    private val player: PlayerHelper by lazy { PlayerHelper.getInstance() }


    /**
     * Creates one tab per tap, using its type as tapType and its id as soundId. Both lists are
     * refilled, so titles stays index-aligned with fragments.
     */
    private fun addSoundTabs(soundIndicatorsList: List<SoundIndicator.Tap>) {
        // A recreated view gets the list again; the tabs start over rather than doubling.
        fragments.clear()
        titles.clear()
        soundIndicatorsList.forEach { item ->
            fragments.add(ToolOnlineSoundFragment.newInstance(tapType = item.type, id = item.id))
            titles.add(item.name)
        }

        mDatabind.vpNews.setupViewPager(this, fragments)
        mDatabind.magicIndicator.setupMagicIndicator(
            mDatabind.vpNews,
            titles,
            true,
            1
        )
    }


    override fun createObserver() {
        super.createObserver()
        // A null emission or a null tapList becomes an empty list, which clears both tab lists.
        mViewModel.soundIndicators.observe(viewLifecycleOwner) { soundIndicators1 ->
            val soundIndicatorsList = soundIndicators1?.tapList ?: emptyList()
            addSoundTabs(soundIndicatorsList)
        }
    }


    override fun initData() {
        super.initData()
        mViewModel.getSoundIndicatorList()
    }


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper2.translucentStatusBar(mActivity)
        StatusBarHelper2.lightStatusBar(mActivity)
        // The battery handler plays through this same helper, so it is initialized here as well as
        // in each tab.
        player.initialize(requireContext().applicationContext)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        if(event!=null){
            // Only statuses 4, 5 and 2 are handled. They read the _VOICE keys that
            // saveBatterySound writes for tapType "1", "2" and "3", in that order, and any other
            // status leaves the player untouched.
            if(event.status == 4 || event.status == 5 || event.status == 2) {
                // 停止当前播放，改播对应状态的提示音
                player.stop()
                val audioUrl:String  = when(event.status)
                {
                    4 -> {
                        SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    }
                    5 -> {
                        SpHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    }
                    2 -> {
                        SpHelper.getString("BATTERY_CHARGING_FULL_VOICE")
                    }
                    else -> {
                         ""
                    }
                }

                if(!TextUtils.isEmpty(audioUrl)){
                    // An empty saved url plays nothing, although the stop above has already ended
                    // any preview. Once a sound starts, the ResetMusicEvent lets each subscribed
                    // tab clear its highlighted row, because the shared player no longer plays
                    // that row.
                    player.play(audioUrl)
                    player.seekTo()
                    // 发送重置事件
                    EventBus.getDefault().post(ResetMusicEvent())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
