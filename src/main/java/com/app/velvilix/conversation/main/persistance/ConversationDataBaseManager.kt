package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.Cursor
import app.log.Logger2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.InvalidJid
import app.config3.CommunicationUrlHolder
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.json.JSONObject
import com.app.velvilix.conversation.main.xmpp.Jid
import android.database.SQLException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

object ConversationDataBaseManager : BaseDataBaseManagerImpl() {

    private val TAG = ConversationDataBaseManager::class.java.simpleName

    /**
     * Creates a new conversation in the database.
     * @param conversation The Conversation object to be created.
     */
    fun createConversation(conversation: Conversation) {
        writableDatabase.insert("conversations", null, conversation.getContentValues())
    }

    /**
     * Deletes a conversation by its UUID.
     * @param conversationUuid The UUID of the conversation to delete.
     * @return True if the conversation was deleted, false otherwise.
     */
    fun deleteConversation(conversationUuid: String): Boolean {
        val selectionArgs: Array<String> = arrayOf<String>(conversationUuid)
        val count: Int = writableDatabase.delete("conversations", "uuid=?", selectionArgs)
        // This returns true only when exactly one row was removed. Zero rows, or several rows
        // sharing the uuid, both give false.
        return count == 1
    }

    /**
     * Deletes conversations by a set of JIDs.
     * @param jids A set of JIDs identifying the conversations to delete.
     * @return True if conversations were successfully deleted, false otherwise.
     */
    fun deleteConversations(jids: Set<String>): Boolean {
        // Quotes are doubled so that every JID stays a single SQL string literal
        val uuidsString = jids.joinToString("','", "('", "')") { it.replace("'", "''") }

        return writableDatabase.delete("conversations", "contactJid IN $uuidsString", null) > 0
    }

    /**
     * Deletes conversations from the admin.
     */
    fun deleteMessagesFromAdmin() {
        writableDatabase.delete(
            "conversations",
            "contactJid LIKE ?",
            arrayOf<String>("admin@%")
        )
    }

