/*
 * Looks up a phone_contacts row whose j_id equals the given jid and returns its name and number.
 * When phoneNumberForUi is true, the number is formatted for display first. A null or empty jid
 * returns null without querying, and a missing row or any exception also yields null.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.call.bridge.ChatUtils2
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

private suspend fun CoroutineScope.getContactNameAndNumberForJidBlock(jId: String?, phoneNumberForUi: Boolean): Pair<String, String?>? {
    if (jId.isNullOrEmpty()) return null
    var cursor: Cursor? = null
    var result: Pair<String, String?>? = null
    try {
        // The final "1" limits the query to one row; with no ordering, duplicate j_id rows leave
        // the chosen row unspecified.
        cursor = PhoneContactsDataBaseManager.readableDatabase.query(
            "phone_contacts",
            arrayOf("name", "number"),
            "j_id =?",
            arrayOf(jId),
            null,
            null,
            null,
            "1"
        )
        if (cursor.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            var number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
            if (phoneNumberForUi) {
                number = ChatUtils2.formatPhoneNumber(number)
            }
            result = Pair(name, number)
        }
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in getContactNameAndNumberForJid: $exception")
    } finally {
        // cursor stays null if the query itself throws, hence the safe call.
        cursor?.close()
    }
    return result
}
