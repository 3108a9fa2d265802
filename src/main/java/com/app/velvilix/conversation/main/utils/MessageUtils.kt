package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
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

    @JvmStatic
    fun isMessageConsiderAsReceivedMessage(status: Int): Boolean = status in receivedStatuses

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
     * A text whose body is only a link to a file (sent out of band) is shown as a download.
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
