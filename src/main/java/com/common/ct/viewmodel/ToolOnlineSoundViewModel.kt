/*
 * Loads a sound list page by page for a type id and page size, and publishes each page as a
 * SoundPage in soundTypeList. page holds the next page number to send. A refresh resets it to
 * zero. It advances only when a response arrives whose code is not "2000" and whose list is
 * non-null. The requested number is captured before the call, so each published page carries the
 * page it asked for.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.ct.R
import com.common.ct.bean.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.ResUtils
import unnamed.SoundPage
import unnamed.SoundRequest

class ToolOnlineSoundViewModel : BaseViewModel() {
    private var page = 0
    /**
     * Persists across calls and is recomputed only in the non-"2000" branch, so other responses
     * reuse the last value.
     */
    private var empty = false

    val soundTypeList =
        MutableLiveData<SoundPage<SoundTypeListBean.Result.Data.Data_2?>?>()

    fun getSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) {
            page = 0
        }
        // The page this request asks for: two requests in flight (the first load and onResume's
        // retry) must not both advance the count.
        val requested = page
        // Results are published with value=, which LiveData accepts only on the main thread.
        SoundRequest().requestSoundTypeList(
            id, page.toString(), ps, RequestCallback(
                fun(result: SoundTypeListBean.Result?) {
                    // A null result publishes nothing and leaves page unchanged.
                    if (result != null) {
                        val success = result.getData().getCode() == "2000"
                        if (success) {
                            val pageData =
                                SoundPage(false, isRefresh, empty, requested, result.getData().getList())
                            soundTypeList.value = pageData
                            if (isRefresh) {
                                page = 0
                            } else {
                                // A load-more that gets code "2000" shows the no_mo_data toast
                                // instead of resetting the counter.
                                ToastUtils.show(ResUtils.Companion.getString(R.string.no_mo_data))
                            }
                        } else {
                            if (result.getData().getList() != null) {
                                val list = result.getData().getList()!!
                                // Example: requested 0 with an empty list gives true, while
                                // requested 2 with an empty list gives false.
                                empty = list.isEmpty() && requested == 0
                                val pageData =
                                    SoundPage<SoundTypeListBean.Result.Data.Data_2?>(true, isRefresh, empty, requested, list)
                                // Set after pageData is built, so the published page holds the
                                // number that was requested.
                                page = requested + 1
                                soundTypeList.value = pageData
                            }
                        }
                    }
                }
            ))
    }
}
