/*
 * Reports whether a phone number is missing from phone_contacts, where rows with synced equal to 2
 * don't count.
 */
package com.app.velvilix.conversation.main.persistance

import app.util4.empty
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import net.zetetic.database.DatabaseUtils

internal suspend fun CoroutineScope.checkIfContactNotExists(number: String?): Boolean {
    // Starts true, so null input, empty input or a failed query all report the contact as missing.
    var isNotAvailable = true
    try {
        if (number != null && number.isNotEmpty()) {
            // All whitespace is stripped before matching, so "12 34" is looked up as "1234".
            val count = DatabaseUtils.queryNumEntries(
                PhoneContactsDataBaseManager.readableDatabase,
                "phone_contacts",
                "number = ? AND synced != 2",
                arrayOf(number.replace("\\s".toRegex(), String.empty()).trim { it <= ' ' }))
            if (count != 0L) {
                isNotAvailable = false
            }
        }
    } catch (e: Exception) {
        Logger2.e(PhoneContactsDataBaseManager.TAG, ("error in checkIfContactNotExists: $e"))
    }

    return isNotAvailable
}
