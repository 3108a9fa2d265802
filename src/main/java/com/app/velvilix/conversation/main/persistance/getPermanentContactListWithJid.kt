package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.call.log
import app.contactsync.ContactItem
import contact.PermanentContactItem

internal suspend fun getPermanentContactListWithJid(contactsList: List<ContactItem>?) =
    withIO {
        ArrayList<PermanentContactItem>().also { contacts ->
            if (contactsList == null || contactsList.isEmpty()) {
                return@withIO contacts
            }
            val selectionBuilder = StringBuilder()
            for (item in contactsList) {
                // Quotes are doubled so a number cannot end the SQL string literal
                selectionBuilder.append("'").append(item.phoneNumber.toString().replace("'", "''")).append("', ")
            }
            var cursor: Cursor? = null
            try {
                val selection = "number IN (" + selectionBuilder.toString().replace(", $".toRegex(), "") + ")"
                val projection = arrayOf("name", "", "number")
                cursor = PhoneContactsDataBaseManager.readableDatabase.query("phone_contacts", projection, selection, null, null, null, null)
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                    val jid = cursor.getString(cursor.getColumnIndexOrThrow(""))
                    val userPrefix = if (jid.isNullOrEmpty()) "" else jid.split(*charArrayOf()).first()
                    contacts.add(PermanentContactItem(name, number, userPrefix))
                }
            } catch (e: Exception) {
                PhoneContactsDataBaseManager.TAG.log("error in get Permanent contacts list with jid - $e")
            } finally {
                cursor?.close()
            }
        }
    }
