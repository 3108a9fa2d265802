/*
 * Builds outgoing XMPP message stanzas: chat messages (plain or OMEMO-encrypted), delivery
 * receipts, read markers, chat states, room invitations, deletions, and multi-device "peer-event"
 * packets that carry call-log, chat and contact actions to the account's other clients. Chat
 * messages all start in preparePacket, which picks recipient and stanza type from the conversation
 * mode and adds the group, broadcast, replacement, edit, reaction and mention children.
 * generateChat then sets the plain body and file link, while generateAxolotlChat and
 * generateDisappearMessagePacket hand the packet to configureAxolotlOnPacket for the encrypted
 * payload. Peer-event packets share createOfflineMessagePacket for their envelope and
 * getElementName for each action tag. The only state held is the ReceivedMessageManager, used for
 * conversation lookups and as the secure random source for packet ids.
 */
package com.app.velvilix.conversation.main.generator

import com.app.velvilix.conversation.main.xmpp.Jid
import app.config3.CommunicationUrlHolder
import app.group.GroupManager.GroupType

import android.text.TextUtils

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.model.CallHistorySync
import com.app.velvilix.conversation.main.calling.model.ConferenceCallAction
import com.app.velvilix.conversation.main.crypto.axolotl.EncryptionFailedReasonsType
import com.app.velvilix.conversation.main.crypto.axolotl.MessageEncryptionFailedModel
import com.app.velvilix.conversation.main.crypto.axolotl.XmppAxolotlMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.CryptoHelper
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Stateless apart from the injected manager, whose preference manager also feeds
 * AbstractGenerator; addDelay and generateChat are open so a subclass can change delay stamping or
 * body building.
 */
