/*
 * Reads synced phone_contacts rows whose j_id is NULL or equals the bound argument on the IO
 * dispatcher, and turns each row into a ContactItem tagged as a non-Velvilix contact, ordered by
 * name. Any exception is logged and the rows collected up to that point are returned, so the
 * caller gets a possibly empty list rather than an error.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.contactsync.ContactItem
import app.log.Logger2
import app.contacts.model.ContactItemType

internal suspend fun getNonVelvilixContactsEfficiently() = withIO {
    ArrayList<ContactItem>().also { contactsList ->
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("name", "number", "profile_image")
            // The j_id value goes in through selectionArgs, and "name" is the orderBy argument.
            cursor =
                PhoneContactsDataBaseManager.readableDatabase.query(
                    "phone_contacts", projection, "synced = 1 AND (j_id IS NULL OR j_id = ?)", arrayOf(""), null, null, "name", null)
            // moveToFirst returns false on an empty result, and that case is logged rather than
            // entering the do-while, which would otherwise read a row that does not exist.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                    val profilePhotoUrl = cursor.getString(cursor.getColumnIndexOrThrow("profile_image"))
                    val contact = ContactItem(name, number, "", profilePhotoUrl)
                    // contactType stores the enum ordinal as an Int, so reordering ContactItemType
                    // changes the value stored here.
                    contact.contactType = ContactItemType.NON_VELVILIX_CONTACT.ordinal
                    contactsList.add(contact)
                } while (cursor.moveToNext())
            } else {
                Logger2.log(PhoneContactsDataBaseManager.TAG, "Cursor is empty in getNonVelvilixContactsEfficiently")
            }
        } catch (e: Exception) {
            Logger2.log(PhoneContactsDataBaseManager.TAG, "error in getNonVelvilixContactsEfficiently: $e")
        } finally {
            // Closing in finally releases the cursor whether the loop finishes or an exception
            // ends it.
            cursor?.close()
        }
    }
}
