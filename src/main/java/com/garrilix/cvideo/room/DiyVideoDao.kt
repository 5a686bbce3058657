/*
 * Room DAO that inserts or updates VideoRecord rows; insert returns the generated row ids.
 */
package com.garrilix.cvideo.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Update

@Dao
interface DiyVideoDao {
    @Update
    fun update(vararg diyVideo: VideoRecord)

    @Insert
    fun insert(vararg diyVideo: VideoRecord): List<Long>
}