open class MessageGenerator(private val receivedMessageManager: ReceivedMessageManager) :
    AbstractGenerator(receivedMessageManager.preferenceManager) {

    companion object {
        /**
         * Plain body placed in every encrypted packet, so a receiver that cannot read OMEMO shows
         * this text instead of an empty message.
         */
        private const val OMEMO_FALLBACK_MESSAGE =
            "I sent you an OMEMO encrypted message but your client doesn\u2019t seem to support that. Find more information on https://conversations.im/omemo"
    }


    /**
     * Finishes a packet from preparePacket for OMEMO. It returns null when there is no encrypted
     * message, and both callers then return that null, so the prepared packet is dropped and
     * nothing is sent. The optional children (forwarded message, reply, view-once, scheduled) are
     * added beside the encrypted element, and the EME element names the encryption so receivers
     * know why the body is only the fallback text.
     */
    private fun configureAxolotlOnPacket(
        message: Message, chatSeqMessage: Message?, axolotlMessage: XmppAxolotlMessage?, packet: MessagePacket
    ): MessagePacket? {
        if (axolotlMessage == null) {
            return null
        }
        packet.setAxolotlMessage(axolotlMessage.toElement())
        // A non-null chatSeqMessage becomes a forwarded element built by the encrypted message
        // itself; only generateAxolotlChat passes one.
        if (chatSeqMessage != null) {
            packet.addChild(axolotlMessage.toForwardElement(chatSeqMessage))
        }
        if (message.isRepliedMessage == 1) {
            packet.addChild(axolotlMessage.toRepliedElement(message.repliedMsgId))
        }
        if (MessageUtils.isViewOnceMessage(message)) {
            packet.addChild("view_once", "jabber:client:viewonce")
        }
        if (message.isScheduledMessage) {
            packet.addChild("scheduled_message", "jabber:client:schedulemessage")
        }
        packet.setBody(OMEMO_FALLBACK_MESSAGE)
        // Messages of type 7 get no store hint; every other type asks the server to archive the
        // packet.
        if (message.type != 7) packet.addChild("store", "urn:xmpp:hints")
        packet.setAttribute("os", "ANDROID")
        packet.addChild("encryption", "urn:xmpp:eme:0").setAttribute("name", "OMEMO")
            .setAttribute("namespace", "eu.siacs.conversations.axolotl")
        return packet
    }

    /**
     * Builds a chat-marker packet whose marker tag is given by element, such as a received or
     * displayed marker, with the conversation id as its id attribute. In one-to-one chats a
     * displayedMarkers list names each remote message id in chatSeqList, skipping messages that
     * failed to decrypt. to must not be null, because the double-bang throws NullPointerException
     * before anything else is set.
     */
    fun getMessageReadingMarkerPacket(
        element: String, account: Account, to: Jid?, conversationId: String?, user: Jid?, isChannel: Boolean, chatSeqList: List<Message>?
    ): MessagePacket {
        val packet = MessagePacket()
        packet.type = if (isChannel) MessagePacket.TYPE_GROUPCHAT else MessagePacket.TYPE_CHAT
        packet.to = to!!.asBareJid()
        packet.from = account.jid
        val received = packet.addChild(element, "urn:xmpp:chat-markers:0")
        // Channels never get the id list, even when chatSeqList is given; an empty list still adds
        // an empty displayedMarkers element.
        if (!isChannel && chatSeqList != null) {
            val displayedMarkers = packet.addChild("displayedMarkers", "http://jabber.org/protocol/displayedMarkers")
            for (msg in chatSeqList) {
                if (!MessageUtils.isDecryptionFailedMessage(msg)) {
                    displayedMarkers.addChild("id").content = msg.remoteMsgId
                }
            }
        }
        received.setAttribute("id", conversationId)
        // For a channel with a known user, the marker names that user as sender and the user's
        // bare form as group_jid, and the type set earlier is switched to chat. Without a user the
        // channel marker keeps groupchat type.
        if (isChannel && user != null) {
            received.setAttribute("sender", user.toString())
            received.setAttribute("group_jid", user.asBareJid().toString())
            packet.type = MessagePacket.TYPE_CHAT
        }
        // Each marker gets a fresh random UUID as its packet id, unrelated to the message ids it
        // acknowledges.
        packet.id = UUID.randomUUID().toString()
        packet.addChild("store", "urn:xmpp:hints")
        return packet
    }

    /**
     * Builds a delivery receipt for an incoming packet, with one received child per namespace,
     * each carrying the incoming packet's id. The int to becomes the stanza type and also picks
     * the recipient: 0 answers the bare sender, any other value parses a JID from the sender's
     * resource. If that parse throws, the error is printed and the receipt is still built with no
     * recipient.
     */
    fun received(account: Account, packet: MessagePacket, namespaces: List<String>, to: Int, fromJid: String): MessagePacket {
        val reciept = MessagePacket()
        reciept.type = to
        try {
            reciept.to =
                (if (to == 0) packet.from else Jid.of(packet.from.resource)).asBareJid()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        reciept.from = account.jid
        for (ns in namespaces) {
            // With type 3, each received child also carries the sender's bare JID as group_jid,
            // and the type is then switched to chat, so the value 3 never goes out on the wire.
            if (to == 3) {
                reciept.addChild("received", ns).setAttribute("id", packet.id)
                    .setAttribute("group_jid", packet.from.asBareJid().toString())
                reciept.type = MessagePacket.TYPE_CHAT
            } else {
                reciept.addChild("received", ns).setAttribute("id", packet.id)
            }
        }
        // The packet id is the caller-supplied fromJid string, not a random value.
        reciept.id = fromJid
        reciept.addChild("store", "urn:xmpp:hints")
        return reciept
    }

    /**
     * Minimal receipt addressed to the given JID, with inReplyTo as the received id; no stanza
     * type is set.
     */
    fun received(account: Account, packet: Jid?, inReplyTo: String): MessagePacket {
        val reciept = MessagePacket()
        reciept.from = account.jid
        reciept.to = packet
        reciept.addChild("received", "urn:xmpp:receipts").setAttribute("id", inReplyTo)
        reciept.addChild("store", "urn:xmpp:hints")
        return reciept
    }

    /**
     * Builds a receipt for a message loaded from the archive; it returns null when no conversation
     * matches the message's conversation uuid. Group receipts go to the bare true sender, carry
     * the group's bare JID, and are sent as chat type; others go to the counterpart with the
     * message's own type. The receipt id reuses the local message uuid.
     */
    fun receiptSendFromArchive(account: Account, message: Message, namespace: String): MessagePacket? {
        val receipt = MessagePacket()
        val conversation = receivedMessageManager.findConversationByUuid(message.conversationUuid) ?: return null
        val isGrp = conversation.mode == Conversation.MODE_MULTI
        receipt.type = message.type
        // A failure while reading the counterpart is printed and leaves the receipt without a
        // recipient rather than aborting.
        try {
            receipt.to =
                if (isGrp) message.trueCounterpart.asBareJid() else message.counterpart
        } catch (e: Exception) {
            e.printStackTrace()
        }
        receipt.from = account.jid
        if (isGrp) {
            receipt.addChild("received", namespace).setAttribute("id", message.remoteMsgId)
                .setAttribute("group_jid", message.counterpart.asBareJid().toString())
            receipt.type = MessagePacket.TYPE_CHAT
        } else {
            receipt.addChild("received", namespace).setAttribute("id", message.remoteMsgId)
        }
        receipt.id = message.uuid
        receipt.addChild("store", "urn:xmpp:hints")
        return receipt
    }

    /**
     * Adds a delay element with a UTC, millisecond-precision ISO 8601 stamp. A new formatter on
     * each call keeps the non-thread-safe SimpleDateFormat out of shared state.
     */
    open fun addDelay(packet: MessagePacket, timestamp: Long) {
        val mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        mDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        packet.addChild("delay", "urn:xmpp:delay")
            .setAttribute("stamp", mDateFormat.format(Date(timestamp)))
    }

    /**
     * Serialises a call-history entry as a call-log element. Session, both JIDs, times, direction,
     * type and status are always written as text, while room id, room name, moderator flag and
     * group JIDs appear only when non-null. The moderator flag is written as "1" or "0", and the
     * group JID list is written as its toString form.
     */
    fun callLogElementForCallHistory(sync: CallHistorySync): Element {
        val log = getElementName(OFFLINE_ACTION_TYPE.CALL_LOGS)
        val stanza = Element(log)
        stanza.addChild("session-id").setContent(sync.sessionId)
        stanza.addChild("from-jid").setContent(sync.fromJID)
        stanza.addChild("to-jid").setContent(sync.toJID)
        stanza.addChild("call-start-time").setContent(sync.callStartTime.toString())
        stanza.addChild("call-end-time").setContent(sync.callEndTime.toString())
        stanza.addChild("call-direction").setContent(sync.callDirection.toString())
        stanza.addChild("call-type").setContent(sync.callType.toString())
        stanza.addChild("call-status").setContent(sync.callSyncStatus.value.toString())
        sync.roomId?.let { stanza.addChild("room-id").setContent(it) }
        sync.roomName?.let { stanza.addChild("room-name").setContent(it) }
        sync.isModerator?.let { stanza.addChild("is-moderator").setContent(if (it) 1.toString() else 0.toString()) }
        sync.groupCallJIDs?.let { stanza.addChild("group-jids").setContent(it.toString()) }
        return stanza
    }

    /**
     * Envelope nesting shared by the call packets: peer-event, then a call element, then the
     * action element.
     */
    fun generateCallLogPacketForPeer(from: String, to: String, log: CallHistorySync): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(getElementName(OFFLINE_ACTION_TYPE.CALL))
            .addChild(callLogElementForCallHistory(log))
        return packet
    }

    /**
     * Tells the user's other clients to delete the listed call logs, one session-id child per id.
     */
    fun generateDeleteCallLogPacketForPeer(from: String, to: String, log: List<String>): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(getElementName(OFFLINE_ACTION_TYPE.CALL))
            .addChild(deleteCallLogElement(log))
        return packet
    }

    /**
     * The delete-all action is an empty element, so no ids are sent.
     */
    fun generateDeleteAllCallLogPacketForPeer(from: String, to: String): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(getElementName(OFFLINE_ACTION_TYPE.CALL))
            .addChild(getElementName(OFFLINE_ACTION_TYPE.CALL_LOG_DELETE_ALL))
        return packet
    }

    /**
     * An empty id list yields an empty call-log-delete element rather than an error.
     */
    fun deleteCallLogElement(callLogIds: List<String>): Element {
        val callLogElement = getElementName(OFFLINE_ACTION_TYPE.CALL_LOG_DELETE)
        val stanza = Element(callLogElement)
        for (id in callLogIds) {
            stanza.addChild("session-id").setContent(id)
        }
        return stanza
    }

    /**
     * Status is "1" only for CONFERENCE_CALL_ACCEPTED; every other action type, declined included,
     * is sent as "0".
     */
    fun conferenceCallActionElement(conferenceCallAction: ConferenceCallAction): Element {
        val childElement = getElementName(OFFLINE_ACTION_TYPE.CONFERENCE_CALL)
        val stanza = Element(childElement)
        stanza.addChild("session-id").setContent(conferenceCallAction.sessionID)
        stanza.addChild("room-id").setContent(conferenceCallAction.roomID)
        val status = if (conferenceCallAction.actionType == OFFLINE_ACTION_TYPE.CONFERENCE_CALL_ACCEPTED) "1" else "0"
        stanza.addChild("status").setContent(status)
        return stanza
    }

    fun generateConferenceCallActionForWeb(from: String, to: String, action: ConferenceCallAction): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(getElementName(OFFLINE_ACTION_TYPE.CALL))
            .addChild(conferenceCallActionElement(action))
        return packet
    }

    /**
     * Maps each action type to the tag written into peer-event packets. These strings are what the
     * other clients receive, so changing one changes the wire format they must parse.
     */
    private fun getElementName(actionType: OFFLINE_ACTION_TYPE): String {
        return when (actionType) {
            OFFLINE_ACTION_TYPE.CLEAR_CHAT -> "clear-chat"
            OFFLINE_ACTION_TYPE.ARCHIVE_CHAT -> "archive-chat"
            OFFLINE_ACTION_TYPE.UNARCHIVE_CHAT -> "unarchive-chat"
            OFFLINE_ACTION_TYPE.DELETE_CHAT -> "delete-chat"
            OFFLINE_ACTION_TYPE.DELETE_FOR_ME -> "delete-for-me"
            OFFLINE_ACTION_TYPE.STAR_MESSAGE -> "star-message"
            OFFLINE_ACTION_TYPE.UNSTAR_MESSAGE -> "unstar-message"
            OFFLINE_ACTION_TYPE.UPDATE_CONTACT -> "update-contact"
            OFFLINE_ACTION_TYPE.PUBLISH_IMAGE -> "publish-image"
            OFFLINE_ACTION_TYPE.DELETE_CONTACT -> "delete-contact"
            OFFLINE_ACTION_TYPE.CALL_LOGS -> "call-log"
            OFFLINE_ACTION_TYPE.CALL_LOG_DELETE -> "call-log-delete"
            OFFLINE_ACTION_TYPE.CALL_LOG_DELETE_ALL -> "call-log-delete-all"
            OFFLINE_ACTION_TYPE.LOG -> "log"
            OFFLINE_ACTION_TYPE.CALL_LOG_SESSION_IDS -> "session-ids"
            OFFLINE_ACTION_TYPE.CONFERENCE_CALL -> "conference-call"
            OFFLINE_ACTION_TYPE.CONFERENCE_CALL_ACCEPTED -> "conference-call-accepted"
            OFFLINE_ACTION_TYPE.CONFERENCE_CALL_DECLINED -> "conference-call-declined"
            OFFLINE_ACTION_TYPE.CALL -> "call"
            else -> throw IllegalArgumentException("Invalid action type: $actionType")
        }
    }

    /**
     * Writes one messageId child per message id, tagged with its map key as jid. For example, a
     * map holding one JID with ids m1 and m2 gives two children that share that jid. An empty map
     * gives an empty action element.
     */
    fun offlineActionElementForMessage(
        actionType: OFFLINE_ACTION_TYPE, actionMap: Map<String, List<String>>
    ): Element {
        val childElement = getElementName(actionType)
        val stanza = Element(childElement)
        for ((key, value) in actionMap) {
            for (msg in value) {
                stanza.addChild("messageId").setAttribute("jid", key).setContent(msg)
            }
        }
        return stanza
    }

    /**
     * The jid child is always written, even when null. Only UPDATE_CONTACT adds the names:
     * userName goes into phoneBookName and pName into phoneNumber.
     */
    fun offlineActionElementForContact(
        userName: String?, pName: String?, userJID: String?, actionType: OFFLINE_ACTION_TYPE
    ): Element {
        val childElement = getElementName(actionType)
        val stanza = Element(childElement)
        stanza.addChild("jid").setContent(userJID)
        if (actionType == OFFLINE_ACTION_TYPE.UPDATE_CONTACT) {
            stanza.addChild("phoneBookName").setContent(userName)
            stanza.addChild("phoneNumber").setContent(pName)
        }
        return stanza
    }


    /**
     * One jid child per entry, reduced to bare form; duplicates are kept as given.
     */
    fun offlineActionElement(actionType: OFFLINE_ACTION_TYPE, jids: ArrayList<Jid>): Element {
        val childElement = getElementName(actionType)
        val stanza = Element(childElement)
        for (jid in jids) {
            stanza.addChild("jid").setContent(jid.asBareJid().toString())
        }
        return stanza
    }


    /**
     * The imageId argument is written as the content of the imageUrl child.
     */
    fun offlineActionElementForProfileImage(actionType: OFFLINE_ACTION_TYPE, imageId: String): Element {
        val childElement = getElementName(actionType)
        val stanza = Element(childElement)
        stanza.addChild("imageUrl").setContent(imageId)
        return stanza
    }

    /**
     * Packs a message-level action (star, delete-for-me and similar) into a peer-event packet for
     * another client of the account.
     */
    fun generateOfflineActionPacketForMessages(
        from: String, to: String, actionMessageList: Map<String, List<String>>, actionType: OFFLINE_ACTION_TYPE
    ): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(offlineActionElementForMessage(actionType, actionMessageList))
        return packet
    }

    /**
     * Common envelope for peer-event packets: chat type, an empty body, and a 9-character id from
     * the secure random source so each action packet has its own id. Both JID strings are parsed
     * with Jid.of.
     */
    private fun createOfflineMessagePacket(from: String, to: String): MessagePacket {
        val packet = MessagePacket()
        packet.type = MessagePacket.TYPE_CHAT
        packet.id = CryptoHelper.random(9, receivedMessageManager.secureRandom)
        packet.setBody("")
        packet.to = Jid.of(to)
        packet.from = Jid.of(from)
        return packet
    }

    /**
     * Packs a conversation-level action such as clear, archive or delete into a peer-event packet,
     * listing each affected chat's bare JID.
     */
    fun generateOfflineActionPacketForConversation(
        from: String, to: String, jids: ArrayList<Jid>, actionType: OFFLINE_ACTION_TYPE
    ): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(offlineActionElement(actionType, jids))
        return packet
    }

    /**
     * Packs a contact update or delete into a peer-event packet.
     */
    fun generateOfflineActionPacketForContact(
        from: String, to: String, userName: String?, pName: String?, userJID: String?, actionType: OFFLINE_ACTION_TYPE
    ): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(offlineActionElementForContact(userName, pName, userJID, actionType))
        return packet
    }

    /**
     * Packs a profile-image action into a peer-event packet carrying the image id.
     */
    fun generateOfflineActionPacketForProfileImage(
        from: String, to: String, imageId: String, actionType: OFFLINE_ACTION_TYPE
    ): MessagePacket {
        val packet = createOfflineMessagePacket(from, to)
        packet.addChild("peer-event", "xmpp:multi-device:action")
            .addChild(offlineActionElementForProfileImage(actionType, imageId))
        return packet
    }

    /**
     * Names the message to delete by its remote id.
     */
    fun toRemoveElement(remoteMsgId: String): Element {
        val stanza = Element("remove", "urn:xmpp:message-delete:0")
        stanza.setAttribute("id", remoteMsgId)
        return stanza
    }

    /**
     * Builds a delete packet whose type follows the chat mode: single gives chat, multi gives
     * groupchat, and any other mode gives channel. The target id appears twice, in the remove
     * element and in an apply-to with a retract child, and a fallback marker is added. The id is a
     * fresh random value, not the id of the removed message.
     */
    fun generateRemoveChatPacket(from: String, to: String, toRemoveMsgId: String, chatType: Int): MessagePacket {
        val removeMessagePacket = MessagePacket()
        when (chatType) {
            Conversation.MODE_SINGLE -> removeMessagePacket.type = MessagePacket.TYPE_CHAT
            Conversation.MODE_MULTI -> removeMessagePacket.type = MessagePacket.TYPE_GROUPCHAT
            else -> removeMessagePacket.type = MessagePacket.TYPE_CHANNEL
        }
        removeMessagePacket.id = CryptoHelper.random(9, receivedMessageManager.secureRandom)
        removeMessagePacket.setBody("")
        removeMessagePacket.to = Jid.of(to)
        removeMessagePacket.from = Jid.of(from)
        removeMessagePacket.addChild(toRemoveElement(toRemoveMsgId))
        removeMessagePacket.addChild("apply-to", "urn:xmpp:fasten:0")
            .setAttribute("id", toRemoveMsgId)
            .addChild("retract", "urn:xmpp:message-retract:0")
        removeMessagePacket.addChild("fallback", "urn:xmpp:fallback:0")
        removeMessagePacket.addChild("store", "urn:xmpp:hints")
        removeMessagePacket.addChild("store", "urn:xmpp:hints")
        return removeMessagePacket
    }

    /**
     * Mediated room invitation: sent to the room's bare JID with an invite naming the contact's
     * bare JID, and no stanza type set.
     */
    fun invite(conversation: Conversation, contact: Jid): MessagePacket {
        val packet = MessagePacket()
        packet.to = conversation.jid.asBareJid()
        packet.from = conversation.account.jid
        val x = Element("x")
        x.setAttribute("xmlns", "http://jabber.org/protocol/muc#user")
        val invite = Element("invite")
        invite.setAttribute("to", contact.asBareJid().toString())
        x.addChild(invite)
        packet.addChild(x)
        return packet
    }

    /**
     * Direct invitation sent to the contact, naming the room and adding its password only when one
     * is set. A full-JID target also gets no-store and no-copy hints, so the invite is neither
     * archived nor copied to the contact's other resources.
     */
    fun directInvite(conversation: Conversation, contact: Jid): MessagePacket {
        val packet = MessagePacket()
        packet.type = MessagePacket.TYPE_NORMAL
        packet.to = contact
        packet.from = conversation.account.jid
        val x = packet.addChild("x", "jabber:x:conference")
        x.setAttribute("jid", conversation.jid.asBareJid().toString())
        val password = conversation.mucOptions.password
        if (password != null) {
            x.setAttribute("password", password)
        }
        if (contact.isFullJid) {
            packet.addChild("no-store", "urn:xmpp:hints")
            packet.addChild("no-copy", "urn:xmpp:hints")
        }
        return packet
    }

    /**
     * Carries only the encrypted key element with a store hint: no body and no sender are set.
     */
    fun generateKeyTransportMessage(to: Jid, axolotlMessage: XmppAxolotlMessage): MessagePacket {
        val packet = MessagePacket()
        packet.type = MessagePacket.TYPE_CHAT
        packet.to = to
        packet.setAxolotlMessage(axolotlMessage.toElement())
        packet.addChild("store", "urn:xmpp:hints")
        return packet
    }

    /**
     * Prepares the packet, adds the disappear_messages element with the message's expiry in
     * milliseconds plus the webrtc notification child, then encrypts. It returns null when
     * axolotlMessage is null.
     */
    fun generateDisappearMessagePacket(
        message: Message, axolotlMessage: XmppAxolotlMessage?
    ): MessagePacket? {
        val packet = preparePacket(message)
        val disappearMessages = packet.addChild("disappear_messages", "jabber:client:disappear")
        packet.addChild("webrtc", "jabber:disappear:notification:off")
        disappearMessages.setAttribute("milliseconds", message.expiresIn)
        return configureAxolotlOnPacket(message, null, axolotlMessage, packet)
    }

    /**
     * message1 is passed on as the forwarded message, so a non-null value adds a forwarded element
     * to the encrypted packet.
     */
    fun generateAxolotlChat(message: Message, message1: Message?, axolotlMessage: XmppAxolotlMessage?): MessagePacket? {
        val packet = preparePacket(message)
        return configureAxolotlOnPacket(message, message1, axolotlMessage, packet)
    }

    /**
     * Fills in everything shared by plain and encrypted chat messages: recipient, type and
     * mode-specific children first, then decryption-failure and chat markers, sender, ids, and at
     * most one of replacement, edit, reaction or mention data. The message's conversation must be
     * a Conversation, or the cast throws ClassCastException.
     */
    private fun preparePacket(message: Message): MessagePacket {
        val conversation = (message.conversation as Conversation)
        val account = conversation.account
        val packet = MessagePacket()
        if (conversation.mode == Conversation.MODE_SINGLE) {
            packet.to = message.counterpart
            packet.type = MessagePacket.TYPE_CHAT
        } else {
            // A private message inside a group goes one-to-one to the occupant as chat, marked
            // with a muc#user element.
            if (message.isPrivateMessage) {
                packet.to = message.counterpart
                packet.type = MessagePacket.TYPE_CHAT
                packet.addChild("x", "http://jabber.org/protocol/muc#user")
            } else {
                val conversation1 = (message.conversation as Conversational)
                // A multi-mode chat whose domain starts with the configured broadcast domain,
                // compared case-sensitively, is a broadcast. Otherwise mode 2 gives CHANNEL and
                // anything else GROUP. Only BROADCAST is read from type below; the channel branch
                // tests the mode again.
                val type: GroupType = if (conversation1.mode == Conversation.MODE_MULTI) {
                    val jidDomain = conversation1.jid.domain
                    val broadcastDomain: String? = CommunicationUrlHolder.ConversationInfo.broadcastDomain
                    if (broadcastDomain != null && jidDomain.startsWith(broadcastDomain, false)) {
                        GroupType.BROADCAST
                    } else {
                        if (conversation1.mode == 2) GroupType.CHANNEL else GroupType.GROUP
                    }
                } else {
                    if (conversation1.mode == 2) GroupType.CHANNEL else GroupType.GROUP
                }
                // Broadcasts go to the broadcast domain as chat, with an addresses element listing
                // every recipient.
                if (type == GroupType.BROADCAST) {
                    packet.to = Jid.of(CommunicationUrlHolder.ConversationInfo.broadcastDomain)
                    packet.type = MessagePacket.TYPE_CHAT
                    packet.addChild(toAddresses(message))
                } else if (conversation.mode == 2) {
                    packet.to = message.counterpart.asBareJid()
                    packet.type = MessagePacket.TYPE_CHANNEL
                    packet.addChild(toByElement())
                    if (message.isRepliedMessage == 1) {
                        val replyElement = Element("reply", "jabber:xmpp:reply")
                        replyElement.setAttribute("id", message.repliedMsgId)
                        packet.addChild(replyElement)
                    }
                    if (MessageUtils.isViewOnceMessage(message)) {
                        packet.addChild("view_once", "jabber:client:viewonce")
                    }
                } else {
                    // Group messages without a counterpart keep no recipient but still get
                    // groupchat type.
                    if (message.counterpart != null) {
                        packet.to = message.counterpart.asBareJid()
                    }
                    packet.type = MessagePacket.TYPE_GROUPCHAT
                    packet.addChild(toByElement())
                    val encryptionFailedReason: MutableList<MessageEncryptionFailedModel?> = message
                        .getEncryptionFailedReasons()
                    // Once the conversation's mod validation check is done, group packets carry
                    // must-forward and, when some recipients could not be encrypted for, one user
                    // element per failure. Each element holds the reason's definition and the JID,
                    // plus the device unless the reason is DeviceIdNotFound. Null entries or null
                    // reasons throw NullPointerException through the double-bang.
                    if (conversation.isModValidationCheckDone) {
                        packet.addChild("must-forward")
                        if (encryptionFailedReason.isNotEmpty()) {
                            val encryptionFailedElement = Element("encryption-failed")
                            for (model in encryptionFailedReason) {
                                val userEleemnt: Element = Element("user")
                                val reason = model!!.reason!!
                                userEleemnt.setAttribute("reason", reason.definition)
                                userEleemnt.setAttribute("jid", model.getJid())
                                if (reason !is EncryptionFailedReasonsType.DeviceIdNotFound) {
                                    userEleemnt.setAttribute("device", model.reason.device)
                                }
                                encryptionFailedElement.addChild(userEleemnt)
                            }
                            packet.addChild(encryptionFailedElement)
                        }
                    }
                }
            }
        }

        // Type 30 messages report a decryption failure for the referenced message id, add
        // group_jid only when it is non-empty, and suppress push.
        if (message.type == 30) {
            val decryptionFailedElement = Element("decryption-failed")
            decryptionFailedElement.setAttribute("id", message.idToSendSilentOrReplacementMsg)
            if (!TextUtils.isEmpty(message.groupJidForSilentOrReplaceMessage)) decryptionFailedElement.setAttribute(
                "group_jid",
                message.groupJidForSilentOrReplaceMessage
            )
            packet.addChild(decryptionFailedElement)
            packet.addChild(Element("no-push", "xmpp:urn:custom:notification"))
        }
        // Markable is requested only for single or private non-anonymous conversations, and never
        // for type 7, reactions or private group messages.
        if (message.type != 7 && !ReactionUtils.checkIfReactedMessage(message)) {
            if (conversation.isSingleOrPrivateAndNonAnonymous && !message.isPrivateMessage) {
                packet.addChild("markable", "urn:xmpp:chat-markers:0")
            }
        }
        packet.from = account.jid
        packet.id = message.getUuid()

        // The local uuid is used as both packet id and origin-id, so the id stays the same however
        // the server rewrites the stanza.
        packet.addChild("origin-id", "urn:xmpp:sid:0").setAttribute("id", message.uuid)
        // The branches are exclusive, in priority order: replacement, then edit, then reaction,
        // then mentions. A type 30 message never takes the replacement branch even though it
        // carries a replacement id.
        if (message.idToSendSilentOrReplacementMsg.isNotEmpty() && message.type != 30) {
            val replaceElement = packet.addChild("replace-message")
            replaceElement.setAttribute("id", message.idToSendSilentOrReplacementMsg)
            if (!TextUtils.isEmpty(message.groupJidForSilentOrReplaceMessage)) {
                replaceElement.setAttribute("group_jid", message.groupJidForSilentOrReplaceMessage)
            }
            packet.addChild(Element("no-push", "xmpp:urn:custom:notification"))
        } else if (message.edited()) {
            // A correction names the edited message by its wire id; mentions are re-attached so
            // the edited text keeps them.
            packet.addChild("replace", "urn:xmpp:message-correct:0")
                .setAttribute("id", message.editedIdWireFormat)
            if (message.getTagParticipants().isNotEmpty()) setTagParticipantMessage(
                packet,
                message
            )
        } else if (ReactionUtils.checkIfReactedMessage(message)) {
            // A reaction is applied to the remote message id. Every reaction but the first also
            // carries a retract child that withdraws the earlier one.
            val applyTo = packet.addChild("apply-to", "urn:xmpp:fasten:0")
                .setAttribute("id", message.remoteMsgId)
            if (!ReactionUtils.checkIfFirstReactedMessage(message)) applyTo.addChild("retract", "urn:xmpp:message-retract:0")
            packet.addChild("fallback", "urn:xmpp:fallback:0")
            packet.addChild("store", "urn:xmpp:hints")
            // The reacted id is the first non-null of retractId, remoteMsgId, editedIdWireFormat
            // and uuid. For example, with no retractId but a remoteMsgId, the remote id is sent.
            val retractId = if (message.retractId != null) message.retractId
            else if (message.remoteMsgId != null) message.remoteMsgId
            else if (message.editedIdWireFormat != null) message.editedIdWireFormat
            else message.uuid
            packet.addChild("reacted-id", "jabber:xmpp:reactedid").setAttribute(
                "id",
                retractId
            )
            packet.setBody("This person attempted to delete a previous message, but it's unsupported by your client." + "Please upgrade")
            // Multi-mode reactions also carry must-forward.
            if (conversation.mode == Conversation.MODE_MULTI) {
                packet.addChild("must-forward")
            }
        } else if (message.getTagParticipants().isNotEmpty()) {
            setTagParticipantMessage(packet, message)
        }
        return packet
    }

    /**
     * Adds a store hint, the room name, and one mention reference per tagged participant, pointing
     * at the participant's JID after the tag indicator is stripped. The begin and end offsets come
     * from the list TagParticipantsUtils returns, not from the message's stored spans.
     */
    private fun setTagParticipantMessage(packet: MessagePacket, message: Message) {
        packet.addChild("store", "urn:xmpp:hints")
        val roomNameElement = packet.addChild("roomname")
        roomNameElement.setContent((message.conversation as Conversation).name)
        val taggedParticipantList =
            TagParticipantsUtils.getModifiedRangeAfterReplacingUserNameWithPhoneNumberForSendingTaggedMessage(message)
        for (tagPart in taggedParticipantList) {
            val jid = TagParticipantsUtils.removeTaggedIndicatorWithJid(tagPart.participantsJid)
            val start = tagPart.startSpan
            val end = tagPart.endSpan
            packet.addChild("reference", "urn:xmpp:reference:0").setAttribute("type", "mention")
                .setAttribute("begin", start.toString()).setAttribute("end", end.toString())
                .setAttribute("uri", jid)
        }
    }

    /**
     * Builds a plain chat message on top of preparePacket; the body is chosen by the branches
     * below.
     */
    open fun generateChat(message: Message): MessagePacket {
        val packet = preparePacket(message)
        // A reply names the message it answers, as the receiver reads it in every mode (a channel's packet has it
        // already; the encrypted path adds its own).
        if (message.isRepliedMessage == 1 && packet.findChild("reply", "jabber:xmpp:reply") == null) {
            packet.addChild("reply", "jabber:xmpp:reply").setAttribute("id", message.repliedMsgId)
        }
        // Ends up as the body: the file link, a link-metadata string, or the message text.
        var url: String?
        if (message.hasFileOnRemoteHost()) {
            url = message.fileParams.url.toString()
            // In mode 2 the link joins url, filename, thumbnail url, dimensions and caption with
            // "!!!", for example "U!!!F!!!T!!!D!!!C", and a null part is written as the text null.
            // Dimensions fall back from the message, to the file's height and width, to a square
            // of the media image size in pixels.
            if (message.conversation != null && message.conversation.mode == 2) {
                var dimensions = message.dimensions
                if (dimensions == null && message.fileParams != null) {
                    dimensions = FileBackend.Dimensions(message.fileParams.height, message.fileParams.width)
                }
                if (dimensions == null) {
                    val size =
                        VelvilixApp.instance.resources.getDimensionPixelSize(R.dimen.media_message_image_size)
                    dimensions = FileBackend.Dimensions(size, size)
                }
                url =
                    message.fileParams.url.toString() + "!!!" + message.fileParams.filename + "!!!" + message.fileParams.thumbUrl + "!!!" + dimensions + "!!!" + message.mediaCaption
            }
            val x = packet.addChild("x", "jabber:x:oob")
            x.addChild("url").setContent(url)
        } else if (message.type == 55 && message
                .linksMetadata != null
        ) {
            url = LinksMetadata.convertLinkMetaJsonString(
                message.linksMetadata, message.body
            )
        } else {
            url = message.body
        }
        packet.setBody(url)
        return packet
    }

    /**
     * Typing-state notification: groupchat for multi mode, with a by element, otherwise chat. Both
     * no-store and no-storage hints are added so the state is not archived.
     */
    fun generateChatState(conversation: Conversation): MessagePacket {
        val account = conversation.account
        val packet = MessagePacket()
        packet.type =
            if (conversation.mode == Conversation.MODE_MULTI) MessagePacket.TYPE_GROUPCHAT else MessagePacket.TYPE_CHAT
        packet.to = conversation.jid.asBareJid()
        packet.from = account.jid
        if (conversation.mode == Conversation.MODE_MULTI) {
            packet.addChild(toByElement())
        }
        packet.addChild(ChatState.toElement(conversation.outgoingChatState))
        packet.addChild("no-store", "urn:xmpp:hints")
        packet.addChild("no-storage", "urn:xmpp:hints")
        return packet
    }

    /**
     * The content is the current account's escaped JID, or empty when there is no account.
     */
    fun toByElement(): Element {
        val account = AccountUtils.getAccountOrNull()
        val byElement = Element("by", "jabber:xmpp:by")
        byElement.setContent(if (account == null) "" else account.jid.toEscapedString())
        return byElement
    }

    /**
     * Builds one cc address for a broadcast recipient. findOrCreateConversation can create a
     * conversation for that JID; its disappear time is sent as milliseconds. desc carries the
     * broadcast conversation's name when it has one.
     */
    fun toAddress(message: Message, jid: String): Element {
        val conversation = receivedMessageManager.findOrCreateConversation(
            AccountUtils.getAccountOrNull(), Jid.of(jid), 0, false, false, false
        )
        val address = Element("address")
        address.setAttribute("type", "cc")
        address.setAttribute("milliseconds", conversation.disappearMessageTime.toString())
        address.setAttribute("jid", jid)
        if (message.conversation != null && (message.conversation as Conversation).name != null) address.setAttribute(
            "desc",
            (message.conversation as Conversation).name.toString()
        )
        return address
    }

    /**
     * Lists the broadcast recipients: the live member list when it is non-empty, otherwise the
     * stored group members. In both paths blocked contacts and owners are skipped, and stored
     * members without a JID are also skipped.
     */
    fun toAddresses(message: Message): Element {
        val addresses = Element("addresses")
        addresses.setAttribute("xmlns", "http://jabber.org/protocol/address")
        val mucOptions = (message.conversation as Conversation).mucOptions
        if (mucOptions.users.isEmpty()) {
            val memberList = GroupMembersDataBaseManager.getGroupMemberByJID(
                message.conversation.jid.asBareJid().toString()
            )
            for (member in memberList) {
                val userJid = member?.memberJid
                if (userJid != null && AccountUtils.checkIfContactIsBlocked(userJid)) {
                    continue
                }
                if (member?.affiliation != "owner" && userJid != null) {
                    addresses.addChild(toAddress(message, userJid))
                }
            }
        } else {
            for (u in mucOptions.users) {
                if (!AccountUtils.checkIfContactIsBlocked(u.realJid.toString()) && u
                        .affiliation != MucOptions.Affiliation.OWNER
                ) {
                    addresses.addChild(toAddress(message, u.realJid.toString()))
                }
            }
        }
        return addresses
    }

    /**
     * Action types for peer-event packets; getElementName gives each one its wire tag, so a new
     * constant needs a matching entry there.
     */
    enum class OFFLINE_ACTION_TYPE {
        CLEAR_CHAT,
        ARCHIVE_CHAT,
        UNARCHIVE_CHAT,
        DELETE_CHAT,
        DELETE_FOR_ME,
        STAR_MESSAGE,
        UNSTAR_MESSAGE,
        PUBLISH_IMAGE,
        UPDATE_CONTACT,
        DELETE_CONTACT,
        CALL_LOGS,
        CALL_LOG_DELETE,
        CALL_LOG_DELETE_ALL,
        LOG,
        CALL_LOG_SESSION_IDS,
        CONFERENCE_CALL,
        CONFERENCE_CALL_ACCEPTED,
        CONFERENCE_CALL_DECLINED,
        CALL
    }
}
