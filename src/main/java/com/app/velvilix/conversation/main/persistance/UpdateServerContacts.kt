/*
 * Updates the name and sync flag of permanent phone_contacts rows by phone number in one
 * transaction. It then renames the matching conversation contacts whether or not that transaction
 * committed. Exceptions are logged, not thrown.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.log.Logger2
import app.contactsync.ContactItem

suspend fun CoroutineScope.updateServerContacts(
    contactItems: List<ContactItem>
) {
    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        for (contact in contactItems) {
            val values = ContentValues().apply {
                put("name", contact.name)
                // A contact valid for sync gets synced "0" and any other gets "1", so only valid
                // contacts are left marked as not yet synced.
                if (contact.isValidContactForSync) {
                    put("synced", "0")
                } else {
                    put("synced", "1")
                }
            }
            PhoneContactsDataBaseManager.writableDatabase.update(
                "phone_contacts", values,
                "number = ? and permanent_contact = 1",
                arrayOf(contact.phoneNumber)
            )
        }
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in updateServerContacts: $e"
        )
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }

    contactItems.forEach {
        ContactsDataBaseManager.updateConversationContactLocalName(
            it.jId,
            it.name,
            it.phoneNumber
        )
    }
}
