/*
 * Room entity for a diy_video row holding a picture, a path and a creation time.
 */
package com.garrilix.cvideo.room

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * @Entity 定义表名
 *
 * @Ignore Room 不使用的构造方法
 */
@Entity(tableName = "diy_video")
class VideoRecord() {
    /**
     * Left at 0, Room generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var pic: String = ""
    var path: String = ""
    var time: Long = 0

    /**
     * Stamps time with the current epoch milliseconds.
     */
    @Ignore
    constructor(pic: String, path: String) : this() {
        this.pic = pic
        this.path = path
        time = System.currentTimeMillis()
    }
}
