package com.garrilix.cvideo.room

import androidx.room.Entity
import androidx.room.Ignore

/**
 * @Entity 定义表名
 *
 * @Ignore Room 不使用的构造方法
 */
@Entity(tableName = "diy_video")
class VideoRecord() {

    @Ignore
    constructor(pic: String, path: String) : this() {
        System.currentTimeMillis()
    }
}
