/*
 * Tells whether any phone_contacts row still has synced equal to 0, reading at most one row.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

internal suspend fun CoroutineScope.checkIfUnSyncedContactExists(): Boolean {
    // Any exception leaves this false, so a failed query reads as nothing left to sync.
    var isExist = false
    var cursor: Cursor? = null
    try {
        cursor = PhoneContactsDataBaseManager.readableDatabase.query(
            "phone_contacts",
            arrayOf("synced"),
            "synced = '0'",
            null,
            null,
            null,
            null,
            "1"
        )
        if (cursor != null && cursor.count > 0) {
            isExist = true
        }
    } catch (e: Exception) {
        Logger2.e(PhoneContactsDataBaseManager.TAG, "error in checking unsync contact - $e")

    } finally {
        cursor?.close()
    }


    return isExist
}
