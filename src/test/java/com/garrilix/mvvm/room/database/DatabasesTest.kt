/*
 * Opens each Room database in memory and round-trips one row through its DAO. open builds a fresh
 * instance on every call, so each database starts empty and nothing carries over between blocks. A
 * count of 1 therefore means the single insert landed.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Room
import androidx.room.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BatteryEntity
import unnamed.DownloadEntity
import unnamed.HomeEntity
import unnamed.SettingEntity
import unnamed.WallpaperEntity
import unnamed.WaterEntity

/** Each database opens with its schema, and its cached DAO writes and reads its table. */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
    /**
     * allowMainThreadQueries lets the DAO calls run synchronously on the test thread. Without it,
     * Room rejects queries made on the main thread.
     */
    private fun <T : RoomDatabase> open(type: Class<T>): T =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), type).allowMainThreadQueries().build()

    @Test
    fun eachDatabaseStoresRowsThroughItsDao() {
        open(BatteryDatabase::class.java).getBatteryDao().let {
            it.insert(BatteryEntity(value = "80"))
            assertEquals("80", it.all().single().value)
        }
        open(DownloadDatabase::class.java).let { db ->
            assertSame(db.getMusicDao(), db.getMusicDao())
            db.getMusicDao().insert(DownloadEntity(value = "a.mp3"))
            assertEquals(1, db.downloadDao().all().size)
        }
        open(HomeDatabase::class.java).getHomeDao().let { it.insert(HomeEntity()); assertEquals(1, it.all().size) }
        open(SettingDatabase::class.java).getSettingDao().let { it.insert(SettingEntity()); assertEquals(1, it.all().size) }
        open(WallpaperDatabase::class.java).getWallpaperDao().let { it.insert(WallpaperEntity()); assertEquals(1, it.all().size) }
        open(WaterDatabase::class.java).waterDao().let { it.insert(WaterEntity()); assertEquals(1, it.all().size) }
    }
}
