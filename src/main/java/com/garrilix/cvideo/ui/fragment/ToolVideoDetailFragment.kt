package com.garrilix.cvideo.ui.fragment

import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrilix.common.utils.ToastUtils
import com.garrilix.cvideo.R
import com.garrilix.cvideo.bean.VideoTypeListBean
import com.garrilix.cvideo.ui.dialog.VideoDownloadDialog
import com.garrilix.cvideo.ui.dialog.VideoRingDialog
import com.garrilix.cvideo.utils.ListControl
import com.garrilix.cvideo.utils.VideoDownloadHelper
import com.garrilix.cvideo.view.ListVideoPlayer
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import unnamed.ImageLoader
import unnamed.SpHelper

/**
 * One page of the charging-video feed: its video plays through ListVideoPlayer (the cover shows until it
 * does); "set as charging animation" downloads it (VideoDownloadDialog) and saves the file as the animation
 * ChargeAnimActivity plays; "video ringtone" opens its ringtone page (VideoRingDialog).
 */
class ToolVideoDetailFragment : Fragment(R.layout.tool_fragment_video_detail) {

    companion object {
        fun newInstance(index: Int, video: VideoTypeListBean.Result.Data.Data_2, control: ListControl): Fragment =
            ToolVideoDetailFragment().apply {
                arguments = bundleOf("index" to index, "video" to video)
                this.control = control
            }
    }

    /** Kept in the arguments, so a page that the system makes again shows the same video. */
    private val index get() = requireArguments().getInt("index")
    private val video get() = requireArguments().getSerializable("video") as VideoTypeListBean.Result.Data.Data_2

    /** The feed's playback state; a page that the system made again takes its list's. */
    private var control: ListControl? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cover = view.findViewById<ImageView>(R.id.cover_iv)!!
        ImageLoader.load(context, video.img, cover)
        view.findViewById<TextView>(R.id.title_tv)!!.text = video.title
        val config = ListVideoPlayer.PlayerConfig(index, view.findViewById<TextureView>(R.id.video_texture), video.videourl)
        ListVideoPlayer(viewLifecycleOwner, control ?: (requireParentFragment() as ToolVideoListFragment).queryParams, config).addPlayerListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) cover.visibility = View.GONE
            }
        })
        view.findViewById<View>(R.id.download_btn)!!.setOnClickListener { setAsChargeVideo() }
        view.findViewById<View>(R.id.ring_btn)!!.setOnClickListener {
            XPopup.Builder(requireActivity()).asCustom(VideoRingDialog(requireActivity(), video.ringurl) {}).show()
        }
    }

    private fun setAsChargeVideo() {
        VideoDownloadHelper.url = video.videourl
        XPopup.Builder(requireActivity()).asCustom(VideoDownloadDialog(requireActivity()) { success ->
            val file = VideoDownloadHelper.file
            if (success && file != null) {
                SpHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", file.path)
                SpHelper.put("NOW_CHARGE_VIDEO_PIC", file.path)
            } else {
                ToastUtils.showShort("视频下载失败")
            }
        }).show()
    }
}
