/*
 * Stores a JID, built from the friend ID plus the configured domain suffix, on the phone_contacts
 * row for a mobile number. It returns the matching contact with its jId updated, or null. The row
 * is written only when getNameAndJidForNumber finds an entry for the number; otherwise the
 * transaction ends without being marked successful. Any exception is logged and yields null.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import app.config3.CommunicationUrlHolder
import app.contactsync.ContactItem
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

//update JID for newly joined contacts
suspend fun CoroutineScope.saveContactJIDInDB(friendID: String, mobileNumber: String): ContactItem? {
    var contactItem: ContactItem? = null
    try {
        with(PhoneContactsDataBaseManager) {
            writableDatabase.beginTransaction()
            val values = ContentValues()
            // Plain concatenation, e.g. friend ID "42" and atDomain "@host" give "42@host".
            val newJID = friendID + CommunicationUrlHolder.ConversationInfo.atDomain
            values.put("j_id", newJID)
            val item = getNameAndJidForNumber(mobileNumber)
            if(item != null){
                // The update's row count is not checked; the returned item comes from the earlier
                // lookup with only jId replaced.
                writableDatabase.update("phone_contacts", values, "number = ?", arrayOf(mobileNumber))
                item.jId = newJID
                writableDatabase.setTransactionSuccessful()
                contactItem = item
            }
        }
    } catch (exception: Exception) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "Failed to insert newly joined zentalk contact ${exception.message}")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
    return contactItem
}
