package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A row of DownloadDatabase's table "download". */
@Entity(tableName = "download")
class DownloadEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var value: String = "")

@Dao
interface DownloadDao {
    @Insert
    fun insert(entity: DownloadEntity): Long

    @Query("SELECT * FROM download ORDER BY id")
    fun all(): List<DownloadEntity>
}
