/*
 * Keeps the app's contact records in the contacts table and answers name, photo and jid lookups
 * for the rest of the app. Most lookups first ask the current account's in-memory roster and query
 * the table only when that roster has not been restored. readRoster loads table rows into the
 * roster and sets the restored flag that switches these lookups over. Write methods change rows
 * inside a transaction, then mirror the change onto the roster contact when one exists. They then
 * notify listeners through the connection service, with either a phone book update event or a
 * conversation UI entry. writeRoster runs on a background IO coroutine, and methods marked
 * @Synchronized serialize on this object's monitor.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.conversation.main.xmpp.Jid

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDiskIOException
import android.text.TextUtils

import app.log.Logger2
import app.call.bridge.ChatUtils2
import app.call.bridge.ContactUtil
import app.contactsync.ContactItem
import app.util4.simpleTagName
import profile3.ContactData
import app.config3.CommunicationUrlHolder

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Roster
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.google.gson.JsonArray
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.ConcurrentModificationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.zetetic.database.sqlcipher.SQLiteDatabase

import org.json.JSONArray

import web.contact.VelvilixWebContactItem

@Instrumented
object ContactsDataBaseManager : BaseDataBaseManagerImpl() {
    /**
     * Created on the first writeRoster call. Every job launched from it runs on the IO dispatcher,
     * so writeRoster returns before the roster has been stored.
     */
    private val scope: CoroutineScope by lazy {
       CoroutineScope(Dispatchers.IO)
    }

    /**
     * Maps stored contact fields onto the list item type used by callers. The local name becomes
     * the item name, the system name is passed as its phone number, and both the string and parsed
     * forms of the jid are kept.
     */
    private fun createContactItem(
        localName: String,
        systemName: String,
        jidString: String,
        jIdObject: Jid
    ): ContactItem {
        return ContactItem(
            name = localName,
            phoneNumber = systemName,
            jId = jidString,
            jIdObject = jIdObject
        )
    }

    /**
     * Inserts the contact's values using the conflict algorithm passed as a literal and returns
     * the new row id. A null contact skips the database and returns -1, and a failed insert also
     * reports -1.
     */
    fun addContact(contact: Contact?): Long {
        var rowId = -1L
        if (contact != null) {
            writableDatabase.let { db ->
                rowId = db.insertWithOnConflict("contacts", null, ContactUtil.contactToValues(contact), 5)
            }
        }
        return rowId
    }

    /**
     * Builds a query with one placeholder per requested jid, so two jids give "jid IN (?, ?)". The
     * trimmed jids are bound to those placeholders, so the placeholder count always matches the
     * argument count. Rows come back sorted by local name.
     */
    fun fetchVelvilixContactsByConfFromDb(jids: List<String>): List<ContactItem> {
        val projection = arrayOf("localname", "systemname", "jid")
        val selection = "jid IN (${jids.joinToString { "?" }})"
        val selectionArgs = jids.map { it.trim() }.toTypedArray()
        val sortOrder = "localname"
        val contacts = mutableListOf<ContactItem>() // Initialize a list to hold the contacts

        readableDatabase.query(
            "contacts",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder
        ).use { cursor ->
            // Get column indexes once to avoid repeated lookups inside the loop
            val jidIndex = cursor.getColumnIndexOrThrow("jid")
            val nameIndex = cursor.getColumnIndexOrThrow("localname")
            val systemNameIndex = cursor.getColumnIndexOrThrow("systemname")

            // Null names become empty strings, but the jid column is passed to Jid.of exactly as
            // read.
            while (cursor.moveToNext()) {
                val jsonId = cursor.getString(jidIndex)
                val displayName = cursor.getString(nameIndex).orEmpty() // Use orEmpty for null safety
                val number = cursor.getString(systemNameIndex).orEmpty() // Use orEmpty for null safety
                val jId = Jid.of(jsonId)
                // Create a ContactItem and add it to the list
                val contactItem = createContactItem(displayName, number, jsonId, jId)
                contacts.add(contactItem)
            }
        }
        return contacts
    }

    /**
     * Serialized on this object's monitor. Once the roster is restored, the answer comes only from
     * roster contacts, so a jid missing from the roster is not looked up in the table. Before
     * that, the table is queried.
     */
    @Synchronized
    fun getVelvilixContactsByConfJid(jids: List<String>): ArrayList<ContactItem> {
        return getRostersContactsIfRestored()?.let { contacts ->
            ArrayList(filterAndMapContacts(contacts, jids))
        } ?: ArrayList(fetchVelvilixContactsByConfFromDb(jids))
    }

    /**
     * Filters contacts based on a list of JIDs and maps them to ContactItem.
     */
    private fun filterAndMapContacts(contacts: List<Contact>, jids: List<String>): List<ContactItem> {
        // Each requested string is compared with the contact's bare jid, so a request that
        // includes a resource part never matches. The item keeps the bare jid as text but the
        // contact's full Jid object.
        return contacts.filter { jids.contains(it.jid.asBareJid().toString()) }
            .map {
                createContactItem(
                    localName =it.localName.orEmpty(),
                    systemName = it.systemName,
                    jidString = it.jid.asBareJid().toString(),
                    jIdObject = it.jid
                )
            }
    }

    /**
     * Returns the roster contacts when the roster has been restored, otherwise null.
     */
    private fun getRostersContactsIfRestored(): List<Contact>? {
        // readRoster sets the restored flag after loading the table. Until then, or when there is
        // no account or roster, every caller below falls back to the database.
        return AccountUtils.getAccountOrNull()?.roster?.takeIf { it.isRosterRestored }?.contacts
    }

    /**
     * Returns the contact for the given Jid.
     */
    fun getContactByJidForTagParticipant(jid: String): Contact? {
        // Kept as a separate entry point; it returns exactly what getContactByJid returns.
        return getContactByJid(jid)
    }

    /**
     * Returns the contact for the given Jid, prioritizing roster data if restored.
     */
    fun getContactByJid(jid: String): Contact? {
        // Unlike getVelvilixContactsByConfJid, a lookup that misses in the roster still falls back
        // to the database.
        getRostersContactsIfRestored()?.let { contacts ->
            contacts.firstOrNull { it.jid.asBareJid().toString() == jid }?.let { return it }
        }
        // Reached when the roster is not restored or holds no contact with that bare jid.
        return getContactByJidFromDb(jid)
    }

    /**
     * Fetches a contact from the database by JID.
     */
    private fun getContactByJidFromDb(jid: String): Contact? {
        val sqlQuery = "jid =?"
        val argQuery = arrayOf(jid)
        return try {
            // Reads all columns of the first matching row and builds the contact from the cursor
            // positioned there. No match, a null cursor or any exception yields null, and the
            // exception is logged.
            readableDatabase.query(
                "contacts",
                null,
                sqlQuery,
                argQuery,
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    Contact.fromCursor(cursor)
                } else null
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception getContact ${e.localizedMessage}")
            null
        }
    }

    /**
     * Returns the contact with the given system name, prioritizing roster data if restored.
     */
    fun getContactBySystemName(systemName: String): Contact? {
        // The match is an exact string comparison with the stored system name, with no formatting
        // applied, so the caller must pass the value in the form it was saved.
        getRostersContactsIfRestored()?.let { contacts ->
            contacts.firstOrNull { it.systemName == systemName }?.let { return it }
        }
        return getContactBySystemNameFromDb(systemName)
    }

    /**
     * Fetches a contact from the database by system name.
     */
    private fun getContactBySystemNameFromDb(systemName: String): Contact? {
        val sqlQuery = "systemname =?"
        val argQuery = arrayOf(systemName)
        return try {
            // Same flow as the jid lookup: only the first matching row is used, and the result is
            // null when no row matches or any exception occurs.
            readableDatabase.query(
                "contacts",
                null,
                sqlQuery,
                argQuery,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    Contact.fromCursor(cursor)
                } else null
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception getContact ${e.localizedMessage}")
            null
        }
    }

    /**
     * Returns the local parts of all contact JIDs, prioritizing roster data if restored.
     */
    fun getContactJidLocalsList(): JsonArray {
        // With a restored roster, the array holds the local part of each roster contact's jid in
        // roster order, and the database is not read. This block never yields null, so the
        // database branch runs only when the roster is unavailable.
        return getRostersContactsIfRestored()?.let { contacts ->
            val jidLocals = JsonArray()
            for (contact in contacts) {
                jidLocals.add(contact.jid.local)
            }
            jidLocals
        } ?: getContactJidLocalsListFromDb()
    }

    /**
     * Reads the local parts of all contact JIDs from the database.
     */
    private fun getContactJidLocalsListFromDb(): JsonArray {
        val jidLocals = JsonArray()
        try {
            readableDatabase.query(
                "contacts",
                arrayOf("jid"),
                null,
                null,
                null,
                null,
                null
            )?.use { cursor ->
                val jidIndex = cursor.getColumnIndexOrThrow("jid")
                while (cursor.moveToNext()) {
                    val jid: String = cursor.getString(jidIndex)
                    jidLocals.add(jid.split("@")[0])
                }
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception getContact ${e.localizedMessage}")
        }
        return jidLocals
    }

    /**
     * Serialized on this object's monitor. With a restored roster, the name comes from
     * getContactName, which never returns null. The database is therefore consulted only when the
     * roster is unavailable, and a roster miss yields an empty string.
     */
    @Synchronized
    fun getNameThroughJid(jid: String): String {
        return getRostersContactsIfRestored()?.let { contacts ->
            getContactName(contacts.firstOrNull { it.jid.asBareJid().toString() == jid })
        } ?: getNameThroughJidFromDb(jid)
    }

    /**
     * Retrieves the contact name, handling null safety.
     */
    private fun getContactName(contact: Contact?): String =
        contact?.localName?.takeIf { it.isNotEmpty() } ?: contact?.systemName?.takeIf { it.isNotEmpty() }?.let {
            // Precedence is local name, then the system name formatted by ChatUtils2, then server
            // name, then an empty string. Empty values are skipped like nulls, so a contact with
            // localName "" and a system name set shows the formatted system name.
            ChatUtils2.formatPhoneNumber(it)
        } ?: contact?.serverName?.takeIf { it.isNotEmpty() } ?: ""

    /**
     * Fetches the contact's name from the database by JID.
     */
    private fun getNameThroughJidFromDb(jid: String): String {
        // A transaction opened on the readable database wraps the single query. The outer finally
        // marks it successful and ends it after returnElem has been fixed as the return value.
        try {
            var returnElem = ""
            try {
                readableDatabase.beginTransaction()
                val includeEmojiProjection = arrayOf("systemname", "localname", "servername")


                // The limit "1" allows at most one row, so the loop runs once or not at all. With
                // no matching row the result stays an empty string.
                readableDatabase.query(
                    "contacts",
                    includeEmojiProjection,
                    "jid = ?",
                    arrayOf(jid),
                    null,
                    null,
                    null,
                    "1"
                )?.use { c ->
                    while (c.moveToNext()) {
                        val localNameIndex = c.getColumnIndexOrThrow("localname")
                        val systemNameIndex = c.getColumnIndexOrThrow("systemname")
                        val serverNameIndex = c.getColumnIndexOrThrow("servername")

                        val localName = c.getString(localNameIndex)
                        val systemName = c.getString(systemNameIndex)
                        val serverName = c.getString(serverNameIndex)

                        // Uses the same precedence as getContactName: a non-empty local name wins,
                        // then the formatted system name, then the server name. When all three are
                        // empty, the earlier value, an empty string, is kept.
                        returnElem = when {
                            TextUtils.isEmpty(localName).not() -> localName
                            TextUtils.isEmpty(systemName).not() -> ChatUtils2.formatPhoneNumber(systemName)
                            TextUtils.isEmpty(serverName).not() -> serverName
                            else -> returnElem
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.e(this.simpleTagName(), "Exception running db operation: $e")
            }
            return returnElem
        } finally {

            readableDatabase.setTransactionSuccessful()
            readableDatabase.endTransaction()
        }
    }

    /**
     * JID within conversation to find the name and the photo Uri
     */
    fun getNameAndPicThroughJid(jid: String): Pair<String, String>? {
        // The roster branch always yields a pair, so a restored roster without the jid gives ("",
        // "") rather than a database lookup. A missing photo also becomes an empty string.
        return getRostersContactsIfRestored()?.let { contacts ->
            val contact = contacts.firstOrNull { it.jid.asBareJid().toString() == jid}
            val contactName = getContactName(contact)
            val contactPic = contact?.profilePhoto ?: ""
            Pair(contactName, contactPic)
        } ?: getNameAndPicThroughJidFromDb(jid)
    }


    /**
     * Fetches the contact's name and photo URI from the database by JID.
     */
    private fun getNameAndPicThroughJidFromDb(jid: String): Pair<String, String>? {
        // Returns null when no row matches or the query fails. Otherwise it returns the chosen
        // name paired with the stored photo URI.
        try {
            var pair: Pair<String, String>? = null
            try {
                readableDatabase.beginTransaction()

                val includeEmojiProjection = arrayOf("systemname", "localname", "servername","photouri")

                readableDatabase.query(
                    "contacts",
                    includeEmojiProjection,
                    "jid = ?",
                    arrayOf(jid),
                    null,
                    null,
                    null,
                    "1"
                ).use { cursor ->
                    while (true) {
                        // The limit "1" caps this loop at a single pass. The pair is rebuilt on
                        // each pass, so the last row read would win.
                        if (!cursor?.moveToNext()!!) break
                        val localNameIndex = cursor.getColumnIndexOrThrow("localname")
                        val systemNameIndex = cursor.getColumnIndexOrThrow("systemname")
                        val serverNameIndex = cursor.getColumnIndexOrThrow("servername")
                        var localName = cursor.getString(localNameIndex)
                        val systemName = cursor.getString(systemNameIndex)
                        val serverName = cursor.getString(serverNameIndex)

                        // Prioritize localName, then systemName, and finally serverName
                        localName = if (TextUtils.isEmpty(localName)) {
                            when {
                                !TextUtils.isEmpty(systemName) -> ChatUtils2.formatPhoneNumber(systemName)
                                !TextUtils.isEmpty(serverName) -> serverName
                                else -> ""
                            }
                        } else {
                            localName
                        }

                        val photoUriIndex = cursor.getColumnIndexOrThrow("photouri")
                        val photoUri = cursor.getString(photoUriIndex)

                        pair = Pair(localName, photoUri)
                    }
                }
            } catch (e: Exception) {
                Logger2.e(this.simpleTagName(), "Exception running db operation: $e")
            }
            return pair
        } finally {
            // Runs after pair has been captured as the return value, and commits and closes the
            // transaction opened above.
            readableDatabase.setTransactionSuccessful()
            readableDatabase.endTransaction()
        }
    }


    /**
     * Searches Contacts table and returns server name associated with the jid.
     */
    fun getContactServerNameThroughJid(jid: String): String? {
        // Unlike the name lookups, this one falls back to the table whenever the roster gives
        // null. That covers both a contact missing from a restored roster and a roster contact
        // whose server name is null.
        return getRostersContactsIfRestored()?.let { contacts ->
            contacts.firstOrNull { it.jid.asBareJid().toString() == jid }?.serverName
        } ?: getContactServerNameThroughJidFromDb(jid)
    }

    /**
     * Fetches the contact's server name from the database by JID.
     */
    private fun getContactServerNameThroughJidFromDb(jid: String): String? {
        return try {
            // Reads only the servername column of the first matching row. No row or any exception
            // gives null.
            readableDatabase.query(
                "contacts",
                arrayOf("servername"),
                "jid =?",
                arrayOf(jid),
                null,
                null,
                null,
                "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow("servername"))
                } else null
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception running db operation: $e")
            null
        }
    }

    /**
     * Fetches the contact's server name and system name from the database by JID.
     */
    fun getContactServerAndSystemNamesThroughJid(jid: String): Pair<String?, String?>? {
        // Reads the table only, never the roster. Either element of the pair is null when its
        // column is NULL, and the pair itself is null when no row matches or the query throws.
        return try {
            readableDatabase.query(
                "contacts",
                arrayOf("servername", "systemname"),
                "jid =?",
                arrayOf(jid),
                null,
                null,
                null,
                "1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    Pair(
                        cursor.getString(cursor.getColumnIndexOrThrow("servername")),
                        cursor.getString(cursor.getColumnIndexOrThrow("systemname"))
                    )
                } else null
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception running db operation: $e")
            null
        }
    }

    /**
     * Searches contacts with null name and returns their respective jid.
     */
    fun getContactsForUnknownNames(): ArrayList<String> {
        // An exception during the query or the loop is logged, and the jids gathered up to that
        // point are returned.
        val contacts = ArrayList<String>()
        try {
            val projection = arrayOf("jid")
            val selection = "ifNull(localname,?) = ? AND ifNull(systemname,?) = ?"
            // Each placeholder is bound as an empty string. A NULL column is swapped for the empty
            // string and then compared with it, so rows whose name columns are NULL or empty match
            // both tests.
            val whereArgs = arrayOf("", "", "", "")
            readableDatabase.query(
                "contacts",
                projection,
                selection,
                whereArgs,
                null,
                null,
                null
            ).use { cursor ->
                // Get the index of the column once before the loop
                val jidColumnIndex = cursor.getColumnIndexOrThrow("jid")
                while (cursor.moveToNext()) {
                    contacts.add(cursor.getString(jidColumnIndex))
                }
            }

        } catch (ex: Exception) {
            Logger2.e(this.simpleTagName(), "Exception getContactsForUnknownNames ${ex.localizedMessage}")
        }
        return contacts
    }

    /**
     * Returns the jids of single-chat conversations that have no matching contact.
     */
    fun getConversationContactJidOfMissingContact(): List<String> {
        // The second argument is a LIKE pattern, '%' followed by the configured conversation
        // domain, so NOT LIKE drops every contactJid ending in that domain. The NOT EXISTS
        // subquery keeps only conversations whose contactJid has no row in contacts. Query
        // failures are not caught here and reach the caller.
        val contactJids = ArrayList<String>()
        val projection = arrayOf("contactJid")
        val selectionArgs = arrayOf("0", "%" + CommunicationUrlHolder.ConversationInfo.domain)
        readableDatabase.query(
            "conversations",
            projection,
            "mode = ? AND contactJid NOT LIKE ? AND NOT EXISTS(SELECT * FROM contacts WHERE jid == contactJid)",
            selectionArgs,
            null,
            null,
            null
        ).use { cursor ->
            val contactJidIndex = cursor.getColumnIndexOrThrow("contactJid")
            while (cursor.moveToNext()) {
                // Null and empty jids are left out of the result.
                val contactJid = cursor.getString(contactJidIndex).orEmpty()
                if (contactJid.isNotEmpty()) {
                    contactJids.add(contactJid)
                }
            }
        }
        return contactJids
    }

    /**
     * Reads one page of 100 contacts that have a local name.
     */
    fun getWebContactsInBatches(batchPosition: Int): List<VelvilixWebContactItem> {
        // batchPosition selects the page through the limit clause "offset, count". Position 0
        // reads rows 0 to 99, and position 2 gives "200, 100", which reads rows 200 to 299. With
        // no ORDER BY, the order within a page is whatever the query returns.
        val webContacts = ArrayList<VelvilixWebContactItem>()
        val projection = arrayOf("localname", "bio_status", "jid", "photouri", "systemname")
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "contacts",
                projection,
                "localname != ''",
                null,
                null,
                null,
                null,
                "${batchPosition * 100}, 100"
            )
            while (cursor!!.moveToNext()) {
                val localName: String = cursor.getString(cursor.getColumnIndexOrThrow("localname"))
                val bioStatus = cursor.getString(cursor.getColumnIndexOrThrow("bio_status"))
                val jid = cursor.getString(cursor.getColumnIndexOrThrow("jid"))
                // Only the part before the first '@' is sent, and a null or empty jid becomes an
                // empty string.
                val jidLocal = if (!jid.isNullOrEmpty()) jid.split('@')[0] else ""
                val photoUri = cursor.getString(cursor.getColumnIndexOrThrow("photouri"))
                val systemName: String = cursor.getString(cursor.getColumnIndexOrThrow("systemname")).orEmpty()
                // Each row is inserted at index 0, so the returned list is in the reverse of
                // cursor order. A null localname fails the non-null String declaration, and the
                // catch then drops the whole page; a null systemname is read as an empty string.
                webContacts.add(0, VelvilixWebContactItem(localName, bioStatus, jidLocal, photoUri, systemName))
            }
            cursor.close()
        } catch (e: Exception) {
            // The list is not cleared here, so rows added before the exception are still returned.
            Logger2.e(this.simpleTagName(), "error in get deleted contact")
        } finally {
            cursor?.close()
        }
        return webContacts
    }

    /**
     * Loads the table rows saved for this roster's account into the roster, then marks it
     * restored, which switches the lookup methods above from the database to the roster. Duplicate
     * removal in DatabaseBackend runs first, on the writable database, before the read.
     */
    fun readRoster(roster: Roster) {
        var cursor: Cursor? = null
        try {
            DatabaseBackend.getInstance(VelvilixApp.instance).let { db ->
                db.deleteDuplicateContacts(writableDatabase)
            }
            cursor = readableDatabase.query(
                "contacts",
                null,
                "accountUuid=?",
                arrayOf(roster.account.uuid),
                null,
                null,
                null
            )

            // The jid column index is looked up once. Each row is turned into a Jid and into a
            // contact built from the full cursor row plus any contact the roster already holds for
            // that jid. The result is registered through initContact.
            val column = cursor!!.getColumnIndexOrThrow("jid")
            while (cursor.moveToNext()){
                try {
                    val jid = cursor.getString(column).let { Jid.of(it) }
                    roster.initContact(
                        Contact.fromCursor(
                            cursor,
                            jid,
                            roster.getExistedContactForJid(jid)
                        )
                    )
                }catch (e : Exception){
                    // Rows that cannot be turned into a contact are skipped.
                }
            }
            // Reached only if the loop finishes. A failure in the duplicate cleanup, the query or
            // the column lookup skips this step, so the roster stays unrestored and lookups keep
            // using the database.
            roster.isRosterRestored = true
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception: $e")
        } finally {
            cursor?.close()
        }
    }

    /**
     * Saves the roster contacts to the table on a background IO coroutine and returns at once.
     * Missing local names are filled from the phone contacts map, loaded before the transaction
     * starts, and the same names are applied to the roster after it ends. Listeners get a phone
     * book update event at the end, whether or not the write succeeded.
     */
    fun writeRoster(roster: Roster) {

        scope.launch {
            val account = roster.account
            val namesToUpdate = HashMap<Jid, String>()
            val velvilixContacts: Map<String, ContactItem> =
                PhoneContactsDataBaseManager.getVelvilixPhoneContactsMap()
            try {
                writableDatabase.beginTransaction()
                val contacts: Iterator<Contact> = roster.contacts.iterator()
                while (contacts.hasNext()) {
                    val contact: Contact = contacts.next()
                    // Contacts without an account uuid are given this roster's account before
                    // their values are built.
                    if (contact.accountUuid == null) {
                        contact.setAccount(account)
                    }
                    val contentValues = ContactUtil.contactToValues(contact)
                    // Avoid local name override with server
                    if (TextUtils.isEmpty(contentValues.getAsString("localname"))) {
                        // The phone map is looked up with the jid string taken from the built
                        // values. A hit with a non-empty name fills the row's localname and also
                        // records the name for the roster update that runs after the transaction.
                        val jid = contentValues.getAsString("jid")
                        if (velvilixContacts.containsKey(jid)) {
                            try {
                                val contactItem = velvilixContacts.get(jid)
                                val name: String = contactItem!!.name
                                if (!TextUtils.isEmpty(name)) {
                                    contentValues.put("localname", name)
                                    namesToUpdate[Jid.of(jid)] = name
                                }
                            } catch (nullPointerException: NullPointerException) {
                                Logger2.e(
                                    this.simpleTagName(),
                                    "Jid not available"
                                )
                            }
                        }
                    }
                    // Only contacts with one of these options set are stored.
                    if (contact.getOption(4) || contact.getOption(9)) {
                        writableDatabase.insertWithOnConflict(
                            "contacts",
                            null,
                            contentValues,
                            SQLiteDatabase.CONFLICT_REPLACE
                        )
                    }
                }
                // Reached only when every contact was processed. On an exception the error is
                // logged and the transaction ends without being marked successful, so no row from
                // this run is committed.
                writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger2.e(this.simpleTagName(), "Exception: $e")
            } finally {
                writableDatabase.endTransaction()
            }

            // Apply the resolved local names to the roster
            for (entry in namesToUpdate.entries) {
                val jid = entry.key
                val name = entry.value
                // Names are applied only while an account is present. They include names collected
                // before any exception that stopped the write.
                if (AccountUtils.getAccountOrNull() != null) {
                    roster.getContact(jid).setLocalName(name)
                }
            }

            Logger2.d(this.simpleTagName(), account.jid.asBareJid().toString() + " Roster added")
            // Posted after every run, whether it succeeded or failed, using an event built with no
            // arguments.
            XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(PhoneBookUpdateEvent())
        }
    }

    /**
     * Serialized on this object's monitor. Writes the local name to the row with this jid and
     * updates the roster contact in memory. If no roster contact is found, it looks the contact up
     * by phone number, then sends a name-update entry to the conversation UI.
     */
    @Synchronized
    fun updateConversationContactLocalName(jID: String?, localName: String?, phoneNumber: String?) {
        var contactObj: Contact? = null
        try {
            try {
                val cv = ContentValues()
                // The jid is written back with its own value, so only localname changes in the
                // matched row. Nothing is inserted when no row matches.
                cv.put("localname", localName)
                cv.put("jid", jID)
                val db = writableDatabase
                db.beginTransaction()
                val selection = "jid = ?"
                db.update(
                    "contacts",
                    cv,
                    selection,
                    arrayOf(jID)
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger2.e(this.simpleTagName(), "Exception: $e")
            }
        } finally {
            // Always ends the transaction; the update is committed only if
            // setTransactionSuccessful was reached.
            writableDatabase.endTransaction()
        }

        if (!TextUtils.isEmpty(jID) && !TextUtils.isEmpty(localName)) {
            AccountUtils.getAccountOrNull()?.let { account ->
                account.roster?.getContact(Jid.of(jID)).let { contactObj = it }
                contactObj?.setLocalName(localName)
            }

        }
        if (contactObj == null) {
            if (!phoneNumber.isNullOrEmpty()) {
                // Searching the contact by system name
                val contact = getContactBySystemName(phoneNumber)
                if (contact != null) {
                    // This sets the name only on the returned object. When that contact came from
                    // the database rather than the roster, no roster entry or row is changed by
                    // this step.
                    contact.localName = localName
                    contactObj = contact
                }
            }
        }
        // Sent even when no contact was found, in which case the entry carries null.
        updateConversationUi(contactObj, ConversationUpdateAction.CONTACT_NAME_UPDATE)
    }

    /**
     * Does nothing when the connection service reference is null.
     */
    private  fun updateConversationUi(updatedContact: Contact? = null, action: Int) {
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef

        xmppConnectionService?.updateConversationUi(
            Events.ConversationUpdate.Entry(
                updatedContact,
                action
            )
        )
    }

    /**
     * Same flow as updateConversationContactLocalName, except that both localname and systemname
     * are written and there is no phone number fallback. The roster contact changes only for a
     * non-empty jid and local name.
     */
    @Synchronized
    fun updateLocalNameAndSystemNameByJid(jID: String?, localName: String, systemName: String) {
        var contactObj: Contact? = null
        try {
            try {
                val cv = ContentValues()
                cv.put("localname", localName)
                cv.put("systemname", systemName)
                val db = writableDatabase
                db.beginTransaction()
                val selection = "jid = ?"
                db.update(
                    "contacts",
                    cv,
                    selection,
                    arrayOf(jID)
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger2.e(this.simpleTagName(), "Exception: $e")
            }
        } finally {
            writableDatabase.endTransaction()
        }

        if (!TextUtils.isEmpty(jID) && !TextUtils.isEmpty(localName)) {
            AccountUtils.getAccountOrNull()?.let { account ->
                account.roster?.getContact(Jid.of(jID)).let { contactObj = it }
                contactObj?.setLocalName(localName)
                contactObj?.setSystemName(systemName)
            }
        }
        updateConversationUi(contactObj, ConversationUpdateAction.CONTACT_NAME_UPDATE)
    }

    /**
     * Updates the contact's photo uri and server name in db and posts a phone book update.
     */
    fun updateContactImageAndName(
        jid: String,
        url: String = "",
        nickName: String = ""
    ) {
        // Omitted arguments write empty strings, so a call with only a jid clears both photouri
        // and servername for that row. The event goes out after setTransactionSuccessful but
        // before the finally block ends the transaction.
        try {
            val contentValues = ContentValues()
            contentValues.put(
                "photouri",
                url
            )
            contentValues.put("servername", nickName)
            val db = writableDatabase
            db.beginTransaction()
            db.update(
                "contacts",
                contentValues,
                "jid=?",
                arrayOf(jid)
            )
            db.setTransactionSuccessful()
            var list: List<ContactItem>? = null

            // The event carries a one-item list built from the roster contact's display name and
            // phone number. The list is null when there is no account or no roster contact.
            val contact = AccountUtils.getAccountOrNull()?.let { account ->
                account.roster?.getContact(Jid.of(jid))?.let {
                    // If contact is not null, create the ContactItem
                    ContactItem(
                        name = it.getDisplayName(),
                        phoneNumber = it.getPhoneNumber(),
                        jId = jid
                    )
                }
            }

            list = contact?.let { listOf(it) }

            XmppConnectionService.xmppConnectionServiceRef
                ?.postPhoneBookUpdateEvent(PhoneBookUpdateEvent(list),jid)
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /*
     * Updates the contact's image URI in the database and triggers a UI update.
     */
    fun updateContactImage(jid: String, url: String?) {
        try {
            // Both marker values clear the stored image by writing NULL. Any other value, null
            // included, is stored as given.
            val uriToStore = if (url == "REMOVED_IMAGE" || url == "NO_BODY") {
                null
            } else {
                url
            }

            val contentValues = ContentValues().apply {
                put("photouri", uriToStore)
            }

            // The transaction opened here is ended in the finally block below, which also runs
            // when the update throws. An exception raised after setTransactionSuccessful still
            // leaves the update committed.
            with(writableDatabase) {
                beginTransaction()
                update("contacts", contentValues, "jid=?", arrayOf(jid))
                setTransactionSuccessful()
            }

            val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.of(jid))
            val list = contact?.let {
                // Create a ContactItem using the properties from the Contact
                val contactItem = ContactItem(
                    name = it.getDisplayName(),
                    phoneNumber = it.getPhoneNumber(),
                    jId = jid
                )
                listOf(contactItem)
            }
            XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
                PhoneBookUpdateEvent(list),
                jid
            )
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Writes servername for the row and posts a phone book update that also carries the new
     * nickname. A null nickname is stored as NULL.
     */
    fun updateContactNickName(jid: String, nickName: String?) {
        try {
            val contentValues = ContentValues().apply {
                put("servername", nickName)
            }

            with(writableDatabase) {
                beginTransaction()
                update("contacts", contentValues, "jid=?", arrayOf(jid))
                setTransactionSuccessful()
            }

            val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.of(jid))
            val list = contact?.let {
                val contactItem= ContactItem(
                    name = it.getDisplayName(),
                    phoneNumber = it.getPhoneNumber(),
                    jId = jid
                )
                listOf(contactItem)
            }
            XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
                PhoneBookUpdateEvent(list),
                jid, nickName
            )
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Stores the bio status and notifies listeners the same way the image update does. Only
     * SQLiteDiskIOException is caught here; other exceptions reach the caller after the finally
     * block ends the transaction.
     */
    fun updateContactStatus(jid: String, status: String?) {
        try {
            val contentValues = ContentValues().apply {
                put("bio_status", status)
            }

            with(writableDatabase) {
                beginTransaction()
                update("contacts", contentValues, "jid=?", arrayOf(jid))
                setTransactionSuccessful()
            }

            val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.of(jid))
            val list = contact?.let {
                // Unlike the other update methods, a null phone number becomes an empty string
                // here.
                listOf(
                    ContactItem(
                        name = it.getDisplayName(),
                        phoneNumber = it.getPhoneNumber() ?: "",
                        jId = jid
                    )
                )
            }
            XmppConnectionService.xmppConnectionServiceRef?.postPhoneBookUpdateEvent(
                PhoneBookUpdateEvent(list),
                jid
            )
        } catch (e: SQLiteDiskIOException) {
            Logger2.e(this.simpleTagName(), "updateContactStatus e=${e}")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Serialized on this object's monitor. Each map key is a jid, and its ContentValues are
     * applied to that row, all inside one transaction that the inner finally ends. Other
     * exceptions reach the caller with nothing committed. A ConcurrentModificationException
     * returns the count reached so far, though those updates are not committed.
     */
    @Synchronized
    fun updateContacts(contentValuesHashMap: Map<String, ContentValues>): Int {
        var rowAffected: Int = 0
        try {
            writableDatabase.beginTransaction()
            try {
                for (entry in contentValuesHashMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    // rowAffected starts at 0 and each update count is added to it, so the result
                    // is the total number of rows updated.
                    rowAffected += writableDatabase.update(
                        "contacts",
                        value,
                        "jid=?",
                        arrayOf(key)
                    )
                }
                writableDatabase.setTransactionSuccessful()
            } finally {
                writableDatabase.endTransaction()
            }
        } catch (e: ConcurrentModificationException) {
            Logger2.e(this.simpleTagName(), "updateContacts e = $e")
        }
        return rowAffected
    }


    /**
     * Adds a contact row for each entry inside one transaction. Each Contact is built for the
     * current account from the entry's mobile, nickname and jid, with the jid completed by
     * StringUtils.addDomain and a null jid passed as an empty string. Returns -1 without touching
     * the database when there is no account.
     */
    fun insertContactForJidAndMobile(list: List<ContactData>): Long {
        var rowId: Long = -1
        val account = AccountUtils.getAccountOrNull() ?: return rowId
        try {
            writableDatabase.beginTransaction()
            for (contactItem in list) {
                val contact = Contact(
                    account.getUuid(),
                    contactItem.mobile, contactItem.nickname,
                    "",
                    Jid.of(StringUtils.addDomain(contactItem.jid.orEmpty())),
                    0,
                    null,
                    null,
                    null,
                    0
                )
                val contactCV = ContactUtil.contactToValues(contact)
                // Because of CONFLICT_IGNORE, an existing row with the same key is left unchanged.
                // rowId keeps only the last insert's result, which is -1 for an empty list or when
                // that last row was ignored.
                rowId = writableDatabase.insertWithOnConflict(
                    "contacts",
                    null,
                    contactCV,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
            // Reached only if all inserts succeed. A SQLiteDiskIOException is logged and nothing
            // is committed, while other exceptions reach the caller after the transaction ends.
            writableDatabase.setTransactionSuccessful()
        } catch (ex: SQLiteDiskIOException) {
            Logger2.e(this.simpleTagName(), "updateContactStatus e=${ex}")

        } finally {
            writableDatabase.endTransaction()
        }
        return rowId
    }

    /**
     * Serialized on this object's monitor. An empty array returns before anything is touched, and
     * without an account nothing is written or sent.
     */
    @Synchronized
    fun updateConversationContactLocalName(jsonArray: JSONArray) {
        val contactList = ArrayList<Contact>()
        if (jsonArray.length() == 0) return
        AccountUtils.getAccountOrNull()?.let { account ->

            try {
                writableDatabase.beginTransaction()
                for (i in 0 until jsonArray.length()) {
                    /*
                    jid: the contact's jid
                    localName: if known
                    systemName: if known
                    */
                    val contactJson = jsonArray.getJSONObject(i)
                    // getString throws when a key is missing, and the catch below logs it. The
                    // transaction then ends unmarked, so no row from this call is committed,
                    // though roster changes made for earlier entries stay in memory.
                    val jid = contactJson.getString("jid")
                    val localName = contactJson.getString("localname")
                    val systemName = contactJson.getString("systemname")
                    var contact = account.roster.getExistedContactForJid(Jid.of(jid))
                    // A jid the roster does not know gets a new Contact, which is registered
                    // through initContact after its names are set, while existing contacts are
                    // updated in place. Empty names in the JSON leave the current values
                    // unchanged.
                    val isDummy = contact == null
                    if (contact == null) {
                        contact = Contact(
                            Jid.of(jid)
                        )
                    }
                    if (!TextUtils.isEmpty(localName)) contact.setLocalName(localName)
                    if (!TextUtils.isEmpty(systemName)) contact.setSystemName(systemName)
                    if (isDummy) account.roster.initContact(contact)
                    val systemContact = ContactUtil.contactToValues(
                        contact
                    )
                    writableDatabase.insertWithOnConflict(
                        "contacts",
                        null,
                        systemContact,
                        SQLiteDatabase.CONFLICT_REPLACE
                    )
                    // This list is later sent to the conversation UI, and it keeps the contacts
                    // collected before any failure.
                    contactList.add(contact)
                }
                writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger2.e(
                    this@ContactsDataBaseManager.simpleTagName(),
                    "Exception: $e"
                )
            } finally {
                writableDatabase.endTransaction()
            }
            // Sent after the transaction ends, even if the writes failed. It goes through the
            // received message manager rather than this object's updateConversationUi.
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            val mMessageManager = xmppConnectionService?.receivedMessageManager
            mMessageManager?.updateConversationUi(Events.ConversationUpdate.Entry(contactList, ConversationUpdateAction.CONTACT_NAME_UPDATE))
        }
    }

    /**
     * Stores the chosen mute option for the row with this jid. No event or roster update follows,
     * and a failure is only logged.
     */
    fun updateMuteOption(jid: String, selectedOption: Int) {
        try {
            val contentValues = ContentValues().apply {
                put("mute_option", selectedOption)
            }

            with(writableDatabase) {
                beginTransaction()
                update("contacts", contentValues, "jid=?", arrayOf(jid))
                setTransactionSuccessful()
            }
        } catch (e: Exception) {
            Logger2.e(this.simpleTagName(), "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }
}
