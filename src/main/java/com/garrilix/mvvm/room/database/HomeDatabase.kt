/*
 * Room database with one HomeEntity table at version 1, schema not exported; getHomeDao returns
 * the same Room-generated DAO on every call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HomeDao
import unnamed.HomeEntity

@Database(
    entities = [HomeEntity::class],
    version = 1,
    exportSchema = false
)
abstract class HomeDatabase : RoomDatabase() {
    abstract fun homeDao(): HomeDao

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val daoLazy by lazy {
        homeDao()
    }

    fun getHomeDao(): HomeDao = daoLazy
}
