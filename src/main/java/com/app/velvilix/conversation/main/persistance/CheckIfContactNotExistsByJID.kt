/*
 * Same existence check as by number, but keyed on the exact jid string with no cleanup; rows with
 * synced equal to 2 are ignored.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import net.zetetic.database.DatabaseUtils

suspend fun CoroutineScope.checkIfContactNotExistsByJID(friendJID: String?): Boolean {
    // A null or empty jid, or a failed count, yields true.
    var notExists = true
    try {
        if (friendJID != null && friendJID.isNotEmpty()) {

            val count = DatabaseUtils.queryNumEntries(
                PhoneContactsDataBaseManager.readableDatabase,
                "phone_contacts",
                "j_id = ? AND synced != 2",
                arrayOf(friendJID))

            if (count != 0L) notExists = false
        }
    } catch (e: Exception) {
        Logger2.e(PhoneContactsDataBaseManager.TAG, "error in checkIfContactNotExists: $e")
    }

    return notExists
}
