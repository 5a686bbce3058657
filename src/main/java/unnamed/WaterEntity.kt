/*
 * Room table of string values; insert returns the row id Room generates when id is 0, and all
 * returns every row sorted by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of WaterDatabase's table "water". */
@Entity(tableName = "water")
class WaterEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface WaterDao {
    @Insert
    fun insert(entity: WaterEntity): Long

    @Query("SELECT * FROM water ORDER BY id")
    fun all(): List<WaterEntity>
}
