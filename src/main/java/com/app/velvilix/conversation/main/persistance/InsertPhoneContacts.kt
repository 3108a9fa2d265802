/*
 * Bulk-inserts device contacts into phone_contacts within a single transaction, leaving out any
 * item whose number equals the user's own. It returns the row id of the last insert.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2
import app.contactsync.ContactItem

suspend fun insertPhoneContacts(contactItems: List<ContactItem>, oenMobileNumber: String): Long {
    val database = PhoneContactsDataBaseManager.writableDatabase
    // Stays -1 if the list is empty or every item is skipped.
    var id = -1L
    try {
        database.beginTransaction()

        // Insert the contacts in bulk, skipping the user's own number
        for (item in contactItems) {
            if (item.phoneNumber != oenMobileNumber) {
                id = database.insert(
                    "phone_contacts", null, item.toContentValues()
                )
            }
        }
        database.setTransactionSuccessful()
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in insertPhoneContacts: ${e}"
        )
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
    return id
}
