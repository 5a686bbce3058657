/*
 * Room database with one WallpaperEntity table at version 1, schema not exported; getWallpaperDao
 * returns the same Room-generated DAO on every call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.WallpaperDao
import unnamed.WallpaperEntity

@Database(
    entities = [WallpaperEntity::class],
    version = 1,
    exportSchema = false
)
abstract class WallpaperDatabase : RoomDatabase() {
    abstract fun wallpaperDao(): WallpaperDao

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance.
     */
    private val daoLazy by lazy {
        wallpaperDao()
    }

    fun getWallpaperDao(): WallpaperDao = daoLazy
}
