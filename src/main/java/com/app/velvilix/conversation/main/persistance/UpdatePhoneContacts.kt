/*
 * Renames phone_contacts rows by phone number in one transaction. It then renames the matching
 * conversation contacts and posts a phone book update event through the XMPP connection service.
 * Database errors are logged and do not stop the later steps. The return value is null when no
 * service reference is held.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.log.Logger2
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService

suspend fun CoroutineScope.updatePhoneContacts(
    contactItems: List<ContactItem>,
    permanentContactActive: Boolean
): Unit? {
    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        for (contact in contactItems) {
            val values = ContentValues().apply {
                put("name", contact.name)
                // With permanentContactActive set, each renamed row is also reset to unsynced and
                // non-permanent.
                if (permanentContactActive) {
                    put("synced", "0")
                    put("permanent_contact", "0")
                }
            }
            PhoneContactsDataBaseManager.writableDatabase.update(
                "phone_contacts", values,
                "number = ?", arrayOf(contact.phoneNumber)
            )
        }
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in update phone contacts: $e"
        )
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }

    // Runs after the transaction has ended, even if it rolled back, so conversation names can
    // change while the phone_contacts rows do not.
    contactItems.forEach {
        ContactsDataBaseManager.updateConversationContactLocalName(
            it.jId,
            it.name,
            it.phoneNumber
        )
    }

    return XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
        PhoneBookUpdateEvent(contactItems, false)
    )
}
