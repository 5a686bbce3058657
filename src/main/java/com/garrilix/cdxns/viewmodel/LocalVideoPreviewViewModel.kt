package com.garrilix.cdxns.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The local video preview: whether the user wants it playing. */
class LocalVideoPreviewViewModel : BaseViewModel() {
    val playState = MutableLiveData<Boolean>()
}
