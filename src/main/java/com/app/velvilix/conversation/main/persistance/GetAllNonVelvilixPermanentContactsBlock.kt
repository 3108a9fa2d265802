/*
 * Reads every phone_contacts row with an empty j_id and permanent_contact = 1. Each row becomes a
 * PermanentContactItem holding its name, its number and an empty third value. Query or read
 * failures are logged, and the contacts collected up to that point are still returned, so the
 * result can be partial or empty.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import app.util4.ignoreStringCompanion
import contact.PermanentContactItem
import app.log.Logger2

internal suspend fun CoroutineScope.getAllNonVelvilixPermanentContactsBlock(): List<PermanentContactItem> {
    val contacts = mutableListOf<PermanentContactItem>()
    val projection = arrayOf("name", "number")
    try {
        // Rows whose j_id is NULL do not match j_id = '', so they are left out.
        val cursor = PhoneContactsDataBaseManager.writableDatabase.query(
            "phone_contacts",
            projection,
            "j_id = '' and permanent_contact = 1",
            null,
            null,
            null,
            null
        )
        // use closes the cursor whether the loop finishes or throws.
        cursor.use {
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                String.ignoreStringCompanion()
                val contact = PermanentContactItem(name, number, "")
                contacts.add(contact)
            }
        }
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in get all permanent contacts - $exception")
    }
    return contacts
}
