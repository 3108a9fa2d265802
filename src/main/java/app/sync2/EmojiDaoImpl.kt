package app.sync2

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.data.local.VelvilixDatabase_Impl
import com.velvilix.data.local.entity.emoji.EmojiEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of the emoji DAO ([SyncHandler], the database's emojiDao) over the `recent_emojis`
 * table, in the form of the database's other DAOs: a picked emoji is stored (again) with the time it was
 * picked; the recent ones are read newest first.
 */
class EmojiDaoImpl(db: VelvilixDatabase_Impl) : SyncHandler {
    val __db: VelvilixDatabase_Impl = db

    val __insertAdapterOfEmojiEntity: EntityInsertAdapter<EmojiEntity> =
        object : EntityInsertAdapter<EmojiEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `recent_emojis` (`unicode`,`created`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: EmojiEntity) {
                statement.bindText(1, entity.emoji)
                statement.bindLong(2, entity.created)
            }
        }

    override suspend fun handle(emojiEntity: EmojiEntity) {
        performSuspending(__db, false, true) { connection ->
            __insertAdapterOfEmojiEntity.insert(connection, emojiEntity)
        }
    }

    override fun getConfig(): Flow<List<EmojiEntity>> =
        createFlow(__db, false, arrayOf("recent_emojis")) { connection ->
            val statement = connection.prepare("SELECT * FROM recent_emojis ORDER BY created DESC")
            try {
                val unicodeIdx = getColumnIndexOrThrow(statement, "unicode")
                val createdIdx = getColumnIndexOrThrow(statement, "created")
                val result = ArrayList<EmojiEntity>()
                while (statement.step()) {
                    result.add(EmojiEntity(statement.getText(unicodeIdx), statement.getLong(createdIdx)))
                }
                result
            } finally {
                statement.close()
            }
        }
}
