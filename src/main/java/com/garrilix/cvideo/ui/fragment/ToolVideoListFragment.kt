/*
 * Shows videos one per page in a vertical ViewPager2 inside a pull-to-refresh layout. Each page is
 * a ToolVideoDetailFragment built from the item index, its data and the shared queryParams.
 * refreshData asks the view model, after a 500 ms delay, for a page of the fixed category.
 * createObserver takes each result and replaces the adapter data on refresh or appends it on
 * load-more, then closes the indicator. The page-change callback preloads more items near the end
 * and allows the pull gestures only at the list ends. initState decides whether initData fetches
 * or restores a held list.
 */
package com.garrilix.cvideo.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.cvideo.bean.VideoTypeListBean
import com.garrilix.cvideo.databinding.ToolFragmentVideoListBinding
import com.garrilix.cvideo.service.ChargeService
import com.garrilix.cvideo.ui.adapter.VideoListFragmentAdapter
import com.garrilix.cvideo.ui.dialog.VideoGuideDialog
import com.garrilix.cvideo.utils.ListControl
import com.garrilix.cvideo.viewmodel.ToolVideoDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.RefreshLayoutEvent
import unnamed.SpHelper
import unnamed.StatusBarHelper2

/**
 * 页面描述：视频列表
 */
class ToolVideoListFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {
    /**
     * The adapter is created in initViewPager; before that, every ?. call on it does nothing.
     */
    private var listAdapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null
    /**
     * pageNum and startPosition are read only when initState is 1: pageNum goes to loadPage, and
     * startPosition is the page to open if it is in range.
     */
    private var pageNum = 0
    private var startPosition: Int = 0

    /** 是否随着主需要更新 （0：更新，1：不更新）*/
    private var initState: Int = 0

    /** 集合id */
    private var categoryId = "315873"
    /**
     * When initState is 1, this list is put straight into the adapter.
     */
    private var videoList: List<VideoTypeListBean.Result.Data.Data_2> = ArrayList()
    /**
     * The same object goes to every detail fragment and sets the preload distance through
     * pageSize.
     */
    var queryParams: ListControl = ListControl()
    private var guideDialog: BasePopupView? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The layout's primary colors are set before the footer is built, with a title text size of
     * 20.
     */
    private fun createFooter(
        context: Context,
        layout: RefreshLayoutEvent
    ): RefreshFooter {
        layout.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
        val classicsFooter = ClassicsFooter(context)
        classicsFooter.setTextSizeTitle(20F)
        return classicsFooter
    }

    private fun createHeader(
        context: Context,
        layout: RefreshLayoutEvent
    ): RefreshHeader {
        layout.setPrimaryColorsId(R.color.transparent, R.color.color_F8F8F8)
        val classicsHeader = ClassicsHeader(context)
        return classicsHeader
    }

    /**
     * Pull-down refresh asks for 10 items and replaces the list; load-more uses the default of 20
     * and appends.
     */
    private fun initRefreshLayout() {
        mDatabind.refreshLayout.run {
            //设置刷新监听
            setOnRefreshListener {
                refreshData(true, "10")
            }
            //设置加载更多监听
            setOnLoadMoreListener {
                refreshData(false)
            }
            setRefreshHeader(createHeader(context, this))
            setRefreshFooter(createFooter(context, this))
        }
    }

