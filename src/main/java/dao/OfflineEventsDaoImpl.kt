package dao

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.data.local.VelvilixDatabase_Impl
import kotlinx.coroutines.flow.Flow
import welsaren.OfflineEventEntity

/**
 * Room implementation of [OfflineEventsDao] over the `web_devices_events` table, in the form of the
 * database's other DAOs: reads pass true, false and writes false, true.
 */
class OfflineEventsDaoImpl(db: VelvilixDatabase_Impl) : OfflineEventsDao {
    val __db: VelvilixDatabase_Impl = db

    val __insertAdapterOfOfflineEventEntity: EntityInsertAdapter<OfflineEventEntity> =
        object : EntityInsertAdapter<OfflineEventEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `web_devices_events` (`messageId`,`messagePacket`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: OfflineEventEntity) {
                statement.bindText(1, entity.messageId)
                statement.bindText(2, entity.messagePacket)
            }
        }

    override fun getAll(): Flow<List<OfflineEventEntity>> =
        createFlow(__db, false, arrayOf("web_devices_events")) { connection ->
            val statement = connection.prepare("SELECT * FROM web_devices_events")
            try {
                val messageIdIdx = getColumnIndexOrThrow(statement, "messageId")
                val messagePacketIdx = getColumnIndexOrThrow(statement, "messagePacket")
                val result = ArrayList<OfflineEventEntity>()
                while (statement.step()) {
                    result.add(OfflineEventEntity(statement.getText(messageIdIdx), statement.getText(messagePacketIdx)))
                }
                result
            } finally {
                statement.close()
            }
        }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM web_devices_events")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(entity: OfflineEventEntity) {
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfOfflineEventEntity.insert(connection, entity)
        }
    }
}
