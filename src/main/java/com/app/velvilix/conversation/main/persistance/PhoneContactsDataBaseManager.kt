/*
 * Reads and writes the phone_contacts table of address-book entries, where each row has a name, a
 * number and, once matched, a j_id. Most public functions are suspend wrappers that hand the work
 * to another query function and run it on Dispatchers.IO. The few queries written here go through
 * readableDatabase, turn cursor rows into ContactItem lists and close the cursor when done.
 * Numbers are reduced to dial characters before a lookup by number. Batch readers select rows on
 * their synced or is_deleted flag and return 100 rows per page by default.
 */
package com.app.velvilix.conversation.main.persistance

import android.database.Cursor
import com.app.velvilix.conversation.main.persistance.getIsPermanentContactThroughNumber as isPermanentContactThroughNumber
import com.app.velvilix.conversation.main.persistance.getPhoneContactListPage as phoneContactListPage
import app.call.bridge.ChatUtils2 as ChatUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import contact.PermanentContactItem
import app.contacts2.ContactListKind
import app.contactsync.ContactItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zetetic.database.DatabaseUtils
import org.json.JSONArray
import app.log.Logger2
import app.call.SecureSettings
import java.util.HashMap
import java.util.regex.Pattern

@Instrumented
object PhoneContactsDataBaseManager: BaseDataBaseManagerImpl() {

    /**
     * Tag for Logger2 messages, the object's simple class name, so errors from both Java-style
     * lookups carry the same prefix.
     */
    val TAG = javaClass.simpleName

