/*
 * Reads and writes rows of the `messages` table in a SQLCipher database, turning cursor rows into
 * Message objects with Message.fromCursor and writing them back from message.contentValues.
 * Loaders build WHERE clauses with `?` placeholders, order by timeSent and, where needed, attach
 * replied messages, reactions from ReactionsDatabaseManager and group name colours from
 * GroupMembersDataBaseManager. Writes that touch many rows run inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure before the success mark rolls them
 * back. Type-7 rows, which the code pairs with call_messages through session_id, take their own
 * path in createMessage: it checks the session id against a cache kept by isSessionIdPresent and
 * hands ended sessions to CallMessageDataBaseManager. Many methods catch exceptions, log them and
 * return an empty list, null, false or zero instead of throwing.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.utils.CursorUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.config3.CommunicationUrlHolder
import app.log.Logger2 as AppLog
import app.migration.MigrationOutcome
import app.migration.MigrationOutcomeCallback
import net.zetetic.database.DatabaseUtils
import net.zetetic.database.sqlcipher.SQLiteDatabase
import storage.AppDirectories
import java.io.File
import java.util.ConcurrentModificationException
import java.util.UUID

/**
 * Singleton object, so the session-id cache below and the database handles are shared by every
 * caller in the process.
 */
@Instrumented
object MessageDataBaseManager : BaseDataBaseManagerImpl() {
    private val TAG = javaClass.simpleName
    /**
     * Session ids already confirmed to exist in `messages`, filled only by isSessionIdPresent and
     * emptied only by deleteMessagesBasedOnId; it holds positive answers only, so a missing id is
     * looked up again on every call.
     */
    private val queriedSessionIDs: HashSet<String> = HashSet<String>()

    /**
     * Counts rows of one conversation whose read column is 0, using queryNumEntries so no rows are
     * loaded; the Long count is narrowed to Int.
     */
    fun getUnreadMessagesCount(conversationUUID: String): Int {
        return DatabaseUtils.queryNumEntries(
            readableDatabase,
            "messages",
            "read=? and conversationUuid=?",
            arrayOf<String?>("0", conversationUUID)
        ).toInt()
    }

    /**
     * Writes every column in message.contentValues to the row whose uuid equals message.uuid; a
     * missing row changes nothing, and any exception is logged rather than thrown, so the caller
     * gets no signal of failure.
     */
    fun updateMessage(message: Message) {
        try {
            val whereArgs = arrayOf<String>(message.uuid)
            writableDatabase.update("messages", message.contentValues, "uuid=?", whereArgs)
        } catch (e: Exception) {
            AppLog.error(TAG, "signal Exception " + (e.localizedMessage ?: ""))
        }
    }

    /**
     * Updates the row keyed by message.uuid and returns true only when exactly one row changed;
     * zero changed rows, which happens when no such uuid is stored, gives false. Exceptions are
     * not caught here.
     */
    fun updateMessage(message: Message, includeBody: Boolean): Boolean {
        val whereArgs = arrayOf<String>(message.uuid)
        val contentValues = message.contentValues
        contentValues.remove("uuid")
        if (!includeBody) {
            contentValues.remove("body")
        }
        return writableDatabase.update(
            "messages",
            message.contentValues,
            "uuid=?",
            whereArgs
        ) == 1
    }

    /**
     * Like the overload above, but the row is picked by the given uuid rather than by
     * message.uuid, and true means exactly one row was updated.
     */
    fun updateMessage(message: Message, uuid: String): Boolean {
        return writableDatabase.update(
            "messages",
            message.contentValues,
            "uuid=?",
            arrayOf<String>(uuid)
        ) == 1
    }

