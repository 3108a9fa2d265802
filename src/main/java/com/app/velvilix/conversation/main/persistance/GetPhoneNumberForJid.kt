/*
 * Looks up the stored number for a jid in phone_contacts and optionally formats it for display. It
 * returns null when the jid is null or empty, when no row matches, or when the query throws.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.log.Logger2
import app.call.bridge.ChatUtils2 as ChatUtils

suspend fun getPhoneNumberForJid(jId: String?, phoneNumberForUi: Boolean): String? {
    if (jId.isNullOrEmpty()) {
        return null
    }
    var phoneNumber: String? = null
    var cursor: Cursor? = null
    try {
        val db = PhoneContactsDataBaseManager.readableDatabase
        // The limit of "1" means only the first matching row is read.
        cursor = db.query(
            "phone_contacts",
            arrayOf(
                "number"
            ),
            "j_id =?",
            arrayOf(jId),
            null, null, 1.toString()
        )
        if (cursor.moveToNext()) {
            phoneNumber =
                cursor.getString(cursor.getColumnIndexOrThrow("number"))
            // If the stored number is null, the !! throws. The catch logs it, and null is still
            // returned because phoneNumber already holds null.
            if (phoneNumberForUi) phoneNumber =
                ChatUtils.formatPhoneNumber(phoneNumber!!)
        }
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in getPhoneNumberForJid: ${e}"
        )
    } finally {
        cursor?.close()
    }
    return phoneNumber
}
