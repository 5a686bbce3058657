/*
 * Stores text values as Room rows in table "setting", keyed by generated ids, and gives the DAO
 * that inserts one row or reads them all.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of SettingDatabase's table "setting". */
@Entity(tableName = "setting")
class SettingEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface SettingDao {
    /**
     * Returns the new rowid; an id of 0 lets Room generate one.
     */
    @Insert
    fun insert(entity: SettingEntity): Long

    /**
     * Rows come back sorted by id.
     */
    @Query("SELECT * FROM setting ORDER BY id")
    fun all(): List<SettingEntity>
}
