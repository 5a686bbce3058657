/*
 * Lists sound files from the device once storage read permission is granted, lets the user preview
 * each through the app-wide PlayerHelper instance, and saves one as the prompt tone for a charging
 * event in SpHelper. initView wires the permission launcher, the activity-scoped share view model
 * and the list, while initData and onResume ask the view model to load and the observer in
 * createObserver turns the result into adapter rows. playingPosition and currentUrl track the row
 * being previewed. Each play writes its url to shareText so other pages sharing that view model
 * drop their playing row. Pausing stops playback, and destroying the view removes the player
 * listener.
 */
package com.common.ct.ui.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.ct.R
import com.common.ct.bean.SoundTypeListBean
import com.common.ct.bean.ToolLocalSoundModel
import com.common.ct.databinding.ToolFragmentLocalSoundBinding
import com.common.ct.ui.adapter.ToolNewMusicAdapter
import com.common.ct.viewmodel.ToolLocalSoundViewModel
import com.common.ct.viewmodel.ToolSoundShareViewModel
import com.google.android.exoplayer2.Player
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import unnamed.PermissionSettingHelper
import unnamed.PlayerHelper
import unnamed.SpHelper
import unnamed.StatusBarHelper2

class ToolLocalSoundFragment : BaseDbFragment<ToolLocalSoundViewModel, ToolFragmentLocalSoundBinding>() {
    /**
     * Keeps the load to once per fragment instance, since onResume calls requestSoundsIfPermitted
     * on every return to the page.
     */
    private var hasLoaded = false

    private lateinit var shareViewModel: ToolSoundShareViewModel
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    // 0 connect, 1 disconnect, 2 full, 3 low battery
    private var settingSoundType = SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")

    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    private val player by lazy { PlayerHelper.getInstance() }

    /** Added to the app's one player with each view, and taken off when the view goes. */
    private var playbackListener: Player.Listener? = null

    /**
     * Url of the row last tapped to play; onShareUrlChanged compares incoming shared urls against
     * it.
     */
    private var currentUrl = ""
    /**
     * Adapter index of the previewed row, or -1 when no row is marked as playing.
     */
    private var playingPosition = -1

    /**
     * A null or empty result only switches on the empty page and does not call setList; otherwise
     * each model's path becomes audiourl and its name the title, replacing the adapter's rows.
     */
    private fun applySoundList(list: List<ToolLocalSoundModel>?) {
        if (list.isNullOrEmpty()) {
            soundAdapter.isUseEmpty = true
            soundAdapter.setEmptyView(R.layout.layout_empty_page)
        } else {
            val dataList = ArrayList<SoundTypeListBean.Result.Data.Data_2>()
            for (i in list.indices) {
                val item = SoundTypeListBean.Result.Data.Data_2(
                    audiourl = list[i].path, title = list[i].name
                )
                dataList.add(item)
            }
            soundAdapter.setList(dataList)
        }
    }

