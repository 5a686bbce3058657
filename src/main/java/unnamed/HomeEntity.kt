/*
 * Stores text values as Room rows in table "home", each under an auto-numbered id, and gives the
 * DAO that adds and lists them.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of HomeDatabase's table "home". */
@Entity(tableName = "home")
class HomeEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface HomeDao {
    /**
     * Returns the new rowid; with id left at 0, Room generates it.
     */
    @Insert
    fun insert(entity: HomeEntity): Long

    @Query("SELECT * FROM home ORDER BY id")
    fun all(): List<HomeEntity>
}
