package app.filehash

import androidx.room.EntityInsertAdapter
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.filehash2.FileHashEntity
import com.data.local.VelvilixDatabase_Impl

/**
 * Room implementation of [FileHashDao] over the `file_hash` table, in the form of the database's other
 * DAOs: reads pass true, false and writes false, true.
 */
class FileHashDaoImpl(db: VelvilixDatabase_Impl) : FileHashDao {
    val __db: VelvilixDatabase_Impl = db

    val __insertAdapterOfFileHashEntity: EntityInsertAdapter<FileHashEntity> =
        object : EntityInsertAdapter<FileHashEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `file_hash` (`hash`,`messageUuid`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: FileHashEntity) {
                val hash = entity.hash
                if (hash == null) statement.bindNull(1) else statement.bindText(1, hash)
                val messageUuid = entity.messageUuid
                if (messageUuid == null) statement.bindNull(2) else statement.bindText(2, messageUuid)
            }
        }

    override fun loadFileHash(hash: String): FileHashEntity =
        performBlocking(__db, true, false) { connection -> readFileHash(connection, hash) }
            ?: throw IllegalStateException(
                "The query result was empty, but expected a single row to return a NON-NULL object of type <FileHashEntity>."
            )

    override suspend fun getFileHash(hash: String): FileHashEntity? =
        performSuspending(__db, true, false) { connection -> readFileHash(connection, hash) }

    override fun saveFileHash(fileHash: FileHashEntity) {
        performBlocking(__db, false, true) { connection ->
            __insertAdapterOfFileHashEntity.insert(connection, fileHash)
        }
    }

    override fun removeFileHash(hash: String) {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM file_hash where hash = ?")
            try {
                statement.bindText(1, hash)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun deleteAllFileHash() {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM file_hash")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    private fun readFileHash(connection: SQLiteConnection, hash: String): FileHashEntity? {
        val statement = connection.prepare("SELECT * FROM file_hash where hash = ?")
        try {
            statement.bindText(1, hash)
            val hashIdx = getColumnIndexOrThrow(statement, "hash")
            val messageUuidIdx = getColumnIndexOrThrow(statement, "messageUuid")
            return if (statement.step()) {
                FileHashEntity(
                    if (statement.isNull(hashIdx)) null else statement.getText(hashIdx),
                    if (statement.isNull(messageUuidIdx)) null else statement.getText(messageUuidIdx),
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
