/*
 * Reads contact rows from the phone_contacts table into ContactItem objects. It reads either one
 * page at a time or, for a forced server sync, every row that is unsynced and marked permanent.
 * The query runs inside withIO, and each row is mapped by column name. The cursor is closed in
 * finally on every path. Any exception is logged, and the rows mapped so far are returned, so a
 * caller may get a partial or empty list instead of an error.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.contactsync.ContactItem
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.empty

internal suspend fun PhoneContactsDataBaseManager.getContactsInBatches(
    isServerContactForceSyncRequest: Boolean,
    batchSize: Int,
    batchPosition: Int
): List<ContactItem> {
    return withIO {
        val contacts = mutableListOf<ContactItem>()
        var cursor: Cursor? = null
        try {
            cursor = if (!isServerContactForceSyncRequest) {
                // SQLite reads the limit string as "offset, count": batchPosition 2 with batchSize
                // 50 gives "100, 50", which skips 100 rows and returns up to 50.
                readableDatabase
                    .query(
                        "phone_contacts",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "${batchPosition * batchSize}, $batchSize"
                    )
            } else {
                // This branch has no limit, so batchSize and batchPosition play no part and all
                // matching rows come back in one list.
                readableDatabase
                    .query(
                        "phone_contacts",
                        null,
                        "synced = 0 AND permanent_contact = 1",
                        null,
                        null,
                        null,
                        null
                    )
            }
            while (cursor.moveToNext()) {
                val name = cursor.getColumnIndexOrThrow("name")
                    .run(cursor::getString)
                val mobileNumber = cursor.getColumnIndexOrThrow("number")
                    .run(cursor::getString)
                val jId = cursor.getColumnIndexOrThrow("j_id").run(cursor::getString)
                // isValidContactForSync is true only when synced reads "0"; any other value,
                // including null, gives false.
                val synced =
                    cursor.getColumnIndexOrThrow("synced").run(cursor::getString) == "0"
                val resynced =
                    cursor.getColumnIndexOrThrow("resynced").run(cursor::getLong) == 1L
                contacts.add(
                    ContactItem(
                        name,
                        mobileNumber,
                        jId,
                        String.empty(),
                        isValidContactForSync = synced,
                        resynced = resynced
                    )
                )
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error in get contacts : $e")
        } finally {
            cursor?.close()
        }
        contacts
    }
}
