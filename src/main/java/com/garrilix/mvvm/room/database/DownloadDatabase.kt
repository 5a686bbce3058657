/*
 * Room database with one DownloadEntity table at version 1, schema not exported; getMusicDao
 * returns the same Room-generated DownloadDao on every call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.DownloadDao
import unnamed.DownloadEntity

@Database(
    entities = [DownloadEntity::class],
    version = 1,
    exportSchema = false
)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance.
     */
    private val daoLazy by lazy {
        downloadDao()
    }

    fun getMusicDao(): DownloadDao = daoLazy
}
