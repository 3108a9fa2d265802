package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import app.contactsync.ContactItem
import app.log.Logger2

/**
 * Returns the count from the last delete only, not a running total; an empty list or a failure
 * returns 0.
 */
internal suspend fun CoroutineScope.deletePhoneContactsBlock(contactItems: List<ContactItem>): Int {
    var rowsAffected = 0
    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        // Batch delete using individual statements within transaction
        for (contactItem in contactItems) {
            val number = contactItem.phoneNumber
            val whereClause = "number = ?"
            // Delete the contact from the database
            rowsAffected = PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", whereClause, arrayOf(number))
        }
        // A throw before this line skips it, so the finally block ends the transaction without
        // committing any of the deletes.
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()
    } catch (exception: Exception) {
        rowsAffected = 0
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in delete phone contacts: $exception")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
    return rowsAffected
}
