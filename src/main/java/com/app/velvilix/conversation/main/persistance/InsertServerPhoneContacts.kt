/*
 * Inserts server contacts into phone_contacts in one transaction. It skips the user's own number
 * and any number for which getNameAndJidForNumber returns non-null, then posts a
 * PhoneBookUpdateEvent through the current XmppConnectionService reference.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService

suspend fun insertServerPhoneContacts(
    contactItems: List<ContactItem>, oenMobileNumber: String
): Long {
    val database = PhoneContactsDataBaseManager.writableDatabase
    // Holds the last inserted row id and stays -1 when nothing new is inserted.
    var id = -1L
    try {
        database.beginTransaction()

        // Insert the contacts in bulk, skipping the user's own number and numbers already stored
        for (item in contactItems) {
            if (item.phoneNumber != oenMobileNumber) {
                val phoneNumberFound = PhoneContactsDataBaseManager.getNameAndJidForNumber(item.phoneNumber)
                if (phoneNumberFound == null) {
                    id = database.insert(
                        "phone_contacts", null, item.toContentValues()
                    )
                }
            }
        }
        database.setTransactionSuccessful()
        // The event carries the whole input list, skipped items included, and is posted before
        // endTransaction. It is not sent if an exception is thrown earlier or the service
        // reference is null.
        XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
            PhoneBookUpdateEvent(contactList = contactItems, areDeleted = false)
        )
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in insertServerPhoneContacts: ${e}"
        )
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
    return id
}