    /**
     * Reads every remaining row from the cursor's current position, so a cursor that was already
     * moved loses the rows it passed. The name, number and j_id columns must be in the projection,
     * or getColumnIndexOrThrow throws. This function does not close the cursor; callers wrap it in
     * use.
     */
    private suspend fun cursorToVelvilixContactList(cursor: Cursor): List<ContactItem> {
        return withContext(Dispatchers.IO){
            val contacts = ArrayList<ContactItem>()
            while (cursor.moveToNext()) {
                contacts.add(
                    ContactItem(
                        name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("number")),
                        jId = cursor.getString(cursor.getColumnIndexOrThrow("j_id"))
                    )
                )
            }
            contacts
        }
    }

    /**
     * Same loop as the reader above but leaves j_id out, so it also works on projections without
     * that column. getContactsInBatches passes all columns and still gets only name and number
     * here.
     */
    private suspend fun cursorToNonVelvilixContactList(cursor: Cursor): List<ContactItem> {
        return withContext(Dispatchers.IO){
            val contacts = ArrayList<ContactItem>()
            while (cursor.moveToNext()) {
                contacts.add(
                    ContactItem(
                        name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                    )
                )
            }
            contacts
        }
    }

    /**
     * The given number is normalised before matching, so "number" only matches stored values that
     * are already reduced to dial characters. When several rows share a number, firstOrNull keeps
     * whichever the cursor returns first. No row gives null.
     */
    private suspend fun getNameAndJidForNumber(mobileNumber: String): ContactItem? {
        return withContext(Dispatchers.IO) {
            readableDatabase.query(
                "phone_contacts",
                arrayOf("name", "number", "j_id"),
                "number =?", arrayOf(removeExtraCharactersFromPhoneNumber(mobileNumber)), null, null, null
            ).use { cursorToVelvilixContactList(it).firstOrNull() }
        }
    }

    internal suspend fun prepareJsonArrayOfLocalName(jsonArray: JSONArray) {
        return withContext(Dispatchers.IO) {
            // Stores each reported user's phone-book name on its contact (PrepareJsonArrayOfLocalName.kt)
            this.prepareJsonArrayOfLocalName(jsonArray)
        }
    }

    /**
     * Joins every run of digits, *, + and # and drops everything else, for example "+1 (555)
     * 123-4567" becomes "+15551234567". Input with no such characters gives an empty string. The
     * pattern is compiled again on each call.
     */
    internal fun removeExtraCharactersFromPhoneNumber(phoneNumber: String): String {
        // Keep only digits and the dial characters * + #
        val matcher = Pattern.compile("[0-9*+#]+").matcher(phoneNumber)
        val builder = StringBuilder()
        while (matcher.find()) {
            builder.append(matcher.group())
        }
        return builder.toString()
    }

    /**
     * This and the functions below only run the query function of the same name (in its own file)
     * on Dispatchers.IO so callers can use it from the main thread.
     */
    suspend fun assignJidToPhoneContacts(jsonArray: JSONArray): Boolean {
        return withContext(Dispatchers.IO) {
            this.assignJidToPhoneContacts(jsonArray)
        }
    }

    suspend fun checkIfContactNotExists(mobileNumber: String): Boolean {
        return withContext(Dispatchers.IO){
            this.checkIfContactNotExists(mobileNumber)
        }
    }

    suspend fun checkIfContactNotExistsByJID(jid: String): Boolean {
        return withContext(Dispatchers.IO){
            this.checkIfContactNotExistsByJID(jid)
        }
    }

    suspend fun checkIfNonVelvilixPermanentContactExists(): Boolean {
        return withContext(Dispatchers.IO) {
            this.checkIfNonVelvilixPermanentContactExists()
        }
    }

    suspend fun checkIfUnSyncedContactExists(): Boolean {
        return withContext(Dispatchers.IO) {
            this.checkIfUnSyncedContactExists()
        }
    }

    suspend fun deletePhoneContacts(contactItems: List<ContactItem>): Int {
        return withContext(Dispatchers.IO){
            this.deletePhoneContactsBlock(contactItems)
        }
    }

    suspend fun deleteServerContacts(contactItems: List<ContactItem>): Int {
        return withContext(Dispatchers.IO){
            this.deleteServerContactsBlock(contactItems)
        }
    }

    suspend fun getAllNonVelvilixPermanentContacts(): List<PermanentContactItem> {
        return withContext(Dispatchers.IO) {
            this.getAllNonVelvilixPermanentContactsBlock()
        }
    }

    suspend fun getVelvilixPhoneContactsMap(): HashMap<String, ContactItem> {
        return withContext(Dispatchers.IO) {
            this.getVelvilixPhoneContactsMapBlock()
        }
    }

    /**
     * Never returns null: a missing id, no row or an error all come back as Pair(null, null).
     */
    suspend fun getContactNameAndNumberForJid(
        jId: String,
        phoneNumberForUi: Boolean = true
    ): Pair<String?, String?> {
        return withContext(Dispatchers.IO) {
           getContactNameAndNumberForJidForJava(jId, phoneNumberForUi) ?: Pair(null, null)
        }
    }

    /**
     * Blocking lookup for callers outside coroutines; it runs on the calling thread. A null or
     * empty jId returns null without a query, and limit "1" keeps only the first matching row. The
     * number is formatted for display unless phoneNumberForUi is false.
     */
    fun getContactNameAndNumberForJidForJava(
        jId: String?,
        phoneNumberForUi: Boolean = true
    ): Pair<String?, String?>? {
        if (jId.isNullOrEmpty()) return null
        var pair: Pair<String?, String?>? = null
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "phone_contacts",
                arrayOf("name", "number"),
                "j_id =?", arrayOf(jId), null, null, "1"
            )
            if (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                var number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                if (phoneNumberForUi)
                    // A null number throws here, is caught below and logged, and the result stays
                    // null because pair is only set afterwards.
                    number = ChatUtils.formatPhoneNumber(number!!)
                pair = Pair(name, number)
            }
        } catch (ex: Exception) {
            Logger2.error(TAG, "error in getContactNameAndNumberForJid: $ex")
        } finally {
            cursor?.close()
        }
        return pair
    }

    /**
     * Pages are addressed by SQLite's "offset,count" limit: batchPosition 2 with batchSize 100
     * gives "200,100", that is rows 200 to 299 of the matching set. A page past the end returns an
     * empty list.
     */
    suspend fun getContactsInBatches(
        batchPosition: Int,
        isServerContactForceSyncRequest: Boolean = false,
        batchSize: Int = 100
    ): List<ContactItem> {
        return withContext(Dispatchers.IO){
            // A forced server sync takes every contact, otherwise only the unsynced ones
            val selection = if (isServerContactForceSyncRequest) null else "synced =?"
            // With no selection the args must be null too; otherwise "0" fills the synced
            // placeholder so unsynced rows are picked.
            val selectionArgs = if (isServerContactForceSyncRequest) null else arrayOf("0")
            readableDatabase.query(
                "phone_contacts", null, selection, selectionArgs, null, null, null,
                "${batchPosition * batchSize},$batchSize"
            ).use { cursorToNonVelvilixContactList(it) }
        }
    }

    /**
     * Keys keep first-seen order in the LinkedHashMap, which follows the order of the list that
     * getPhoneContactList returns.
     */
    suspend fun getContactsIndexes(
        contactListType: ContactListKind,
        syncStatus: String = "1"
    ): Map<String, Int> {
        return withContext(Dispatchers.IO) {
            // List position of each initial letter's header: each earlier header takes a slot
            val indexes = LinkedHashMap<String, Int>()
            getPhoneContactList(syncStatus, contactListType == ContactListKind.VELVILIX_CONTACTS)
                .forEachIndexed { index, contact ->
                    val initial = contact.name?.firstOrNull()?.uppercase() ?: "#"
                    // Worked case: names Anna, Alex, Bob. Anna at index 0 adds A at 0 + 0 = 0,
                    // Alex is skipped, Bob at index 2 adds B at 2 + 1 = 3, because the A header
                    // sits at 0 ahead of Anna at 1 and Alex at 2. A null or empty name files under
                    // "#".
                    if (!indexes.containsKey(initial)) indexes[initial] = index + indexes.size
                }
            indexes
        }
    }

    /**
     * Blocking count on the caller's thread over every row, marked-deleted ones included; the Long
     * count is cut to Int.
     */
    fun getDBContactCount(): Int {
        return DatabaseUtils.queryNumEntries(readableDatabase, "phone_contacts", null, null).toInt()
    }

    suspend fun getIsPermanentContactThroughNumber(mobileNumber: String): Boolean {
        return withContext(Dispatchers.IO){
            // The import alias names the top-level function, so this call does not resolve back to
            // this member of the same name.
            isPermanentContactThroughNumber(mobileNumber)
        }
    }

    /**
     * Pages rows flagged is_deleted = 1 with the same "offset,count" limit as
     * getContactsInBatches, and reads j_id along with name and number.
     */
    suspend fun getMarkedDeletedContactsInBatches(batchPosition: Int, batchSize: Int = 100): List<ContactItem> {
        return withContext(Dispatchers.IO){
            readableDatabase.query(
                "phone_contacts", null, "is_deleted =?", arrayOf("1"), null, null, null,
                "${batchPosition * batchSize},$batchSize"
            ).use { cursorToVelvilixContactList(it) }
        }
    }

    suspend fun getNonVelvilixContactsEfficiently(): List<ContactItem> {
        return withContext(Dispatchers.IO){
            // The package-qualified name selects the top-level function; an unqualified call would
            // resolve to this member and call itself. The same holds for the other qualified calls
            // below.
            com.app.velvilix.conversation.main.persistance.getNonVelvilixContactsEfficiently()
        }
    }

    suspend fun getPermanentContactListWithJid(contacts: List<ContactItem>): List<PermanentContactItem> {
        return withContext(Dispatchers.IO){
            com.app.velvilix.conversation.main.persistance.getPermanentContactListWithJid(contacts)
        }
    }

    suspend fun getPermanentContactsInBatches(batchPosition: Int): List<PermanentContactItem> {
        return withContext(Dispatchers.IO) {
            com.app.velvilix.conversation.main.persistance.getPermanentContactsInBatches(batchPosition)
        }
    }

    suspend fun getPhoneContactList(syncStatus: String?, velvilixContacts: Boolean): List<ContactItem> {
        return withContext(Dispatchers.IO){
            com.app.velvilix.conversation.main.persistance.getPhoneContactList(syncStatus, velvilixContacts)
        }
    }

    suspend fun getPhoneContactListPage(
        contactListType: ContactListKind,
        nextPage: Boolean = false
    ): List<ContactItem> {
        return withContext(Dispatchers.IO) {
            // The paged query of the list's kind (getPhoneContactListPage.kt)
            phoneContactListPage(contactListType, nextPage)
        }
    }

    suspend fun getPhoneContactsCount(): Long {
        return withContext(Dispatchers.IO) {
            com.app.velvilix.conversation.main.persistance.getPhoneContactsCount()
        }
    }

    suspend fun getPhoneNameThroughNumber(mobileNumber: String): ContactItem? {
        return withContext(Dispatchers.IO) {
            getNameAndJidForNumber(mobileNumber)
        }
    }

    suspend fun getPhoneNumberForJid(jId: String, phoneNumberForUi: Boolean = true): String? {
        return withContext(Dispatchers.IO){
            getPhoneNumberForJidJava(jId, phoneNumberForUi)
        }
    }

    /**
     * Same null, empty-id and single-row rules as getContactNameAndNumberForJidForJava, but it
     * selects only the number. On an error it returns null straight from the catch, so a partly
     * read number is never returned.
     */
    fun getPhoneNumberForJidJava(jId: String?, phoneNumberForUi: Boolean = true): String? {
        if (jId.isNullOrEmpty()) return null
        var number: String? = null
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "phone_contacts",
                arrayOf("number"),
                "j_id =?", arrayOf(jId), null, null, "1"
            )
            if (cursor.moveToNext()) {
                number = cursor.getString(cursor.getColumnIndexOrThrow("number"))
                if (phoneNumberForUi)
                    // A null stored number throws here and ends in the catch, so the caller gets
                    // null.
                    number = ChatUtils.formatPhoneNumber(number!!)
            }
        } catch (ex: Exception) {
            Logger2.error(TAG, "error in getPhoneNumberForJid: $ex")
            return null
        } finally {
            // Ensure the cursor is closed in all cases
            cursor?.close()
        }
        return number
    }

    suspend fun hasUnSyncedDeletedContacts(): Boolean {
        return withContext(Dispatchers.IO) {
            com.app.velvilix.conversation.main.persistance.hasUnSyncedDeletedContacts()
        }
    }

    suspend fun insertPermanentContacts(
        permanentContactItems: List<PermanentContactItem>,
        preferenceManager: SecureSettings
    ) {
        withContext(Dispatchers.IO) {
            // The top-level function takes the settings first and the list second, the reverse of
            // this wrapper's parameters.
            com.app.velvilix.conversation.main.persistance.insertPermanentContacts(preferenceManager, permanentContactItems)
        }
    }

    suspend fun insertPhoneContacts(contactItems: List<ContactItem>, oenMobileNumber: String): Long {
        return withContext(Dispatchers.IO) {
            com.app.velvilix.conversation.main.persistance.insertPhoneContacts(contactItems, oenMobileNumber)
        }
    }

    suspend fun insertServerPhoneContacts(contactItems: List<ContactItem>, oenMobileNumber: String): Long {
        return withContext(Dispatchers.IO) {
            com.app.velvilix.conversation.main.persistance.insertServerPhoneContacts(contactItems, oenMobileNumber)
        }
    }

    suspend fun markPhoneContactsAsDeleted(contactItems: List<ContactItem>): Int {
        return withContext(Dispatchers.IO){
            this.markPhoneContactsAsDeleted(contactItems)
        }
    }

    suspend fun resetReSyncFlagIfNoContactsToReSync() {
        withContext(Dispatchers.IO){
            this.resetReSyncFlagIfNoContactsToReSync()
        }
    }

    suspend fun saveContactJIDInDB(friendID: String, mobileNumber: String): ContactItem? {
        return withContext(Dispatchers.IO) {
            this.saveContactJIDInDB(friendID, mobileNumber)
        }
    }

    suspend fun updateNonVelvilixPermanentContactStatus(permanentContactList: List<PermanentContactItem>) {
        withContext(Dispatchers.IO) {
            // toMutableList makes a new list, so the callee can change it without touching the
            // caller's list.
            this.updateNonVelvilixPermanentContactStatus(permanentContactList.toMutableList())
        }
    }

    suspend fun updatePhoneContactJidByPhoneNumber(jid: String, phoneNumber: String, syncStatus: Boolean) {
        withContext(Dispatchers.IO){
            this.updatePhoneContactJidByPhoneNumber(jid, phoneNumber, syncStatus)
        }
    }

    suspend fun updatePhoneContactReSyncStatus(contactItems: List<ContactItem>): Boolean {
        return withContext(Dispatchers.IO){
            this.updatePhoneContactReSyncStatus(contactItems)
        }
    }

    suspend fun updatePhoneContactSyncStatus(contactItems: List<ContactItem>): Boolean {
        return withContext(Dispatchers.IO) {
            this.updatePhoneContactSyncStatus(contactItems)
        }
    }

    suspend fun updatePhoneContacts(contactItems: List<ContactItem>, permanentContactActive: Boolean) {
        return withContext(Dispatchers.IO) {
            this.updatePhoneContacts(contactItems, permanentContactActive)
        }
    }

    suspend fun updateServerContacts(contactItems: List<ContactItem>) {
        withContext(Dispatchers.IO) {
            this.updateServerContacts(contactItems)
        }
    }
}
