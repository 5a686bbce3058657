/*
 * Room database with one WaterEntity table at schema version 1, schema not exported; Room's
 * generated code implements waterDao.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.WaterDao
import unnamed.WaterEntity

@Database(
    entities = [WaterEntity::class],
    version = 1,
    exportSchema = false
)
abstract class WaterDatabase : RoomDatabase() {
    abstract fun waterDao(): WaterDao

    private val daoLazy by lazy {
        waterDao()
    }
}
