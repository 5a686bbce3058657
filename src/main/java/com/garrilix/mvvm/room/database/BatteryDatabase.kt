/*
 * Room database with one BatteryEntity table at version 1, schema not exported; getBatteryDao
 * returns the same Room-generated DAO on every call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BatteryDao
import unnamed.BatteryEntity

@Database(
    entities = [BatteryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class BatteryDatabase : RoomDatabase() {
    abstract fun batteryDao(): BatteryDao

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance.
     */
    private val daoLazy by lazy {
        batteryDao()
    }

    fun getBatteryDao(): BatteryDao = daoLazy
}
