package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.contactsync.ContactItem
import kotlinx.coroutines.CoroutineScope
import app.contacts.model.ContactItemType

internal suspend fun CoroutineScope.cursorToNonVelvilixContactList(cursor: Cursor): List<ContactItem> {
    val contactList = ArrayList<ContactItem>()
    // Reading starts from the cursor's current position and leaves it open; the caller owns and
    // closes it.
    while (cursor.moveToNext()) {

        // getColumnIndexOrThrow fails on a missing column, so the query must select name, number,
        // profile_image and permanent_contact.
        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
        val profileImage = cursor.getString(cursor.getColumnIndexOrThrow("profile_image"))
        // Only 1 counts as permanent; 0 or any other value gives false.
        val isPermanent = cursor.getInt(cursor.getColumnIndexOrThrow("permanent_contact")) == 1

        val contactTest = ContactItem(
            name = name,
            phoneNumber = number,
            profileImage = profileImage,
            isPermanentContact = isPermanent
        )
        // Stored as the enum's ordinal, so reordering ContactItemType changes this value.
        contactTest.contactType = ContactItemType.NON_VELVILIX_CONTACT.ordinal
        contactList.add(contactTest)
    }
    return contactList
}
