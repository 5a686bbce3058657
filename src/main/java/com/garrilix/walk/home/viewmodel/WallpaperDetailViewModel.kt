package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.garrilix.mvvm.room.database.WallpaperDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.Ktx
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.WallpaperEntity

/** The wallpaper pages' downloads: each downloaded wallpaper's id is a row of WallpaperDatabase. */
class WallpaperDetailViewModel : BaseViewModel() {

    private val db = Room.databaseBuilder(Ktx.app, WallpaperDatabase::class.java, "wallpaper.db").build()

    /** The ids downloaded so far, read by [loadWallpapers]. */
    val downloadedIds = MutableLiveData<List<String>>()

    /** Fires once a download is recorded. */
    val refreshEvent = MutableLiveData<Boolean>()

    val showAllScreen = MutableLiveData<Boolean>()

    fun loadWallpapers() {
        viewModelScope.launch(Dispatchers.IO) {
            downloadedIds.postValue(db.getWallpaperDao().all().map { it.value })
        }
    }

    fun recordDownload(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            db.getWallpaperDao().insert(WallpaperEntity(value = id))
            refreshEvent.postValue(true)
        }
    }

    override fun onCleared() {
        db.close()
    }
}
