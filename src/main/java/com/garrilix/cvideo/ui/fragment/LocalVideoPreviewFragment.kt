/*
 * Shows a full-screen preview of one local video whose path comes from the fragment arguments,
 * played through a ChargeVideoPlayer bound to the layout's surface view. The view model's
 * playState LiveData drives playback: the click proxy writes it, and the observer turns each value
 * into play or pause on the player. When the video reaches its end, playbackEnded is set and
 * playState is forced to false, so the next play request first seeks back to the start. Lifecycle
 * callbacks pause the player in onPause, resume it in onResume only when playState is true, and
 * release it in onDestroy.
 */
package com.garrilix.cvideo.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.garrilix.cdxns.viewmodel.LocalVideoPreviewViewModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils
import com.garrilix.cvideo.databinding.ToolFragmentLocalVideoPreviewBinding
import com.garrilix.cvideo.view.ChargeVideoPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.StatusBarHelper2

/**
 * 本地视频预览页面
 */
class LocalVideoPreviewFragment : BaseDbFragment<LocalVideoPreviewViewModel, ToolFragmentLocalVideoPreviewBinding>(), Player.Listener {

    companion object {
        /**
         * The path is stored under the same key that initView reads; a missing or empty value
         * makes initView finish the activity instead of playing.
         */
        fun newInstance(url: String): Fragment {
            val fragment = LocalVideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString("LOCAL_VIDEO_URL_KEY", url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Takes the fragment explicitly because it lives in the companion; while player is still
         * null it does nothing.
         */
        private fun applyPlayState(dbFragment: LocalVideoPreviewFragment, play: Boolean) {
            if (play) {
                dbFragment.player?.play()
            } else {
                dbFragment.player?.pause()
            }
        }
    }

    /**
     * 预览视频的地址
     */
    private var videoPath: String = ""

    /**
     * 视频播放结束
     */
    private var playbackEnded: Boolean = false
    private var player: ChargeVideoPlayer? = null

    override fun createObserver() {
        mViewModel.playState.observe(this) { play -> applyPlayState(this@LocalVideoPreviewFragment, play) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        //设置点击事件
        mDatabind.click = PreviewClickProxy()
        StatusBarHelper2.transparentStatusBar(mActivity)
        //得到视频播放地址
        videoPath = arguments?.getString("LOCAL_VIDEO_URL_KEY", "") ?: ""
        // Returning here leaves player null, so every later player call in this fragment is
        // skipped.
        if (TextUtils.isEmpty(videoPath)) {
            mActivity.finish()
            ToastUtils.showShort("视频播放出现异常")
            return
        }

        //设置播放器
        player = ChargeVideoPlayer.getInstance(mActivity).apply {
            addListener(this@LocalVideoPreviewFragment)
            setVideoSurfaceView(mDatabind.videoSurface)
            // Repeat is off so playback can reach STATE_ENDED, which onPlaybackStateChanged
            // depends on.
            repeatMode = Player.REPEAT_MODE_OFF
            setVideoPath(videoPath)
            prepare()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (Player.STATE_ENDED == playbackState) {
            playbackEnded = true
            // Setting false fires the playState observer, which pauses the player.
            mViewModel.playState.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // A null playState counts as not playing.
        if (mViewModel.playState.value == true) {
            player?.play()
        }
    }

    inner class PreviewClickProxy {

        fun onBackClick() {
            mActivity.finish()
        }

        fun onPlayRequested(play: Boolean) {
            // The throttle is keyed by this class name with a 500 ms window; taps inside that
            // window are dropped.
            if (!ClickThrottle.canClick(PreviewClickProxy::class.java.name, 500)) {
                return
            }
            // Example: after the video ends, tapping play seeks to 0 and clears the flag, and then
            // playState true starts playback from the start; a pause request never seeks.
            if (playbackEnded && play) {
                player?.seekTo(0)
                playbackEnded = false
            }
            mViewModel.playState.value = play
        }
    }
}
