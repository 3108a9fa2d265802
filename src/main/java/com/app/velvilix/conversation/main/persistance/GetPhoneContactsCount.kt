/*
 * Counts all rows in phone_contacts, because the empty selection applies no filter, and returns 0
 * after logging if the query throws.
 */
package com.app.velvilix.conversation.main.persistance

import app.log.Logger2
import app.util4.EMPTY
import net.zetetic.database.DatabaseUtils

suspend fun getPhoneContactsCount(): Long {
    return try {
        DatabaseUtils.queryNumEntries(
            PhoneContactsDataBaseManager.readableDatabase,
            "phone_contacts",
            String.EMPTY, arrayOf<String>()
        )
    } catch (e: Exception) {
        Logger2.error(
            PhoneContactsDataBaseManager.TAG,
            "error in getPhoneContactsCount: ${e}"
        )
        0
    }
}
