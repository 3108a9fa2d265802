package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import welsaren.OfflineEventEntity

/**
 * Room DAO over `web_devices_events`: the offline events kept for web devices, one packet per message id.
 */
@Dao
interface OfflineEventsDao {

    @Query("SELECT * FROM web_devices_events")
    fun getAll(): Flow<List<OfflineEventEntity>>

    @Query("DELETE FROM web_devices_events")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: OfflineEventEntity)
}
