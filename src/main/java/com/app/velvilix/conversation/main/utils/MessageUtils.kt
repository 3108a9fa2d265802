package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket

/**
 * Type 7 marks a call signal rather than a chat message.
 */
fun Message.isMessageConsiderAsCallSignal(): Boolean = type == 7
/**
 * Direction 2 is outgoing and 1 is received.
 */
fun Message.isMessageConsiderAsOutGoingMessage(): Boolean = messageDirection == 2
fun Message.isMessageConsiderAsReceivedMessage(): Boolean = messageDirection == 1

/** The same check in the call form `isMessageConsiderAsReceivedMessage(message)` many callers use. */
@JvmName("isMessageConsiderAsReceivedMessageOf")
fun isMessageConsiderAsReceivedMessage(message: Message): Boolean = message.isMessageConsiderAsReceivedMessage()

object MessageUtils {

    /**
     * Statuses a message has on the receiving side (received, then delivered, seen, opened ...).
     */
    private val receivedStatuses = intArrayOf(0, 12, 13, 14, 15, 16, 18)

    /**
     * Message types that carry a file (image, video, audio, document, sticker, gif ...).
     */
    private val fileTypes = intArrayOf(1, 2, 5, 50, 51, 52, 53, 56, 57, 58, 202, 203, 204, 205)

    /**
     * Types of the status lines a chat shows (member added, subject changed, date, ...): the types
     * the message list draws with its status-info cell.
     */
    private val statusTypes = intArrayOf(8, 9, 10, 12, 13, 14, 15, 19, 24, 25, 26, 27, 59, 60, 104, 105)

    @JvmStatic
    fun isMessageConsiderAsReceivedMessage(status: Int): Boolean = status in receivedStatuses

    @JvmStatic
    fun statusMessageType(type: Int): Boolean = type in statusTypes

    @JvmStatic
    fun statusMessagesTypeAsConcatenatedString(): String = statusTypes.joinToString(",")

    /**
     * Whether a message of this type carries reactions: a status line (member added, subject
     * changed, date, ...) does not; other messages do. Reactions are read from the database only
     * for these.
     */
    @JvmStatic
    fun messageCanBeReacted(type: Int): Boolean = !statusMessageType(type)

    /** A status line does not move its chat up the list; other messages do. */
    @JvmStatic
    fun timeShouldBeUpdatedForMessage(message: Message): Boolean = !statusMessageType(message.type)

    /**
     * A silent message (type 30) only tells the sender that a message could not be decrypted; its
     * packet carries the decryption-failed element.
     */
    @JvmStatic
    fun isSilentMessage(packet: MessagePacket?): Boolean = packet?.hasChild("decryption-failed") == true

    @JvmStatic
    fun receivedMessagesStatusesAsConcatenatedString(): String = receivedStatuses.joinToString(",")

    @JvmStatic
    fun isMessageDirectionAsReceivedMessage(direction: Int): Boolean = direction == 1

    @JvmStatic
    fun isMessageDirectionAsOutgoingMessage(direction: Int): Boolean = direction == 2

    @JvmStatic
    fun isFileOrImage(type: Int): Boolean = type in fileTypes

    @JvmStatic
    fun isTextMessage(type: Int): Boolean = type == 0

    /**
     * A text whose body is only a link to a file (sent out of band) is shown as a download; a file message is
     * none (the message store's lists of found messages keep it).
     */
    @JvmStatic
    fun treatAsDownloadable(body: String?, oob: Boolean, isFileOrImage: Boolean): Boolean {
        if (isFileOrImage || body == null || body.contains(' ') || body.contains('\n')) {
            return false
        }
        return oob && (body.startsWith("http://") || body.startsWith("https://"))
    }

    @JvmStatic
    fun parseStringToJid(jid: String?): Jid? = try {
        if (jid == null) null else Jid.of(jid)
    } catch (e: IllegalArgumentException) {
        null
    }

