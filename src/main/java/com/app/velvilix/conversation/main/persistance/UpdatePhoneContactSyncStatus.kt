/*
 * Marks the phone_contacts rows for a batch of contacts as synced within one transaction, and
 * returns whether the update call completed. The numbers are normalised by
 * PhoneContactsDataBaseManager and passed as bound arguments, so they never enter the SQL text. An
 * update error goes to Sentry with the joined list's length, while other exceptions are only
 * logged.
 */
package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.log.Logger2
import app.contactsync.ContactItem
import io.sentry.Sentry
import io.sentry.SentryLevel

suspend fun CoroutineScope.updatePhoneContactSyncStatus(
    contactItems: List<ContactItem>
): Boolean {
    var effectRows = -1
    with(PhoneContactsDataBaseManager.writableDatabase) {
        try {
            beginTransaction()
            val numbers = contactItems.map {
                PhoneContactsDataBaseManager.removeExtraCharactersFromPhoneNumber(it.phoneNumber)
            }
            // Joins the numbers in quotes, such as "('1','2')". Only its character count is used,
            // in the failure message.
            val list = numbers.joinToString(separator = "','", prefix = "('", postfix = "')")
            val placeholders = numbers.joinToString(separator = ",", prefix = "(", postfix = ")") { "?" }
            val values = ContentValues().apply {
                put("synced", 1)
            }
            runCatching {
                effectRows = update(
                    "phone_contacts",
                    values,
                    "number IN $placeholders",
                    numbers.toTypedArray()
                )
                // Skipped when update throws, so endTransaction in the finally block rolls the
                // batch back.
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
                "error in UpdatePhoneContactSyncStatus: $e"
            )
        } finally {
            endTransaction()
        }
    }
    return effectRows > -1
}