    /**
     * settingSoundType picks which key pair is written, so type 2 stores the url and name under
     * the FULL keys; any value outside 0 to 3 writes nothing.
     */
    private fun setChargingSound(audioUrl: String, name: String) {
        when (settingSoundType) {
            0 -> {
                SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME", name)
            }
            1 -> {
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME", name)
            }
            2 -> {
                SpHelper.putString("BATTERY_CHARGING_FULL_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_FULL_NAME", name)
            }
            3 -> {
                SpHelper.putString("BATTERY_CHARGING_LOW_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_LOW_NAME", name)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        // Does nothing unless a row is marked as playing; it then stops the player, clears that
        // row's flag and resets the position.
        if (playingPosition != -1) {
            player.stop()
            (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    // Playback started by another page clears this page's playing item
    private fun onShareUrlChanged(url: String?) {
        // This page sets currentUrl before writing shareText, so its own writes arrive equal to
        // currentUrl and leave the row playing; a different url from another page clears it.
        if (url != currentUrl && playingPosition != -1) {
            (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecycler() {
        mDatabind.rvSound.setup(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(soundAdapter, view, position)
        }
    }

    private fun requestSoundsIfPermitted() {
        // Needs both a granted permission and no earlier load, so returning from the settings page
        // with the permission now granted triggers the first load.
        if (hasStoragePermission() && !hasLoaded) {
            mViewModel.getLoading().value = false
            mViewModel.loadSoundsData(mActivity)
            hasLoaded = true
        }
    }

    inner class LocalSoundActions {
        fun finishActivity() {
            mActivity.finish()
        }

        /**
         * Without the permission the launcher asks for it and onPermissionResult calls back here;
         * with it, the sounds load again even if hasLoaded is already true.
         */
        fun checkPermissionAndLoad() {
            if (!hasStoragePermission()) {
                diyPermissionLauncher.launch(arrayOf(getStoragePermission()))
            } else {
                mViewModel.getLoading().value = false
                mViewModel.loadSoundsData(mActivity)
                hasLoaded = true
            }
        }
    }

    private fun onPermissionResult(grantResults: Map<String, @JvmSuppressWildcards Boolean>) {
        // Keeps only granted entries, so the load path runs only when every requested permission
        // was granted; an empty result gives 0 == 0 and goes to checkPermissionAndLoad, which
        // checks the permission again.
        val grantedList = grantResults.filter { it.value }.keys.toList()
        if (grantedList.size == grantResults.size) {
            LocalSoundActions().checkPermissionAndLoad()
        } else {
            ToastUtils.showWarning("本地铃声功能需要读取多媒体文件才能正常使用！")
            PermissionSettingHelper.openSettings(mActivity)
        }
    }

    private fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(
            mActivity,
            getStoragePermission()
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * ivSetSound stores the row as the tone for the current event type, while ivPlay toggles
     * preview. Tapping row 3 with nothing playing takes the else branch, starts it and unmarks
     * every other row. Tapping row 3 again while it plays stops it and redraws only that row.
     */
    private fun onItemChildClick(adapter: ToolNewMusicAdapter, view: View, position: Int) {
        when (view.id) {
            R.id.ivSetSound -> {
                setChargingSound(adapter.data[position].audiourl,
                    adapter.data[position].title )
                ToastUtils.showSuccess("提示音设置成功！")
            }
            R.id.ivPlay -> {
                val selectedItem = adapter.data[position] as SoundTypeListBean.Result.Data.Data_2
                currentUrl = selectedItem.audiourl
                if (playingPosition == position) {
                    if (player.isPlaying()) {
                        player.stop()
                        (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                    } else {
                        // Written before playing so pages observing the shared value clear their
                        // own playing rows.
                        shareViewModel.shareText.value = currentUrl
                        player.setUrl(selectedItem.audiourl)
                        player.play()
                        (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
                    }
                    adapter.notifyItemChanged(position)
                } else {
                    shareViewModel.shareText.value = currentUrl
                    player.setUrl(selectedItem.audiourl)
                    player.play()
                    (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
                    setPlayingItem(position)
                }
                playingPosition = position
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.sounds.observe(viewLifecycleOwner, Observer { list ->
            applySoundList(list)
        })
        // When a clip ends the row is unmarked but playingPosition stays, so the next tap on the
        // same row finds the player idle and restarts it from its url.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_ENDED && playingPosition != -1) {
                    (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                    soundAdapter.notifyItemChanged(playingPosition)
                }
            }
        }.also { playbackListener = it })
        shareViewModel.shareText.observe(viewLifecycleOwner, Observer {
            onShareUrlChanged(it)
        })
    }

    override fun initData() {
        requestSoundsIfPermitted()
        // Only types 0 to 2 get a title; type 3 and any other value leave it empty.
        mDatabind.tvTitle.text = when (settingSoundType) {
            0 -> "选择充电提示音"
            1 -> "选择断电提示音"
            2 -> "选择充满提示音"
            else -> ""
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper2.applyWindowStyle(mActivity.window)
        StatusBarHelper2.applyActivityStyle(mActivity)
        // Scoped to the activity, so fragments in the same activity see the same shareText.
        shareViewModel = ViewModelProvider(mActivity).get(ToolSoundShareViewModel::class.java)
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = LocalSoundActions()
        player.init(requireContext().applicationContext)

        // Registered in initView because the Activity Result API requires registration before the
        // fragment is started.
        diyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResults ->
            onPermissionResult(grantResults)
        }

        setupRecycler()
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview whenever the page leaves the foreground.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        requestSoundsIfPermitted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player outlives this view, so its listener is removed here; createObserver adds a
        // new one with each view.
        playbackListener?.let { player.removeListener(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingItem(position: Int) {
        soundAdapter.data.forEach { item ->
            item.isPlay = false
        }
        soundAdapter.data.getOrNull(position)?.isPlay = true
        soundAdapter.notifyDataSetChanged()
    }

    private fun getStoragePermission(): String = "android.permission.READ_EXTERNAL_STORAGE"
}
