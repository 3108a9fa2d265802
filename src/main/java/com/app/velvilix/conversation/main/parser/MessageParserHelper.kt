package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.conversation.main.crypto.axolotl.XmppAxolotlMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.services.xmpp.WebObraTroMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import kotlinx.coroutines.launch

/**
 * Base of the message parser. It holds the managers that the parser and its split-out handlers
 * (handleUserRemovedPacketElement, deleteGroupMembersOf, handleLocalMessageAcknowledgementForGroup)
 * work through.
 */
open class MessageParserHelper(
    val receivedMessageManager: ReceivedMessageManager,
    val webObraTroMessageManager: WebObraTroMessageManager
) {
    /**
     * The bare jid of the user's own account as text, compared with the jids packets name; empty
     * while there is no account.
     */
    val currentUserJid: String
        get() = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: ""

    fun getAxolotlService(account: Account): AxolotlService? = account.getAxolotlService(receivedMessageManager)

    /**
     * Decrypts an OMEMO payload (<encrypted/>) from [from] into a message of [conversation]
     * (encryption 5, the packet's ids and time). Null when it cannot be decrypted or there is no
     * conversation; the caller then keeps only the server id.
     */
    fun parseAxolotlChat(
        msgBasics: MessagePacketBasics,
        axolotlEncrypted: Element,
        from: Jid,
        conversation: Conversation?,
        status: Int,
        checkedForDuplicates: Boolean,
        postpone: Boolean,
        replaceUUidWithRemoteId: Boolean
    ): Message? {
        conversation ?: return null
        val service = getAxolotlService(msgBasics.account) ?: return null
        val axolotlMessage = try {
            XmppAxolotlMessage.fromElement(axolotlEncrypted, from.asBareJid())
        } catch (e: IllegalArgumentException) {
            return null
        }
        val body = service.processReceivingPayloadMessage(axolotlMessage, postpone) ?: return null
        val message = Message.getNewInstanceForMessage(conversation, 0, status, body, 5, 1)
        message.counterpart = msgBasics.counterpart
        message.trueCounterpart = from.asBareJid()
        message.time = msgBasics.timestamp
        message.serverMsgId = msgBasics.serverMsgId
        message.setRemoteMsgId(msgBasics.remoteMsgId)
        if (replaceUUidWithRemoteId && msgBasics.remoteMsgId != null) {
            message.setUuid(msgBasics.remoteMsgId)
        }
        return message
    }

    /**
     * Takes the chat state (typing, recording, ...) the packet carries into the conversation; true
     * when the conversation's state changed, so its screen needs an update.
     */
    fun extractChatState(conversation: Conversation?, isGroup: Boolean, packet: Element): Boolean {
        val state = ChatState.parse(packet) ?: return false
        return conversation?.setIncomingChatState(state, isGroup) == true
    }

    /**
     * The real jid of a group message's sender, from the packet's muc#user element
     * (<x><item jid="..."/></x>); [fallback] when the element names none.
     */
    fun getTrueCounterpart(mucUserElement: Element?, fallback: Jid?): Jid? {
        val item = mucUserElement?.findChild("item") ?: return fallback
        return item.getAttributeAsJid("jid") ?: fallback
    }

    /**
     * A delivery receipt (<received id="..."/>) from [from]: the sent message it names takes the
     * status received (7) at [timestamp]. Gives that message, or null when none matches.
     */
    fun markMessageReceived(from: Jid?, received: Element, timestamp: Long): Message? {
        from ?: return null
        return receivedMessageManager.markMessage(from.asBareJid(), received.getAttribute("id"), 7, timestamp)
    }

    /**
     * The chat partner displayed or opened a message the user sent ([marker] names it); [status]
     * is the state it takes. A marker with group_jid counts one member of a group: the message
     * takes the state once every member has sent it.
     */
    fun parseDisplayAndOpenedMarkerMessage(
        marker: Element,
        status: Int,
        packet: MessagePacket,
        account: Account,
        selfAddressed: Boolean,
        from: Jid,
        timestamp: Long
    ) {
        val messageId = marker.getAttribute("id") ?: return
        val groupJid = marker.getAttribute("group_jid")
        if (groupJid != null) {
            receivedMessageManager.receivedMessageManagerScope.launch {
                handleDisplayOrOpenedMarker(this@MessageParserHelper, status, groupJid, timestamp, from, lazy { messageId })
            }
        } else {
            receivedMessageManager.markMessage(from.asBareJid(), messageId, status, timestamp, packet)
        }
    }

    /**
     * The user's own other device displayed, played or opened a received message: the message
     * (in the chat with the packet's addressee) takes [status] here too.
     */
    fun parseDisplayPlayedAndOpenedMarkerForPeerMessage(marker: Element, status: Int, packet: MessagePacket, timestamp: Long) {
        val counterpart = packet.to ?: return
        webObraTroMessageManager.markReceivedMessage(counterpart.asBareJid(), marker.getAttribute("id"), status, null, timestamp)
    }

    /**
     * Answers the receipts the sender asked for (urn:xmpp:receipts request, chat marker
     * markable) for the received message [messageId]; a group message is answered to its real
     * sender with the group named.
     */
    fun processMessageReceipts(account: Account, packet: MessagePacket, messageId: String, conversation: Conversation?) {
        val namespaces = ArrayList<String>()
        if (packet.hasChild("request", "urn:xmpp:receipts")) {
            namespaces.add("urn:xmpp:receipts")
        }
        if (packet.hasChild("markable", "urn:xmpp:chat-markers:0")) {
            namespaces.add("urn:xmpp:chat-markers:0")
        }
        if (namespaces.isEmpty()) {
            return
        }
        val receipt = receivedMessageManager.messageGenerator.received(account, packet, namespaces, packet.type, messageId)
        receivedMessageManager.sendMessagePacket(account, receipt)
    }

    /**
     * An invitation to the group [jid]: a direct one (jabber:x:conference, sent by the inviter to
     * the user) or one the room passes on (muc#user invite); [inviter] is who invited.
     */
    inner class Invite(val jid: Jid, val direct: Boolean, val inviter: Jid?) {
        /** Opens the group for [account] and fetches its configuration (name, members). */
        fun execute(account: Account) {
            val conversation = receivedMessageManager.findOrCreateConversation(account, jid.asBareJid())
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
        }
    }

    /**
     * The invitation the packet carries: a direct invite (<x xmlns="jabber:x:conference" jid=.../>)
     * or a room's invite (<x xmlns="muc#user"><invite from=.../></x>, the room is the sender); null
     * when it carries none.
     */
    fun extractInvite(packet: MessagePacket): Invite? {
        val conference = packet.findChild("x", "jabber:x:conference")
        val roomJid = conference?.getAttributeAsJid("jid")
        if (roomJid != null) {
            return Invite(roomJid, true, packet.from)
        }
        val invite = packet.findChild("x", "http://jabber.org/protocol/muc#user")?.findChild("invite")
        val room = packet.from
        if (invite != null && room != null) {
            return Invite(room, false, invite.getAttributeAsJid("from"))
        }
        return null
    }
}
