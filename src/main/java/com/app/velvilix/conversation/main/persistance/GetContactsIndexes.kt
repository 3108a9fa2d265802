/*
 * Builds a map from each contact-name initial to the list position of its section header. One
 * grouped query counts rows per upper-cased first letter of name, leaving out rows whose synced is
 * '2'. Those counts are then folded into running header offsets. On any exception the error is
 * logged and an empty map is returned.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.contacts2.ContactListKind
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.util4.hasNonAlphaChars

internal suspend fun PhoneContactsDataBaseManager.getContactsIndexes(
    contactListType: ContactListKind,
    syncStatus: String?
): Map<String, Int> {
    return withIO {
        var cursor: Cursor? = null
        try {
            val columns = arrayOf(
                "upper(substr(name,1,1)) AS name_initial",
                "count(*) as count"
            )
            var selectionArgs: Array<String>? = null
            // The list kind picks the filter: VELVILIX_CONTACTS keeps rows with a non-empty j_id,
            // and NON_VELVILIX_CONTACTS keeps rows with an empty one. Any other kind filters on
            // synced only when syncStatus is given, and then binds it as a query argument.
            val condition = when {
                contactListType == ContactListKind.VELVILIX_CONTACTS -> "j_id != ''"
                contactListType == ContactListKind.NON_VELVILIX_CONTACTS -> "j_id = ''"
                else -> if (syncStatus == null) "" else {
                    selectionArgs = arrayOf(syncStatus)
                    "synced = ?"
                }
            } + " and synced != '2'"
            cursor = readableDatabase
                .query(
                    "phone_contacts",
                    columns,
                    condition,
                    selectionArgs,
                    "name_initial",
                    null,
                    "name_initial ASC",
                    null
                )
            // A LinkedHashMap keeps the ascending name_initial order from the query, which the
            // offset loop below relies on.
            val index = LinkedHashMap<String, Int>()
            while (cursor.moveToNext()) {
                index.put(
                    cursor.getColumnIndexOrThrow("name_initial").run(cursor::getString),
                    cursor.getColumnIndexOrThrow("count").run(cursor::getInt)
                )
            }

            // Initials that are not letters are grouped under "#", placed before the letters;
            // each group takes one header position followed by its contacts.
            val specialChar =
                index.filterKeys { it.hasNonAlphaChars() }
            val sumOfSpecialChar = specialChar.values.sumOf { it }
            val charIndexes = LinkedHashMap<String, Int>()
            var startingPosition = 0
            if (sumOfSpecialChar > 0) {
                charIndexes["#"] = startingPosition
                startingPosition += sumOfSpecialChar + 1
            }
            // Example: counts {"1"=2, "A"=3, "B"=1} give "#" at 0, then "A" at 3 (two contacts
            // plus one header), then "B" at 7.
            index.filterKeys { !it.hasNonAlphaChars() }
                .forEach { (key, value) ->
                    charIndexes[key] = startingPosition
                    startingPosition += value + 1
                }
            charIndexes
        } catch (e: Exception) {
            Logger2.error(TAG, "error in get contact indexes: $e")
            LinkedHashMap()
        } finally {
            cursor?.close()
        }
    }
}
