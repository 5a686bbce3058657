package com.garrilix.cvideo.viewmodel

import android.app.Activity
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The local video picker: the device's videos (file paths, newest first), the picked index and path. */
class LocalVideoSelectVideModel : BaseViewModel() {
    val videosLiveData = MutableLiveData<List<String>?>()
    val indexLiveData = MutableLiveData(-1)
    val urlLiveData = MutableLiveData<String>()

    /** Reads the video paths off the main thread. */
    fun loadVideos(activity: Activity) {
        val resolver = activity.applicationContext.contentResolver
        Thread {
            val paths = ArrayList<String>()
            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DATA),
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) cursor.getString(0)?.let { paths.add(it) }
            }
            videosLiveData.postValue(paths)
        }.start()
    }
}
