package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.SQLException
import contact.PermanentContactItem
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

/**
 *
 * Resets the permanent_contact flag to 0 for the numbers in the given list.
 *
 *  @param permanentContactList    contacts whose flag is reset
 */
suspend fun CoroutineScope.updateNonVelvilixPermanentContactStatus(permanentContactList: MutableList<PermanentContactItem>) {

    try {
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        // Numbers are escaped and inlined, so no where arguments are passed; an empty list gives
        // an empty IN list.
        val selection = "number IN (${permanentContactList.joinToString(","){ DatabaseUtils.sqlEscapeString(it.mobile) }})"
        val values = ContentValues()
        values.put("permanent_contact", "0")
        PhoneContactsDataBaseManager.writableDatabase.update("phone_contacts", values, selection, null)
        // Reached only when the update throws no SQLException; other exceptions propagate after
        // the finally block ends the transaction.
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful() // Mark the transaction as successful.
    } catch (sqlException: SQLException) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "Error in updating contact in phone_contacts table - $sqlException")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }
}
