/*
 * Reads one page of contacts whose synced value is 2 and maps each row to a ContactItem in the
 * same shape as the regular batched read. Paging uses the "offset, count" limit built from
 * batchPosition and batchSize.
 */
package com.app.velvilix.conversation.main.persistance

import app.contactsync.ContactItem
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.empty

internal suspend fun PhoneContactsDataBaseManager.getMarkedDeletedContactsInBatches(
    batchSize: Int,
    batchPosition: Int
): List<ContactItem> {
    return withIO {
        val contacts = mutableListOf<ContactItem>()
        // The query runs before the try block, so an exception from the query itself reaches the
        // caller. Only failures while reading rows are logged, and in that case the rows read so
        // far are returned.
        val cursor = readableDatabase
            .query(
                "phone_contacts",
                null,
                "synced = 2",
                null,
                null,
                null,
                null,
                "${batchPosition * batchSize}, $batchSize"
            )
        try {
            while (cursor.moveToNext()) {
                val name = cursor.getColumnIndexOrThrow("name").run(cursor::getString)
                val mobileNumber = cursor.getColumnIndexOrThrow("number").run(cursor::getString)
                val jId = cursor.getColumnIndexOrThrow("j_id").run(cursor::getString)
                // Every row selected here has synced 2, so this flag is false for all returned
                // items.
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
            Logger2.error(TAG, "error in get deleted contact - $e")
        } finally {
            cursor.close()
        }
        contacts
    }
}
