/*
 * Contract for saving, looking up and deleting file hash records, pairing suspend functions with
 * ForJava counterparts callable outside coroutines.
 */
package com.app.velvilix.conversation.main.hash

import app.filehash2.FileHashEntity

interface HashRepository {
    suspend fun addFileHashToDB(fileHash: FileHashEntity)
    fun addFileHashToDBForJava(fileHash: FileHashEntity)
    suspend fun deleteAllFileHash()
    fun deleteFileHashFromDBForJava(hash: String)
    suspend fun getFileHashFromDB(hash: String)
    fun getFileHashFromDBForJava(hash: String): FileHashEntity?
}
