/*
 * Caches service discovery results in the discovery_results table, keyed by hash and ver.
 * findDiscoveryResult reads a matching row back into a ServiceDiscoveryResult and returns null
 * when nothing matches, the row cannot be parsed as JSON, or the query fails.
 * insertDiscoveryResult writes a result's contentValues as a new row.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.conversation.main.entities.ServiceDiscoveryResult
import com.newrelic.agent.android.instrumentation.Instrumented
import app.log.Logger2
import kotlin.io.use
import org.json.JSONException

@Instrumented
object ServiceDiscoveryResultDataBaseManager : BaseDataBaseManagerImpl() {

    private val TAG = ServiceDiscoveryResultDataBaseManager::class.java.simpleName

    fun findDiscoveryResult(hash: String, ver: String): ServiceDiscoveryResult? {
        val selectionArgs = arrayOf(hash, ver)
        var result: ServiceDiscoveryResult? = null
        try {
            readableDatabase.query(
                "discovery_results",
                null,
                "hash=? AND ver=?",
                selectionArgs,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor!!.count != 0) {
                    // When several rows match, only the first is used.
                    cursor.moveToFirst()
                    try {
                        result = ServiceDiscoveryResult(cursor)
                    } catch (e: JSONException) {
                        // an unparsable entry is treated as missing
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "Exception: $e")
        }

        return result
    }

    fun insertDiscoveryResult(result: ServiceDiscoveryResult) {
        // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, and that
        // return value is discarded.
        writableDatabase.insert("discovery_results", null, result.contentValues)
    }

}
