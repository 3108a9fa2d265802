/*
 * Looks up the name and the part of j_id before '@' for one phone number, and returns null when no
 * row matches. Only SQLException is caught, logged and turned into null; other exceptions reach
 * the caller.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import android.database.SQLException
import app.contactsync.ContactItem
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.empty

internal suspend fun PhoneContactsDataBaseManager.getNameAndJidForNumber(mobileNumber: String): ContactItem? {
    return withIO {
        var cursor: Cursor? = null
        try {
            // The regex removes ", " only at the end of the string, so "12345, " is queried as
            // "12345".
            val mNumber: String = mobileNumber.replace(", \$".toRegex(), String.empty())
            cursor = readableDatabase
                .query(
                    "phone_contacts",
                    arrayOf("name", "j_id"),
                    "number IN (?)",
                    arrayOf(mNumber),
                    null,
                    null,
                    null,
                    "1"
                )
            if (cursor.moveToNext()) {
                val name = cursor.getColumnIndexOrThrow("name").run(cursor::getString)
                var jId = cursor.getColumnIndexOrThrow("j_id").run(cursor::getString)
                // A null or empty j_id becomes an empty string; "user1@host" becomes "user1".
                jId = if (jId.isNullOrEmpty()) String.empty() else jId.split('@')[0]
                ContactItem(name, jId)
            } else {
                null
            }
        } catch (e: SQLException) {
            Logger2.error(TAG, "error in get Permanent contacts")
            null
        } finally {
            cursor?.close()
        }
    }
}
