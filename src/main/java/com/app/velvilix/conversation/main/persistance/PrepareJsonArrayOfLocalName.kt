/*
 * Finds the phone_contacts rows whose number matches any "mobile" value in the given JSON array
 * and builds a JSON object with localname, jid and systemname for each match. The resulting array
 * is then passed to the contact local-name update and to the offline add/update contacts event.
 * Numbers are SQL-escaped and written straight into an IN clause rather than bound as arguments.
 * JSON or SQL errors are logged, and any objects collected before the error are still forwarded.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.contactsync.ContactItem
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

suspend fun CoroutineScope.prepareJsonArrayOfLocalName(jsonArray: JSONArray) {
    val jsonObjectArray = JSONArray()
    var cursor: Cursor? = null

    val contactItemList = mutableListOf<ContactItem>()
    try {
        val numbersString: StringBuilder = StringBuilder()
        val jsonLength = jsonArray.length()
        for (i in  0 until jsonLength) {
            val item = jsonArray.getJSONObject(i)
            // Each number is quoted by sqlEscapeString and followed by a comma; dropLast(1) below
            // strips the trailing comma, so two entries give 'a','b'.
            numbersString.append(DatabaseUtils.sqlEscapeString(item.getString("mobile")) + ",")
        }
        val projection = arrayOf("name", "j_id", "number")
        val selection = "number IN (${numbersString.toString().dropLast(1)})"
        cursor = PhoneContactsDataBaseManager.readableDatabase.query("phone_contacts", projection, selection, null, null, null, null)

        while (cursor.moveToNext()) {
            val localNameDetails = JSONObject()
            localNameDetails.put("localname", cursor.getString(cursor.getColumnIndexOrThrow("name")))
            localNameDetails.put("jid", cursor.getString(cursor.getColumnIndexOrThrow("j_id")))
            // systemname takes the raw number column, not a name.
            localNameDetails.put("systemname", cursor.getString(cursor.getColumnIndexOrThrow("number")))

            val localName: String = localNameDetails.getString("localname")
            val systemName: String = localNameDetails.getString("systemname")
            val jidValue = localNameDetails.getString("jid")

            contactItemList.add(ContactItem(localName, systemName, jidValue))
            jsonObjectArray.put(localNameDetails)
        }
    } catch (e: JSONException) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "Json Exception ${e.localizedMessage}")
    }  catch (sqlException : SQLException) {
        Logger2.error(PhoneContactsDataBaseManager.TAG, "SQL error ${sqlException.localizedMessage}")
    }finally {
        cursor?.close()
    }

    // Runs even after a caught exception, in which case the array may be partial or empty.
    ContactsDataBaseManager.updateConversationContactLocalName(jsonObjectArray)
    XmppConnectionService.xmppConnectionServiceRef?.sendOfflineEventActionForAddUpdateContacts(jsonObjectArray)
}