    private fun initViewPager() {
        listAdapter =
            VideoListFragmentAdapter(this, createFragment = { index, data ->
                ToolVideoDetailFragment.newInstance(
                    index,
                    data,
                    queryParams
                )
            })

        mDatabind.viewPager.run {
            adapter = listAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Starting at -1 means the first selection is always handled, while repeated
                // callbacks for the same position are ignored.
                private var lastSelectedPage = -1
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (lastSelectedPage != position) {
                        lastSelectedPage = position
                        val totalItemCount = listAdapter?.itemCount ?: -1
                        // 接近列表末尾时预加载下一页
                        if (totalItemCount > queryParams.pageSize) {
                            if (totalItemCount - this@run.currentItem <= queryParams.pageSize
                                || this@run.currentItem == (totalItemCount - 1)) {
                                refreshData(false)
                            }
                        }
                        // Load-more is enabled only on the last page, and refresh only on the
                        // first page when headEnabled is true.
                        val canLoadMore =
                            (position == totalItemCount - 1);
                        val canRefresh =
                            position == 0 && queryParams.headEnabled;
                        mDatabind.refreshLayout.setEnableLoadMore(canLoadMore)
                        mDatabind.refreshLayout.setEnableRefresh(canRefresh)
                    }
                }
            })
            // Up to 7 pages on each side of the current one stay attached, so nearby detail
            // fragments are kept alive.
            offscreenPageLimit = 7
        }
    }

    /**
     * isRefresh selects which indicator to close and which kind of result the observer will
     * receive. The page size is passed on as a string.
     */
    private fun refreshData(isRefresh: Boolean, defPageSize: String = "20") {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000, false, null);
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        // The indicator closes as failed after 8000 ms unless the reply closes it first. The
        // request runs 500 ms later; lifecycleScope cancels it if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(500)
            mViewModel.loadVideoList(
                categoryId = categoryId,
                pageSize = defPageSize,
                isRefresh = isRefresh
            )
        }

    }


    override fun createObserver() {
        super.createObserver()
        // The observer is tied to the fragment, not its view, so results can arrive after the view
        // is gone; the isViewDetached check skips them then. A null list counts as empty, and a
        // failed result only closes the indicator.
        mViewModel.videoList.observe(this) { result ->
            if (isViewDetached) {
                return@observe
            }

            result?.run {
                if (result.success) {
                    if (result.isRefresh) {
                        listAdapter?.data = result.list ?: emptyList()
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        listAdapter?.addData(result.list ?: emptyList())
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                } else {
                    if (result.isRefresh) {
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                }
            }

        }
    }

    /**
     * With initState 0, the first load goes through the load-more path with 10 items, so it is
     * appended to the empty adapter. With initState 1, an out-of-range startPosition is skipped;
     * for example, with 5 items, position 5 is ignored.
     */
    override fun initData() {
        super.initData()
        if (initState == 0) {
            refreshData(false, "10")
        } else if (initState == 1) {
            mViewModel.loadPage(pageNum)
            listAdapter?.data = videoList
            val totalItemCount = listAdapter?.itemCount ?: 0
            if (startPosition in 0 until totalItemCount) {
                mDatabind.viewPager.setCurrentItem(startPosition, false)
            }
        }
        // A null value becomes false, and an existing value is written back unchanged.
        appViewModel.needRefresh.value = appViewModel.needRefresh.value ?: false


        // When the adapter is empty, refresh is enabled here, because otherwise the page-change
        // callback is the only place that turns it on.
        if ((listAdapter?.itemCount ?: 0) <= 0) {
            mDatabind.refreshLayout.setEnableRefresh(true)
        }

    }

    private val clickHandler: ClickHandler by lazy { ClickHandler() }

    /**
     * queryParams is filled before initViewPager, so the detail fragments get the final
     * headEnabled, types and category. On SDK 33 and above types is [1], otherwise [1, 2, -1, -2].
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper2.hide(mActivity)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(clickHandler)
        queryParams.headEnabled = initState == 0
        queryParams.types = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(1)
        } else {
            arrayOf(1, 2, -1, -2)
        }
        queryParams.category = categoryId
        initRefreshLayout();
        initViewPager();
        // The view model's refreshEnabled is always the inverse of headEnabled.
        mViewModel.refreshEnabled.value = !queryParams.headEnabled
        ChargeService.startService(mActivity)
    }

    inner class ClickHandler {

        /**
         * Taps are filtered by ClickThrottle under this class's name with a 500 ms window. A
         * refused tap does nothing; an accepted one closes the activity.
         */
        fun handleClick() {
            if (!ClickThrottle.canClick(ClickHandler::class.java.name, 500))
            {
                return
            }
            mActivity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending callbacks posted through mainHandler are removed so none run after destroy.
        mainHandler.removeCallbacksAndMessages(null)
        appViewModel.needRefresh.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        guideDialog?.dismiss()
    }

    /**
     * The guide dialog opens on each resume as long as the stored flag is false. onPause dismisses
     * it, so it does not stay up when the page leaves.
     */
    override fun onResume() {
        super.onResume()
        StatusBarHelper2.hide(mActivity)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        /** 视频使用指引 */
        if (!SpHelper.getBoolean("KEY_IS_SHOWN_VIDEO_GUIDE", false)) {
            activity?.let {
                guideDialog = VideoGuideDialog.show(it)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