    /**
     * Loads every visible message of every conversation, oldest first, skipping rows deleted for
     * this user, scheduled rows, a fixed set of types and rows whose counterpart ends with the
     * chatbot jid.
     */
    fun getAllMessages(): ArrayList<Message> {
        val list = ArrayList<Message>()

        var cursor: Cursor? = null

        try {
            // The single `?` receives "%" followed by the chatbot jid, so NOT LIKE drops every
            // counterpart that ends with that jid, whatever precedes it.
            val selection =
                "messages.deleted_for_me = 0 AND " +
                        "messages.counterpart" +
                        " NOT LIKE ? AND " +
                        "messages.isScheduledMessage = 0 AND " + "messages.type != 3 AND " +
                        "messages.type != 4 AND " +
                        "messages.type != 63 AND " +
                        "messages.type != 7 AND " +
                        "messages.type != 103 AND " +
                        "messages.type != 16"

            // Grouping by messages.uuid keeps one row per uuid if duplicates exist, and the
            // ascending timeSent order makes the returned list oldest first.
            cursor = readableDatabase.query(
                "messages",
                null,
                selection,
                arrayOf("%${CommunicationUrlHolder.ConversationInfo.chatBotJid}"),
                "messages.uuid",
                null,
                "messages.timeSent"
            )

            CursorUtils.upgradeCursorWindowSize(cursor)

            while (cursor.moveToNext()) {
                // Each row is decoded in its own try, so one row that Message.fromCursor cannot
                // read is logged and skipped while the rest are still returned.
                try {
                    val message = Message.fromCursor(cursor)
                    list.add(message)
                } catch (e: Exception) {
                    AppLog.error(
                        TAG,
                        e.localizedMessage ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            // A failure of the query itself ends the load and returns whatever was collected,
            // possibly an empty list.
            AppLog.error(TAG, e.localizedMessage ?: "")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Loads one page of a conversation's messages, older than `timestamp` when one is given, and
     * returns them oldest first. Passing -1 for timestamp and/or limit selects the unbounded cases
     * described on the two cursor builders.
     */
    @JvmOverloads
    fun getMessages(
        conversation: Conversation,
        limit: Int,
        timestamp: Long,
        setLoading: Boolean = true
    ): ArrayList<Message> {
        // The loaded flag is set before the query runs, so it is true even when the page comes
        // back empty or fails.
        if (setLoading) {
            conversation.messagesLoaded?.set(true)
        }
        val list = java.util.ArrayList<Message>()
        // Single mode reads only `messages`; any other mode also needs the group's name-colour
        // map, fetched once per page and reused for every row.
        val singleMode: Boolean = conversation.mode == Conversation.MODE_SINGLE
        val cursor: Cursor?
        val nameColorMapForGroup: HashMap<String?, String?>?
        if (singleMode) {
            cursor = createSingleModeCursor(conversation, limit, timestamp)
            nameColorMapForGroup = null
        } else {
            nameColorMapForGroup =
                GroupMembersDataBaseManager.getNameColorMapForGroup(conversation.jid.toString())
            cursor = createGroupModeCursor(conversation, limit, timestamp)
        }

        // The cursor is closed by `use` on every path, including exceptions thrown by a row.
        if (cursor != null) {
            cursor.use { cursor ->
                CursorUtils.upgradeCursorWindowSize(cursor)
                // The cursors are ordered timeSent DESC so that LIMIT keeps the newest rows;
                // walking from the last row back to the first turns that into oldest-first order.
                // With limit 20, the 20 newest rows come back with the oldest of them at index 0.
                if (cursor.moveToLast()) {
                    do {
                        try {
                            val message: Message = extractMessageFromCursor(
                                cursor, conversation, singleMode, nameColorMapForGroup, limit
                            )

                            // Type-7 rows are listed only once isCallEnded is true; every other
                            // type is always kept.
                            if (message.type != 7) {
                                list.add(message)
                            } else if (message.isCallEnded) {
                                list.add(message)
                            }
                        } catch (e: java.lang.Exception) {
                            AppLog.error(
                                TAG,
                                "unable to restore message " + e.localizedMessage
                            )
                        }
                    } while (cursor.moveToPrevious())
                }
            }
        }
        return list
    }

    /**
     * Turns the current cursor row into a Message with its replied message, group name colour and
     * reactions attached; it does not move the cursor.
     */
    private fun extractMessageFromCursor(
        cursor: Cursor,
        conversation: Conversation,
        singleMode: Boolean,
        nameColorMapForGroup: HashMap<String?, String?>?,
        limit: Int
    ): Message {
        val messageType = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
        val repliedMessageId = cursor.getString(cursor.getColumnIndexOrThrow("replied_msg_id"))
        // The reply lookup runs only when replied_msg_id is not null, and getRepliedMessageDetails
        // further requires is_replied to be 1 and the id to be non-empty.
        val repliedMessage = repliedMessageId?.let {
            getRepliedMessageDetails(cursor.getInt(cursor.getColumnIndexOrThrow("is_replied")), it)
        }
        var color: String? = null
        // In group mode the name colour is taken from the map by the local part of
        // trueCounterpart; a counterpart whose jid local part is "alice" uses the entry for
        // "alice". A null counterpart, an unparsable jid or a missing entry leaves the colour
        // null.
        if (!singleMode) {
            val trueCounterpart = cursor.getString(cursor.getColumnIndexOrThrow("trueCounterpart"))
            if (trueCounterpart != null) {
                val jid = MessageUtils.parseStringToJid(trueCounterpart)
                color = jid?.local?.let {
                    nameColorMapForGroup?.get(it)
                }
            }
        }
        // Reactions are loaded only for types that MessageUtils.messageCanBeReacted accepts, keyed
        // by remoteMsgId when present and otherwise by uuid, the same key rule findMessageByUUID
        // and getAllMessages use.
        val reaction = if (MessageUtils.messageCanBeReacted(messageType)) {
            ReactionsDatabaseManager.getReactionByMessage(
                cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId")) ?: cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
            )
        } else null

        val message = Message.fromCursor(cursor, conversation, null, repliedMessage, reaction, color, limit)

        // For type-55 rows with a non-empty body, the value derived from the body becomes a key in
        // LinkMetadataDataBaseManager.linkMap.
        if (message.type == 55 && !TextUtils.isEmpty(message.body)) {
            // register the link so that its metadata gets loaded
            val link = StringUtils.checkEmailAvailability(message.body)
            // The key is added with a null value only when absent, so metadata already stored for
            // that link is not overwritten.
            if (!LinkMetadataDataBaseManager.linkMap.containsKey(link)) {
                LinkMetadataDataBaseManager.linkMap[link] = null
            }
        }
        return message
    }

    /**
     * Picks one of three queries: timestamp -1 gives the newest `limit` rows; a timestamp with
     * limit -1 gives every row with no time bound; both set gives `limit` rows older than
     * timestamp. In SQLite a negative LIMIT means no limit, so timestamp -1 with limit -1 also
     * returns every row.
     */
    private fun createGroupModeCursor(conversation: Conversation, limit: Int, timestamp: Long): Cursor? {
        return if (timestamp == -1L) {
            val projection = arrayOf(conversation.uuid)
            readableDatabase.query(
                "messages",
                null,
                "conversationUuid=? AND " +
                        "deleted_for_me= 0 AND " +
                        "isScheduledMessage= 0",
                projection,
                null,
                null,
                "timeSent DESC",
                limit.toString()
            )
        } else {
            // With limit -1 the timestamp is not applied, so this branch returns the whole
            // conversation, newest first.
            if (limit == -1) {
                val projection = arrayOf(conversation.uuid)
                readableDatabase.query(
                    "messages",
                    null,
                    "conversationUuid=? AND " +
                            "deleted_for_me= 0 AND " +
                            "isScheduledMessage= 0",
                    projection,
                    null,
                    null,
                    "timeSent DESC"
                )
            } else {
                // Timestamp is bound as text, and rows are compared with `timeSent<?`, so the row
                // at exactly that time is excluded; a call with timestamp 1000 and limit 30
                // returns up to 30 rows with timeSent below 1000.
                val projection = arrayOf(conversation.uuid, timestamp.toString())
                readableDatabase.query(
                    "messages",
                    null,
                    "conversationUuid=? AND " +
                            "deleted_for_me= 0 AND " +
                            "isScheduledMessage= 0 AND " +
                            "timeSent<?",
                    projection,
                    null,
                    null,
                    "timeSent DESC",
                    limit.toString()
                )
            }
        }
    }

    /**
     * Builds the single-mode page query; it excludes type 63 through a bound argument, drops rows
     * deleted for this user and scheduled rows, and keeps one row per uuid.
     */
    private fun createSingleModeCursor(conversation: Conversation, limit: Int, timestamp: Long): Cursor? {
        // A limit of -1 becomes a null LIMIT, which tells query to add no LIMIT clause.
        val limitText = if (limit != -1) limit.toString() else null
        // The time bound is used only when both timestamp and limit are set; a timestamp with
        // limit -1 returns the whole conversation, and the selection and argument array must keep
        // the same number of `?`, which the matching `if` below ensures.
        val selection = if (timestamp != -1L && limit != -1) {
            "messages.conversationUuid =? AND " +
                    "messages.type !=? AND " +
                    "messages.deleted_for_me = 0 AND " +
                    "messages.isScheduledMessage = 0 AND " +
                    "messages.timeSent <?"
        } else {
            "messages.conversationUuid =? AND " +
                    "messages.type !=? AND " +
                    "messages.deleted_for_me = 0 AND " +
                    "messages.isScheduledMessage = 0"
        }

        val projection = if (timestamp != -1L && limit != -1) {
            arrayOf(conversation.uuid, "63", timestamp.toString())
        } else {
            arrayOf(conversation.uuid, "63")
        }

        return readableDatabase.query(
            "messages",  // Table name
            null,  // Columns (null means all)
            selection,  // Selection (WHERE clause)
            projection,  // Selection arguments
            "messages.uuid",  // Group By
            null,
            "messages.timeSent DESC",  // Order by
            limitText        // Limit
        )
    }

    /**
     * Counts unread rows across all conversations, with the same read=0 rule as the
     * per-conversation overload.
     */
    fun getUnreadMessagesCount(): Int {
        return DatabaseUtils.queryNumEntries(
            this.readableDatabase,
            "messages",
            "read=?",
            arrayOf<String?>("0")
        ).toInt()
    }

    /**
     * Returns the newest message with this session_id, or null when the id is null, empty, absent
     * or the query fails.
     */
    fun getMessageBySessionId(sessionId: String?): Message? {
        var message: Message? = null
        if (TextUtils.isEmpty(sessionId)) {
            return null
        }
        var cursor: Cursor? = null

        try {
            cursor = readableDatabase.query(
                "messages",  // Table name
                null,  // Columns (null means all)
                "session_id=?",  // Selection (WHERE clause)
                arrayOf<String?>(sessionId),  // Selection arguments
                null,  // Group By
                null,
                "timeSent DESC",  // Order by
                "1"          // Limit
            )
            CursorUtils.upgradeCursorWindowSize(cursor)

            // LIMIT 1 means this loop runs at most once, so the result is the newest matching row.
            while (cursor.moveToNext()) {
                message = Message.fromCursor(cursor)
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Exception e=$e")
        } finally {
            cursor?.close()
        }
        return message
    }

    /**
     * Finds one message whose uuid or remoteMsgId equals `id`, preferring the newest when several
     * match; null when none match or the query fails.
     */
    fun getMessageByUuidOrRemoteId(id: String): Message? {
        var cursor: Cursor? = null
        var message: Message? = null
        try {
            cursor = readableDatabase.query(
                "messages",  // Table name
                null,  // Columns (null means all)
                "uuid=? OR " +
                        "remoteMsgId=?",
                arrayOf<String?>(id, id),  // Selection arguments
                null,  // Group By
                null,
                "timeSent DESC",  // Order by
                "1"          // Limit
            )
            if (cursor.moveToNext()) {
                message = Message.fromCursor(cursor)
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Exception e=$e")
        } finally {
            cursor?.close()
        }
        return message
    }

    /**
     * Stores callMetaData as Gson JSON in the body of the type-7 rows carrying this session id; an
     * empty session id does nothing, and errors are logged.
     */
    fun addCallMetaData(sessionID: String, callMetaData: CallMetaData) {
        try {
            if (sessionID.isNotEmpty()) {
                val selectionArgs = arrayOf<String?>(sessionID, "7")
                val cv = ContentValues()
                cv.put(
                    "body", GsonInstrumentation.toJson(VelvilixApp.gson, callMetaData)
                )
                writableDatabase.update(
                    "messages",
                    cv,
                    "session_id=?" + " AND " + "type=?",
                    selectionArgs,
                )
            }
        } catch (e: Exception) {
            AppLog.error(
                TAG,
                "SQL Exception " + (e.localizedMessage ?: "")
            )
        }
    }

    /**
     * True only when exactly one row has this uuid and deleted set to 1; a live or missing row
     * gives false.
     */
    fun isMessageDeletedForEveryone(messageUUID: String): Boolean {
        return DatabaseUtils.queryNumEntries(
            this.readableDatabase,
            "messages",
            "deleted = ? AND " + "uuid = ?",
            arrayOf<String?>("1", messageUUID)
        ).toInt() == 1
    }

    /**
     * Short form that keeps the conversation update, uses the default insert and passes the
     * optional manager through.
     */
    fun createMessage(message: Message, receivedMessageManager: ReceivedMessageManager? = null) {
        createMessage(message, false, null, receivedMessageManager)
    }

    /**
     * Entry point for storing one message; it is synchronized on this object so two threads cannot
     * both pass the session-id check and insert the same call session twice.
     */
    @Synchronized
    fun createMessage(
        message: Message,
        skipConvDbUpdate: Boolean = false,
        onConflictStrategy: Int? = null,
        receivedMessageManager: ReceivedMessageManager? = null
    ) {
        // Without an explicit manager, the one held by the running XmppConnectionService is used;
        // it stays null when no service is running, and then the steps that need it are skipped.
        var receivedMessageManager = receivedMessageManager
        if (receivedMessageManager == null) {
            receivedMessageManager =
                XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager
        }
        // Type-7 messages are never inserted as they are; they produce at most one stored row per
        // session id, and those without a session id are not stored at all.
        if (message.type == 7) {
            if (!TextUtils.isEmpty(message.sessionId)) {
                message.markRead()
                // Status 5 is forwarded to the manager together with the bare counterpart jid and
                // session id; counterpart must be non-null here or `!!` throws.
                if (message.status == 5 && receivedMessageManager != null) {
                    receivedMessageManager.updateConversationMessageStatus(
                        message.counterpart!!.asBareJid().toString(),
                        message.sessionId,
                        message.status
                    )
                }
                val sId: String = message.getSessionId()
                // Only the first message seen for a session id creates a row; later ones for the
                // same id skip the insert and go only through the call-ended check.
                if (!isSessionIdPresent(sId)) {
                    message.callStartTime = message.timeSent
                    // The stored row is a fresh status message that copies uuid, counterpart, call
                    // fields and session id from the incoming one and takes timeSent as both call
                    // start and time.
                    val statusMessage: Message = Message.getNewInstanceForCallStatusMessage(
                        message.conversation, "", message.status
                    )
                    statusMessage.uuid = message.uuid
                    statusMessage.counterpart = message.counterpart
                    statusMessage.callDirection = message.callDirection
                    statusMessage.callType = message.callType
                    statusMessage.callStartTime = message.timeSent
                    statusMessage.sessionId = message.sessionId
                    statusMessage.time = message.timeSent
                    statusMessage.markRead()
                    persistMessage(skipConvDbUpdate, onConflictStrategy, receivedMessageManager, statusMessage)
                }
                // When CallMessageDataBaseManager reports the session ended, the message is marked
                // unread again and passed on to update the stored data with its latest values.
                if (CallMessageDataBaseManager.isCallEnded(message.sessionId)) {
                    message.markUnread()
                    CallMessageDataBaseManager.updateMessageWithLatestData(
                        message,
                        skipConvDbUpdate
                    )
                }
            }
        } else {
            persistMessage(skipConvDbUpdate, onConflictStrategy, receivedMessageManager, message)
        }
    }

    /**
     * Inserts one row and, when MessageUtils says the message should move the conversation time,
     * updates that time both in the database and on the in-memory conversation.
     */
    private fun persistMessage(
        skipConvDbUpdate: Boolean,
        onConflictStrategy: Int?,
        receivedMessageManager: ReceivedMessageManager?,
        message: Message
    ) {
        // When skipConvDbUpdate is true nothing is written at all, neither the row nor the
        // conversation time.
        if (!skipConvDbUpdate) {
            // A null strategy uses plain insert; otherwise the given SQLiteDatabase conflict
            // algorithm decides what happens when the row clashes with a unique key.
            if (onConflictStrategy == null) {
                writableDatabase.insert("messages", null, message.contentValues)
            } else {
                writableDatabase.insertWithOnConflict(
                    "messages",
                    null,
                    message.contentValues,
                    onConflictStrategy
                )
            }
            if (MessageUtils.timeShouldBeUpdatedForMessage(message)) {
                ConversationDataBaseManager.updateCreateTime(message.conversationUuid, message.timeSent)
                receivedMessageManager?.let {
                    // The conversation is looked up or created for the message's jid, and its
                    // created time is set to timeSent so the in-memory object matches the value
                    // just written through ConversationDataBaseManager.
                    val converse = it.findOrCreateConversation(
                        null, message.conversation.jid,
                        0, false, skipConvDbUpdate,
                        false,
                    )
                    converse?.created = message.timeSent
                }
            }
        }
    }

    /**
     * True when a row with this session_id exists; an empty id is always false, and a cached
     * positive answer avoids the query.
     */
    fun isSessionIdPresent(sessionId: String): Boolean {
        if (sessionId.isEmpty()) {
            return false
        }
        if (queriedSessionIDs.contains(sessionId)) {
            return true
        }

        var cursor: Cursor? = null
        var present = true

        try {
            cursor = readableDatabase.query(
                "messages",  // Table name
                arrayOf<String?>("session_id"),  // Columns to return
                "session_id=?",  // Selection (WHERE clause)
                arrayOf<String?>(sessionId),  // Selection arguments
                null,  // Group By
                null,
                "timeSent DESC",  // Order by
                "1"  // Limit
            )

            // With LIMIT 1 the count is 0 or 1, so any count other than 1 means the id is absent.
            if (cursor == null || cursor.count != 1) {
                present = false
            }

            // Only positive results are cached, so an id that is inserted later is still found by
            // the next query.
            if (present) {
                queriedSessionIDs.add(sessionId)
            }
        } catch (e: SQLiteException) {
            present = false
            AppLog.warn(TAG, "Exception when accessing session id")
        } finally {
            cursor?.close()
        }
        return present
    }

    /**
     * Loads the message being replied to when is_replied is 1 and the id is non-empty, matching
     * uuid or remoteMsgId. Because findMessageByUUID calls this again for the found row, a reply
     * to a reply loads the whole chain, one lookup per level.
     */
    fun getRepliedMessageDetails(isRepliedMessage: Int, repliedMessageId: String?): Message? {
        return if (isRepliedMessage == 1 && repliedMessageId != null && repliedMessageId.isNotEmpty()) {
            findMessageByUUID(repliedMessageId, false)
        } else null
    }

    /**
     * Writes only the status column of the row with this uuid and returns true when exactly one
     * row changed.
     */
    fun updateMessageStatus(messageUUID: String, status: Int): Boolean {
        val cv = ContentValues()
        cv.put("status", status)
        return (writableDatabase.update(
            "messages",
            cv,
            "uuid=?",
            arrayOf<String>(messageUUID)
        ) == 1)
    }

    /**
     * Returns the uuids of file-bearing message types whose relativeFilePath points at this file;
     * it only reads and changes no row.
     */
    fun markFileAsDeleted(file: File, internal: Boolean): List<String> {
        val listMessageUuids = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            var selection: String
            var selectionArgs: Array<String?>
            // Internal files match either the full absolute path or the bare file name, since rows
            // may store either form.
            if (internal) {
                val name = file.name

                // For a name such as "photo.jpg.pgp" the arguments are the absolute path,
                // "photo.jpg.pgp" and "photo.jpg"; the name without the ".pgp" suffix matches only
                // rows whose encryption is 1 or 4.
                if (name.endsWith(".pgp")) {
                    selection =
                        "(relativeFilePath IN(?,?) OR (relativeFilePath=? and encryption in(1,4))) and type in (1,50,51,58,202,204,203,205,53,56,52,2,5)"
                    selectionArgs = arrayOfNulls<String?>(3)
                    selectionArgs[0] = file.absolutePath
                    selectionArgs[1] = name
                    selectionArgs[2] = name.substring(0, name.length - 4)
                } else {
                    selection =
                        "relativeFilePath IN(?,?) and type in (1,50,51,58,202,204,203,205,53,56,52,2,5)"
                    selectionArgs = arrayOf<String?>(file.absolutePath, name)
                }
            } else {
                // External files match by absolute path only.
                selection =
                    "relativeFilePath=? and type in (1,50,51,58,202,204,203,205,53,56,52,2,5) "
                selectionArgs = arrayOf<String?>(file.absolutePath)
            }

            cursor = readableDatabase.query(
                "messages", // Table name
                arrayOf("uuid"), // Columns
                selection, // Selection
                selectionArgs,
                null, // Group by
                null,
                null // Order by
            )

            while (cursor != null && cursor.moveToNext()) {
                val uuid = cursor.getString(0)
                listMessageUuids.add(uuid)
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Exception e=$e")
        } finally {
            cursor?.close()
        }
        return listMessageUuids
    }

    /**
     * Returns the newest message whose uuid, or also remoteMsgId when isOnlyUUID is false, equals
     * the given id, with its replied message and reactions attached; null uuid gives null. Query
     * errors are not caught.
     */
    fun findMessageByUUID(uuid: String?, isOnlyUUID: Boolean = false): Message? {
        if (uuid == null) {
            return null
        }
        val selection: String
        val selectionArgs: Array<String?>

        // By default a remote id is accepted too, so the same lookup serves both locally created
        // and received ids.
        if (!isOnlyUUID) {
            selection = "uuid=? OR " + "remoteMsgId=?"
            selectionArgs = arrayOf<String?>(uuid, uuid)
        } else {
            selection = "uuid=?"
            selectionArgs = arrayOf<String?>(uuid)
        }
        val cursor = readableDatabase.query(
            "messages",  // Table name
            null,  // Columns to return (null for all)
            selection,  // Selection clause
            selectionArgs,  // Selection arguments
            null,  // Group by
            null,
            "timeSent DESC",  // Order by
            "1"           // Limit
        )

        var message: Message? = null

        cursor.use { cursor ->
            CursorUtils.upgradeCursorWindowSize(cursor)
            // LIMIT 1 makes this loop run at most once.
            while (cursor.moveToNext()) {
                message = Message.fromCursor(cursor)
                val isRepliedMessage =
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_replied"))
                val repliedMessageId: String? =
                    cursor.getString(cursor.getColumnIndexOrThrow("replied_msg_id"))
                // This can recurse through getRepliedMessageDetails back into this method, one
                // level per replied message in the chain.
                val repliedMessage = getRepliedMessageDetails(isRepliedMessage, repliedMessageId)
                // Reactions are keyed by remoteMsgId when that column is not null and by uuid
                // otherwise.
                val reactions: ReactionUniqueList<MessageReaction>? =
                    ReactionsDatabaseManager.getReactionByMessage(
                        if (cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId")) != null) cursor.getString(
                            cursor.getColumnIndexOrThrow("remoteMsgId")
                        ) else cursor.getString(
                            cursor.getColumnIndexOrThrow("uuid")
                        )
                    )
                message?.repliedMessage = repliedMessage
                message?.messageReactions = reactions
            }
        }
        return message
    }

    /**
     * Returns the conversationUuid of the first row whose given column equals the id, or null when
     * none matches or the query throws.
     */
    fun getConversationUUIDbyMessageUUID(messageUUID: String, messageIDColumnName: String): String? {
        var conversationUUID: String? = null

        var cursor: Cursor? = null
        try {
            // The column name is pasted into the SQL text, so it must be a real column of
            // `messages`, such as uuid or remoteMsgId; an unknown column makes the query throw,
            // which returns null.
            val selection = "$messageIDColumnName =?"
            val selectionArgs = arrayOf<String>(messageUUID)

            cursor = readableDatabase.query(
                "messages", // Table name
                arrayOf<String?>("conversationUuid"), // Columns to return
                selection, // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                null // Order by
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                conversationUUID =
                    cursor.getString(cursor.getColumnIndexOrThrow("conversationUuid"))
            }
        } catch (ignored: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return conversationUUID
    }

    /**
     * Loads every visible message of one conversation, oldest first, with group member, replied
     * message and reactions attached, and puts a type-102 marker in front.
     */
    fun getAllMessages(conversation: Conversation, isCallInclude: Boolean): ArrayList<Message> {
        val list = ArrayList<Message>()
        val selectionArgs = arrayOf(conversation.uuid)
        var cursor: Cursor? = null
        try {
            // The string from getQuery is used only by the group branch below.
            val query = getQuery(conversation.mode, isCallInclude)
            // Single mode joins call_messages on session_id so call direction, type, status and
            // times arrive as extra columns; messages without a call row get nulls there, and
            // grouping by uuid collapses rows multiplied when several call rows share a session
            // id.
            if (conversation.mode == Conversation.MODE_SINGLE) {
                cursor = readableDatabase.query(
                    "messages" +
                            " LEFT JOIN " + "call_messages" + " ON " + "messages.session_id" + " = " + "call_messages.session_id",
                    arrayOf(
                        "messages" + "." + "*",
                        "call_messages" + "." + "call_direction" + " as callDirection",
                        "call_messages" + "." + "call_type" + " as callType",
                        "call_messages" + "." + "call_status",
                        "call_messages" + "." + "call_start_time",
                        "call_messages" + "." + "call_end_time"
                    ),
                    "messages.conversationUuid" + " =? AND " +
                            "messages.deleted_for_me" + " = 0 AND " +
                            "messages.isScheduledMessage" + " = 0 AND " +
                            "messages.type" + " != 3 AND " +
                            "messages.type" + " != 4 AND " +
                            "messages.type" + " != 63 AND " +
                            "messages.type" + " != 103 AND " +
                            "messages.type" + " != 16" +
                            if (isCallInclude) "" else " AND " + "messages.type" + " != 7",
                    selectionArgs,
                    "messages.uuid",
                    null,
                    "messages.timeSent"
                )
            } else {
                // Group mode reads `messages` alone; the selection is "conversationUuid" followed
                // by the text from getQuery, with the conversation uuid bound to its `?`.
                cursor = readableDatabase.query(
                    "messages",
                    null,
                    "conversationUuid" + query,
                    selectionArgs,
                    null,
                    null,
                    "timeSent"
                )
            }
            CursorUtils.upgradeCursorWindowSize(cursor)

            while (cursor.moveToNext()) {
                // dbBackend derives the group member from the row, so this runs once per message.
                val groupMember =
                    dbBackend.getGroupMemberFromMessageCursor(cursor, conversation)
                val isRepliedMessage =
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_replied"))
                val repliedMessageId: String? =
                    cursor.getString(cursor.getColumnIndexOrThrow("replied_msg_id"))
                val repliedMessage = getRepliedMessageDetails(isRepliedMessage, repliedMessageId)
                val reaction: ReactionUniqueList<MessageReaction>? =
                    ReactionsDatabaseManager.getReactionByMessage(
                        if (cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId")) == null) cursor.getString(
                            cursor.getColumnIndexOrThrow("uuid")
                        ) else cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId"))
                    )
                val message = Message.fromCursor(
                    cursor,
                    conversation,
                    groupMember,
                    repliedMessage,
                    reaction,
                    null,
                    null
                )
                list.add(message)
            }
        } catch (e: java.lang.Exception) {
            // On failure the rows read so far are kept and the marker is still added.
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            cursor?.close()
        }
        // The marker row always goes first, so the returned list is never empty; its time is the
        // first, oldest, message's timeSent, or 0 when no messages were loaded, as in a list of 40
        // messages whose first was sent at 5000 giving a marker at 5000.
        val indicator = Message()
        indicator.type = 102
        if (!list.isEmpty()) {
            indicator.time = list.get(0).timeSent
        } else {
            indicator.time =
                0
        }
        list.add(0, indicator)
        return list
    }

    /**
     * For group mode it returns the tail of a WHERE clause that follows `conversationUuid`,
     * excluding types 3, 4, 103, 16 and 63, and type 7 too when calls are excluded.
     */
    private fun getQuery(mode: Int, isCallInclude: Boolean): String {
        return if (mode == Conversation.MODE_SINGLE) {
            if (isCallInclude) {
                "SELECT messages.*, call_messages.call_direction as callDirection, call_messages.call_type as callType, call_messages.call_status, call_messages.call_start_time, call_messages.call_end_time from messages LEFT JOIN call_messages ON messages.session_id = call_messages.session_id WHERE messages.conversationUuid =? AND messages.deleted_for_me = 0 AND messages.isScheduledMessage = 0 AND messages.type !=3 AND messages.type !=4 AND  messages.type !=63 AND messages.type !=103 AND messages.type !=16 GROUP BY messages.uuid ORDER BY messages.timeSent"
            } else {
                "SELECT messages.*, call_messages.call_direction as callDirection, call_messages.call_type as callType, call_messages.call_status, call_messages.call_start_time, call_messages.call_end_time from messages LEFT JOIN call_messages ON messages.session_id = call_messages.session_id WHERE messages.conversationUuid =? AND messages.deleted_for_me = 0 AND messages.isScheduledMessage = 0 AND messages.type !=3 AND messages.type !=4 AND messages.type !=63 AND messages.type !=7 AND messages.type !=103 AND messages.type !=16 GROUP BY messages.uuid ORDER BY messages.timeSent"
            }
        } else if (isCallInclude) {
            "=? AND deleted_for_me= 0 AND isScheduledMessage= 0 AND type NOT IN (3,4,103,16,63)"
        } else {
            "=? AND deleted_for_me= 0 AND isScheduledMessage= 0 AND type NOT IN (3,4,7,103,16,63)"
        }
    }

    /**
     * Loads starred, undeleted messages, newest first; a non-empty conversation uuid returns all
     * of that conversation's starred rows, while an empty one returns a page of 30 across all
     * conversations.
     */
    fun getAllStarredMessages(conversationUUID: String, pageNo: Int): List<Message> {
        val list = ArrayList<Message>()
        var cursor: Cursor? = null

        try {
            val selection: String
            val selectionArgs: Array<String?>
            if (!conversationUUID.isEmpty()) {
                // Query for messages from a specific conversation
                selection =
                    "isStared=? AND " +
                            "deleted_for_me=? AND " +
                            "deleted=? AND " +
                            "conversationUuid=?"
                selectionArgs = arrayOf<String?>("1", "0", "0", conversationUUID)

                // Execute the query
                cursor = readableDatabase.query(
                    "messages", // Table name
                    null, // Columns to return (null for all)
                    selection, // Selection (WHERE clause)
                    selectionArgs,
                    null, // Group By
                    null,
                    "timeSent DESC" // Order by
                )
            } else {
                // Query for all starred messages with pagination
                selection =
                    "isStared=? AND " +
                            "deleted_for_me=? AND " +
                            "deleted=?"
                // The limit string is "offset,count": page 0 gives "0,30" and page 2 gives
                // "60,30", rows 61 to 90 of the newest-first order.
                selectionArgs = arrayOf<String?>("1", "0", "0")

                // Execute the query with pagination
                cursor = readableDatabase.query(
                    "messages",  // Table name
                    null,  // Columns to return (null for all)
                    selection,  // Selection (WHERE clause)
                    selectionArgs,  // Selection arguments
                    null,  // Group By
                    null,
                    "timeSent DESC",  // Order by
                    (pageNo * 30).toString() + ",30" // Limit and offset
                )
            }

            // Process the query results
            CursorUtils.upgradeCursorWindowSize(cursor)
            while (cursor.moveToNext()) {
                // When no XmppConnectionService is running, every row is skipped and the method
                // returns an empty list.
                val xmppConnectionServiceRef = XmppConnectionService.xmppConnectionServiceRef
                if (xmppConnectionServiceRef != null) {
                    // Rows whose conversation is not found are skipped, and the listing goes on.
                    val conversation: Conversation = xmppConnectionServiceRef.findConversationByUuid(
                        cursor.getString(cursor.getColumnIndexOrThrow("conversationUuid"))
                    ) ?: continue
                    // When listing across all conversations, rows whose conversation makes `isHidden`
                    // true are skipped. When `conversationUUID` is given, they are kept.
                    if (isHidden(conversation) && conversationUUID.isEmpty()) {
                        continue
                    }
                    list.add(
                        Message.fromCursor(
                            cursor, conversation,
                            dbBackend.getGroupMemberFromMessageCursor(cursor, conversation),
                            getRepliedMessageDetails(
                                cursor.getInt(
                                    cursor.getColumnIndexOrThrow("is_replied")
                                ), cursor.getString(
                                    cursor.getColumnIndexOrThrow("replied_msg_id")
                                )
                            ),
                            null, null, null
                        )
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Loads every non-deleted, non-expiring message of the listed media and file types whose
     * isDownloadPending is 209, in no set order.
     */
    fun getAllMediaFiles(): List<Message> {
        val list = ArrayList<Message>()
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "messages",
                null,
                "type IN(2,52,1,5,51,202,205,204,203,50,58,53,56,57) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209",
                null,
                null,
                null,
                null
            )
            while (cursor.moveToNext()) {
                list.add(Message.fromCursor(cursor))
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Exception e=$e")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Returns an open cursor over up to 300 newest messages of the listed types whose indexed body
     * contains "@$"; the caller owns the cursor and must close it.
     */
    fun getAllTaggedMessageSearchCursor(): Cursor {
        val columns = arrayOf(
            "messages.*",
            "conversations.contactJid",
            "conversations.accountUuid",
            "conversations.mode"
        )
        val table =
            "messages JOIN conversations ON messages.conversationUuid=conversations.uuid JOIN messages_index ON messages_index.uuid=messages.uuid"
        return readableDatabase.query(
            table,
            columns,
            "type IN(0,4,55,54,1,201,202,203,204,50,51) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND messages_index.body LIKE '%@\$%'",
            null,
            null,
            null,
            "timeSent DESC",
            "300"
        )
    }

    /**
     * Returns an open cursor over up to 300 newest messages matching the first search term; the
     * caller must close it, and query errors are not caught.
     */
    fun getMessageSearchCursor(term: List<String>?): Cursor {
        // Only the first term is used; null or empty terms give "%%", which matches every non-null
        // body or caption.
        val keyword = if (term != null && term.isNotEmpty()) term[0] else ""
        val likeKeyword = "%$keyword%"
        val columns = arrayOf(
            "messages.*",
            "conversations.contactJid",
            "conversations.accountUuid",
            "conversations.mode"
        )
        val table =
            "messages JOIN conversations ON messages.conversationUuid = conversations.uuid JOIN messages_index ON messages_index.uuid=messages.uuid"
        // Types 1, 50 and 51 match only through their caption, other types through the indexed
        // body; chatbot counterparts and bodies containing "@$" are left out.
        val selection = "type IN(0,4,55,54,1,50,51) AND messages.counterpart NOT LIKE '%" + CommunicationUrlHolder.ConversationInfo.chatBotJid +
                "' AND messages.counterpart NOT LIKE 'chatbot@%' AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0  AND ((messages_index.body LIKE ? AND messages.type NOT IN (1,50,51)) OR messages_index.caption LIKE ?) AND messages_index.body NOT LIKE '%@\$%'"
        return readableDatabase.query(
            table,
            columns,
            selection,
            arrayOf(likeKeyword, likeKeyword),
            null,
            null,
            "timeSent DESC",
            "300"
        )
    }

    /**
     * Image search results: non-deleted, non-expiring rows of types 1, 50 and 202 with
     * isDownloadPending 209.
     */
    fun getImageFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type IN(1,50,202) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209"
        )
    }

    /**
     * Video search results: type 51 with the same deletion, expiry and download filters as the
     * image search.
     */
    fun getVideoFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type = 51 AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209"
        )
    }

    /**
     * Audio search results: types 58 and 53 with the same filters.
     */
    fun getAudioFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type IN(58,53) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209"
        )
    }

    /**
     * Link search results: type 55 rows that are not deleted and not expiring, with no download
     * filter.
     */
    fun getLinkFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type = 55 AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0"
        )
    }

    /**
     * GIF search results: type 56 with the same filters as the image search.
     */
    fun getGifFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type IN(56) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209"
        )
    }

    /**
     * Document search results: types 2 and 52 with the same filters as the image search.
     */
    fun getRelativeFilesWhenSearch(): List<Message> {
        return searchFiles(
            "type IN(2,52) AND deleted_for_me = 0 AND deleted = 0 AND expiresIn = 0 AND isDownloadPending = 209"
        )
    }

    /**
     * Runs a search over messages joined with their conversations, newest first, at most 300 rows.
     */
    private fun searchFiles(selection: String): List<Message> {
        val list = ArrayList<Message>()
        var cursor: Cursor? = null
        try {
            val columns = arrayOf(
                "messages.*",
                "conversations.contactJid",
                "conversations.accountUuid",
                "conversations.mode"
            )
            val table = "messages JOIN conversations ON messages.conversationUuid = conversations.uuid"
            cursor = readableDatabase.query(table, columns, selection, null, null, null, "timeSent DESC", "300")
            // dbBackend reads the cursor into `list`; an exception keeps whatever it had added and
            // is logged.
            dbBackend.updateListWithRelevantInfo(cursor, list)
        } catch (e: Exception) {
            AppLog.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Marks every non-scheduled message of the conversation as deleted both for this user and for
     * everyone; scheduled rows stay untouched.
     */
    fun updateMessagesDelete(conversation: Conversation) {
        try {
            val cv = ContentValues()

            cv.put("deleted_for_me", 1)
            cv.put("deleted", 1)
            val selection =
                "isScheduledMessage=? AND " + "conversationUuid=?"

            val db = this.writableDatabase
            // The update runs in a transaction; an exception skips setTransactionSuccessful, so
            // endTransaction rolls it back.
            db.beginTransaction()
            db.update(
                "messages",
                cv,
                selection,
                arrayOf<String>("0", conversation.uuid)
            )
            db.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Sets isStared on the given messages in one UPDATE and, when sendOfflineEvent is true, sends
     * one offline star or unstar action listing the ids grouped by bare conversation jid.
     */
    fun updateStarMessage(
        messages: List<Message>,
        isStared: Boolean?,
        sendOfflineEvent: Boolean = false
    ) {
        val idMap: MutableMap<String, MutableList<String>> = mutableMapOf()

        val queryBuilder = StringBuilder()
        val selectionArgs: ArrayList<String?> = ArrayList()
        for (message in messages) {
            queryBuilder.append("?,")
            selectionArgs.add(message.uuid)
            val userJid =  message.conversation.jid.asBareJid().toString()
            if(sendOfflineEvent){
                // The remote id is preferred so the peer sees the id it knows; locally created
                // messages without one fall back to uuid.
                val messageUuidToProcess = message.remoteMsgId ?: message.uuid
                if (idMap.containsKey(userJid)) {
                    idMap[userJid]?.add(messageUuidToProcess)
                } else {
                    idMap[userJid] = mutableListOf(messageUuidToProcess)
                }
            }
        }
        // The trailing comma is removed, so three messages give "?,?,?"; the list must not be
        // empty, since deleteCharAt(-1) then throws StringIndexOutOfBoundsException.
        queryBuilder.deleteCharAt(queryBuilder.length - 1)
        val cv = ContentValues()
        // A null isStared stores NULL, and for the offline action anything other than true counts
        // as unstar.
        cv.put("isStared", isStared)
        this.writableDatabase.update(
            "messages", cv,
            "uuid IN (" + queryBuilder + ")",
            selectionArgs.toTypedArray<String?>()
        )
        if(sendOfflineEvent){
            XmppConnectionService.xmppConnectionServiceRef?.sendOfflineActionForMessage(idMap,
                if(isStared == true)
                    MessageGenerator.OFFLINE_ACTION_TYPE.STAR_MESSAGE
                else
                    MessageGenerator.OFFLINE_ACTION_TYPE.UNSTAR_MESSAGE)
        }
    }

    /**
     * Sets isStared on rows whose uuid or remoteMsgId is in the list, so both local and remote ids
     * may be passed; the list must not be empty for the same deleteCharAt reason as
     * updateStarMessage.
     */
    fun updateStarUnStarMessageByUuid(messagesUUid: List<String>, isStared: Boolean?) {
        val placeholder = StringBuilder()
        val args: ArrayList<String?> = ArrayList()
        for (uuid in messagesUUid) {
            placeholder.append("?,")
            args.add(uuid)
        }
        // The argument list is doubled because the placeholder text appears twice: ["a","b"]
        // becomes [a,b,a,b] for "uuid IN (?,?) OR remoteMsgId IN (?,?)".
        args.addAll(args)
        placeholder.deleteCharAt(placeholder.length - 1)
        val cv = ContentValues()
        cv.put("isStared", isStared)
        this.writableDatabase.update(
            "messages", cv,
            "uuid IN (" + placeholder + ") OR remoteMsgId IN (" + placeholder + ")",
            args.toTypedArray<String?>()
        )
    }

    /**
     * Removes every non-scheduled message of the conversation together with its messages_index
     * rows, in one transaction.
     */
    fun deleteMessagesBasedOnId(conversation: Conversation) {
        // The session-id cache is cleared first because rows it vouches for are about to
        // disappear.
        queriedSessionIDs.clear()
        val conn: Array<String> =
            arrayOf<String>("0", conversation.uuid)
        try {
            // Open the database for writing
            val db: SQLiteDatabase = this.writableDatabase
            // messages_index rows go first because their selection reads uuids from `messages`;
            // deleting `messages` first would leave that subquery empty and the index rows behind.
            db.beginTransaction() // Begin a transaction

            // Delete from messages_index
            db.delete(
                "messages_index",
                "uuid in (select uuid from " + "messages" + " where " + "isScheduledMessage=? AND " + "conversationUuid=?" + ")",
                conn
            )

            // Delete from messages
            db.delete(
                "messages",
                "isScheduledMessage=? AND " + "conversationUuid=?",
                conn
            )

            db.setTransactionSuccessful() // Set transaction as successful
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction() // End transaction
        }
    }

    /**
     * Loads messages that carry a remote id, are markable and have no delivery receipt sent yet,
     * excluding chatbot counterparts and uuids containing "multicast".
     */
    fun getUndeliveredMessage(): ArrayList<Message> {
        val mls = ArrayList<Message>()
        var cursor: Cursor? = null
        try {
            val selection =
                "remoteMsgId" + " is not null and " +
                        "counterpart" + " not like '%" + CommunicationUrlHolder.ConversationInfo.chatBotJid + "' and " +
                        "deliverySent" + " = 0 and " +
                        "markable" + " = 1 and " +
                        "type" + " IN(0, 1,50,51,58,53,56,52,2,11) and " +
                        "uuid" + " not like '%multicast%'"

            cursor = this.readableDatabase.query(
                "messages", // Table name
                null, // Columns (null for all)
                selection, // Selection (WHERE clause)
                null,
                null, // Group By
                null,
                null // Order by
            )
            while (cursor.moveToNext()) {
                // A row that cannot be decoded is logged and skipped so the rest are still
                // returned.
                try {
                    mls.add(Message.fromCursor(cursor))
                } catch (ignore: java.lang.Exception) {
                    AppLog.error(
                        TAG,
                        "unable to restore message status"
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            cursor?.close()
        }
        return mls
    }

    /**
     * Returns (remoteMsgId, trueCounterpart) pairs, newest first, for non-deleted rows of the
     * conversation with a remote id, encryption 9 and messageDirection 1; errors give whatever was
     * collected.
     */
    fun getPendingDecryptionSilentMessageSent(conversation: Conversation): List<Pair<String?, String?>> {
        val result: MutableList<Pair<String?, String?>> = ArrayList()
        try {
            val columns =
                arrayOf<String?>("remoteMsgId", "trueCounterpart")

            val selection =
                "conversationUuid=?  AND " +
                        "deleted=? AND " + "deleted_for_me=? AND " +
                        "remoteMsgId IS NOT NULL AND " + "encryption =? AND " + "messageDirection=?"

            val selectionArgs = arrayOf<String?>(
                conversation.uuid,
                "0",
                "0",
                "9",
                "1"
            )

            this.readableDatabase.query(
                "messages", // Table name
                columns, // Columns to return
                selection, // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                "timeSent DESC" // Order by
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(
                        Pair<String?, String?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("remoteMsgId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("trueCounterpart"))
                        )
                    )
                }
            }
        } catch (ignore: java.lang.Exception) {
            AppLog.error(
                TAG,
                "Exception e=$ignore"
            )
        }
        return result
    }

    /**
     * Deletes every call_messages row and every message whose session_id is not the empty string,
     * in one transaction; true on success, false after a rollback.
     */
    fun deleteAllCallMessagesFromTables(): Boolean {
        try {
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            this.writableDatabase.delete("call_messages", null, null)
            // In SQL, `session_id != ''` is not true for NULL, so rows with a NULL session_id
            // survive.
            this.writableDatabase.delete(
                "messages",
                "session_id!=?",
                arrayOf<String?>("")
            )
            this.writableDatabase.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            this.writableDatabase.endTransaction()
        }
        return true
    }

    /**
     * Deletes the call_messages rows for one session id or a comma-separated list, and the
     * matching `messages` rows too unless isMessageDeleteIgnore is true; false means the
     * transaction was rolled back.
     */
    fun deleteCallMessageFromTables(sId: String, isMessageDeleteIgnore: Boolean): Boolean {
        try {
            this.writableDatabase.beginTransaction()
            if (sId.contains(",")) {
                // "s1,s2" becomes the arguments [s1, s2] and the clause "session_id IN(?,?)".
                val sessionIdArgs = sId.split(",").toTypedArray<String?>()
                val sessionIds = sessionIdArgs.joinToString(",") { "?" }
                this.writableDatabase.delete("call_messages", "session_id IN($sessionIds)", sessionIdArgs)
                if (!isMessageDeleteIgnore && !TextUtils.isEmpty(sId)) {
                    this.writableDatabase.delete("messages", "session_id IN($sessionIds)", sessionIdArgs)
                }
            } else {
                val selectionArgs = arrayOf<String?>(sId)
                this.writableDatabase.delete("call_messages", "session_id=?", selectionArgs)
                if (!isMessageDeleteIgnore && !TextUtils.isEmpty(sId)) {
                    this.writableDatabase.delete("messages", "session_id=?", selectionArgs)
                }
            }
            this.writableDatabase.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            this.writableDatabase.endTransaction()
        }
        return true
    }

    /**
     * True when any row has this id as uuid or remoteMsgId, used to spot a message already stored;
     * null or empty ids give false without a query.
     */
    fun isRemoteIdPresent(remoteMessageId: String?): Boolean {
        if (TextUtils.isEmpty(remoteMessageId)) {
            return false
        }
        var cursor: Cursor? = null
        var present = false

        try {
            cursor = this.readableDatabase.query(
                "messages",  // Table name
                arrayOf<String?>("uuid"),  // Columns to return
                "uuid=? OR " + "remoteMsgId=?",
                arrayOf<String?>(remoteMessageId, remoteMessageId),  // Selection arguments
                null,  // Group By
                null,
                null,  // Order by
                "1"   // Limit
            )

            // LIMIT 1 keeps the count at 0 or 1, and a SQLiteException leaves the answer false.
            present = cursor?.count == 1
        } catch (e: SQLiteException) {
            AppLog.warn(TAG, "Exception when accessing session id")
        } finally {
            cursor?.close()
        }
        AppLog.info(
            TAG,
            "receivedMessageFlow:: Checking List for duplication : Duplicate message got in DB $present"
        )

        return present
    }

    /**
     * Returns the local uuids, newest first, of rows whose uuid or remoteMsgId is in `ids`.
     */
    fun getMessagesByUUidsOrRemoteMessagesIds(ids: List<String>): ArrayList<String> {
        val placeholder = StringBuilder()
        val args: ArrayList<String?> = ArrayList<String?>()

        for (id in ids) {
            placeholder.append("?,")
            args.add(id)
        }
        // Arguments are doubled because the placeholder text fills two IN lists, as in
        // updateStarUnStarMessageByUuid.
        args.addAll(args)
        // This runs before the try, so an empty `ids` throws StringIndexOutOfBoundsException to
        // the caller.
        placeholder.deleteCharAt(placeholder.length - 1)

        val messages = ArrayList<String>()

        var cursor: Cursor? = null
        try {
            val selection =
                ("uuid IN (" + placeholder + ") OR " +
                        "remoteMsgId IN (" + placeholder + ")")

            cursor = readableDatabase.query(
                "messages",
                arrayOf<String?>(
                    "uuid"
                ),
                selection,
                args.toTypedArray<String?>(),
                null,
                null,
                "timeSent DESC"
            )


            while (cursor.moveToNext()) {
                messages.add(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "uuid"
                        )
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                "Exception e=$e"
            )
        } finally {
            cursor?.close()
        }
        return messages
    }

    /**
     * Adds a "has joined" status message only to a conversation that has no messages in memory,
     * and returns it, or null when the conversation already had messages.
     */
    @Synchronized
    fun addFirstJoinMessageForContact(jid: String, conversation: Conversation): Message? {
        var msg: Message? = null
        if (conversation.getMessages().isEmpty()) {
            // The body is "$" followed by the jid, a space and the localized has_joined_chat text;
            // 15 and 0 are passed straight to the status-message factory.
            msg = Message.getNewInstanceForStatusMessage(
                conversation,
                "\$" + jid + " " + VelvilixApp.getVelvilixApp().resources.getString(R.string.has_joined_chat),
                15,
                0
            )
            // A fresh random uuid gives the row its own key.
            msg.uuid = UUID.randomUUID().toString()

            conversation.add(msg)
            // The message is added in memory before it is stored; passing null picks the short
            // createMessage overload, and since its type is not 7 it is inserted directly.
            createMessage(msg, null)
        }
        return msg
    }

    /**
     * Deletes the row with this uuid; null or empty uuid is a no-op, and errors only print a stack
     * trace.
     */
    fun deleteMessageByUuid(uuid: String?) {
        try {
            if (TextUtils.isEmpty(uuid)) {
                return
            }
            val db: SQLiteDatabase = this.writableDatabase
            val selectionArgs = arrayOf<String?>(uuid)
            db.delete("messages", "uuid=?", selectionArgs)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when a row with exactly this uuid exists; remote ids are not checked, and a query error
     * gives false.
     */
    fun isMessageExist(uuid: String): Boolean {
        var exist = false
        var cursor: Cursor? = null
        try {
            val selection = "uuid =?"
            val selectionArgs = arrayOf(uuid)

            cursor = readableDatabase.query(
                "messages",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null,
                "1"
            )

            exist = cursor.count != 0
        } catch (e: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return exist
    }

    /**
     * Finds type, direction and body of a message, as needed for the reaction preview.
     */
    fun getMessageInfoForReactionPreviewFromUuid(uuid: String): Triple<Int, Int, String?>? {
        var type: Triple<Int, Int, String?>? = null
        try {
            // Only non-expiring rows that are not deleted in either way qualify, matched by uuid
            // or remoteMsgId; if several match, the newest wins, and none gives null.
            val selection =
                "expiresIn=? AND (" + "uuid =? OR " + "remoteMsgId=?) AND " + "deleted_for_me=? AND " + "deleted=?"
            val selectionArgs = arrayOf<String>("0", uuid, uuid, "0", "0")

            val cursor = readableDatabase.query(
                "messages",
                arrayOf<String>(
                    "type",
                    "messageDirection",
                    "body"
                ),
                selection,
                selectionArgs,
                null,
                null,
                "timeSent DESC",
                "1"
            )

            cursor.use { localCursorAutoCloseable ->
                type = if (localCursorAutoCloseable.moveToNext()) {
                    Triple(
                        first = localCursorAutoCloseable.getInt(
                            localCursorAutoCloseable.getColumnIndexOrThrow("type")
                        ),
                        second = localCursorAutoCloseable.getInt(
                            localCursorAutoCloseable.getColumnIndexOrThrow(
                                "messageDirection"
                            )
                        ),
                        third = localCursorAutoCloseable.getString(
                            localCursorAutoCloseable.getColumnIndexOrThrow("body")
                        )
                    )
                } else {
                    null
                }
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                "Unable to fetch message from db for uuid: $uuid"
            )
        }
        return type
    }

    /**
     * Deletes all messages of the given conversations in one transaction, with one `?` per uuid;
     * messages_index rows are not touched here.
     */
    fun deleteMessagesForConversationsUUID(hiddenConversationsUUID: List<String>) {
        try {
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            val selectionArgs = hiddenConversationsUUID.toTypedArray<String?>()
            // Two uuids give "conversationUuid IN (?,?)" with the uuids as arguments.
            val selection =
                "conversationUuid IN " + hiddenConversationsUUID.joinToString(",", "(", ")") { "?" }
            db.delete("messages", selection, selectionArgs)
            db.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Fills messageDirection for non-status rows on the supplied database: 1 when status is one of
     * the received statuses, 2 otherwise. Status-message types are left alone by both updates.
     */
    fun updateAllMessageDirectionValues(db: SQLiteDatabase) {
        val receivedStatuses: String = MessageUtils.receivedMessagesStatusesAsConcatenatedString()
        val statusMessageTypes: String = MessageUtils.statusMessagesTypeAsConcatenatedString()

        val cvReceivedTypes = ContentValues()
        cvReceivedTypes.put("messageDirection", 1)

        // The two updates use IN and NOT IN over the same status list, so together they cover
        // every non-status row with a non-NULL status; a NULL status matches neither.
        db.update(
            "messages",
            cvReceivedTypes,
            "status IN (" + receivedStatuses + ") AND " + "type NOT IN (" + statusMessageTypes + ")",
            null
        )

        val cvSentTypes = ContentValues()
        cvSentTypes.put("messageDirection", 2)
        db.update(
            "messages",
            cvSentTypes,
            "status NOT IN (" + receivedStatuses + ") AND " + "type NOT IN (" + statusMessageTypes + ")",
            null
        )
    }

    /**
     * Lists links shared in one conversation, newest first, as LinksItemData built from stored
     * link metadata.
     */
    fun getListOfLinks(conversationUuid: String, includeDisappearLinks: Boolean): List<LinksItemData> {
        val selection = arrayOf<String?>(conversationUuid)

        val list = ArrayList<LinksItemData>()
        val columns = arrayOf<String>(
            ("messages" + "." + "*"),
            ("conversations" + "." + "contactJid"),
            ("conversations" + "." + "accountUuid"),
            ("conversations" + "." + "mode")
        )
        val table =
            ("messages" + " JOIN " + "conversations" + " ON " + "messages" + "." + "conversationUuid" + " = " + "conversations" + "." + "uuid")

        // Here `selectionArgs` holds the WHERE text and `selection` holds the argument array;
        // disappearing links are included only when asked for.
        val selectionArgs = "type IN(55) AND " +
                (if (includeDisappearLinks) "" else "expiresIn = 0 and ") + "deleted_for_me = 0 AND " + "deleted = 0 AND " + "conversationUuid =?"
        try {
            val cursor = readableDatabase.query(
                table,
                columns,
                selectionArgs,
                selection,
                null,
                null,
                "timeSent DESC"
            )

            cursor.use { cursorautocloseable ->
                CursorUtils.upgradeCursorWindowSize(cursorautocloseable)
                val messages = ArrayList<Message>()
                dbBackend.updateListWithRelevantInfo(cursorautocloseable, messages)
                for (message in messages){
                    // Messages whose body has no stored link metadata are left out of the result.
                    LinkMetadataDataBaseManager.getLinkMetaData(message.body)?.let {
                        list.add(LinksItemData(it.title, it.link, "", message.timeSent, message.messageDirection))
                    }
                }
            }
        } catch (e: SQLiteException) {
            AppLog.warn(TAG, "Sqlite exception when fetching links")
        } catch (ex: ConcurrentModificationException) {
            AppLog.warn(TAG, "List may updated, avoiding concurrent modification")
        }
        return list
    }

    /**
     * Returns the bodies of every type-9 and type-10 row; query errors are not caught.
     */
    fun getMessageBodyOfStatusMessages(): List<String> {
        val list = ArrayList<String>()
        readableDatabase.query(
            "messages",
            arrayOf("body"),
            "type = 9 OR type = 10",
            null,
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndexOrThrow("body")))
            }
        }
        return list
    }

    /**
     * Counts rows whose relativeFilePath equals the given path exactly.
     */
    fun getTotalMessageCountForRelativePath(relativePath: String): Long {
        val selection = "relativeFilePath=?"
        return DatabaseUtils.queryNumEntries(
            this.readableDatabase,
            "messages",
            selection,
            arrayOf(relativePath)
        )
    }

    /**
     * Loads received messages with status 13 that are read but still carry a remote id, are not
     * deleted and have encryption outside 7, 8 and 9, newest first.
     */
    fun getPendingDisplayMarkerMessages(conversation: Conversation, isReadReceiptEnabled: Boolean): List<Message> {
        val messages = mutableListOf<Message>()
        // Only a single-mode conversation with read receipts off adds "expiresIn!=0", so there
        // only expiring messages are returned; group mode or receipts on returns all matching
        // rows.
        val useExpireIn =
            (conversation.mode == Conversation.MODE_SINGLE) && !isReadReceiptEnabled

        try {
            val selection =
                "conversationUuid=? AND " + "status=? AND " + "read=? AND " + "deleted=? AND " + "deleted_for_me=? AND " +
                        "remoteMsgId IS NOT NULL AND " + "encryption NOT IN (7,8,9)" +
                        if (useExpireIn) " AND " + "expiresIn!=0" else ""

            val selectionArgs = arrayOf<String>(
                conversation.uuid,
                "13",
                "1",
                "0",
                "0"
            )

            val cursor = this.readableDatabase.query(
                "messages", // Table name
                null, // Columns (null means all columns)
                selection, // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                "timeSent DESC" // Order by
            )

            cursor.use { localCursorAutoCloseable ->
                while (localCursorAutoCloseable.moveToNext()) {
                    val message = Message.fromCursor(localCursorAutoCloseable)
                    messages.add(message)
                }
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                "Exception e=$e"
            )
        }
        return messages
    }

    /**
     * Points every reply that references oldUuid at the new uuid, so replies keep resolving after
     * a message is re-keyed.
     */
    fun updateRepliedMsgId(oldUuid: String, uuid: String) {
        try {
            val selectionArgs = arrayOf<String?>(oldUuid)
            val cv = ContentValues()
            cv.put("replied_msg_id", uuid)
            this.writableDatabase.update(
                "messages",
                cv,
                "replied_msg_id=?",
                selectionArgs,
            )
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        }
    }

    /**
     * Writes only the status column of the row with message.uuid; errors are logged.
     */
    fun updateScheduledMessageStatus(message: Message) {
        try {
            val selectionArgs = arrayOf<String?>(message.uuid)
            val cv = ContentValues()
            cv.put("status", message.status)
            this.writableDatabase.update(
                "messages",
                cv,
                "uuid=?",
                selectionArgs,
            )
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        }
    }

    /**
     * Returns one message whose remoteMsgId or uuid equals id; with no ORDER BY, which row wins
     * among several is up to SQLite, and errors give null.
     */
    fun getMessageFromRemoteId(id: String): Message? {
        val selectionArgs = arrayOf(id, id)
        var cursor: Cursor? = null
        var message: Message? = null
        try {
            cursor = this.readableDatabase.query(
                "messages", // Table name
                null, // Columns (null means all columns)
                "remoteMsgId =? or " +
                        "uuid =?", // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                null // Order by
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                message = Message.fromCursor(cursor)
            }
        } catch (ignored: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return message
    }

    /**
     * Returns the row with this uuid and attaches the given conversation, which may be null;
     * errors give null.
     */
    fun getMessageFromUuid(uuid: String, conversation: Conversation?): Message? {
        val selectionArgs = arrayOf<String>(uuid)
        var cursor: Cursor? = null
        var message: Message? = null
        try {
            cursor = this.readableDatabase.query(
                "messages", // Table name
                null, // Columns (null means all columns)
                "uuid =?", // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                null // Order by
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                message = Message.fromCursor(cursor)
                message.setConversational(conversation)
            }
        } catch (ignored: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return message
    }


    /**
     * Loads scheduled, undeleted messages of one conversation, earliest first; an empty uuid
     * returns an empty list without a query.
     */
    fun getScheduledMessagesForConversation(conversationUUID: String): List<Message> {
        val messageList: MutableList<Message> = ArrayList()
        var cursor: Cursor? = null
        try {
            // Rows are kept even when no conversation is found or no service is running, and then
            // carry a null conversation.
            val selectionArgs: Array<String?>?
            if (conversationUUID.isNotEmpty()) {
                val selection: String = ("isScheduledMessage=? AND " +
                        "deleted_for_me=? AND " +
                        "deleted=? AND " +
                        "conversationUuid=?")
                selectionArgs = arrayOf<String?>("1", "0", "0", conversationUUID)

                cursor = this.readableDatabase.query(
                    "messages", // Table name
                    null, // Columns (null means all columns)
                    selection, // Selection (WHERE clause)
                    selectionArgs,
                    null, // Group By
                    null,
                    "timeSent ASC" // Order by
                )

                CursorUtils.upgradeCursorWindowSize(cursor)
                while (cursor.moveToNext()) {
                    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef
                        ?.findConversationByUuid(
                            cursor.getString(cursor.getColumnIndexOrThrow("conversationUuid"))
                        )
                    // Scheduled rows from conversations where `isHidden` is true are skipped only
                    // when no conversation was given. That branch is never reached here, because
                    // the query runs only for a non-empty uuid.
                    if (conversation != null && isHidden(conversation)
                        && conversationUUID.isEmpty()
                    ) {
                        continue
                    }
                    messageList.add(
                        Message.fromCursor(
                            cursor, conversation, null,
                            null, null, null, null
                        )
                    )
                }
                cursor.close()
            }
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        } finally {
            cursor?.close()
        }
        return messageList
    }

    /**
     * Counts starred, undeleted messages of one conversation from the cursor's count, so every
     * matching row is read; errors give 0.
     */
    fun getStarredMessagesCountByConversationUUID(conversationUUID: String): Int {
        var count = 0

        var cursor: Cursor? = null
        try {
            val selection: String =
                "isStared=? AND " +
                        "deleted_for_me=? AND " +
                        "deleted=? AND " +
                        "conversationUuid=?"
            val selectionArgs = arrayOf<String?>("1", "0", "0", conversationUUID)


            cursor = this.readableDatabase.query(
                "messages", // Table name
                null, // Columns (null means all columns)
                selection, // Selection (WHERE clause)
                selectionArgs,
                null, // Group By
                null,
                "timeSent DESC" // Order by
            )

            CursorUtils.upgradeCursorWindowSize(cursor)
            count = cursor.count
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            cursor?.close()
        }
        return count
    }

    /**
     * Loads all scheduled, undeleted messages across conversations, earliest first, dropping those
     * whose conversation is hidden.
     */
    fun getAllScheduledMessages(): List<Message> {
        val messageList = ArrayList<Message>()
        try {
            this.readableDatabase.query(
                "messages",
                null,
                "isScheduledMessage=? AND " + "deleted_for_me=? AND " + "deleted=?",
                arrayOf<String?>("1", "0", "0"),
                null,
                null,
                "timeSent ASC"
            ).use { cursor ->
                CursorUtils.upgradeCursorWindowSize(cursor)
                while (cursor.moveToNext()) {
                    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef
                        ?.findConversationByUuid(
                            cursor.getString(cursor.getColumnIndexOrThrow("conversationUuid"))
                        )

                    // All scheduled rows whose conversation makes `isHidden` true are skipped. A null
                    // conversation is still kept.
                    if (conversation != null && isHidden(conversation)) {
                        continue
                    }

                    messageList.add(
                        Message.fromCursor(
                            cursor, conversation, null,
                            null, null, null, null
                        )
                    )
                }
            }
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        }
        return messageList
    }

    /**
     * Marks deliverySent on every row whose remoteMsgId is in the list, in one transaction with
     * one `?` per id.
     */
    fun updateMessageDeliverySentByRemoteUuids(uuids: List<String>) {
        val selection =
            "remoteMsgId IN (" + uuids.joinToString(",") { "?" } + ")"
        try {
            val cv = ContentValues()
            cv.put("deliverySent", 1)
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            db.update("messages", cv, selection, uuids.toTypedArray())
            db.setTransactionSuccessful()
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Stores the server message id on the row with this remote id; a null value clears the column.
     */
    fun updateServerMessageIdMessage(serverMessageId: String?, remoteMessageId: String) {
        try {
            val selectionArgs = arrayOf<String>(remoteMessageId)
            val cv = ContentValues()
            cv.put("serverMsgId", serverMessageId)
            this.writableDatabase.update(
                "messages",
                cv,
                "remoteMsgId=?",
                selectionArgs,
            )
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        }
    }


    /**
     * Records a new call type for a session through CallMessageDataBaseManager when asked, then
     * tells the running service to refresh the conversation UI, passing -1 in its other value
     * slots; an empty session id does nothing.
     */
    fun updateCallTypeSessionId(
        sessionId: String?, callType: Int, userJid: String?,
        updateCallMessage: Boolean
    ) {
        if (TextUtils.isEmpty(sessionId)) {
            return
        }
        if (updateCallMessage) {
            CallMessageDataBaseManager.updateCallMessageTypeSessionId(sessionId, callType)
        }
        val service: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
        service?.updateConversationUI(userJid, sessionId, -1, -1, callType, -1)
    }

    /**
     * Moves the stored relative file paths into the per-type conversation directories
     * and reports the outcome to [update].
     */
    fun updateFileRelativePath(update: MigrationOutcomeCallback) {

        val cursor: Cursor
        try {
            val unwantedValue = ""
            // Only rows with a non-empty relativeFilePath and a status other than -1 are visited;
            // if even this query fails, FAILURE is reported and nothing runs.
            cursor = this.readableDatabase.query(
                "messages",
                null,
                "relativeFilePath != ? and " + "status != ?",
                arrayOf(unwantedValue, (-1).toString()),
                null,
                null,
                null
            )
        } catch (ignored: SQLiteException) {
            update.onResult(MigrationOutcome.FAILURE)
            return
        }

        try {
            while (cursor.moveToNext()) {
                val message = Message.fromCursor(cursor)
                var filePath = ""

                // Paths are rewritten only on Android 10 (API 29) and later; on older versions the
                // loop reads every row, changes nothing, and SUCCESS is still reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Messages sent from this device move only in specific cases: types 1 and 50
                    // stored under Download go to Images/sent, type 56 to the app's GIF folder,
                    // type 58 bodies ending in "m4a" to the audio folder, and type 51 under the
                    // app folder to Videos/sent; other cases keep their path.
                    filePath = if (!message.isMessageConsiderAsReceivedMessage()) {
                        when (message.type) {
                            1, 50 -> if (message.relativeFilePath.contains(Environment.DIRECTORY_DOWNLOADS)) {
                                this.getConversationDirectoryForType("Images/sent")
                            } else ""

                            56 -> AppDirectories.getAppDirectoryPath() + "/Animated Gifs/.Sent/"

                            58 -> if (message.body.endsWith("m4a")) {
                                AppDirectories.getAppDirectoryPath() + "/" + AppDirectories.AUDIO_DIRECTORY + "/"
                            } else ""

                            51 -> if (message.relativeFilePath.contains(AppDirectories.DIR_APP_FOLDER)) {
                                this.getConversationDirectoryForType("Videos/sent")
                            } else ""

                            else -> ""
                        }
                    } else if (message.isMessageConsiderAsReceivedMessage()) {
                        // Received messages always get a target folder: types 2, 58, 52, 203 and
                        // 205 to Files, 51 and 204 to Videos, anything else to Images.
                        when (message.type) {
                            2, 58, 52, 203, 205 -> this.getConversationDirectoryForType("Files")
                            51, 204 -> this.getConversationDirectoryForType("Videos")
                            else -> this.getConversationDirectoryForType("Images")
                        }
                    } else ""
                    // An empty target, whether from an unmatched case or a missing conversations
                    // directory, leaves the row unchanged.
                    if (!TextUtils.isEmpty(filePath)) {
                        this.doUpdateOperation(filePath, message)
                    }
                }
            }
            update.onResult(MigrationOutcome.SUCCESS)
        } catch (ignored: SQLiteException) {
            update.onResult(MigrationOutcome.FAILURE)
        } finally {
            cursor.close()
        }
    }

    /**
     * Keeps the file name and replaces its folder in both the Message and its row; a message with
     * no stored path is left as it is.
     */
    private fun doUpdateOperation(newRelativePath: String, msg: Message) {
        val previousPath = msg.getRelativeFilePath()
        try {
            if (!TextUtils.isEmpty(previousPath)) {
                val cv = ContentValues()

                val db = this.writableDatabase
                db.beginTransaction()

                // The new folder is joined without a separator, so it must end with "/":
                // "…/Images/" plus "x.jpg" from "…/Download/x.jpg" gives "…/Images/x.jpg".
                msg.setRelativeFilePath(newRelativePath + File(previousPath).name)
                cv.put("relativeFilePath", msg.getRelativeFilePath())

                val selection: String = "uuid=?"
                val selectionArgs: Array<String?> = arrayOf<String?>(msg.getUuid())
                db.update("messages", cv, selection, selectionArgs)
                db.setTransactionSuccessful()
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Returns the conversations directory for the given subfolder, or an empty string when
     * FileBackend yields null, which callers treat as "do not move".
     */
    private fun getConversationDirectoryForType(type: String): String {
        return FileBackend.getConversationsDirectory(XmppConnectionService.xmppConnectionServiceRef, type) ?: ""
    }

    /**
     * Stores the thumbnail URL of one message by uuid in its own transaction; a null URL clears
     * the column.
     */
    fun updateMediaThumbnail(uuid: String, thumbUrl: String?) {
        try {
            val cv = ContentValues()
            cv.put("media_thumbnail", thumbUrl)
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            db.update("messages", cv, "uuid=?", arrayOf<String?>(uuid))
            db.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                e.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Marks deliverySent on the single row with this local uuid, in its own transaction.
     */
    fun updateMessageDeliverySentByUuid(uuid: String) {
        try {
            val cv = ContentValues()
            cv.put("deliverySent", 1)
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            db.update("messages", cv, "uuid=?", arrayOf<String?>(uuid))
            db.setTransactionSuccessful()
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Writes only timeSent for the row with this uuid; the body column is not changed here.
     */
    fun updateMessageBodyAndSentTime(uuid: String, msgSentTime: Long) {
        try {
            val selectionArgs = arrayOf<String>(uuid)
            val cv = ContentValues()
            cv.put("timeSent", msgSentTime)
            this.writableDatabase.update(
                "messages",
                cv,
                "uuid=?",
                selectionArgs,
            )
        } catch (e: java.lang.Exception) {
            AppLog.error(
                TAG,
                "SQL Exception " + (e.localizedMessage ?: "")
            )
        }
    }

    /**
     * Despite the parameter name, the value is matched against remoteMsgId, and every row with
     * that remote id gets the new status.
     */
    fun updateMessageStatusByRemoteMessageId(uuid: String, status: Int) {
        try {
            val cv = ContentValues()
            cv.put("status", status)
            val db: SQLiteDatabase = this.writableDatabase
            db.beginTransaction()
            db.update(
                "messages",
                cv,
                "remoteMsgId=?",
                arrayOf<String?>(uuid)
            )
            db.setTransactionSuccessful()
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        } finally {
            this.writableDatabase.endTransaction()
        }
    }

    /**
     * Sets encryption to 8 on every row with this remote id.
     */
    fun updateMessageEncryptionStatus(remoteMsgId: String) {
        try {
            val selectionArgs = arrayOf<String>(remoteMsgId)
            val cv = ContentValues()
            cv.put("encryption", 8)
            this.writableDatabase.update(
                "messages",
                cv,
                "remoteMsgId=?",
                selectionArgs,
            )
        } catch (ignored: java.lang.Exception) {
            AppLog.error(
                TAG,
                ignored.localizedMessage ?: ""
            )
        }
    }

    /**
     * Marks the listed uuids deleted for this user and unstarred after removing their reactions;
     * an empty list returns early.
     */
    fun markDeleteForMeFromPeerByUuid(messagesUuids: List<String>) {
        if (messagesUuids.isEmpty())
            return
        val placeholder = StringBuilder()
        val args: MutableList<String?> = ArrayList<String?>()
        // map is used only for its side effects: each uuid adds a `?,`, becomes an argument, and
        // has its reactions deleted before the UPDATE runs.
        messagesUuids.map{
            placeholder.append("?,")
            args.add(it)
            ReactionsDatabaseManager.deleteReactionsByMessageUUid(it)}
        placeholder.deleteCharAt(placeholder.length - 1)
        val cv = ContentValues()
        cv.put("isStared", false)
        cv.put("deleted_for_me", true)
        this.writableDatabase.update(
            "messages", cv,
            "uuid IN (" + placeholder + ")",
            args.toTypedArray<String?>()
        )
    }

    /**
     * Marks the given messages deleted for this user and unstarred after removing their reactions;
     * the list must not be empty, or deleteCharAt(-1) throws.
     */
    fun markMessagesDeleteForMe(messages: List<Message>, isDisappeared: Boolean = false) {
        val queryBuilder = StringBuilder()
        val selectionArgs: ArrayList<String?> = ArrayList()
        for (message in messages) {
            queryBuilder.append("?,")
            selectionArgs.add(message.uuid)
            ReactionsDatabaseManager.deleteReactionsByMessage(message)
        }
        queryBuilder.deleteCharAt(queryBuilder.length - 1)
        val cv = ContentValues()
        cv.put("isStared", false)
        cv.put("deleted_for_me", true)
        // For disappeared messages the body is also replaced with the localized notice, so the
        // original text no longer stays in the row.
        if (isDisappeared)
            cv.put("body", VelvilixApp.getVelvilixApp().getString(R.string.delete_chat_message_on_this_device_info))
        this.writableDatabase.update(
            "messages", cv,
            "uuid IN (" + queryBuilder + ")",
            selectionArgs.toTypedArray<String?>()
        )
    }

}
