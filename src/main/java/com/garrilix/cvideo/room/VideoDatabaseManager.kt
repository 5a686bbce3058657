/*
 * Lazily builds the one DiyVideoDatabase, stored as diyVideoData.db under the application context,
 * with a creation callback and the migration list. On a fresh database the callback runs
 * Migration1To2 once per listed migration.
 */
package com.garrilix.cvideo.room

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import me.hgj.jetpackmvvm.base.Ktx

object VideoDatabaseManager {
    private val app: Application = Ktx.app

    /**
     * The body runs only on first access, after the object's initializer has set migrations below,
     * so the spread sees a filled array.
     */
    val diyVideoDB by lazy {
        Room.databaseBuilder(app.applicationContext, DiyVideoDatabase::class.java, "diyVideoData.db")
            .addCallback(SchemaCallback)
            .addMigrations(*migrations)
            .build()
    }

    private val migrations = arrayOf(
        Migration1To2,
    )

    private object SchemaCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            migrations.map { _ ->
                Migration1To2.migrate(db)
            }
        }
    }


    private object Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }
}
