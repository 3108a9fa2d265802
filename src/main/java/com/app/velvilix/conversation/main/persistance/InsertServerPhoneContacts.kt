package com.app.velvilix.conversation.main.persistance

import app.log.Logger2 as Logger
import app.contactsync.PhoneContact
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService

suspend fun insertServerPhoneContacts(
    contactItems: List<PhoneContact>, oenMobileNumber: String
): Long {
    val database = PhoneContactsDataBaseManager.getWritableDatabase()
    var id = -1L
    try {
        database.k(true)

        // Insert the contacts in bulk, skipping the user's own number and numbers already stored
        for (item in contactItems) {
            if (item.phoneNumber != oenMobileNumber) {
                val phoneNumberFound = PhoneContactsDataBaseManager.getNameAndJidForNumber(item.phoneNumber)
                if (phoneNumberFound == null) {
                    id = database.G(
                        "phone_contacts", item.toContentValues()
                    )
                }
            }
        }
        database.f0()
        XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
            PhoneBookUpdateEvent(contactItems = contactItems, isPermanentContact = false)
        )
    } catch (e: Exception) {
        Logger.error(
            PhoneContactsDataBaseManager.TAG,
            "error in insertServerPhoneContacts: ${e}"
        )
    } finally {
        PhoneContactsDataBaseManager.getWritableDatabase().t0()
    }
    return id
}
