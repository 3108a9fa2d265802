/*
 * Tells whether at least one permanent contact has an empty j_id, meaning a permanent entry with
 * no assigned jid.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

internal suspend fun CoroutineScope.checkIfNonVelvilixPermanentContactExists(): Boolean {
    var exists = false
    var cursor: Cursor? = null
    try {

      // Limit 1 stops at the first match; only the row count is checked, never the column value.
      cursor = PhoneContactsDataBaseManager.readableDatabase.query(
            "phone_contacts",
            arrayOf("permanent_contact"),
            "j_id = '' and permanent_contact = 1",
            null,
            null,
            null,
            null,
            "1"
        )

        if (cursor != null && cursor.count > 0) {
            exists = true
        }
    } catch (e: Exception) {
        Logger2.e(PhoneContactsDataBaseManager.TAG, ("error in check non velvilix permanent contact exist - $e"))
    } finally {
        // Closed on both paths; a failed query leaves exists false.
        cursor?.close()
    }
    return exists
}