    /**
     * Finds a conversation by a contact's JID.
     * @param contactJid The Jid of the contact.
     * @return The Conversation associated with the contact, or null if not found.
     */
    fun findConversation(contactJid: Jid): Conversation? {
        var cursor: Cursor? = null
        try {
            // With no current account, the lookup runs with an empty account uuid instead of
            // throwing.
            val accountUuid = AccountUtils.accountOrNull?.uuid ?: ""
            val selectionArgs: Array<String> = arrayOf<String>(
                accountUuid,
                (contactJid.asBareJid().toString() + "%")
            )
            cursor = readableDatabase.query(
                "conversations",
                null,
                "accountUuid =? AND contactJid like ?",
                selectionArgs,
                null,
                null,
                "created DESC",
                "1"
            )
            if (cursor.getCount() != 0) {
                cursor.moveToFirst()
                val conversation: Conversation = Conversation.fromCursor(cursor)
                // A row whose JID is InvalidJid is reported as not found rather than returned.
                return if (conversation.jid is InvalidJid) null else conversation
            }
        } catch (e: Exception) {
            // Any failure is logged and turned into a null result, so callers cannot tell an error
            // apart from no match.
            Logger2.error(TAG, "Exception $e")
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Retrieves a conversation by its JID.
     * @param contactJid The JID of the conversation.
     * @return The Conversation object, or null if not found.
     */
    fun getConversation(contactJid: String?): Conversation? {
        // A null JID returns null, and an empty JID also skips the query and returns null.
        if (contactJid == null) return null
        var conversation: Conversation? = null
        var cursor: Cursor? = null
        try {
            if (!contactJid.isEmpty()) {
                // Rows with mode "1" are excluded; the first argument is the mode compared
                // against.
                val selectionArgs: Array<String> = arrayOf<String>(
                    "1",
                    contactJid
                )
                cursor = readableDatabase.query(
                    "conversations",
                    null,
                    "mode != ? AND contactJid = ?",
                    selectionArgs,
                    null,
                    null,
                    null,
                    "1"
                )
                // The row limit of 1 means this loop assigns at most once.
                while (cursor.moveToNext()) {
                    conversation = Conversation.fromCursor(cursor)
                }
                return conversation
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return conversation
    }

    /**
     * Retrieves a conversation by its UUID.
     * @param conversationUUID The UUID of the conversation.
     * @return The Conversation object, or null if not found.
     */
    fun getConversationByUUID(conversationUUID: String): Conversation? {
        var conversation: Conversation? = null
        var cursor: Cursor? = null
        try {
            val selectionArgs: Array<String> = arrayOf<String>(conversationUUID)
            cursor = readableDatabase.query(
                "conversations",
                null,
                "uuid = ? ",
                selectionArgs,
                null,
                null,
                null,
                "1"
            )
            // The lookup is limited to one row, so at most one conversation is read even if a uuid
            // were stored twice.
            while (cursor.moveToNext()) {
                conversation = Conversation.fromCursor(cursor)
            }
            return conversation
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return conversation
    }

    /**
     * Retrieves conversations based on chatbot enablement status.
     * @param chatBotEnabled Specifies whether to fetch conversations involving a chatbot.
     * @return A list of Conversation objects.
     */
    fun getConversations(
        chatBotEnabled: Boolean, limit: Int, refreshUi: (List<Conversation>) -> Unit,
        loadInitialMessages: (List<Conversation>) -> Unit,
    ): List<Conversation> {
        val list: ArrayList<Conversation> = ArrayList<Conversation>()
        var cursor: Cursor? = null
        try {
            // The chatbot flag picks the selection, its arguments and the sort order together, so
            // the three must stay in step.
            val bArgs = if (chatBotEnabled) ConversationQueryConstants.chatBotArray else ConversationQueryConstants.nonChatBotArray
            val whereClause = if (chatBotEnabled) "contactJid is not null" else ConversationQueryConstants.WHERE_CLAUSE
            val sortOrder = if (chatBotEnabled) {
                "isAdminJid desc, isChatBot desc, isPinned desc, created desc"
            } else {
                "isAdminJid desc, isPinned desc, created desc"
            }
            cursor =
                readableDatabase.query("conversations", bArgs, whereClause, null, null, null, sortOrder)

            var initialLoad = false
            while (cursor.moveToNext()) {
                val conversation = Conversation.fromCursor(cursor)
                // Rows whose JID parses as InvalidJid are dropped here, so they never count toward
                // `limit`.
                if (conversation.jid is InvalidJid) continue
                list.add(conversation)
                // First batch of data to show in UI
                if (!initialLoad && list.size == limit) {
                    // The callbacks get a snapshot because the working list is cleared right after
                    // they return.
                    val copiedList = list.toList()
                    loadInitialMessages(copiedList)
                    refreshUi(copiedList)
                    list.clear()
                    initialLoad = true
                }
            }

        } catch (e: java.lang.Exception) {
            Logger2.error(
                TAG, "restoreDatabaseFlow:: Exception getConversations " + e.localizedMessage

            )
        } finally {
            cursor?.close()
        }

        return list
    }


    /**
     * Retrieves all conversations in the database.
     * @return A CopyOnWriteArrayList of Conversation objects.
     */
    fun getConversationsIncludingArchived(): CopyOnWriteArrayList<Conversation> {
        val list: CopyOnWriteArrayList<Conversation> = CopyOnWriteArrayList<Conversation>()
        var cursor: Cursor? = null
        try {
            // This query has no account filter, no row limit and no mode filter, so it returns
            // every conversation with a JID, newest first, skipping InvalidJid rows.
            cursor = readableDatabase.query(
                "conversations",
                null,
                "contactJid is not null",
                null,
                null,
                null,
                "created desc",
                null as String?
            )
            while (cursor.moveToNext()) {
                val conversation: Conversation = Conversation.fromCursor(cursor)
                if (conversation.jid is InvalidJid) continue
                list.add(conversation)
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                TAG, "Exception getConversations " + e.localizedMessage
            )
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Retrieves a group conversation based on its JID.
     * @param contactJid The JID of the group conversation.
     * @return The Conversation object, or null if not found.
     */
    fun getGroupConversation(contactJid: String): Conversation? {
        val selectionArgs: Array<String> = arrayOf<String>(contactJid)
        var conversation: Conversation? = null
        var cursor: Cursor? = null
        try {
            // Only rows with mode 1 or 2 match, and with the limit of 1 the result is the single
            // matching row or null.
            cursor = readableDatabase.query(
                "conversations",
                null,
                "mode IN ('1','2') AND contactJid = ?",
                selectionArgs,
                null,
                null,
                null,
                "1"
            )
            while (cursor.moveToNext()) conversation = Conversation.fromCursor(cursor)
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return conversation
    }

    /**
     * Retrieves the JIDs of the conversations with the given mode.
     * @param mode The mode of the conversations to find.
     * @return The non-empty contact JIDs of the matching conversations.
     */
    fun getGroupConversationJidList(mode: Int): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        val columns = arrayOf<String>("contactJid")
        // The mode is an Int, so interpolating it puts only digits into the clause.
        val selection = "mode = $mode "

        // Unlike the other readers here, this one does not catch exceptions, so query failures
        // reach the caller.
        readableDatabase.query("conversations", columns, selection, null, null, null, null)
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val conversationJid: String = cursor.getString(
                        cursor.getColumnIndexOrThrow("contactJid")
                    ) ?: ""
                    // Null and empty JIDs are skipped, so the result holds only non-empty values.
                    if (conversationJid.length > 0) list.add(conversationJid)
                }
            }
        return list
    }

    /**
     * Retrieves the contact JIDs that end with the official JID suffix.
     */
    fun getOfficialConversationsJid(): Set<String> {
        val set = mutableSetOf<String>()
        try {
            readableDatabase.query(
                "conversations",
                arrayOf("contactJid"),
                "contactJid LIKE ?",
                arrayOf("%${CommunicationUrlHolder.ConversationInfo.officialJidSuffix}"),
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val conversationJid = cursor.getString(cursor.getColumnIndexOrThrow("contactJid"))
                    set.add(conversationJid)
                }
            }
        } catch (e: Exception) {
            // On failure, whatever was collected before the error is still returned.
            Logger2.error(TAG, "Failed to get official conversation jids from DB: ${e.localizedMessage}")
        }
        return set
    }

    /**
     * Removes duplicate conversations from a list.
     * @param conversations The list of Conversations to be deduplicated.
     */
    fun removeDuplicateConversationsIfExist(conversations: CopyOnWriteArrayList<Conversation>) {
        val seen = HashSet<String?>(conversations.size)
        val deduplicated = ArrayList<Conversation>(conversations.size)

        // The size is read once, so items added concurrently to the CopyOnWriteArrayList during
        // the loop are not examined.
        val size = conversations.size
        for (i in 0 until size) {
            val conversation = conversations[i]
            // The first occurrence of each uuid wins, and later copies are dropped. A null uuid is
            // kept once, like any other value.
            if (seen.add(conversation.uuid)) {
                deduplicated.add(conversation)
            }
        }

        // Ordering is admin local part first, then chatbot, then pinned, then newest `created`.
        // Each key is descending, so true sorts before false.
        val sortedList = deduplicated.sortedWith(
            compareByDescending<Conversation> { it.jid.local == "admin" }   // admin first
                .thenByDescending { it.jid.local == "chatbot" }   // Then chatbot
                .thenByDescending { it.isPinned }        // Then pinned
                .thenByDescending { it.created }       // Then timestamp
        )

        // The list is rewritten only when duplicates were removed. When every uuid is distinct,
        // the sizes match and the input keeps its original order; the sorted order is applied only
        // together with deduplication.
        if (sortedList.size != conversations.size) {
            conversations.clear()
            conversations.addAll(sortedList)
        }
    }

    /**
     * Updates a conversation in the database.
     * @param conversation The Conversation object to update.
     */
    fun updateConversation(conversation: Conversation) {
        val selectionArgs: Array<String> = arrayOf<String>(
            conversation.uuid
        )
        writableDatabase.update(
            "conversations",
            conversation.getContentValues(),
            "uuid=?",
            selectionArgs
        )
    }


    /**
     * Updates the attributes of a conversation.
     * @param conversationUUID The uuid of the conversation to update.
     */
    fun updateConversationAttributes(
        db: SQLiteDatabase,
        conversationUUID: String,
        attributes: JSONObject,
    ) {
        val selectionArgs: Array<String> = arrayOf<String>(conversationUUID)
        val values = ContentValues()
        values.put("attributes", attributes.toString())
        // This writes through the passed-in database instead of the shared writable one, so it
        // works with whatever connection the caller holds.
        db.update("conversations", values, "uuid=?", selectionArgs)
    }

    /**
     * Updates the hidden state of a conversation.
     * @param hideUnHideStatus The new hidden state (0 for unhidden, 1 for hidden).
     * @return The number of rows affected.
     */
    fun updateConversationHiddenState(
        conversation: Conversation, hideUnHideStatus: Int,
    ): Int {
        // Any status other than 1 stores null for hidden_chat.
        val param = if (hideUnHideStatus == 1) hideUnHideStatus.toString() else null
        conversation.setAttribute("hidden_chat", param)

        val selectionArgs: Array<String> = arrayOf<String>(conversation.uuid)
        val values = ContentValues()
        // The whole attributes JSON is written back, so other attribute keys set on the object in
        // memory are saved too.
        values.put("attributes", conversation.attributes.toString())
        return writableDatabase.update(
            "conversations",
            values,
            "uuid=?",
            selectionArgs
        )
    }

    fun updateConversationNameAndAvatar(conversation: Conversation) {
        val selectionArgs: Array<String> = arrayOf<String>(conversation.uuid)
        val values = ContentValues()
        values.put("name", conversation.conversationName)
        values.put("picture", conversation.picture)
        writableDatabase.update("conversations", values, "uuid=?", selectionArgs)
    }

    /**
     * Synchronized on the object, so two calls to this method never interleave.
     */
    @Synchronized
    fun updateConversationNameForDeletedContact(jID: String, name: String?) {
        try {
            writableDatabase.beginTransaction()
            val values = ContentValues()
            values.put("name", name)
            val database = writableDatabase
            database.update(
                "conversations",
                values,
                "contactJid = ?", arrayOf<String>(jID)
            )
            database.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "Exception $e")
        } finally {
            writableDatabase.endTransaction()
        }
        // The UI update is sent after the finally block, so it fires even when the database update
        // failed and was only logged.
        XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
            Events.ConversationUpdate.Entry(
                jID, ConversationUpdateAction.CONVERSATION_UPDATE
            )
        )
    }

    /**
     * Updates the creation time of a conversation.
     * @param uuid The UUID of the conversation.
     * @param timeStamp The new creation timestamp.
     */
    fun updateCreateTime(uuid: String, timeStamp: Long) {
        val values = ContentValues()
        // `created` drives the newest-first ordering used by the readers above, so changing it
        // moves the conversation in those lists.
        values.put("created", timeStamp)
        writableDatabase.update("conversations", values, "uuid=?", arrayOf<String>(uuid))
    }

    /**
     * Updates the description of a group conversation.
     * @param uuid The UUID of the group conversation.
     * @param description The new description.
     */
    fun updateGroupDescription(uuid: String?, description: String?) {
        try {
            val values = ContentValues()
            values.put("description", description)
            val database = writableDatabase
            database.beginTransaction()
            database.update(
                "conversations", values, "uuid=?", arrayOf<String?>(uuid)
            )
            database.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "Exception $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Updates the name of a group conversation.
     * @param uuid The UUID of the group conversation.
     * @param name The new group name.
     */
    fun updateGroupName(uuid: String?, name: String?) {
        try {
            val values = ContentValues()
            values.put("name", name)
            val database = writableDatabase
            database.beginTransaction()
            database.update(
                "conversations",
                values,
                "uuid=?", arrayOf<String?>(uuid)
            )
            database.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "Exception $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Updates the profile picture URL of a group conversation.
     * @param uuid The UUID of the group conversation.
     * @param pictureUrl The new picture URL.
     */
    fun updateGroupPicture(uuid: String?, pictureUrl: String?) {
        try {
            val values = ContentValues()
            values.put("picture", pictureUrl)
            val database = writableDatabase
            database.beginTransaction()
            database.update(
                "conversations",
                values,
                "uuid=?", arrayOf<String?>(uuid)
            )
            database.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "Exception $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Saves the mark-as-read state of one or more conversations in the database.
     *
     * @param conversations A collection of [Conversation] objects whose read state is stored.
     */
    fun updateMarkAsReadConversation(conversations: Collection<Conversation?>) {
        try {
            writableDatabase.beginTransaction()
            val iterator = conversations.iterator()
            while (iterator.hasNext()) {
                // Null entries are skipped without stopping the loop.
                val c = iterator.next() ?: continue
                val cv = ContentValues()
                cv.put(
                    "isMarkRead",
                    c.isMarkRead
                )
                writableDatabase.update(
                    "conversations",
                    cv,
                    "uuid=?",
                    arrayOf<String>(c.uuid)
                )
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: IllegalArgumentException) {
            Logger2.error(TAG, "Content values may be empty")
        } catch (e: SQLException) {
            Logger2.error(TAG, "Failed to update read status")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Updates the pinned status of conversations in the database based on the provided list.
     * Iterates through the list and updates each conversation's isPinned field accordingly.
     *
     * @param pinnedStatuses A list of Pair objects, where each Pair contains the UUID of a conversation and its new pinned status (or timestamp).
     */
    fun updatePinnedConversation(pinnedStatuses: List<Pair<String, Long>>) {
        // An empty list performs no writes. Each pair is a separate update, so a failure partway
        // through leaves the earlier rows already changed.
        if (pinnedStatuses.isNotEmpty()) {
            for (pair in pinnedStatuses) {
                val selectionArgs: Array<String> = arrayOf<String>(pair.first)
                val updatedList = pair.second
                val values = ContentValues()
                // The stored value is the Long from the pair, so any nonzero value, such as a
                // timestamp, is kept as is.
                values.put(
                    "isPinned",
                    updatedList
                )
                writableDatabase.update("conversations", values, "uuid=?", selectionArgs)
            }
        }
    }
}
