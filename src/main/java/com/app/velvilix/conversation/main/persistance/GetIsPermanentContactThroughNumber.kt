/*
 * Tells whether the contact stored under a phone number is marked permanent, reading at most one
 * matching row inside withIO. A null or empty number, no matching row, and any exception all give
 * false.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.empty

internal suspend fun PhoneContactsDataBaseManager.getIsPermanentContactThroughNumber(
    mobileNumber: String?
): Boolean {
    return withIO {
        if (mobileNumber.isNullOrEmpty()) return@withIO false
        var cursor: Cursor? = null
        try {
            // Whitespace is removed before the lookup, so "+1 555 0100" is queried as "+15550100".
            val mNumber: String = mobileNumber.replace("\\s".toRegex(), String.empty()).trim { it <= ' ' }
            cursor = readableDatabase
                .query(
                    "phone_contacts",
                    arrayOf("permanent_contact"),
                    "number = ?",
                    arrayOf(mNumber),
                    null,
                    null,
                    null,
                    "1"
                )
            cursor.moveToNext() && cursor.getInt(
                cursor.getColumnIndexOrThrow("permanent_contact")
            ) == 1
        } catch (e: Exception) {
            Logger2.error(TAG, "error in getIsPermanentContactThroughNumber: $e")
            false
        } finally {
            cursor?.close()
        }
    }
}
