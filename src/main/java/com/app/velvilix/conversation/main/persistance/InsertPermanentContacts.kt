/*
 * Stores server-provided permanent contacts in phone_contacts inside one transaction and skips the
 * entry whose mobile equals the current user's number. For each stored contact that has a jid, it
 * builds a JSON object with localname, jid and systemname. After the transaction ends, the array
 * of these objects is handed to ContactsDataBaseManager.updateConversationContactLocalName.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import app.util4.EMPTY
import contact.PermanentContactItem
import org.json.JSONArray
import org.json.JSONObject

suspend fun insertPermanentContacts(
    preferenceManager: SecureSettings,
    permanentContactItems: List<PermanentContactItem>
) {
    val contactsDataObjectJsonArray = JSONArray()

    val database = PhoneContactsDataBaseManager.writableDatabase
    try {
        database.beginTransaction()
        val currentUserNumber = preferenceManager.getMobileFromToken()
        for (permanentContactItem in permanentContactItems) {
            // The caller's items are changed in place. A null or empty jid becomes empty, and any
            // other jid gets the conversation domain appended, so "123" becomes "123@" followed by
            // the domain.
            if (permanentContactItem.jid.isNullOrEmpty()) {
                permanentContactItem.jid = String.EMPTY
            } else {
                permanentContactItem.jid += "@${CommunicationUrlHolder.ConversationInfo.domain}"
            }
            if (permanentContactItem.mobile != currentUserNumber) {
                database.insert(
                    "phone_contacts",
                    null,
                    permanentContactItem.toContentValues()
                )
                // A contact without a jid is still stored but is left out of the local-name
                // update.
                if (permanentContactItem.jid.isNullOrEmpty()) {
                    continue
                }
                val userInfoDataObject = JSONObject()
                userInfoDataObject.put("localname", permanentContactItem.name)
                userInfoDataObject.put("jid", permanentContactItem.jid)
                userInfoDataObject.put(
                    "systemname",
                    permanentContactItem.mobile
                )

                contactsDataObjectJsonArray.put(userInfoDataObject)
            }
        }
        database.setTransactionSuccessful()
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in insertPermanentContacts: ${e}"
        )
    } finally {
        database.endTransaction()
    }
    // This runs after endTransaction whether or not the transaction committed, using whatever
    // entries were collected before any exception.
    ContactsDataBaseManager.updateConversationContactLocalName(contactsDataObjectJsonArray)
}
