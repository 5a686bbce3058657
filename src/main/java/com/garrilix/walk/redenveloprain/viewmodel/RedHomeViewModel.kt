package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.redenveloprain.fragment.RedEnvelopRainFallingFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The walk rain's home (backend bbz/red/walk_home and walk_start). */
class RedHomeViewModel : BaseViewModel() {
    private val homeInfoData = MutableLiveData<RedHomeInfoBean>()

    val homeInfo: LiveData<RedHomeInfoBean>
        get() = homeInfoData

    fun refreshHomeInfo() {
        ApiRequester().walkRainHome(ResultHandler<RedHomeInfoBean>({ it?.let { homeInfoData.value = it } }))
    }

    /** The start button: the round takes a chance, then the rain opens; a refusal (no chance left) is shown. */
    fun onStart(activity: Activity, position: Int) {
        ApiRequester().walkRainStart(ResultHandler<Any>({
            BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
            refreshHomeInfo()
        }, { ToastHelper.show(it.errMsg) }))
    }
}
