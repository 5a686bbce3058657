/*
 * Shows wallpapers in a vertical RecyclerView that pages one item at a time, and lets the user
 * download, report or toggle full-screen display of each one. The list, start position and report
 * URL come from the arguments that newInstance packs. Downloaded ids and refresh events from the
 * view model each re-submit that list to the adapter and scroll back to the start position. A
 * download click stores the item's id, image URL and index in fields, checks the storage read
 * permission (requesting it if needed), and only then starts the Downloader, whose callback reads
 * those same fields. A downloading flag keeps a second click from overwriting those fields while a
 * download runs.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadCallback
import unnamed.Downloader
import unnamed.StatusBarHelper
import unnamed.StatusBarUtils

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {

    /**
     * Set when a download starts and cleared in both Downloader callbacks; while it is true,
     * download clicks only show a warning, so the fields below stay tied to the running download.
     */
    private var downloading = false

    /**
     * Start index from the arguments; refreshList scrolls back to it on every refresh, not to the
     * page currently shown.
     */
    private var position = 0

    private var reportUrl: String = ""

    /**
     * Adapter index of the item being downloaded; onSuccess marks that item, so it has to stay
     * unchanged until the download ends.
     */
    private var clickedPosition = 0

    private var wallpaperId: String = ""

    private var wallpaperImageUrl: String = ""

    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    private var wallpaperList = arrayListOf<WallpaperListModel.Result.MyList>()

    private val wallpaperDetailAdapter: WallpaperDetailAdapter by lazy {
        WallpaperDetailAdapter()
    }

    /**
     * Built in code rather than inflated from the layout; initRecyclerView adds it to flContainer.
     */
    private val rvWallpaper: RecyclerView by lazy {
        RecyclerView(mActivity)
    }

    /**
     * Makes scrolling settle with one wallpaper in view at a time.
     */
    private val snapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission flags the matching items of wallpaperList and re-submits the list.
        mViewModel.downloadedIds.observe(viewLifecycleOwner, Observer {
            markDownloadedItems(it)
        })
        mViewModel.refreshEvent.observe(viewLifecycleOwner, Observer { refresh ->
            onRefreshObserved(refresh)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        StatusBarUtils.setStatusBarTransparent(mActivity)
        StatusBarHelper.setStatusBarPadding(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        arguments?.let { bundle ->
            position = bundle.getInt("POSITION", 0)
            reportUrl = bundle.getString("REPORT_URL", "")
            // Unchecked cast; newInstance stores an ArrayList under this key.
            wallpaperList = bundle.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        mViewModel.loadWallpapers()
        initRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        rvWallpaper.setupRecyclerView(LinearLayoutManager(context), wallpaperDetailAdapter, false)
        mDatabind.flContainer.addView(rvWallpaper)
        snapHelper.attachToRecyclerView(rvWallpaper)
        // The lambda's position parameter shadows the field of the same name; here it is the
        // clicked adapter index.
        wallpaperDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(wallpaperDetailAdapter, adapter, view, position)
        }
    }

    private fun checkPermissionAndDownload() {
        // Only READ_EXTERNAL_STORAGE is checked; when it is already granted, the download starts
        // without a prompt.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            diyPermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            downloadWallpaper()
        }
    }

    private fun markDownloadedItems(it: List<String>) {
        // Compares every list id with every downloaded id. For example, ids [a, b, c] with
        // downloaded [b] flag only b. Items whose ids are absent keep their current flag rather
        // than being cleared.
        for (i in 0..<wallpaperList.size) {
            for (j in 0..<it.size) {
                if (wallpaperList[i].id == it[j]) {
                    wallpaperList[i].isDownload = true
                }
            }
        }
        refreshList()
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Keeps only the granted entries, so equal sizes mean every requested permission was
        // granted; an empty result map also passes because both sizes are zero.
        val apply = result.filterValues { it }
        val mySet: List<String> = apply.keys.toList()
        if (mySet.size == result.size) {
            downloadWallpaper()
        } else {
            ToastUtils.showError("下载图片需要读取多媒体文件才能正常使用！")
        }
    }

    /**
     * The emitted value is ignored; any event refreshes the list.
     */
    private fun onRefreshObserved(refresh: Boolean?) {
        refreshList()
    }

    private fun onItemChildClick(
        wallpaperAdapter: WallpaperDetailAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.llDownload -> {
                // An item already marked as downloaded only gets a warning toast.
                if (wallpaperAdapter.data[position].isDownload) {
                    ToastUtils.showWarning("该图片已下载，请到相册内查看")
                } else {
                    if (downloading) {
                        ToastUtils.showWarning("下载中，请稍后")
                        return
                    }
                    wallpaperId = wallpaperAdapter.data[position].id
                    wallpaperImageUrl = wallpaperAdapter.data[position].img
                    clickedPosition = position
                    checkPermissionAndDownload()
                }
            }
            R.id.ivReport -> {
                wallpaperId = wallpaperAdapter.data[position].id
                val intent = Intent(activity, WebReportActivity::class.java)
                val bundle = bundleOf(
                    Pair("url", reportUrl),
                    Pair("id", wallpaperId),
                )
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.ivWallpaperDetail -> {
                // The clicked item's flag decides for all items: if it was false, value becomes
                // true and every item is set to true, so the whole list switches mode together and
                // showAllScreen in the view model mirrors it.
                val value = !wallpaperAdapter.data[position].isShowAllScreen
                mViewModel.showAllScreen.value = value
                wallpaperAdapter.data.forEach { it.isShowAllScreen = value }
                wallpaperAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Re-submits wallpaperList to the adapter, then jumps to the start index, so download flags
     * set on wallpaperList show up here.
     */
    private fun refreshList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        rvWallpaper.scrollToPosition(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun downloadWallpaper() {
        ToastUtils.showToast("开始下载")
        downloading = true
        Downloader(mActivity).run {
            url = wallpaperImageUrl
            callback = object : DownloadCallback {
                // Records the id in the view model and marks the item at clickedPosition before
                // clearing downloading, so the guard still holds while these fields are read.
                override fun onSuccess() {
                    mViewModel.recordDownload(wallpaperId)
                    wallpaperDetailAdapter.data[clickedPosition].isDownload = true
                    wallpaperDetailAdapter.notifyDataSetChanged()
                    downloading = false
                    ToastUtils.showToast("下载成功，请到相册内查看")
                }

                // Only clears the flag and leaves the item unmarked, so the user can tap download
                // again.
                override fun onError() {
                    downloading = false
                    ToastUtils.showToast("下载失败")
                }
            }
            start()
        }
    }

    /**
     * Empty; initView binds an instance to the layout's click variable.
     */
    inner class ClickProxy {

    }

    companion object {
        /**
         * These keys must match the ones initView reads, or it falls back to position 0 and an
         * empty report URL.
         */
        fun newInstance(position: Int, reportUrl: String, list: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            val bundle = Bundle()
            bundle.putInt("POSITION", position)
            bundle.putString("REPORT_URL", reportUrl)
            bundle.putSerializable("WALLPAPER_LIST", list)
            fragment.arguments = bundle
            return fragment
        }
    }
}
