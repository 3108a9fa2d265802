/*
 * Sets the j_id and synced values of the phone_contacts rows whose number matches the given phone
 * number, inside one database transaction. Failures are logged rather than thrown, and the
 * transaction is ended in every case.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.log.Logger2
import app.util4.empty

suspend fun CoroutineScope.updatePhoneContactJidByPhoneNumber(
    phoneNumber: String,
    jid: String,
    syncStatus: Boolean
) {
    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        // Removes every whitespace character, so "+1 555 0100" becomes "+15550100" before it is
        // matched against the number column.
        val formattedPhoneNumber: String = phoneNumber.replace(Regex("\\s"), String.empty()).trim { it <= ' ' }
        val values = ContentValues().apply {
            put("j_id", jid)
            put("synced", syncStatus)
        }
        PhoneContactsDataBaseManager.writableDatabase.update(
            "phone_contacts",
            values, "number = ?", arrayOf(formattedPhoneNumber)
        )
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()
    } catch (e: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "Exception: $e")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
}
