/*
 * Builds Velvilix ContactItems from each remaining cursor row, reading name, number, jid and
 * permanent flag, then parses the jid into an object. The caller keeps ownership of the cursor and
 * must close it.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.CoroutineScope
import app.contacts.model.ContactItemType

internal suspend fun CoroutineScope.cursorToVelvilixContactList(cursor: Cursor):  List<ContactItem> {
    val contactList = ArrayList<ContactItem>()
    while (cursor.moveToNext()) {

        val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
        // The cursor must include j_id along with name, number and permanent_contact, or the index
        // lookup throws.
        val jid = cursor.getString(cursor.getColumnIndexOrThrow("j_id"))
        val isPermanent = cursor.getInt(cursor.getColumnIndexOrThrow("permanent_contact")) == 1

        val contactTest = ContactItem(
            name = name,
            phoneNumber = number,
            jId = jid,
            isPermanentContact = isPermanent
        )


        // Stored as the enum's ordinal, matching how the non-Velvilix list tags its items.
        contactTest.contactType = ContactItemType.VELVILIX_CONTACT.ordinal
        // Parsed from the field just set; an exception from Jid.parse stops the whole conversion.
        contactTest.jIdObject = Jid.parse( contactTest.jId)
        contactList.add(contactTest)
    }
    return contactList
}
