/*
 * Room table of plain string values: with id left at 0, Room assigns the next id, which insert
 * returns, and all reads every row by ascending id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of WallpaperDatabase's table "wallpaper". */
@Entity(tableName = "wallpaper")
class WallpaperEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface WallpaperDao {
    @Insert
    fun insert(entity: WallpaperEntity): Long

    @Query("SELECT * FROM wallpaper ORDER BY id")
    fun all(): List<WallpaperEntity>
}
