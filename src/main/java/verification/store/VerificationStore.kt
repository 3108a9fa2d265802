/*
 * Declares keyed session and record storage over ChannelArchiveEntity, with save, load, find,
 * update and clear operations. Only clearAll suspends.
 */
package verification.store

import app.cache2.ChannelArchiveEntity

interface VerificationStore {

    fun clearSession(key: String)

    fun saveSession(key: String, value: String)

    fun loadSession(key: String): ChannelArchiveEntity?

    fun updateRecord(key: String, value: String)

    fun storeRecord(encrypted: ChannelArchiveEntity?)

    fun findSession(key: String?): ChannelArchiveEntity?

    suspend fun clearAll()
}
