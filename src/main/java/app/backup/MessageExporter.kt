/*
 * Writes one chat message as a single JSON object into a Gson JsonWriter for a backup export, and
 * builds per-recipient delivery status entries for outgoing group messages. writeMessage is the
 * entry point: it chooses a body form, works out sender and recipient from the conversation jid,
 * maps the stored message type to an export type, and adds reactions and status rows it reads
 * while writing. It can also append the message's file path to the caller's copyFiles list.
 * buildStatusObject and addStatusEntries only serve the group status block, and findMatchIndex
 * turns group action texts into export types.
 */
package app.backup

import android.text.TextUtils
import app.log.Logger2
import app.device2.ExportBase
import app.util4.ignoreStringCompanion
import app.util4.lastPathSegment
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipant
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.stream.JsonWriter
import app.config3.CommunicationUrlHolder

/**
 * All logic sits in the companion object, so callers use it without an instance; ExportBase
 * supplies mapCallEndReason, which is used when call bodies are reshaped.
 */
class MessageExporter : ExportBase() {

    companion object {
        /**
         * Entries for status 2 and 1 pass their stored times through toLongOrNull, while status 3 writes
         * openedTime as it is. Status 0 always writes a null date. A statusType outside 0..3 gives
         * an object that holds only userId.
         */
        fun buildStatusObject(status: MessageStatus, statusType: Int): JSONObject {
            return JSONObject().apply {
                put("userId", status.userId)
                when (statusType) {
                    3 -> {
                        // The opened time is compared with 0 by the caller, so it is numeric and
                        // is written without parsing, unlike the string times of status 2 and 1.
                        put("messageDate", status.getOpenedTime())
                        put("status", 3)
                    }
                    2 -> {
                        // toLongOrNull turns an empty or non-numeric stored time into null, and
                        // org.json's put with a null value removes the key, so such entries end up
                        // with no messageDate at all.
                        put("messageDate", status.getDisplayedTime().toLongOrNull())
                        put("status", 2)
                    }
                    1 -> {
                        put("messageDate", status.getDeliveredTime().toLongOrNull())
                        put("status", 1)
                    }
                    0 -> {
                        // Passing null here removes the key rather than storing a JSON null, so
                        // status 0 objects carry only userId and status.
                        put("messageDate", null)
                        put("status", 0)
                    }
                }
            }
        }

        /**
         * Expands one recipient's status into highestStatus + 1 objects that share the same
         * userId, in descending order; for example, a highest status of 2 appends objects for 2, 1
         * and 0. A value outside 0..3 appends nothing.
         */
        fun addStatusEntries(array: JSONArray, status: MessageStatus, highestStatus: Int) {
            // Add from highest available status down to 0 (sent)
            when (highestStatus) {
                3 -> {
                    array.put(buildStatusObject(status, 3))
                    array.put(buildStatusObject(status, 2))
                    array.put(buildStatusObject(status, 1))
                    array.put(buildStatusObject(status, 0))
                }
                2 -> {
                    array.put(buildStatusObject(status, 2))
                    array.put(buildStatusObject(status, 1))
                    array.put(buildStatusObject(status, 0))
                }
                1 -> {
                    array.put(buildStatusObject(status, 1))
                    array.put(buildStatusObject(status, 0))
                }
                0 -> {
                    array.put(buildStatusObject(status, 0))
                }
            }
        }


        /**
         * Writes a complete object (beginObject to endObject), so the writer must be where a value
         * is allowed, such as inside an array the caller opened. The db is queried for status
         * rows, conversationMap supplies group room names by conversation uuid, and toNumbers
         * holds the phrases that findMatchIndex looks for.
         */
        fun writeMessage(db: SQLiteDatabase,
                         jid: String,
                         writer: JsonWriter,
                         message: Message,
                         copyFiles: ArrayList<String>,
                         conversationMap: LinkedHashMap<String, String>,
                         toNumbers: ArrayList<String>) {
            // Types 7 and 71 are the only ones treated as calls; they get a reshaped call body,
            // and they are kept even when they carry a sessionId.
            val isCall = message.type == 7 || message.type == 71
            // An early return happens before beginObject, so a non-call message with a non-empty
            // sessionId leaves no trace in the output and adds nothing to copyFiles.
            if (!isCall && message.sessionId != null && !message.sessionId.isEmpty()) {
                return
            }

            writer.beginObject()
            writer.name("conversationUniqueId")
            writer.value(message.conversationUuid)
            // Dimensions are only used in the remote-file body string. The fallback order is
            // stored dimensions, then fileParams height and width, then a square of the preview
            // width in pixels; for example, a resolved width of 240 gives Dimensions(240, 240).
            var dimensions = message.dimensions
            if (dimensions == null && message.fileParams != null) {
                dimensions = FileBackend.Dimensions(message.fileParams!!.height, message.fileParams!!.width)
            }
            if (dimensions == null) {
                val pSize = VelvilixApp.getInstance().resources.getDimensionPixelSize(R.dimen.conversation_media_preview_width)
                dimensions = FileBackend.Dimensions(pSize, pSize)
            }
            // A remote-file body is five fields joined by "!!!": url, filename, thumbUrl,
            // dimensions and caption. A missing part renders as the text "null" through the
            // template; for example, url "u", filename "a.jpg" and no thumbnail give
            // "u!!!a.jpg!!!null!!!<dimensions>!!!<caption>".
            var body: String = if (message.hasFileOnRemoteHost()) {
                var filename: String? = null
                if (message.fileParams != null) {
                    filename = message.fileParams!!.filename
                }
                // When fileParams has no usable name, the last segment of relativeFilePath is
                // used, and the result stays null when that path is null too.
                if (filename == null || filename.isEmpty()) {
                    val path = message.relativeFilePath
                    filename = if (path != null) path.lastPathSegment() else null
                }
                "${
                    if (message.fileParams != null) message.fileParams!!.url else null
                }!!!$filename!!!${
                    if (message.fileParams != null) message.fileParams!!.thumbUrl else null
                }!!!$dimensions!!!${message.mediaCaption}"
            } else {
                // Tagged participants take precedence even for calls: the body is rebuilt by
                // TagParticipantsUtils, and the call reshaping is skipped.
                val tPaticipant: List<TagParticipant> = message.getTagParticipants()
                if (tPaticipant.isNotEmpty()) {
                    TagParticipantsUtils.modifyMessageBodyWithParticipantMobileByTagParticipantsList(message)
                } else if (!isCall) {
                    message.body
                } else {
                    // All five call keys must be present and of the right type. Any missing or
                    // malformed key throws, is logged, and the raw body is exported unchanged. On
                    // success the snake_case keys become camelCase, and call_status passes through
                    // mapCallEndReason.
                    try {
                        val json = JSONObject(message.body)
                        val callStatus = json.getInt("call_status")
                        val callDirection = json.getInt("call_direction")
                        val callType = json.getInt("call_type")
                        val callStartTime = json.getLong("call_start_time")
                        val callEndTime = json.getLong("call_end_time")

                        val newJson = JSONObject()
                        newJson.put("callStatus", ExportBase.mapCallEndReason(callStatus))
                        newJson.put("callDirection", callDirection)
                        newJson.put("callType", callType)
                        newJson.put("callStartTime", callStartTime)
                        newJson.put("callEndTime", callEndTime)
                        Logger2.info("MUCHelper", "appTransferCrossPlatform::  WRITING_CALL_BODY =${newJson}")
                        newJson.toString()
                    } catch (e: Exception) {
                        Logger2.error("MUCHelper", "appTransferCrossPlatform::  WRITING_CALL_BODY | $e")
                        message.body
                    }
                }
            }
            // Only type 55 with link metadata has its body passed through
            // convertLinkMetaJsonString, after the body form above has been chosen.
            if (message.linksMetadata != null && message.type == 55) {
                body = LinksMetadata.convertLinkMetaJsonString(message.linksMetadata!!, body)
            }
            // Holds an export type that overrides the normal type mapping further down; -1 means
            // no override was found.
            var secoundaryName = -1
            // For type 105 the body field gets ignoreStringCompanion instead of the text. The
            // admin and participant jids are the first two entries that getJidArray extracts from
            // the raw body. With no entries, the admin is the own bare jid, and the template
            // writes the text "null" when no account exists.
            if (message.type == 105) {
                val m = UIHelper.getJidArray(message.body)
                if (m.isEmpty()) {
                    writer.name("body")
                    writer.value(String.ignoreStringCompanion())
                    writer.name("adminJid")
                    writer.value("${AccountUtils.accountOrNull?.jid?.asBareJid()}")
                } else {
                    writer.name("body")
                    writer.value(String.ignoreStringCompanion())
                    writer.name("adminJid")
                    writer.value(m[0])
                    if (m.size > 1) {
                        writer.name("participantJid")
                        writer.value(m[1])
                    }
                }
                secoundaryName = findMatchIndex(message.body, toNumbers)
            } else if (message.type == 8 || message.type == 9 || message.type == 10 || message.type == 14) {
                val m = UIHelper.getJidArray(message.body)
                if (m.isEmpty()) {
                    writer.name("adminJid")
                    writer.value("${AccountUtils.accountOrNull?.jid?.asBareJid()}")
                    writer.name("body")
                    writer.value(body)
                } else {
                    writer.name("body")
                    writer.value(String.ignoreStringCompanion())
                    writer.name("adminJid")
                    writer.value(m[0])
                    if (m.size > 1) {
                        writer.name("participantJid")
                        writer.value(m[1])
                    }
                }
                if (message.type == 9 || message.type == 14) {
                    secoundaryName = findMatchIndex(message.body, toNumbers)
                }
            } else if (isCall) {
                // Calls are written under callBody rather than body, so a call object never has a
                // body key.
                writer.name("callBody")
                writer.value(body)
            } else {
                writer.name("body")
                writer.value(body)
            }
            // The reference spans are recomputed against the final body, including any tag or link
            // rewriting. They are written as a JSON string holding an array, not as a nested
            // array.
            val refrences: List<TagParticipant> = message.getTagParticipants()
            if (!refrences.isEmpty()) {
                writer.name("references")
                val referenceList = TagParticipantsUtils.getModifiedRangeForMessageWithPhoneNumberForSendingTaggedMessage(message, body)
                val jArray = JSONArray()
                for (n in referenceList) {
                    val ref: String = TagParticipantsUtils.removeTaggedIndicatorWithJid(n.participantsJid)
                    val jasonObject = JSONObject()
                    val startSpan = n.startSpan
                    var endSpan = n.endSpan
                    jasonObject.put("begin", startSpan)
                    jasonObject.put("end", endSpan)
                    jasonObject.put("uri", ref)
                    // Add child Json  Object to parent Json Array
                    jArray.put(jasonObject)
                }
                writer.value(jArray.toString())
            }
            // In one-to-one chats the sender is the own bare jid when messageDirection is 2, and
            // otherwise the conversation jid. In groups it is the own jid when trueCounterpart is
            // empty, and otherwise "counterpartBare/trueCounterpartBare". With no account,
            // toString on the null chain gives "null".
            writer.name("from")
            var from = jid
            val groupDomain = CommunicationUrlHolder.ConversationInfo.groupDomain
            val isGroup = jid.contains(groupDomain)
            if (!isGroup) {
                if (message.messageDirection == 2) {
                    from = AccountUtils.accountOrNull?.jid?.asBareJid().toString()
                } else {
                    from = jid
                }
            } else run {
                if (TextUtils.isEmpty(message.trueCounterpart)) {
                    from = AccountUtils.accountOrNull?.jid?.asBareJid().toString()
                } else {
                    from = "${message.counterpart.asBareJid()}/${(message.trueCounterpart.asBareJid())}"
                }
            }
            writer.value(from)
            // Mirrors the sender logic: in one-to-one chats direction 1 makes the own jid the
            // recipient. In groups the recipient is the own jid only when trueCounterpart is set,
            // and otherwise stays the group jid.
            writer.name("to")
            var to = jid
            val isGroups = jid.contains(groupDomain)
            if (!isGroups) {
                if (message.messageDirection == 1) {
                    to = AccountUtils.accountOrNull?.jid?.asBareJid().toString()
                }
            } else if (!TextUtils.isEmpty(message.trueCounterpart)) {
                to = AccountUtils.accountOrNull?.jid?.asBareJid().toString()
            }
            writer.value(to)
            writer.name("uniqueId")
            writer.value(message.uuid)
            writer.name("remoteMessageId")
            writer.value(message.remoteMsgId)
            writer.name("time")
            writer.value(message.timeSent)
            // A time of zero or less is written as JSON null, so a missing delivery, seen or
            // opened time never appears as 0.
            val deliveryTime = message.timeDelivered
            writer.name("timeDelivered")
            writer.value(if (deliveryTime > 0) deliveryTime else null)
            val seenTime = message.timeSeen
            writer.name("timeSeen")
            writer.value(if (seenTime > 0) seenTime else null)
            val openedTime = message.timeOpened
            writer.name("timeOpened")
            writer.value(if (openedTime > 0) openedTime else null)
            // A findMatchIndex result wins over the table. Otherwise 0, 11 and 50..60 pass
            // through, the listed types are renumbered, and every other type becomes 0; for
            // example, type 1 becomes 50 and 104 becomes 1001.
            var msgType = secoundaryName
            if (msgType == -1) {
                msgType = message.type
                when (msgType) {
                    0, 11, in 50..60 -> {
                        // these types are exported unchanged
                    }
                    1 -> {
                        msgType = 50
                    }
                    2 -> {
                        msgType = 52
                    }
                    7 -> {
                        msgType = 1024
                    }
                    8 -> {
                        msgType = 1010
                    }
                    9 -> {
                        msgType = 1011
                    }
                    10 -> {
                        msgType = 1012
                    }
                    12 -> {
                        msgType = 1002
                    }
                    13 -> {
                        msgType = 1005
                    }
                    15 -> {
                        msgType = 1007
                    }
                    19 -> {
                        msgType = 1006
                    }
                    61 -> {
                        msgType = 1008
                    }
                    62 -> {
                        msgType = 1009
                    }
                    104 -> {
                        msgType = 1001
                    }
                    else -> {
                        msgType = 0
                    }
                }
            }
            writer.name("messageType")
            writer.value(msgType)
            // Both stored type 2 (mapped to 52) and stored type 52 reach this branch, and
            // fileParams must be non-null for them. The override codes 1013 to 1023 never equal
            // 52, so they never write fileSize.
            if (msgType == 52) {
                writer.name("fileSize")
                writer.value(message.fileParams!!.size)
            }
            writer.name("encryption")
            // Encryption is reduced to three values: 0 stays 0, 5 becomes 1, and any other value
            // becomes 2.
            writer.value(
                when (message.encryption) {
                    0 -> {
                        message.encryption
                    }
                    5 -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            )
            writer.name("status")
            writer.value(message.status)
            // Only the last path segment is exported, and the value is null when relativeFilePath
            // is null or empty.
            writer.name("mediaFileName")
            writer.value(
                if (TextUtils.isEmpty(message.relativeFilePath))
                    null
                else message.relativeFilePath!!
                    .lastPathSegment()
            )
            writer.name("stanzaId")
            writer.value(message.serverMsgId)
            // The edited key is omitted when there are no edits; otherwise only the first element
            // of each edit entry is written, in stored order.
            if (message.edits.size > 0) {
                writer.name("edited")
                writer.beginArray()
                for (edited in message.edits) {
                    writer.value(edited[0])
                }
                writer.endArray()
            }
            writer.name("forwardedMsgId")
            writer.value(message.forwardedMsgId)
            writer.name("isForwarded")
            writer.value(message.isForwardedMsg == 1)
            // repliedMessageId is written only when isRepliedMessage equals 1; any other value
            // gives isReplied false with no id.
            if (message.isRepliedMessage == 1) {
                writer.name("isReplied")
                writer.value(true)
                writer.name("repliedMessageId")
                writer.value(message.repliedMsgId)
            } else {
                writer.name("isReplied")
                writer.value(false)
            }
            writer.name("isRead")
            writer.value(message.isRead)
            writer.name("isDeleted")
            writer.value(message.isDeleted)
            writer.name("isDeletedForMe")
            writer.value(message.isDeletedForMe)
            writer.name("mediaThumbnail")
            writer.value(message.mediaThumbnail)
            writer.name("expiresIn")
            writer.value(message.expiresIn)
            writer.name("expireDate")
            writer.value(message.expiresDate)
            writer.name("isStared")
            writer.value(message.isStarred)
            writer.name("isReadReceiptEnable")
            writer.value(message.isReadReceiptEnable)
            writer.name("caption")
            writer.value(message.mediaCaption)
            writer.name("isScheduled")
            writer.value(message.isScheduledMessage)
            writer.name("messageDirection")
            writer.value(message.messageDirection)
            writer.name("mediaDuration")
            // Types 58 and 53 read runtime from fileParams, so fileParams must be non-null for
            // them; every other type writes null.
            writer.value(if (message.type == 58 || message.type == 53) message.fileParams!!.runtime else null)
            var messageReactions: ReactionUniqueList<MessageReaction>? = null
            // Reactions are looked up only for types that messageCanBeReacted accepts, by
            // remoteMsgId when it is present and otherwise by the local uuid. They are written as
            // a JSON string, like the references.
            if (MessageUtils.messageCanBeReacted(message.type)) {
                messageReactions =
                    if (message.remoteMsgId != null) ReactionsDatabaseManager.getReactionByMessage(
                        message.remoteMsgId
                    ) else ReactionsDatabaseManager.getReactionByMessage(message.uuid)
            }

            if (messageReactions != null && messageReactions.isNotEmpty()) {
                writer.name("messageReactions")
                val jArray = JSONArray()
                for (n: MessageReaction in messageReactions!!) {
                    val jasonObject = JSONObject()
                    jasonObject.put("uniqueId", n.uuid)
                    jasonObject.put("from", n.userId)
                    jasonObject.put("uniCode", n.uniCode)
                    jasonObject.put("reactionTime", n.reactionTime)
                    jasonObject.put("status", n.status)
                    jasonObject.put("msgId", n.msgUuid)
                    jArray.put(jasonObject)
                }
                writer.value(jArray.toString())

            }
            // Outgoing group messages list a status for every messageStatus row that matches the
            // message uuid. Each row is classified by its most advanced time: opened greater than
            // 0 gives 3, a non-empty displayed time gives 2, a non-empty delivered time gives 1,
            // and anything else gives 0. For example, a row with displayed and delivered times but
            // no opened time yields objects for 2, 1 and 0.
            val isGroupIntent = jid.contains(CommunicationUrlHolder.ConversationInfo.groupDomain)
            if (isGroupIntent && MessageUtils.isMessageDirectionAsOutgoingMessage(message.messageDirection)) {
                writer.name("groupMessageStatusInfo")
                val selectionArgs = arrayOf(message.uuid)
                val status = db.query("messageStatus", null, "uuid = ?", selectionArgs, null, null, null)
                val jArray = JSONArray()
                // use closes the cursor even when reading a row throws.
                status.use { cursor ->
                    while (cursor.moveToNext()) {
                        val messageStatus = MessageStatus.fromCursor(cursor)
                        when {
                            messageStatus.getOpenedTime() > 0 -> addStatusEntries(jArray, messageStatus, 3)
                            messageStatus.getDisplayedTime().isNotEmpty() -> addStatusEntries(jArray, messageStatus, 2)
                            messageStatus.getDeliveredTime().isNotEmpty() -> addStatusEntries(jArray, messageStatus, 1)
                            else -> addStatusEntries(jArray, messageStatus, 0)
                        }
                    }
                }

                writer.value(jArray.toString())
            }
            // Groups get chatType 1 and the room name from conversationMap, which is written as
            // null when the map has no entry for the conversation. One-to-one chats get chatType 0
            // and ignoreStringCompanion.
            val isGroup3 = jid.contains(CommunicationUrlHolder.ConversationInfo.groupDomain)
            if (isGroup3) {
                writer.name("chatType")
                writer.value(1)
                writer.name("roomName")
                writer.value(conversationMap[message.conversationUuid])
            } else {
                writer.name("chatType")
                writer.value(0)
                writer.name("roomName")
                writer.value(String.ignoreStringCompanion())
            }
            // When the check passes, a non-deleted message's relative path is queued in copyFiles
            // for the caller. isDownloadPending is then written as true unless the stored
            // isDownloadPending value equals 209.
            val isDownloadPending = message.isMediaOrFileReadyToBackup(true)
            if (isDownloadPending) {
                Logger2.info("app transfer added files", "${message.relativeFilePath}")
                if (!message.isDeleted && message.relativeFilePath != null) {
                    copyFiles.add(message.relativeFilePath)
                }
                writer.name("isDownloadPending")
                writer.value(message.isDownloadPending != 209)
            }
            // The object is closed after every branch that passed the sessionId check, so each
            // call adds exactly one value to the writer.
            writer.endObject()
        }

        // Maps a group action text to its export message type by the phrase it contains.
        fun findMatchIndex(text: String, toNumbers: java.util.ArrayList<String>): Int {
            // Entries are checked in a fixed order and the first match wins, so index order
            // matters when a text holds several phrases. For example, text that contains both
            // entry 2 and entry 4 returns 1016, not 1017. Pairs of entries share a code. Reading
            // stops at the first match, so toNumbers needs all 17 entries only for texts that
            // match nothing, which return -1 and leave the normal type mapping in force.
            val isAdmin = toNumbers[0]
            if (text.contains(isAdmin)) {
                return 1015
            }
            val isCreate = toNumbers[1]
            if (text.contains(isCreate)) {
                return 1015
            }
            val isAddMember = toNumbers[2]
            if (text.contains(isAddMember)) {
                return 1016
            }
            val isRemoveMember = toNumbers[3]
            if (text.contains(isRemoveMember)) {
                return 1016
            }
            val isLeft = toNumbers[4]
            if (text.contains(isLeft)) {
                return 1017
            }
            val isRemove = toNumbers[5]
            if (text.contains(isRemove)) {
                return 1017
            }
            val isAddAdmin = toNumbers[6]
            if (text.contains(isAddAdmin)) {
                return 1021
            }
            val isRemoveAdmin = toNumbers[7]
            if (text.contains(isRemoveAdmin)) {
                return 1021
            }
            val isMadeAdmin = toNumbers[8]
            if (text.contains(isMadeAdmin)) {
                return 1019
            }
            val isRemovedAdmin = toNumbers[9]
            if (text.contains(isRemovedAdmin)) {
                return 1019
            }
            val isRoleChanged = toNumbers[10]
            if (text.contains(isRoleChanged)) {
                return 1020
            }
            val hasEveryOneAdded = toNumbers[11]
            if (text.contains(hasEveryOneAdded)) {
                return 1020
            }
            val isJoined = toNumbers[12]
            if (text.contains(isJoined)) {
                return 1018
            }
            val isGroupInfoChanged = toNumbers[13]
            if (text.contains(isGroupInfoChanged)) {
                return 1018
            }
            val isGroupInfo = toNumbers[14]
            if (text.contains(isGroupInfo)) {
                return 1022
            }
            val isLeftGroup = toNumbers[15]
            if (text.contains(isLeftGroup)) {
                return 1013
            }
            val isDeletedAllGroupMsgs = toNumbers[16]
            if (text.contains(isDeletedAllGroupMsgs)) {
                return 1023
            }

            return -1
        }

    }

}
