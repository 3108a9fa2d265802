/*
 * Writes server-supplied friend ids into the local phone contacts as jids. It matches each JSON
 * item's mobile against the number column, all inside one transaction. It then hands the same
 * array to prepareJsonArrayOfLocalName, whatever the outcome.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import app.config3.CommunicationUrlHolder
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import org.json.JSONArray
import org.json.JSONException

internal suspend fun CoroutineScope.assignJidToPhoneContacts(jsonArray: JSONArray): Boolean {

    // Stays -1 unless some update call returns; after that it holds only the latest row count,
    // which may be 0 when no number matched.
    var count = -1
    try {
        // All updates run inside one transaction, closed in finally
        PhoneContactsDataBaseManager.writableDatabase.beginTransaction()
        for (i in 0 until jsonArray.length()) {
            // A malformed item is logged and skipped so the remaining items still get updated.
            try {

                val number = jsonArray.getJSONObject(i).getString("mobile")


                // For example, friend_id 42 becomes 42@ followed by the configured domain.
                val values = ContentValues()
                values.put(
                    "j_id",
                    jsonArray.getJSONObject(i)
                        .getString("friend_id") + "@" + CommunicationUrlHolder.ConversationInfo.domain
                )

                count = PhoneContactsDataBaseManager.writableDatabase.update(
                    "phone_contacts",
                    values,
                    "number = ?",
                    arrayOf(number)
                )


            } catch (e: JSONException) {
                Logger2.e(PhoneContactsDataBaseManager.TAG, "Json Exception =" + e.localizedMessage)

            }
        }
        // Reached only if no non-JSON exception escaped the loop; without this mark,
        // endTransaction rolls every update back.
        PhoneContactsDataBaseManager.writableDatabase.setTransactionSuccessful()

    } catch (e: Exception) {
        Logger2.e(PhoneContactsDataBaseManager.TAG, "error in assign jid to phone contact: $e")
    } finally {
        PhoneContactsDataBaseManager.writableDatabase.endTransaction()
    }

    PhoneContactsDataBaseManager.prepareJsonArrayOfLocalName(jsonArray)
    //Return true if an update statement was executed
    return count > -1
}
