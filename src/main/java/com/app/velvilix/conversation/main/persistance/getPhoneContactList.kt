/*
 * Loads phone_contacts rows as ContactItems carrying name, number, j_id and the permanent_contact
 * flag. Without a syncStatus it returns every row whose permanent_contact is 0. With a syncStatus
 * it filters on the synced column, and velvilixContacts adds a j_id condition and binds the status
 * as an argument. Errors are logged and the partial list is returned.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.log.Logger2
import app.contactsync.ContactItem

internal suspend fun getPhoneContactList(syncStatus: String? = null, velvilixContacts: Boolean) =
    withIO {
        ArrayList<ContactItem>().also { contacts ->
            var cursor: Cursor? = null
            try {
                val columns = arrayOf("name", "number", "j_id", "permanent_contact")
                // A null syncStatus ignores velvilixContacts entirely.
                cursor = when (syncStatus) {
                    null -> {
                        PhoneContactsDataBaseManager.readableDatabase.query(
                            "phone_contacts",
                            columns,
                            "permanent_contact == 0",
                            null,
                            null,
                            null,
                            null
                        )
                    }

                    else -> {
                        // selectionArgs stays null in the non-Velvilix branch because that branch
                        // writes the value into the SQL text.
                        val selection: String
                        val groupBy: String?
                        var selectionArgs: Array<String>? = null
                        if (velvilixContacts) {
                            selection = "j_id != '' AND synced = ?"
                            selectionArgs = arrayOf(syncStatus)
                            // Both branches group by name, so contacts sharing a name collapse
                            // into one row. For the bare number and j_id columns, SQLite then
                            // picks values from one of the grouped rows.
                            groupBy = "name"
                        } else {
                            // Doubling quotes keeps the status inside the literal. For example,
                            // a'b becomes synced = 'a''b'.
                            selection = "synced = '${syncStatus.replace("'", "''")}'"
                            groupBy = "name"
                        }
                        // The seventh query argument is groupBy, and orderBy is null, so row order
                        // is not specified.
                        PhoneContactsDataBaseManager.readableDatabase.query(
                            "phone_contacts",
                            columns,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            groupBy
                        )
                    }
                }
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                    val userid = cursor.getString(cursor.getColumnIndexOrThrow("j_id"))
                    // permanent_contact is read as an integer, and only 1 counts as a permanent
                    // contact.
                    val permanentContact =
                        cursor.getInt(cursor.getColumnIndexOrThrow("permanent_contact")) == 1
                    contacts.add(
                        ContactItem(
                            name,
                            profileImage = "",
                            phoneNumber = number,
                            jId = userid,
                            isPermanentContact = permanentContact
                        )
                    )
                }
            } catch (e: Exception) {
                Logger2.log(PhoneContactsDataBaseManager.TAG, "error in get phone contact list: $e")
            } finally {
                cursor?.close()
            }
        }
    }
