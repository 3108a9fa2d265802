/*
 * Marks each given phone contact as deleted by setting synced to 2 on its phone_contacts row, with
 * all rows updated inside one transaction. Contacts that carry a JID also have their roster
 * entry's local name cleared and their contact and conversation records renamed to the number
 * without spaces. A phone book update event is posted only when the final update changed at least
 * one row. Any exception is logged and swallowed, and because the transaction is then never marked
 * successful, endTransaction in the finally block rolls back the phone_contacts updates.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.conversation.main.xmpp.Jid
import android.content.ContentValues
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.contactsync.ContactItem
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import app.util4.EMPTY

/**
 *Marks phone contacts as deleted.
 *
 *  @param contactItems contacts to mark as deleted
 *
 *  @return the number of rows changed by the last update
 */
suspend fun CoroutineScope.markPhoneContactsAsDeleted(contactItems: List<ContactItem>): Int {
    // Reassigned on each iteration, so it holds the row count of the final contact only; with an
    // empty list it stays 0 and no event is posted.
    var updatedCount = 0
    try {
        PhoneContactsDataBaseManager.writableDatabase.let { database ->
            database.beginTransaction()
            for (contactItem in contactItems) {
                val number = contactItem.phoneNumber
                val whereArgs = arrayOf(number)
                val jid = contactItem.jId
                // The fallback display name is the number with spaces removed, e.g. "+1 555 0100"
                // becomes "+15550100".
                val name = number.replace(" ", String.EMPTY)

                val values = ContentValues()
                values.put("synced", 2) // Mark phone contact as deleted.
                updatedCount = database.update(
                    "phone_contacts",
                    values,
                    "number=?",
                    whereArgs
                )
                // Contacts without a JID get only the phone_contacts flag change; roster and
                // conversation names are changed only for contacts that have one.
                if (!jid.isNullOrBlank()) {
                    // With no current account, or no roster entry for this JID, the in-memory
                    // rename is skipped but the database renames below still run.
                    AccountUtils.accountOrNull?.roster?.getContact(Jid.of(jid))?.let {
                        it.localName = ""
                        it.systemName = name
                    }

                    ContactsDataBaseManager.updateConversationContactLocalName(jid, name, name)
                    ConversationDataBaseManager.updateConversationNameForDeletedContact(jid, name)
                }
            }
            // Without this call, the endTransaction in finally would roll back every synced
            // update.
            database.setTransactionSuccessful() // Mark the transaction as successful.
        }

        // Notify the contact list UI about the deleted contacts.
        if (updatedCount > 0) {
            XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(PhoneBookUpdateEvent(contactItems, true))
        }
    } catch (ex: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "error in mark phone contact as deleted: $ex")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction() // closing transaction
    }
    return updatedCount
}
