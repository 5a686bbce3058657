/*
 * Room database with the single VideoRecord entity at schema version 1.
 */
package com.garrilix.cvideo.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [VideoRecord::class],
    version = 1,
    exportSchema = false
)
abstract class DiyVideoDatabase : RoomDatabase() {
    abstract fun diyVideoDao(): DiyVideoDao

    /**
     * Lazily caches the DAO so every access reuses one instance.
     */
    val diyVideoDao by lazy {
        diyVideoDao()
    }
}
