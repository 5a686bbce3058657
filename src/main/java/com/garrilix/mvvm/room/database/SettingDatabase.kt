/*
 * Room database with one SettingEntity table at version 1, schema not exported; getSettingDao
 * returns the same Room-generated DAO on every call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.SettingDao
import unnamed.SettingEntity

@Database(
    entities = [SettingEntity::class],
    version = 1,
    exportSchema = false
)
abstract class SettingDatabase : RoomDatabase() {
    abstract fun settingDao(): SettingDao

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance.
     */
    private val daoLazy by lazy {
        settingDao()
    }

    fun getSettingDao(): SettingDao = daoLazy
}
