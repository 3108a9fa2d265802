package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.call.log
import contact.PermanentContactItem

internal suspend fun getPermanentContactsInBatches(batchPosition: Int) =
    withIO {
        ArrayList<PermanentContactItem>().also { contacts ->
            var cursor: Cursor? = null
            try {
                val limit = batchPosition * 100
                cursor = PhoneContactsDataBaseManager.readableDatabase.query(
                    "phone_contacts",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "$limit, 100")
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                    val jid = cursor.getString(cursor.getColumnIndexOrThrow(""))
                    val userPrefix = if (jid.isNullOrEmpty()) "" else jid.split(*charArrayOf()).first()
                    contacts.add(PermanentContactItem(name, number, userPrefix))
                }
            } catch (e: Exception) {
                PhoneContactsDataBaseManager.TAG.log("error in get permanent contacts - $e")
            } finally {
                cursor?.close()
            }
        }
    }
