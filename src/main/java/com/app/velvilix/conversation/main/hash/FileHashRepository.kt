/*
 * Implements HashRepository by passing each call straight to FileHashDao, with no caching or
 * conversion in between. The suspend functions serve coroutine callers. The ForJava functions are
 * plain calls that run on whatever thread invokes them.
 */
package com.app.velvilix.conversation.main.hash

import app.filehash.FileHashDao
import app.filehash2.FileHashEntity

class FileHashRepository(private val fileHashDao: FileHashDao) : HashRepository {

    override suspend fun addFileHashToDB(fileHash: FileHashEntity) {
        fileHashDao.saveFileHash(fileHash)
    }

    override fun addFileHashToDBForJava(fileHash: FileHashEntity) {
        fileHashDao.saveFileHash(fileHash)
    }

    override suspend fun deleteAllFileHash() {
        fileHashDao.deleteAllFileHash()
    }

    override fun deleteFileHashFromDBForJava(hash: String) {
        fileHashDao.removeFileHash(hash)
    }

    override suspend fun getFileHashFromDB(hash: String) {
        fileHashDao.getFileHash(hash)
    }

    /**
     * Nullable because the DAO's loadFileHash can yield no row for the given hash.
     */
    override fun getFileHashFromDBForJava(hash: String): FileHashEntity? {
        return fileHashDao.loadFileHash(hash)
    }

}
