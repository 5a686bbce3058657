/*
 * Shows one tab's page of online sounds, lets the user preview them on the shared PlayerHelper,
 * and stores a chosen sound under preference keys picked by tapType. The view model's
 * soundTypeList fills the adapter through bindSoundPage, and pull-to-refresh and load-more both go
 * through loadSounds. playingPosition marks the row whose isPlay flag is set. That flag is cleared
 * when playback ends, when another tab announces playback through the activity-scoped shareText,
 * or when a ResetMusicEvent arrives. The player listener and the EventBus registration are added
 * with the view and removed in onDestroyView.
 */
package com.common.ct.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.ct.R
import com.common.ct.bean.ResetMusicEvent
import com.common.ct.databinding.ToolFragmentOnlineSoundBinding
import com.common.ct.ui.adapter.ToolNewMusicAdapter
import com.common.ct.viewmodel.ToolOnlineSoundViewModel
import com.common.ct.viewmodel.ToolSoundShareViewModel
import com.google.android.exoplayer2.Player
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindSoundPage
import com.garrilix.mvvm.ext.setupRecyclerView
import com.scwang.smart.refresh.header.MaterialHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtils
import unnamed.PlayerHelper
import unnamed.SpHelper

class ToolOnlineSoundFragment :
    BaseDbFragment<ToolOnlineSoundViewModel, ToolFragmentOnlineSoundBinding>() {

    companion object {
        /**
         * initView reads both values back from the arguments bundle: id becomes soundId for
         * loading, and tapType picks the preference keys and tells tabs apart.
         */
        fun newInstance(tapType: String, id: String): ToolOnlineSoundFragment {
            val args = Bundle()
            args.putString("tapType", tapType)
            args.putString("id", id)
            val fragment = ToolOnlineSoundFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val player: PlayerHelper by lazy { PlayerHelper.getInstance() }

    /** Added to the app's one player with each view, and taken off when the view goes. */
    private var playbackListener: Player.Listener? = null

    /**
     * Holds the adapter index of the row last started, or NO_POSITION when there is none; every
     * reset path checks it before indexing the data.
     */
    private var playingPosition = RecyclerView.NO_POSITION

    private val soundAdapter by lazy { ToolNewMusicAdapter() }

    /**
     * Both stay empty until initView reads the arguments, and an empty tapType matches none of the
     * branches in saveBatterySound.
     */
    private var tapType: String = ""
    private var soundId: String = ""

    /**
     * Scoped to the activity, so every tab fragment in the same activity observes one shareText;
     * because it is lateinit, reading it before initView assigns it throws.
     */
    private lateinit var shareViewModel: ToolSoundShareViewModel


    /**
     * Runs before a refresh replaces the rows that playingPosition indexes, and on resume when the
     * player is not playing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayingSound(){
        if (playingPosition != RecyclerView.NO_POSITION) {
            player.stop()
            soundAdapter.data[playingPosition].isPlay = false
            soundAdapter.notifyDataSetChanged()
            playingPosition = RecyclerView.NO_POSITION
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Results are dropped while isPageInvalid returns true; otherwise bindSoundPage hands the
        // page to the adapter and to the refresh layout.
        mViewModel.soundTypeList.observe(viewLifecycleOwner) { soundList ->
            if(isPageInvalid()) {
                return@observe
            }
            soundList.bindSoundPage(
                soundAdapter,
                mDatabind.refreshLayout
            )
        }

        // The listener is kept in playbackListener so that onDestroyView can remove this exact
        // instance. On STATE_ENDED only the row flag is cleared and playingPosition is kept, so
        // the next tap on that row takes the same-position branch and plays the sound again.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // 当播放状态变化时调用
                if (state == Player.STATE_ENDED) {
                    // 播放结束
                    if (playingPosition != RecyclerView.NO_POSITION) {
                        soundAdapter.data[playingPosition].isPlay = false
                        soundAdapter.notifyItemChanged(playingPosition)
                    }
                }
            }
        }.also { playbackListener = it })

        // 其他分类开始播放时，重置当前列表的播放状态
        shareViewModel.shareText.observe(viewLifecycleOwner) { sharedText ->
            if(sharedText != tapType && playingPosition != RecyclerView.NO_POSITION) {
                // The tab that starts playback sets shareText to its own tapType, so its own
                // emissions never reset it; when a different tab starts, this tab's row is
                // cleared.
                soundAdapter.data[playingPosition].isPlay = false
                soundAdapter.notifyDataSetChanged()
                playingPosition = RecyclerView.NO_POSITION
            }
        }

    }

    override fun initData() {
        loadSounds(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        player.initialize(requireContext().applicationContext)

        shareViewModel = ViewModelProvider(mActivity).get(ToolSoundShareViewModel::class.java)

        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a recreated view from registering a second time.
            EventBus.getDefault().register(this)
        }

        arguments?.let {
            tapType = it.getString("tapType", "")
            soundId = it.getString("id", "")
        }

        initSoundList()
        mDatabind.refreshLayout.apply {
            setOnRefreshListener {
                loadSounds(true)
            }
            setOnLoadMoreListener {
                loadSounds(false)
            }
            val header = MaterialHeader(context).apply {
                setShowBezierWave(true)
                setScrollableWhenRefreshing(true)
                setPrimaryColors(Color.TRANSPARENT)
            }
            setRefreshHeader(header)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消注册 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        player.stop()
        playbackListener?.let { player.removeListener(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initSoundList() {
        mDatabind.rvSound.setupRecyclerView(
            layoutManager = LinearLayoutManager(context),
            adapter = soundAdapter,
            dividerSpace = false
        )
        mDatabind.rvSound.addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(12f)))

        soundAdapter.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivSetSound -> {
                        saveBatterySound(
                            data[position].audiourl,
                            data[position].title,
                        )
                        ToastUtils.showShort("提示音设置成功！")
                    }

                    R.id.ivPlay -> {
                        val sound = data[position]
                        // For example, with row 1 playing, tapping row 3 plays row 3, and
                        // updatePlayingState(3) clears every flag and sets only row 3;
                        // playingPosition becomes 3. Tapping row 3 again while it plays stops it,
                        // and a third tap replays it. Both starting paths set shareText first, so
                        // other tabs drop their highlight.
                        if (playingPosition == position) {
                            if (player.isPlaying()) {
                                player.stop()
                                data[position].isPlay = false
                            } else {
                                shareViewModel.shareText.value = tapType
                                player.play(sound.audiourl)
                                player.seekTo()
                                data[position].isPlay = true
                            }
                            notifyItemChanged(position)
                        } else {
                            shareViewModel.shareText.value = tapType
                            player.play(sound.audiourl)
                            player.seekTo()
                            data[position].isPlay = true
                            updatePlayingState(position)
                        }
                        // The position is kept even after a stop, so the next tap on this row is
                        // treated as a toggle.
                        playingPosition = position
                    }
                }
            }
        }
    }

    private fun loadSounds(isRefresh: Boolean) {
        if(isRefresh){
            // SmartRefreshLayout is told to finish as unsuccessful after 8000 ms, so the spinner
            // ends even if no result arrives; load-more gets the same timeout.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlayingSound()
        }else{
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        mViewModel.getSoundTypeList(isRefresh, soundId, "12")
    }


    // 保存电量提示音
    private fun saveBatterySound(url: String, name: String) {
       // Each of tapType "1", "2" and "3" writes a url/name pair to its own keys, and
       // ToolSoundFragment reads back the _VOICE url on battery events; any other tapType stores
       // nothing.
       when(tapType){
           "1" ->{
               SpHelper.put("BATTERY_CHARGING_CONNECT_VOICE", url)
               SpHelper.put("BATTERY_CHARGING_CONNECT_NAME", name)
           }
           "2" ->{
               SpHelper.put("BATTERY_CHARGING_DISCONNECT_VOICE", url)
               SpHelper.put("BATTERY_CHARGING_DISCONNECT_NAME", name)

           }
           "3" ->{
               SpHelper.put("BATTERY_CHARGING_FULL_VOICE", url)
               SpHelper.put("BATTERY_CHARGING_FULL_NAME", name)
           }
       }

    }

    /**
     * ToolSoundFragment posts this event after starting a battery sound on the shared player, so
     * the row is cleared here without stopping the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onResetMusicEvent(event: ResetMusicEvent) {
        if (playingPosition != RecyclerView.NO_POSITION) {
            soundAdapter.data[playingPosition].isPlay = false
            soundAdapter.notifyItemChanged(playingPosition)
            playingPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onResume() {
        super.onResume()

        // An empty list reloads on every resume until rows arrive.
        if (soundAdapter.data.isEmpty()){
            loadSounds(true)
        }
        // 播放器已停止时，重置列表的播放状态
        if (!player.isPlaying()){
            stopPlayingSound()
        }
    }

    // 更新当前播放状态
    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayingState(playingIndex: Int) {
        // 遍历数据，更新所有条目的播放状态
        soundAdapter.data.forEachIndexed { index, item ->
            item.isPlay = false
        }

        // 设置当前播放的项
        soundAdapter.data.getOrNull(playingIndex)?.isPlay = true

        // 通知适配器数据已更新
        soundAdapter.notifyDataSetChanged()
    }


}
