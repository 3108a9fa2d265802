/*
 * Room builds the implementation of these file_hash queries. Lookups and single deletes match on
 * the hash column, and saving replaces any conflicting row instead of failing.
 */
package app.filehash

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.filehash2.FileHashEntity

@Dao
interface FileHashDao {
  @Query("SELECT * FROM file_hash where hash = :hash")
  fun loadFileHash(hash: String): FileHashEntity

  /**
   * The nullable result lets callers tell a missing hash apart from a stored one.
   */
  @Query("SELECT * FROM file_hash where hash = :hash")
  suspend fun getFileHash(hash: String): FileHashEntity?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveFileHash(fileHash: FileHashEntity)

  @Query("DELETE FROM file_hash where hash = :hash")
  fun removeFileHash(hash: String)

  @Query("DELETE FROM file_hash")
  suspend fun deleteAllFileHash()
}
