/*
 * Marks the phone_contacts rows for a batch of contacts as resynced in a single transaction, and
 * reports whether the update call returned. Each phone number is cleaned by
 * PhoneContactsDataBaseManager and bound to its own placeholder in an IN clause. A failing update
 * is sent to Sentry, other exceptions are logged, and the transaction ends either way.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.log.Logger2
import app.contactsync.ContactItem
import io.sentry.Sentry
import io.sentry.SentryLevel

suspend fun CoroutineScope.updatePhoneContactReSyncStatus(
    contactItems: List<ContactItem>
): Boolean {
    // Stays -1 unless update returns, so the result is true even when zero rows matched.
    var effectRows: Int = -1
    with(PhoneContactsDataBaseManager.writableDatabase) {
        try {
            beginTransaction()
            val numbers = contactItems.map {
                PhoneContactsDataBaseManager.removeExtraCharactersFromPhoneNumber(it.phoneNumber)
            }
            val list = numbers.joinToString(separator = "','", prefix = "('", postfix = "')")
            // Gives one placeholder per number, so three contacts give "(?,?,?)".
            val placeholders = numbers.joinToString(separator = ",", prefix = "(", postfix = ")") { "?" }
            val values = ContentValues().apply {
                put("resynced", 1)
            }
            runCatching {
                effectRows = update(
                    "phone_contacts",
                    values,
                    "number IN $placeholders",
                    numbers.toTypedArray()
                )
                setTransactionSuccessful()
            }.onFailure {
                Sentry.captureMessage(
                    "UpdatePhoneContactSyncStatus: count=${list.length} ,exception= ${it.localizedMessage}",
                    SentryLevel.ERROR
                )
            }
        } catch (e: Exception) {
            Logger2.error(
                PhoneContactsDataBaseManager.TAG,
                "error in updatePhoneContactReSyncStatus: $e"
            )
        } finally {
            endTransaction()
        }
    }
    return effectRows > -1
}