    @JvmStatic
    fun toIndexMap(messages: List<Message>): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        messages.forEachIndexed { index, message -> map[message.uuid] = index }
        return map
    }

    /** True when both group messages come from the same member: their in-group addresses match. */
    @JvmStatic
    fun sameMucUser(a: Message, b: Message): Boolean {
        val first = a.mucUser?.fullJid ?: return false
        return first == b.mucUser?.fullJid
    }

    /**
     * A received message that could not be decrypted: encryption 9, the value
     * MessageDataBaseManager.getPendingDecryptionSilentMessageSent selects such messages by.
     */
    @JvmStatic
    fun isDecryptionFailedMessage(message: Message): Boolean = message.encryption == 9

    /** Images (type 50) and videos (type 51) are what a collage groups. */
    @JvmStatic
    fun isCollageSupportedImageOrVideo(type: Int): Boolean = type == 50 || type == 51

    /** An outgoing message not yet handed to the server: unsent (1) or waiting (5). */
    @JvmStatic
    fun isMessagePendingToSend(message: Message): Boolean = message.status == 1 || message.status == 5

    @JvmStatic
    fun isMessageConsiderAsReceivedMessageOrPendingMessage(message: Message?): Boolean =
        message != null && (message.isMessageConsiderAsReceivedMessage() || isMessagePendingToSend(message))

    /** The status is one of the sender's side (not a received-side status). */
    @JvmStatic
    fun checkIfStatusTypeSend(message: Message): Boolean = !isMessageConsiderAsReceivedMessage(message.status)

    /** A view-once message the other side opened (11) or that was opened here (12). */
    @JvmStatic
    fun isViewOnceTreatAsOpened(message: Message): Boolean = message.status == 11 || message.status == 12

    /** A voice message the other side played (17) or that was played here (18). */
    @JvmStatic
    fun isVoiceTreatAsPlayed(message: Message): Boolean = message.status == 17 || message.status == 18

    /**
     * Opened/played markers go out at once in groups; in a one-to-one chat only while both the
     * user's read receipts and the message's own flag allow them, else they stay pending.
     */
    @JvmStatic
    fun isAllowedToSendPendingMarkers(mode: Int, readReceiptsEnabled: Boolean, message: Message): Boolean =
        mode != Conversation.MODE_SINGLE || (readReceiptsEnabled && message.isReadReceiptEnable)

    /**
     * A message to a group member picked as private counterpart (the conversation's next
     * counterpart) goes to that member alone; otherwise it stays a group message.
     */
    @JvmStatic
    fun configurePrivateMessage(message: Message) {
        val conversation = message.conversation as? Conversation ?: return
        val counterpart = conversation.nextCounterpart ?: return
        message.counterpart = counterpart
        message.trueCounterpart = conversation.mucOptions.getTrueCounterpart(counterpart)
        message.isPrivateMessage = true
    }

    /** The message [remoteId] names in [conversation], loaded or stored. */
    @JvmStatic
    fun getRemoteMessage(conversation: Conversation, remoteId: String): Message? =
        conversation.findMessageWithRemoteId(remoteId) ?: MessageDataBaseManager.getMessageFromRemoteId(remoteId)

    /** A received message's status: 13 while read receipts are on, else 0 (as a packet's basics set it). */
    @JvmStatic
    fun setFinalMessageStatus(readReceiptEnabled: Boolean, message: Message) {
        message.status = if (readReceiptEnabled) 13 else 0
    }

    /**
     * An edited message got the id [newId] in place of [oldId]: its reactions move along, in the
     * database and on the loaded message.
     */
    @JvmStatic
    fun updateReactionId(message: Message, newId: String?, oldId: String) {
        newId ?: return
        ReactionsDatabaseManager.addUpdateMessageUuidForReaction(newId, oldId)
        message.messageReactions?.forEach { if (it.msgUuid == oldId) it.msgUuid = newId }
    }

    /** A message sent as view-once media. */
    @JvmStatic
    fun isViewOnceMessage(message: Message): Boolean = message.isViewOnceMedia

    /** The contact who sent the message: the chat partner, or in a group the sending member. */
    @JvmStatic
    fun getContactFromMessage(message: Message): Contact? = message.contact

    /** The typing (type 3) or recording (type 107) indicator row the list shows at its head. */
    @JvmStatic
    fun isTypingOrRecordingMsg(message: Message?): Boolean = message?.type == 3 || message?.type == 107

    /** A file or image whose size is known but for which no transfer has been set up yet. */
    @JvmStatic
    fun unInitiatedButKnownSize(message: Message?): Boolean =
        message != null && message.isFileOrImage && message.transferable == null && message.fileParams.size > 0
}
