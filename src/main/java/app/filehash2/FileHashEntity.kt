package app.filehash2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row of file_hash: the hash of a file sent or received, and the uuid of the message that
 * carries it, so the same file is found again by its hash.
 */
@Entity(tableName = "file_hash", indices = [Index(value = ["hash"], unique = true)])
data class FileHashEntity(
    @PrimaryKey val hash: String?,
    val messageUuid: String?
)
