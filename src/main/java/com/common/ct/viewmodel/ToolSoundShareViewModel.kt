/*
 * Holds share text in LiveData for a screen to set and observe.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSoundShareViewModel : BaseViewModel() {

    val shareText = MutableLiveData<String>()

}
