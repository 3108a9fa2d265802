/*
 * Stores call records in the call_messages table and keeps the matching chat messages and UI in
 * step with them. Local call events and synced call history both write rows keyed by session id.
 * When an update leaves a call ended, the session's Message is refreshed from the stored row, its
 * metadata is copied to MessageDataBaseManager, the session is recorded with the ended-call
 * tracker, and the conversation UI is told. Call-log reads return pages of at most 100 rows,
 * newest first; the caller passes the last row's time_sent to get the next page. Status changes
 * are posted on EventBus as VelvilixCallState, and many methods log exceptions instead of
 * throwing.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import org.greenrobot.eventbus.EventBus
import android.database.Cursor
import android.database.SQLException
import android.text.TextUtils
import app.call.bridge.EndedCallTracker
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.VelvilixCallState
import com.app.velvilix.conversation.main.calling.model.CallHistorySync
import com.app.velvilix.conversation.main.calling.model.toCallStatus
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.CursorUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.simpleTagName
import dagger.hilt.android.EntryPointAccessors
import app.log.Logger2
import app.notification.CallMessageNotificationData
import app.callservice.CallServiceProvider
import app.sections.SectionKind
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlin.jvm.JvmStatic
import java.util.UUID

@Suppress("MemberVisibilityCanBePrivate")
@Instrumented
object CallMessageDataBaseManager : BaseDataBaseManagerImpl() {
    /**
     * Resolved from the Hilt application entry point on first use, which happens only when
     * updateMessageWithLatestData saves an ended call.
     */
    private val callEndedCacheDirectory: EndedCallTracker by lazy {
        EntryPointAccessors.fromApplication(VelvilixApp.getInstance(), CallServiceProvider::class.java).endedCallTracker()
    }

    /**
     * Projection shared by the two paged call-log queries. Any column read by
     * CallMessage.fromCursor for log rows must be listed here, or that field is absent from the
     * cursor.
     */
    private val requiredColumnsForLogsDisplay by lazy {
        arrayOf("", "counterpart", "call_status", "call_type", "call_direction", "call_start_time",
            "call_end_time", "time_sent", "session_id", "group_call_jids", "is_jitsi_call", "room_id",
            "room_name", "is_moderator")
    }

    // Builds an extra selection matching the user part of each jid against both jid columns.
    private fun createQueryExtensionToSearchByJids(jidList: List<String>): Pair<String, List<String>> {
        val builder = StringBuilder()
        val selectionArgs = ArrayList<String>()
        jidList.forEachIndexed { index, jid ->
            if (index > 0) {
                builder.append("")
            }
            // Only the text before the first "@" is matched, and a jid with no "@" is used whole.
            val user = jid.split("@")[0]
            builder.append("from_jid LIKE ? OR counterpart LIKE ?")
            // The trailing % makes a prefix match, so "alice@host" matches "alice@host" and also
            // "alice2@host". Two args are added per jid, in the order of the two placeholders.
            selectionArgs.add("$user%")
            selectionArgs.add("$user%")
        }
        return Pair(builder.toString(), selectionArgs)
    }

    /**
     * Builds one notification entry per sender from rows with the given status and read = 1,
     * counting the rows per sender. Jitsi rows are keyed by their bare counterpart and other rows
     * by the bare value of the first column. The LinkedHashMap keeps first-seen order. Example:
     * two plain rows from a@x plus one Jitsi row with counterpart room@y give [a@x count 2, room@y
     * count 1].
     */
    fun getUnReadCallMessages(callStatus: Int): List<CallMessageNotificationData> {
        val sessionIdReadMap = LinkedHashMap<String, CallMessageNotificationData>()
        val cursor = readableDatabase.query(
            "call_messages",
            arrayOf("",
                "counterpart",
                "room_name",
                "is_jitsi_call"),
            "call_status=? and read=?",
            arrayOf(callStatus.toString(), "1"),
            null,
            null,
            null
        )
        // Enlarges the cursor window before any row is read, so large results can be stepped
        // through.
        CursorUtils.upgradeCursorWindowSize(cursor)
        while (cursor.moveToNext()) {
            try {
                // Jid.of can throw IllegalArgumentException on an unparsable value; the catch
                // below logs it and skips only that row.
                val mUID = Jid.of(cursor.getString(cursor.getColumnIndexOrThrow(""))).asBareJid().toString()
                val cmCounterPart = Jid.of(cursor.getString(cursor.getColumnIndexOrThrow("counterpart"))).asBareJid().toString()
                val isJitsiCallValue = cursor.getInt(cursor.getColumnIndexOrThrow("is_jitsi_call"))
                if (isJitsiCallValue == 1) {
                    if (sessionIdReadMap.containsKey(cmCounterPart)) {
                        // The entry is rebuilt with count + 1 and keeps the jid, room name and
                        // Jitsi flag of the first row seen for that key.
                        sessionIdReadMap[cmCounterPart]?.let {
                            sessionIdReadMap[cmCounterPart] =
                                CallMessageNotificationData(it.fromJid, it.roomName, it.jitsiCall, it.count + 1)
                        }
                    } else {
                        val roomName = cursor.getString(cursor.getColumnIndexOrThrow("room_name"))
                        val isJitsiCall = cursor.getInt(cursor.getColumnIndexOrThrow("is_jitsi_call")) == 1
                        sessionIdReadMap[cmCounterPart] = CallMessageNotificationData(cmCounterPart, roomName, isJitsiCall, 1)
                    }
                } else {
                    if (sessionIdReadMap.containsKey(mUID)) {
                        sessionIdReadMap[mUID]?.let {
                            sessionIdReadMap[mUID] = CallMessageNotificationData(it.fromJid, it.roomName, it.jitsiCall, it.count + 1)
                        }
                    } else {
                        // Non-Jitsi entries always carry an empty room name.
                        sessionIdReadMap[mUID] = CallMessageNotificationData(mUID, "", cursor.getInt(cursor.getColumnIndexOrThrow("is_jitsi_call")) == 1, 1)
                    }
                }
            } catch (illegalArgumentException: IllegalArgumentException) {
                Logger2.log(simpleTagName(),
                    illegalArgumentException.localizedMessage.orEmpty())
            } catch (sqlException: SQLException) {
                Logger2.log(simpleTagName(),
                    sqlException.localizedMessage.orEmpty())
            }
        }
        cursor.close()
        return sessionIdReadMap.values.toList()
    }

    /**
     * Overwrites every synced column of the rows with this session id, including the status
     * already mapped by the caller. time_sent is set to the start time, so synced rows sort by
     * when the call began.
     */
    private fun updateCallMessageBySessionIdFromWeb(
        callHistorySync: CallHistorySync,
        callStatus: Int
    ) {
        val values = ContentValues().apply {
            put("time_sent", callHistorySync.callStartTime)
            put("call_type", callHistorySync.callType)
            put("call_direction", callHistorySync.callDirection)
            put("call_end_time", callHistorySync.callEndTime)
            put("call_start_time", callHistorySync.callStartTime)
            put("call_status", callStatus)
            put("", callHistorySync.fromJID)
            put("counterpart", callHistorySync.toJID)
            put("room_name", callHistorySync.roomName)
            put("room_id", callHistorySync.roomId)
            put("is_moderator", callHistorySync.isModerator)
            put("group_call_jids", callHistorySync.groupCallJIDs)
        }
        try {
            val sessionId = arrayOf(callHistorySync.sessionId)
            writableDatabase.beginTransaction()
            writableDatabase.update("call_messages",
                values, "session_id = ?", sessionId)
            writableDatabase.setTransactionSuccessful()

            // Posted after the transaction is marked successful but before endTransaction in the
            // finally block commits it.
            EventBus.getDefault().post(VelvilixCallState(callStatus))

            // Once the synced row counts as ended, the chat message for the session is refreshed
            // from it.
            if (isCallEnded(callHistorySync.sessionId)) {
                val message = MessageDataBaseManager.getMessageBySessionId(callHistorySync.sessionId)
                updateMessageWithLatestData(message, false)
            }

        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "Exception e=$e")
        } finally {
            // Commits only if setTransactionSuccessful was reached. An exception from update rolls
            // the change back.
            writableDatabase.endTransaction()
        }
    }

    /**
     * Applies one synced call record. An existing row for the session is updated; otherwise a new
     * row is inserted with a random uuid and time_sent equal to the start time. In both cases a
     * VelvilixCallState is posted. A chat message is then added for the session only if none
     * exists, roomId is null or empty, and the connection service is running.
     */
    fun createOrUpdateCallMessageBySessionId(callHistorySync: CallHistorySync) {
        val callMessage = getCallMessage(callHistorySync.sessionId)
        val callStatus = callHistorySync.callSyncStatus.toCallStatus()
        // True when roomId is null or empty; only such records get a chat message below.
        val isGroupCall = callHistorySync.roomId.isNullOrEmpty()

        if (callMessage != null) {
            updateCallMessageBySessionIdFromWeb(callHistorySync, callStatus)
        } else {
            val callMessage = CallMessage(
                UUID.randomUUID().toString(),
                Jid.of(callHistorySync.fromJID),
                Jid.of(callHistorySync.toJID),
                callHistorySync.callStartTime,
                callHistorySync.callType,
                true,
                callHistorySync.sessionId,
                callHistorySync.callStartTime,
                callHistorySync.callEndTime,
                callStatus,
                callHistorySync.callDirection,
                false,
                callHistorySync.groupCallJIDs,
                callHistorySync.roomId,
                !callHistorySync.roomId.isNullOrEmpty(),
                callHistorySync.roomName,
                callHistorySync.isModerator
            )
            createCallMessage(callMessage)

            EventBus.getDefault().post(VelvilixCallState(callStatus))
        }
        if (!MessageDataBaseManager.isSessionIdPresent(callHistorySync.sessionId)) {
            if (isGroupCall) {
                XmppConnectionService.xmppConnectionServiceRef?.let {
                    val account = AccountUtils.getAccountOrNull()
                    // Direction 1 uses the sender jid as the conversation peer; any other
                    // direction uses the receiver jid.
                    val jid =  if (callHistorySync.callDirection == 1) {
                        Jid.of(callHistorySync.fromJID)
                    } else {
                        Jid.of(callHistorySync.toJID)
                    }
                    val conversation = it.findOrCreateConversation(account, Jid.of(jid), false)

                    conversation?.let { conversation ->
                        val callMessage =
                            Message.getNewInstanceForCallStatusMessage(conversation,
                                "{}",
                                2)
                        // The later setEncryption(conversation.nextEncryption) overrides the
                        // earlier 0, and setCallEndTime is applied twice with the same value.
                        callMessage.apply {
                            setType(7)
                            setSessionId(callHistorySync.sessionId)
                            setEncryption(0)
                            setCallStartTime(callHistorySync.callStartTime)
                            setCallEndTime(callHistorySync.callEndTime)
                            setCallType(callHistorySync.callType)
                            setCallDirection(callHistorySync.callDirection)
                            setStatus(2)
                            setAddNoStoreHint(false)
                            setCallEndTime(callHistorySync.callEndTime)
                            setCallStatus(callStatus)
                            setEncryption(conversation.nextEncryption)
                        }
                        // Creating this message makes MessageDataBaseManager.isSessionIdPresent
                        // true, so a later sync of the same session adds no second message.
                        MessageDataBaseManager.createMessage(callMessage)
                    }
                }
            }
        }
    }

    /**
     * Returns the ended calls whose from_jid or counterpart starts with jid, with a header
     * placeholder first. Rows are read oldest first and each is inserted at index 0, so the list
     * ends up newest first. A null or empty jid returns an empty list with no header.
     */
    fun getAllCallMessages(jid: String?): List<CallMessage> {
        if (jid == null || jid.isEmpty()) return emptyList<CallMessage>()
        val callMessages = ArrayList<CallMessage>()
        val selectionArgs = arrayOf("$jid%", "$jid%")
        val cursor: Cursor = readableDatabase.query(
            "call_messages",
            null,
            "from_jid LIKE ? OR counterpart LIKE ?",
            selectionArgs,
            null,
            null,
            "time_sent ASC"
        )
        CursorUtils.upgradeCursorWindowSize(cursor)
        try {
            while (cursor.moveToNext()) {
                val callMessage: CallMessage = CallMessage.fromCursor(cursor)
                // Rows that are not ended yet are left out of this list.
                if (callMessage.isCallEnded()) {
                    callMessages.add(0, callMessage)
                }
            }
            val dummyCallMessage: CallMessage = getDummyCallMessage()
            dummyCallMessage.setViewType(SectionKind.HEADER.ordinal)
            // Added after the loop, so a parse exception skips the header and returns the calls
            // read so far.
            callMessages.add(0, dummyCallMessage)
        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "unable to parse cursor for message")
        }
        cursor.close()
        return callMessages
    }

    /**
     * Returns every row unfiltered and in storage order. A parse failure stops the loop and
     * returns the rows read before it.
     */
    fun getAllCallMessages(): ArrayList<CallMessage> {
        val callMessages = ArrayList<CallMessage>()
        val cursor: Cursor = readableDatabase.query(
            "call_messages",
            null,
            null,
            null,
            null,
            null,
            null
        )
        CursorUtils.upgradeCursorWindowSize(cursor)
        try {
            while (cursor.moveToNext()) {
                val callMessage: CallMessage = CallMessage.fromCursor(cursor)
                callMessages.add(callMessage)
            }
        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "unable to restore message |\n $e")
        } finally {
            cursor.close()
        }
        return callMessages
    }

    /**
     * Reads the session id from the current row and queries again. The result follows
     * getCallMessage: the newest row for that session, or null if that row has direction 0.
     */
    @JvmStatic
    fun getCallMessageFromCursor(cursor: Cursor): CallMessage? {
        val sessionId =
            cursor.getString(cursor.getColumnIndexOrThrow("session_id"))
        return getCallMessage(sessionId)
    }

    /**
     * Returns one page of calls with status 40 or 140, newest first, plus a flag that is true when
     * the query returned fewer than 100 rows, so no older page remains. Rows with direction 0 are
     * dropped after counting. A page can therefore hold fewer than 100 calls while the flag is
     * false: for example, 100 rows with 3 invalid give 97 calls and false.
     */
    fun getMissedCallMessages(
        lastItemIdentifier: Long?,
        searchKeys: List<String>? = null
    ): Pair<ArrayList<CallMessage>, Boolean> {
        val callMessages = ArrayList<CallMessage>()
        // The argument order must follow the placeholders: the two statuses, then the time bound,
        // then two search args per jid.
        var args = arrayListOf("40", "140")
        val missedCallsSelection = StringBuilder("(call_status =? OR call_status =?)")
        if (lastItemIdentifier != null) {
            missedCallsSelection.append(" AND time_sent<?")
            // Rebuilt instead of appended, which gives the same three leading args.
            args = arrayListOf("40", "140", lastItemIdentifier.toString())
        }
        if (!searchKeys.isNullOrEmpty()) {
            val searchPair: Pair<String, List<String>> = createQueryExtensionToSearchByJids(searchKeys)
            val selection = searchPair.first
            val selectionArgs = searchPair.second
            missedCallsSelection.append(" AND ($selection)")
            args.addAll(selectionArgs)
        }

        // Stays false if the query itself throws, so the caller may ask again.
        var isAllRegistersRead = false
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "call_messages",
                requiredColumnsForLogsDisplay,
                missedCallsSelection.toString(),
                args.toTypedArray<String>(),
                null,
                null,
                "time_sent DESC LIMIT 100")
            CursorUtils.upgradeCursorWindowSize(cursor)
            // The LIMIT is written inside the orderBy string, so the 100 here must change together
            // with it.
            isAllRegistersRead = cursor.count < 100 // The expected value of limit in the query.
            while (cursor.moveToNext()) {
                try {
                    val callMessage = CallMessage.fromCursor(cursor)

                    // Skip registers whose call direction is 0
                    if (callMessage.callDirection != 0) {
                        callMessages.add(callMessage)
                    }
                } catch (e: Exception) {
                    Logger2.log(simpleTagName(), e.localizedMessage.orEmpty())
                }
            }
        } catch (se: Exception) {
            Logger2.log(simpleTagName(), "Exception ${se.localizedMessage}")
        } finally {
            cursor?.close()
        }
        return callMessages to isAllRegistersRead
    }

    /**
     * Returns one page of the full call log. The query keeps rows that have an end time above 0 or
     * one of the statuses in finalStates. It groups them by session_id and, for Jitsi rows, also
     * by room_id, so SQLite returns one row per group. Neighbouring rows that share a grouping
     * category are then merged into one entry. The flag has the same meaning as in
     * getMissedCallMessages.
     */
    fun getAllCallMessages(
        lastItemIdentifier: Long?,
        searchKeys: List<String>? = null
    ): Pair<ArrayList<CallMessage>, Boolean> {
        val hasLastItem = lastItemIdentifier != null

        // The same seven statuses that isCallEnded treats as ended; keep the two sets in step.
        val finalStates = listOf("40", "80", "30", "70", "90", "100", "140")

        // The "0" binds to call_end_time>?; the seven status args follow, then the optional time
        // bound, then the search args, in placeholder order.
        val args = arrayListOf("0")
        args.addAll(finalStates)
        val callEndedSelection = StringBuilder(
            "(call_end_time>? OR call_status IN (" + finalStates.joinToString(",") { "?" } + "))")

        if (hasLastItem) {
            args.add(lastItemIdentifier.toString())
            callEndedSelection.append(" AND time_sent < ?")
        }

        if (!searchKeys.isNullOrEmpty()) {
            val searchPair = createQueryExtensionToSearchByJids(searchKeys)
            val selection = searchPair.first
            val selectionArgs = searchPair.second
            callEndedSelection.append(" AND ($selection)")
            args.addAll(selectionArgs)
        }
        val callMessages = ArrayList<CallMessage>()
        val cursor = readableDatabase.query(
            "call_messages",
            requiredColumnsForLogsDisplay,
            callEndedSelection.toString(),
            args.toTypedArray<String>(),
            "session_id, CASE WHEN is_jitsi_call == 1 then room_id END",
            null,
            "time_sent DESC LIMIT 100")
        CursorUtils.upgradeCursorWindowSize(cursor)
        // Counted on the grouped rows before merging, so the merged list can be shorter than 100
        // while the flag is false.
        val isAllRegistersRead: Boolean = cursor.count < 100 // The expected value of limit in the query.
        var prevSessionId = ""
        // Index of the last entry in callMessages, which consecutive rows of the same category
        // merge into.
        var index = -1
        try {
            // Consecutive logs of the same category are merged into one entry.
            while (cursor.moveToNext()) {
                try {
                    // A null from fromCursor throws here; the inner catch logs it and skips the
                    // row without changing prevSessionId.
                    val tempCallMessage = CallMessage.fromCursor(cursor)!!
                    val currentSessionId = getCallGroupingCategory(tempCallMessage)
                    if (prevSessionId == currentSessionId) {
                        // The merged entry's sessionId becomes a comma-joined list. Example: two
                        // consecutive missed calls from a@x with sessions s1 and s2 become one
                        // entry with sessionId "s1,s2".
                        val logs = callMessages[index].sessionId + "," + tempCallMessage.sessionId
                        callMessages[index].sessionId = logs

                        // For a Jitsi entry, an older incoming row replaces the kept newer row. It
                        // carries the joined session ids and, when the kept call ended and was not
                        // missed, that call's end time.
                        if (callMessages[index].isJitsiCall &&
                            (callMessages[index].timeSent > tempCallMessage.timeSent) && (tempCallMessage.callDirection == CallMessage.TYPE_INCOMING)) {
                            tempCallMessage.sessionId = logs
                            if (callMessages[index].callEndTime > 0 && !callMessages[index].isCallMissed) {
                                tempCallMessage.callEndTime = callMessages[index].callEndTime
                            }
                            callMessages[index] = tempCallMessage
                        }
                    } else {
                        callMessages.add(tempCallMessage)
                        prevSessionId = currentSessionId
                        index += 1
                    }
                } catch (e: Exception) {
                    Logger2.log(simpleTagName(), "Error processing call message", e)
                }
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "unable to restore message")
        } finally {
            cursor.close()
        }

        return callMessages to isAllRegistersRead
    }

    /**
     * Builds the key that decides which consecutive log rows merge. Rows with a room id use
     * callType:roomId. Other rows use the peer's bare jid (the sender for incoming calls, the
     * counterpart otherwise) plus the direction, with the status appended only when it is 40.
     * Example: a call with status 40 and an answered call from a@x in the same direction get
     * different keys and stay separate.
     */
    private fun getCallGroupingCategory(callMessage: CallMessage): String {
        if (!TextUtils.isEmpty(callMessage.roomId)) {
            return "${callMessage.callType}:${callMessage.roomId}"
        } else {
            val jid = if (callMessage.callDirection == CallMessage.TYPE_INCOMING) {
                callMessage.fromJid
            } else {
                callMessage.counterpart
            }
            return if (callMessage.callStatus == 40) {
                "${jid.asBareJid()}:${callMessage.callDirection}:${callMessage.callStatus}"
            } else {
                "${jid.asBareJid()}:${callMessage.callDirection}"
            }
        }
    }

    /**
     * Collects the values of both jid columns from distinct rows into one set. A null value throws
     * on the !! and only that row is skipped.
     */
    fun getAllJids(): Set<String> {
        val allJids: HashSet<String> = HashSet<String>()
        val columns = arrayOf("",
            "counterpart")

        val cursor: Cursor = readableDatabase.query(true, "call_messages", columns,
            null, null, null, null, null, null)
        CursorUtils.upgradeCursorWindowSize(cursor)
        try {
            while (cursor.moveToNext()) {
                try {
                    val uuidIndex = cursor.getString(
                            cursor.getColumnIndexOrThrow(""))
                    val counterpartIndex = cursor.getString(
                        cursor.getColumnIndexOrThrow("counterpart"))
                    val uuidNumber = uuidIndex!!.split(*charArrayOf()).first()
                    val uuidJid = uuidNumber.takeUnless { allJids.contains(it) }
                    uuidJid?.let { allJids.add(it) }
                    val counterpartNumber = counterpartIndex!!.split(*charArrayOf()).first()
                    val counterpartJid =
                        counterpartNumber.takeUnless { allJids.contains(it) }
                    counterpartJid?.let { allJids.add(it) }
                } catch (e: Exception) {
                    Logger2.log(simpleTagName(), "Error processing cursor row", e)
                }
            }
        } catch (e: Exception) {
            // Handle exceptions when iterating over cursor
            Logger2.log(simpleTagName(), "Error iterating over cursor", e)
        } finally {
            // Ensure that the cursor is closed
            cursor.close()
        }
        return allJids
    }

    /**
     * Returns the session ids of unread (read = 1) calls with status 40 or 140, newest first: rows
     * come oldest first and each goes to index 0. The use block closes the cursor even when an
     * exception is thrown.
     */
    fun getUnReadMissedCallSessionId(): ArrayList<String> {
        val missedCallMessages = ArrayList<String>()
        try {
            readableDatabase.query(
                "call_messages",
                null,
                "(call_status=? or call_status=?) and read=? ",
                arrayOf("40", "140", "1"),
                null,
                null,
                "time_sent ASC").use { cursor ->
                CursorUtils.upgradeCursorWindowSize(cursor)
                while (cursor.moveToNext()) {
                    val callMessage = CallMessage.fromCursor(cursor)
                    missedCallMessages.add(0, callMessage.sessionId)
                }
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), e.localizedMessage ?: "")
        }
        return missedCallMessages
    }

    /**
     * Sets read to 0 on the unread status 40/140 rows, so afterwards getUnReadMissedCallSessionId
     * returns an empty list.
     */
    fun updateMissCallAsRead() {
        val values = ContentValues().apply { put("read", 0) }
        writableDatabase.beginTransaction()
        writableDatabase.update("call_messages", values,
            "(call_status=? or call_status=?) and read=?",
            arrayOf("40", "140", "1"))
        writableDatabase.setTransactionSuccessful()
        writableDatabase.endTransaction()
    }

    fun createOrUpdateCallMessage(
        message: Message?,
        isMissedCall: Boolean,
        callType: Int,
        direction: Int,
        sessionId: String?,
        groupCallJids: String?,
        roomName: String
    ) {
        // Uses no room id and a non-Jitsi call.
        createOrUpdateCallMessage(message, isMissedCall, callType, direction, sessionId,
                            groupCallJids, roomId = null, false, roomName)
    }

    /**
     * Inserts a row only when sessionId is non-null, message is non-null and getCallMessage finds
     * no valid row. Existing rows are left unchanged. Because getCallMessage returns null when the
     * newest row has direction 0, such a session gets another row.
     */
    fun createOrUpdateCallMessage(
        message: Message?,
        isMissedCall: Boolean,
        callType: Int,
        direction: Int,
        sessionId: String?,
        groupCallJids: String?,
        roomId: String?,
        isJitsiCall: Boolean,
        roomName: String? = ""
    ) {
        sessionId?.let {
            val callMessage = getCallMessage(sessionId)
            if (message != null && callMessage == null) {
                createCallMessage(message, isMissedCall, callType, direction, groupCallJids, roomId, isJitsiCall, roomName ?: "")
            }
        }
    }

    fun createCallMessage(
        message: Message,
        isMissedCall: Boolean,
        callType: Int,
        direction: Int,
        groupCallJids: String?,
        roomId: String? = null,
        isJitsiCall: Boolean = false,
        roomName: String
    ) {
        // Both start as the message's counterpart and stay that way when no account is available.
        var counterPart = message.counterpart
        var currentJid = message.counterpart
        val account = AccountUtils.getAccountOrNull()
        // A Jitsi call with an empty room name gets the video_conf string resource instead.
        val roomNameString =
            if (roomName.isEmpty() && isJitsiCall) VelvilixApp.getInstance().getString(R.string.video_conf) else roomName
        if (account != null) {
            // Direction 1 stores the message counterpart as the sender and the account as the
            // other party; any other direction stores the account as the sender.
            if (direction == 1) {
                currentJid = account.jid
            }
            else {
                counterPart = account.jid
            }
        }
        // The newest row for this room, or null when roomId is empty or no row has it.
        val roomLogs = getCallMessageByRoomId(roomId?:"")
        // Moderator when starting an outgoing Jitsi call for a new room, or when the room log says so.
        val roomLogsNotFound = ((isJitsiCall && (direction == 2) && (roomLogs == null))
                                || (roomLogs?.isModerator?:false))

        // New rows get status 40 when missed and 10 otherwise, an end time of 0, and the message
        // time as both sent and start time.
        val callMessage = CallMessage(
            message.uuid,
            counterPart,
            currentJid,
            message.timeSent,
            callType,
            true,
            message.sessionId,
            message.timeSent,
            0,
            if (isMissedCall) 40 else 10,
            direction,
            isMissedCall,
            groupCallJids,
            roomId,
            isJitsiCall,
            roomNameString,
            roomLogsNotFound
        )
        createCallMessage(callMessage)
    }

    /**
     * Updates one row chosen by uuid. An empty sessionId still returns before any update, because
     * the session id is needed for the missed-call badge.
     */
    fun updateCallEndTimeAndStatus(uuid: String, endTime: Long, callStatus: Int,
                                   sessionId: String?) {
        if (TextUtils.isEmpty(sessionId)) return
        try {
            if (callStatus == 40 || callStatus == 140) {
                XmppConnectionService.xmppConnectionServiceRef
                    ?.updateMissCallBadge(sessionId)
            }
            val values = ContentValues()
            // A negative endTime leaves the stored end time unchanged.
            if (endTime >= 0) {
                values.put("call_end_time", endTime)
            }
            values.put("call_status", callStatus)
            writableDatabase.beginTransaction()
            writableDatabase.update("call_messages", values,
                "uuid=?",
                arrayOf(uuid))
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Error updating table", e)
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Updates every row of the session. A callStatus of 0 or less, a negative endTime, or a
     * negative notified each leave their column unchanged. If the call is then ended, the chat
     * message is refreshed, with skipConvDbUpdate passed on to the conversation lookup.
     */
    fun updateCallMessageBySessionId(sessionId: String?, callStatus: Int,
                                     endTime: Long, notified: Int,
                                     skipConvDbUpdate: Boolean = false) {
        if (TextUtils.isEmpty(sessionId)) return

        try {
            val values = ContentValues()
            if (callStatus > 0) {
                if (callStatus == 40 || callStatus == 140) {
                    XmppConnectionService.xmppConnectionServiceRef?.updateMissCallBadge(sessionId)
                }

                values.put("call_status", callStatus)
            }
            if (endTime >= 0) {
                values.put("call_end_time", endTime)
            }
            if (notified >= 0) {
                values.put("notification_sent", notified)
            }
            writableDatabase.beginTransaction()
            writableDatabase.update("call_messages", values,
                "session_id=?", arrayOf(sessionId))
            writableDatabase.setTransactionSuccessful()

            if (isCallEnded(sessionId)) {
                val message = MessageDataBaseManager.getMessageBySessionId(sessionId)
                updateMessageWithLatestData(message, skipConvDbUpdate)
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Exception e=${e}")
        } finally {
            writableDatabase.endTransaction()
            // Posted in finally, so it fires even after an exception and even when callStatus was
            // not written.
            EventBus.getDefault().post(VelvilixCallState(callStatus))
        }
    }

    /**
     * Replaces group_call_jids on every row of the room with groupJid; it does not append to the
     * stored value.
     */
    fun updateGroupCallJidOnUserAdd(roomId: String, groupJid: String) {
        try {
            val values = ContentValues().apply {
                put("group_call_jids", groupJid)
            }
            val whereArgs = arrayOf(roomId)
            writableDatabase.beginTransaction()
            writableDatabase.update("call_messages", values,
               "room_id = ?", whereArgs)
            writableDatabase.setTransactionSuccessful()

        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "Exception e=${e}")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Copies the stored call fields of the message's session onto the message, adds the message to
     * its conversation, saves the call metadata and records the session with the ended-call
     * tracker. It does nothing without a running connection service or a message. The UI update is
     * sent even when no conversation is found. The !! needs a valid row for the session.
     */
    fun updateMessageWithLatestData(message: Message?, skipConvDbUpdate: Boolean = false) {
        XmppConnectionService.xmppConnectionServiceRef?.let { xmppConnectionService ->
            message?.let { msg ->
                val conversation = xmppConnectionService
                            .findOrCreateConversation(msg.counterpart, skipConvDbUpdate)

                conversation?.let { conv ->
                    val callMessage = getCallMessage(message.sessionId)
                    msg.setCallStatus(callMessage!!.callStatus)
                    msg.setCallDirection(callMessage.callDirection)
                    msg.setCallStartTime(callMessage.callStartTime)
                    msg.setCallType(callMessage.callType)
                    msg.setCallEndTime(callMessage.callEndTime)
                    msg.setConversational(conv)
                    conv.add(msg)

                    val callMetaData = CallMetaData(
                        callMessage.callStartTime,
                        callMessage.callEndTime,
                        callMessage.callType,
                        callMessage.callDirection,
                        callMessage.callStatus
                    )

                    MessageDataBaseManager.addCallMetaData(callMessage.sessionId, callMetaData)
                    callEndedCacheDirectory.saveEndedCall(callMessage.sessionId)
                }
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
                    Events.ConversationUpdate.Entry(msg, ConversationUpdateAction.CALL_MESSAGE_NEW_OR_UPDATE)
                )
            }
        }
    }

    /**
     * Looks only at the first row for the session. The call counts as ended when its end time is
     * above 0 or its status is one of 30, 40, 70, 80, 90, 100 or 140. A missing row, an empty id
     * or any exception gives false.
     */
    fun isCallEnded(sessionId: String?): Boolean {
        if (TextUtils.isEmpty(sessionId)) {
            return false
        }
        try {
            val whereArgs = arrayOf(sessionId)
            val projection = arrayOf(
                "call_status",
                "call_end_time"
            )
            readableDatabase.query(
                "call_messages",
                projection,
                "session_id=?",
                whereArgs,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor.count == 0) {
                    return false
                }
                cursor.moveToFirst()
                val callEndTime =
                    cursor.getLong(cursor.getColumnIndexOrThrow("call_end_time"))
                val callStatus =
                    cursor.getInt(cursor.getColumnIndexOrThrow("call_status"))
                return (callEndTime > 0 || callStatus == 30
                        || callStatus == 40 || callStatus == 70
                        || callStatus == 80 || callStatus == 90
                        || callStatus == 100 || callStatus == 140)
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Exception e=$e")
            return false
        }
    }

    /**
     * Applies the same ended rule as isCallEnded to the message's own fields, without a database
     * read.
     */
    fun isCallEndedCheckWithoutQuery(message: Message) : Boolean {
        val callEndTime = message.callEndTime
        val callStatus = message.callStatus
        return (callEndTime > 0 || callStatus == 30
                    || callStatus == 40
                    || callStatus == 70
                    || callStatus == 80
                    || callStatus == 90
                    || callStatus == 100
                    || callStatus == 140)
    }

    /**
     * Placeholder row used as the call-log header, with status and direction set to -1.
     */
    private fun getDummyCallMessage(): CallMessage {
        val dummy = ""
        return CallMessage(dummy, null,
            null, 1, 0, false, dummy,
            0, 0, -1, -1, false, dummy, dummy, false)
    }

    /**
     * Writes only call_status for the session. Unlike updateCallMessageBySessionId, it posts no
     * event and refreshes no chat message.
     */
    fun updateCallMessageStatusSessionId(sessionId: String?, callStatus: Int) {
        if (TextUtils.isEmpty(sessionId)) return
        val values = ContentValues()
        values.put("call_status", callStatus)
        try {
            val db = writableDatabase
            db.beginTransaction()
            db.update("call_messages", values,
                "session_id=?", arrayOf(sessionId))
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Error updating table", e)
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Writes only call_type for every row of the session.
     */
    fun updateCallMessageTypeSessionId(sessionId: String?, callType: Int) {
        if (TextUtils.isEmpty(sessionId)) return
        val values = ContentValues()
        values.put("call_type", callType)
        try {
            val db = writableDatabase
            db.beginTransaction()
            db.update("call_messages", values,
                "session_id=?", arrayOf(sessionId))
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Error updating table", e)
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Writes the start time for the session, then asks the UI to update it, passing -1 for the
     * other three values. The UI call runs even if the database update failed.
     */
    fun updateCallMessagesStartTimeBySessionId(
        userJid: String?,
        sessionId: String?,
        startTime: Long
    ) {
        if (TextUtils.isEmpty(sessionId)) return

        try {
            val values = ContentValues()
            values.put("call_start_time", startTime)
            writableDatabase.beginTransaction()
            writableDatabase.update("call_messages",
                values,
                "session_id=?",
                arrayOf(sessionId))
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Error updating table", e)
        } finally {
            writableDatabase.endTransaction()
        }

        XmppConnectionService.xmppConnectionServiceRef?.updateConversationUI(
            userJid, sessionId, -1, startTime, -1, -1
        )
    }

    /**
     * LIMIT 1 with no ordering, so when several rows share the session the one returned is not
     * fixed. Returns null when there is no row or the query fails.
     */
    fun getCallMetaData(sessionId: String?): CallMetaData? {
        if (TextUtils.isEmpty(sessionId)) return null
        var metaData: CallMetaData? = null
        val projection = arrayOf(
            "call_status", "call_direction",
            "call_start_time", "call_end_time",
            "call_type"
        )
        var c: Cursor? = null
        try {
            c = readableDatabase.query("call_messages", projection,
                "session_id=?", arrayOf(sessionId), null, null, null, "1")
            CursorUtils.upgradeCursorWindowSize(c)
            while (c.moveToNext()) {
                metaData = CallMetaData(
                    c.getLong(c.getColumnIndexOrThrow("call_start_time")),
                    c.getLong(c.getColumnIndexOrThrow("call_end_time")),
                    c.getInt(c.getColumnIndexOrThrow("call_type")),
                    c.getInt(c.getColumnIndexOrThrow("call_direction")),
                    c.getInt(c.getColumnIndexOrThrow("call_status"))
                )
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Exception e=${e}")
        } finally {
            c?.close()
        }
        return metaData
    }

    /**
     * Returns the newest row for the session by time_sent. If that row has direction 0, the result
     * is null even when older valid rows exist, because only one row is read.
     */
    fun getCallMessage(sessionId: String?): CallMessage? {
        if (TextUtils.isEmpty(sessionId)) {
            return null
        }
        var currentCall: CallMessage? = null
        var c: Cursor? = null
        try {
            c = readableDatabase.query("call_messages", null,
                "session_id=?", arrayOf(sessionId), null,
                null,
                "time_sent DESC", "1")
            CursorUtils.upgradeCursorWindowSize(c)
            while (c.moveToNext()) {
                val message: CallMessage = CallMessage.fromCursor(c)
                currentCall =
                    if (message.callDirection != 0) {
                        message
                    } else {
                        Logger2.log(
                            simpleTagName(),
                            "getCallMessage: Invalid Log with session id: ${message.sessionId}"
                        )
                        null
                    }
            }
        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "Exception e=${e}")
        } finally {
            c?.close()
        }
        return currentCall
    }

    /**
     * Returns the newest row for the room by time_sent, with no direction check.
     */
    fun getCallMessageByRoomId(roomId: String?): CallMessage? {
        if (TextUtils.isEmpty(roomId)) {
            return null
        }
        var currentCall: CallMessage? = null
        var c: Cursor? = null
        try {
            c = readableDatabase.query("call_messages", null,
                                "room_id=?",
                                arrayOf(roomId), null,
                                null,
                                "time_sent DESC", "1")

            CursorUtils.upgradeCursorWindowSize(c)
            while (c.moveToNext()) {
                val callMessage = CallMessage.fromCursor(c)
                currentCall = callMessage
            }
        } catch (e: java.lang.Exception) {
            Logger2.log(simpleTagName(), "Exception e=${e}")
        } finally {
            c?.close()
        }
        return currentCall
    }

    /**
     * Inserts every row in one transaction. A failure on one row is logged and the rest are still
     * committed. SQLiteDatabase.insert returns -1 on a constraint error instead of throwing, so
     * such rows are skipped without reaching the inner catch.
     */
    fun insertCallMessageList(list: List<ContentValues>) {
        writableDatabase.beginTransaction()
        try {
            for (value in list) {
                try {
                    writableDatabase.insert("call_messages", null, value)
                } catch (e: Exception) {
                    Logger2.log(simpleTagName(), "Exception: during Call Log Insertion : " + e.localizedMessage + " : " +
                            e.message + " : ${e.printStackTrace()}")
                }
            }
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "appTransferCrossPlatform::  insertCallMessageList | ${e.message}")
        } finally {
            writableDatabase.endTransaction()
        }

    }

    /**
     * Inserts the row outside any transaction and logs the returned id, which is -1 on failure. It
     * then updates the call type of the session's chat message using the sender's bare jid, so
     * fromJid must be non-null.
     */
    fun createCallMessage(message: CallMessage) {
        val id: Long = writableDatabase.insert("call_messages", null, message.contentValues)
        Logger2.log(simpleTagName(), "signal createCallMessage id=" + id + " ,isValidLog= " + (message.callDirection != 0))

        MessageDataBaseManager.updateCallTypeSessionId(message.sessionId,
                    message.callType,
                    message.fromJid.asBareJid().toString(),
                    false)
    }

    /**
     * Inserts callMessage when the session has no valid row; passing existingCallMessage skips
     * that lookup. Otherwise only the status is copied when updateCallState is true, and other
     * fields of the stored row stay as they are.
     */
    fun createOrUpdateCallMessage(
        callMessage: CallMessage,
        sessionId: String,
        updateCallState: Boolean = true,
        existingCallMessage: CallMessage? = null
    ) {
        val currentCallMessage = existingCallMessage ?: getCallMessage(sessionId)
        if (currentCallMessage == null) {
            writableDatabase.insert(
                "call_messages",
                null,
                callMessage.contentValues)
        } else if (updateCallState) {
            updateCallMessageStatusSessionId(sessionId, callMessage.callStatus)
        }
    }
}
