/*
 * Lists local videos in a two-column grid, lets the user pick one, preview it, and confirm it as
 * the charging video. initData asks the view model to load the videos, and the videosLiveData
 * observer either fills the adapter or shows the empty layout. Each time the observer runs, it
 * resets indexLiveData to -1. Tapping an item records its position and its string; tapping its
 * checkIv opens LocalVideoPreviewFragment in a new activity. confirmSelection checks the
 * selection, saves a VideoRecord on a background coroutine, writes two SpHelper keys, shows a
 * result toast and finishes the activity.
 */
package com.garrilix.cvideo.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils
import com.garrilix.cvideo.R
import com.garrilix.cvideo.databinding.ToolFragmentLocalVideoSelectBinding
import com.garrilix.cvideo.room.VideoDatabaseManager
import com.garrilix.cvideo.room.VideoRecord
import com.garrilix.cvideo.ui.adapter.SelectVideosAdapter
import com.garrilix.cvideo.viewmodel.LocalVideoSelectVideModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Logger
import unnamed.SpHelper

/**
 * 本地视频选择
 */
class LocalVideoSelectFragment : BaseDbFragment<LocalVideoSelectVideModel, ToolFragmentLocalVideoSelectBinding>() {

    /**
     * Used only as the log tag for selection messages.
     */
    private val TAG = LocalVideoSelectFragment::class.java.simpleName

    private var adapter: SelectVideosAdapter? = null

    /**
     * Lazy, so the binding and the toolbar back button share one proxy instance.
     */
    private val clickProxy by lazy {
        SelectClickProxy()
    }

    /**
     * 当前选中的位置
     */
    private var selectedIndex: Int = 0

    override fun createObserver() {
        super.createObserver()

        //视频列表
        mViewModel.videosLiveData.observe(viewLifecycleOwner) { videos ->
            if (videos.isNullOrEmpty()) {
                mDatabind.emptyListLay.visible()
                mDatabind.videosRv.invisible()
            } else {
                adapter?.setList(videos)
                mDatabind.emptyListLay.invisible()
                mDatabind.videosRv.visible()
            }

            //清空之前的点击记录
            mViewModel.indexLiveData.value = -1
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadVideos(mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.click = clickProxy


        //设置标题栏
        mDatabind.toolbar.titleBar.setTitle("视频")
        mDatabind.toolbar.titleBar.getLeftView().setOnClickListener {
            clickProxy.onCloseClick()
        }

        with(mDatabind.videosRv) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = gridLayoutManager
            // The adapter is given the same indexLiveData that item taps write to.
            adapter = SelectVideosAdapter(this@LocalVideoSelectFragment, mViewModel.indexLiveData).apply {
                //设置点击事件
                addChildClickViewIds(R.id.checkIv)
                setOnItemClickListener { adapter, view, pos ->
                    mViewModel.indexLiveData.value = (pos)
                    selectedIndex = pos
                    // Example: tapping position 3 stores 3 in indexLiveData and selectedIndex and
                    // data[3] in urlLiveData; confirmSelection reads data[3] again as the picture
                    // path, so both saved values are the same string.
                    mViewModel.urlLiveData.value = (adapter.data[pos] as String)
                    Logger.d(TAG, "select url ${adapter.data[pos] as String}")
                }
                setOnItemChildClickListener { adapter, view, pos ->
                    if (view.id == R.id.checkIv) {
                        clickProxy.openPreview(adapter.data[pos] as String)
                    }
                }
                // Inside with(videosRv), a bare adapter refers to the RecyclerView's property, so
                // the fragment field needs the qualified receiver.
                this@LocalVideoSelectFragment.adapter = this
            }
        }
    }

    inner class SelectClickProxy {

        fun onCloseClick() {
            mActivity.finish()
        }

        fun openPreview(path: String) {
            // Returns early when ClickThrottle.canClickFast rejects the tap, so no preview is
            // started for it.
            if (!ClickThrottle.canClickFast()) {
                return
            }
            BaseReplaceFragmentActivity.start(
                LocalVideoPreviewFragment.newInstance(path),
                mActivity
            )
        }

        fun confirmSelection() {
            // A null index is treated as -1, meaning nothing is selected.
            val index = mViewModel.indexLiveData.value ?: -1
            if (index < 0) {
                showSettingResult(false)
                return
            }
            if (TextUtils.isEmpty(mViewModel.urlLiveData.value)) {
                showSettingResult(false)
                return
            }
            //取得选中视频的图片地址
            val picUrl = adapter?.let {
                // A null item, or a null adapter, becomes an empty picture path.
                it.data[selectedIndex] as String? ?: ""
            } ?: ""

            val videoUrl = mViewModel.urlLiveData.value ?: ""

            //保存到数据库
            saveDiyVideoData(picUrl, videoUrl)
            //修改DIY视频
            SpHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", videoUrl)
            //记录正在使用的视频图片路径
            SpHelper.put("NOW_CHARGE_VIDEO_PIC", picUrl)
            showSettingResult(true)

            activity?.finish()
        }
    }


    private fun saveDiyVideoData(pic: String, path: String) {
        // The Room insert runs on Dispatchers.IO, and any exception is caught and printed, so a
        // failed insert does not stop the selection flow.
        lifecycleScope.launch(Dispatchers.IO) {
            val videoRecord = VideoRecord(pic, path)
            try {
                val videoDao = VideoDatabaseManager.diyVideoDB.diyVideoDao
                videoDao.insert(videoRecord)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置结果
     */
    private fun showSettingResult(success: Boolean) {
        // Inflated with no parent because the view is handed to ToastUtils.showCustom as the toast
        // content.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        if (success) {
            view.findViewById<TextView>(R.id.hintTv)?.setText("设置成功")
            view.findViewById<ImageView>(R.id.hintIv)?.setImageResource(R.mipmap.icon_setting_success)
        } else {
            view.findViewById<TextView>(R.id.hintTv)?.setText("设置失败")
            view.findViewById<ImageView>(R.id.hintIv)?.setImageResource(R.mipmap.icon_setting_fail)
        }

        ToastUtils.showCustom(mActivity, view)
    }


}
