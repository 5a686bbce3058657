/*
 * Reads audio entries from the device's external MediaStore off the main thread and turns each row
 * into a path-and-name model. It publishes the results through LiveData, using postValue because
 * the work runs on the IO dispatcher. isLoading is true from construction until a load has posted
 * its list, and emptyState tells observers whether that list came back empty.
 */
package com.common.ct.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.ct.bean.ToolLocalSoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ThreadTask
import unnamed.ThreadUtils

class ToolLocalSoundViewModel : BaseViewModel() {
    /**
     * Kept private and handed out through getLoading(), which returns this same instance.
     */
    private val isLoading = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>(false)
    val sounds = MutableLiveData<List<ToolLocalSoundModel>>()

    /**
     * Starts as true so a screen observing before the first query completes sees the loading
     * state.
     */
    init {
        isLoading.value = true
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun loadSoundsData(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The query requests four columns with no selection and no sort order, so every
                // external audio row is returned in the provider's order.
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                //第一个：内容提供者的地址，表示你要访问的内容提供者
                //第二个：要查询设备中所有的音频信息，返回要查询那些列
                //第三个：查询条件，筛选条件，类似于sql的where,null代表不按条件筛选
                //第四个：对查询的结果集中符合第三个条件约束的数据，有时有多条符合要求，如果指定第四个则取出数据

                //第五个：指定查询结果集的排序方式
                val cursor = context.contentResolver
                    .query(
                        uri,
                        arrayOf(
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.ARTIST
                        ),
                        null,
                        null,
                        null
                    )
                val list = ArrayList<ToolLocalSoundModel>()
                // If the query returns null the list stays empty and is still posted, so
                // emptyState becomes true and loading still ends.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                        val nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                        // Rows without a DATA column are skipped rather than added with a missing
                        // path.
                        if (pathIndex >= 0) {
                            val path = cursor.getString(pathIndex)
                            val name = cursor.getString(nameIndex)
                            list.add(ToolLocalSoundModel(path, name))
                        }
                    }
                    cursor.close()
                }
                ThreadUtils.execute(object : ThreadTask() {
                    override fun run() {
                        if (emptyState != null) {
                            emptyState.postValue(list.isEmpty())
                        }
                        sounds.postValue(list)
                        // Cleared only after the list is posted, so a loading-to-done change comes
                        // after the data it refers to.
                        isLoading.postValue(false)
                    }
                })
            }
        }
    }
}
