/*
 * Requests the sound indicator list through SoundRequest and stores the callback's result, which
 * may be null, in soundIndicators. Each call issues a fresh request, and its result replaces the
 * previous value.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.ct.bean.SoundIndicator
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.SoundRequest

class ToolSoundViewModel : BaseViewModel() {

    val soundIndicators = MutableLiveData<SoundIndicator?>()

    fun getSoundIndicatorList() {
        SoundRequest().requestSoundIndicatorList(
            RequestCallback(
                fun(soundIndicator: SoundIndicator?) {
                    soundIndicators.value = soundIndicator
                }
            ))
    }
}
