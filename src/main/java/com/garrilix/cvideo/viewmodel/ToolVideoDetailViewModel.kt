package com.garrilix.cvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.cvideo.bean.VideoTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The charging-video feed's data: pages of a category, a refresh starting over, a load going on after the videos held. */
class ToolVideoDetailViewModel : BaseViewModel() {

    /** One load's outcome: whether it came back, whether it was a refresh, and its videos. */
    class VideoPage(val success: Boolean, val isRefresh: Boolean, val list: List<VideoTypeListBean.Result.Data.Data_2>?)

    val videoList = MutableLiveData<VideoPage?>()
    val refreshEnabled = MutableLiveData<Boolean>()

    /** How many videos the feed holds, so the next page starts after them. */
    private var offset = 0
    private var loading = false

    /** The feed goes on after [page] pages of 20 shown elsewhere. */
    fun loadPage(page: Int) {
        offset = page * 20
    }

    fun loadVideoList(categoryId: String, pageSize: String, isRefresh: Boolean) {
        if (loading) return
        loading = true
        val from = if (isRefresh) 0 else offset
        ApiRequester().loadVideoList(categoryId, from.toString(), pageSize, ResultHandler<VideoTypeListBean.Result>({ result ->
            loading = false
            val list = result?.getData()?.getList()
            offset = from + (list?.size ?: 0)
            videoList.value = VideoPage(result != null, isRefresh, list)
        }, {
            loading = false
            videoList.value = VideoPage(false, isRefresh, null)
        }))
    }
}
