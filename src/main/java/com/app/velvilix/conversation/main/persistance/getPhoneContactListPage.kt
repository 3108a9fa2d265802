/*
 * Fetches one page of phone_contacts for a ContactListKind, skipping rows whose synced is '2', and
 * hands the cursor to cursorToVelvilixContactList or cursorToNonVelvilixContactList. The kind
 * picks both the j_id filter and whether profile_image or j_id is the fourth column read. On an
 * exception it logs and returns the still-empty local list.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import app.log.Logger2
import app.contactsync.ContactItem
import app.contacts2.ContactListKind

internal suspend fun PhoneContactsDataBaseManager.getPhoneContactListPage(contactListType: ContactListKind, nextPage: Boolean) = withIO{
    ArrayList<ContactItem>().also { contacts ->
        var cursor: Cursor? = null
        try {
            val isNonVelvilixContact = contactListType == ContactListKind.NON_VELVILIX_CONTACTS
            val columns = arrayListOf("name", "number", "permanent_contact")
            // The fourth column differs by kind, so each converter receives a cursor shaped for
            // its own list type.
            if (isNonVelvilixContact) {
                columns.add("profile_image")
            } else {
                columns.add("j_id")
            }
            val selection: String
            // Any kind other than the two named ones falls through to the else branch and applies
            // only the synced filter.
            when(contactListType){
                ContactListKind.VELVILIX_CONTACTS->{
                    selection = "j_id != '' AND synced != '2'"
                }
                ContactListKind.NON_VELVILIX_CONTACTS->{
                    selection = "j_id = '' AND synced != '2'"
                }
                else -> {
                    selection = "synced != '2'"
                }
            }
            // The first page holds 50 rows, the next page everything after them
            val sortOrder =
                "CASE WHEN name GLOB '[^a-zA-Z]*' THEN 0 ELSE 1 END, name COLLATE NOCASE ASC ${if(nextPage) " LIMIT -1 OFFSET 50" else " LIMIT 50"}"
            // The LIMIT clause rides at the end of the orderBy string. GLOB '[^a-zA-Z]*' gives key
            // 0 to names not starting with an ASCII letter, so "#1 Pizza" sorts before "alice",
            // and each group is then ordered case-insensitively. In SQLite, LIMIT -1 means no
            // upper bound.
            cursor = readableDatabase.query(
                "phone_contacts",
                columns.toTypedArray(),
                selection,
                null,
                null,
                null,
                sortOrder
            )
            // The converter reads the cursor before finally closes it. Returning from withIO hands
            // back the converter's list, not the local contacts list.
            return@withIO if(isNonVelvilixContact){
                cursorToNonVelvilixContactList(cursor!!)
            } else {
                cursorToVelvilixContactList(cursor!!)
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "error in get phone contact list page: $e")
        } finally {
            cursor?.close()
        }
    }
}
