/*
 * Deletes permanent phone_contacts rows for the given contacts inside one transaction. For each
 * contact with a jid, it also resets the roster entry and the stored contact and conversation
 * names to the phone number. The returned count comes from the last delete only, and an empty list
 * or any exception yields 0. An exception anywhere in the loop skips setTransactionSuccessful, so
 * every delete in the batch rolls back.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.CoroutineScope
import app.util4.ignoreStringCompanion
import app.contactsync.ContactItem
import app.log.Logger2

internal suspend fun CoroutineScope.deleteServerContactsBlock(contactItems: List<ContactItem>): Int {
    var rowsAffected = 0
    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        // Batch delete using individual statements within transaction
        for (contactItem in contactItems) {
            String.ignoreStringCompanion()
            // Spaces are removed only for the names written below, while the delete matches the
            // raw phoneNumber: "+1 555 0100" deletes rows stored with that exact spacing and
            // renames to "+15550100".
            val number = contactItem.phoneNumber.replace(" ", "")
            val whereClause = "number = ? and permanent_contact = 1"
            // Delete the contact from the database
            rowsAffected = PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", whereClause, arrayOf(contactItem.phoneNumber))
            // Update local name if jid exists
            val jid = contactItem.jId
            // A null or blank jid skips all renaming, so such a contact is only deleted.
            if (!jid.isNullOrBlank()) {
                // Update contact in account
                AccountUtils.getAccountOrNull()?.getRoster()?.let { roster ->
                    roster.getContact(Jid.parse(jid))?.let { contact ->
                        contact.localName = ""
                        contact.systemName = number
                    }
                }
                // Update conversation contact name
                ContactsDataBaseManager.updateConversationContactLocalName(jid, number, number)
                ConversationDataBaseManager.updateConversationNameForDeletedContact(jid, number)
            }
        }
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in deleteServerContacts: $exception")
        rowsAffected = 0
    } finally {
        // Runs even after an exception, ending the transaction that beginTransaction opened above.
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
    return rowsAffected
}
