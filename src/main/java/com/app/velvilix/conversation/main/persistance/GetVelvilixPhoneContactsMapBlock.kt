/*
 * Builds a map from j_id to ContactItem for every phone_contacts row that has a non-empty j_id.
 * The stored number is formatted before it goes into each item. A failed query logs and returns an
 * empty map. A failure while reading rows keeps the entries added before it.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import com.app.velvilix.VelvilixApp
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.call.bridge.ChatUtils2
import kotlinx.coroutines.CoroutineScope
import app.contactsync.ContactItem
import app.log.Logger2

internal suspend fun CoroutineScope.getVelvilixPhoneContactsMapBlock(): HashMap<String, ContactItem> {
    val validMap = HashMap<String, ContactItem>()
    // Declared outside both tries so the second can read and close it; the first try returns on
    // failure, so it is always assigned past that point.
    var cursor: Cursor
    try {
        val projection = arrayOf("name", "number", "j_id")
        cursor = PhoneContactsDataBaseManager.readableDatabase.query(
            "phone_contacts",
            projection,
            "j_id IS NOT NULL AND j_id != \"\"",
            null,
            null,
            null,
            null
        )
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in getVelvilixPhoneContactsMap: $exception")
        return validMap
    }
    try {
        // One PhoneNumberUtil is created before the loop and passed to each formatPhoneNumber call
        // rather than built per row.
        val phoneUtil = PhoneNumberUtil.createInstance(VelvilixApp.appContext())
        while (cursor.moveToNext()) {
            val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
            val formatted = ChatUtils2.formatPhoneNumber(number, updatedPhoneUtil = phoneUtil)
            val jId = cursor.getString(cursor.getColumnIndexOrThrow("j_id"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            // Rows sharing a j_id overwrite each other, so the last one read wins.
            validMap[jId] = ContactItem(name, formatted)
        }
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in getVelvilixPhoneContactsMap: $exception")
    } finally {
        cursor.close()
    }
    return validMap
}
