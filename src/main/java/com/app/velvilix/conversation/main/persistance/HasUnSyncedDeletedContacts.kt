/*
 * Reports whether phone_contacts has at least one row whose synced column equals "2". A failed
 * query is logged and treated as false.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2
import net.zetetic.database.DatabaseUtils

suspend fun hasUnSyncedDeletedContacts(): Boolean {
    var hasUnSyncedDeletedContacts = false
    try {
        val countDeletedNotSyncedContacts = DatabaseUtils.queryNumEntries(
            PhoneContactsDataBaseManager.readableDatabase,
            "phone_contacts",
            "synced = ?",
            arrayOf("2")
        )
        if (countDeletedNotSyncedContacts > 0) {
            hasUnSyncedDeletedContacts = true
        }
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in hasUnSyncedDeletedContacts: $e"
        )
    }
    return hasUnSyncedDeletedContacts
}
