package com.app.velvilix.conversation.main.persistance

import app.log.Logger2 as Logger
import app.contactsync.PhoneContact

suspend fun insertPhoneContacts(contactItems: List<PhoneContact>, oenMobileNumber: String): Long {
    val database = PhoneContactsDataBaseManager.getWritableDatabase()
    var id = -1L
    try {
        database.k(true)

        // Insert the contacts in bulk, skipping the user's own number
        for (item in contactItems) {
            if (item.phoneNumber != oenMobileNumber) {
                id = database.G(
                    "phone_contacts", item.toContentValues()
                )
            }
        }
        database.f0()
    } catch (e: Exception) {
        Logger.error(
            PhoneContactsDataBaseManager.TAG,
            "error in insertPhoneContacts: ${e}"
        )
    } finally {
        PhoneContactsDataBaseManager.getWritableDatabase().t0()
    }
    return id
}
