/*
 * Keeps string values as rows of the Room table battery, which BatteryDao writes and reads back in
 * id order.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of BatteryDatabase's table "battery". */
@Entity(tableName = "battery")
class BatteryEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface BatteryDao {
    /**
     * Leaving id at 0 lets Room assign one; returns it.
     */
    @Insert
    fun insert(entity: BatteryEntity): Long

    @Query("SELECT * FROM battery ORDER BY id")
    fun all(): List<BatteryEntity>
}
