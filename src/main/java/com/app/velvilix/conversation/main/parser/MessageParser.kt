package com.app.velvilix.conversation.main.parser

import android.os.Build
import android.telephony.PhoneNumberUtils
import android.text.TextUtils

import chatlist.ArchivedChats
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.helpers.isAdminAddress

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.DisappearMessageTimePopupVisibility
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MessageDeletedEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.calling.model.CallHistorySync
import com.app.velvilix.conversation.main.calling.model.CallSyncStatus
import com.app.velvilix.conversation.main.calling.model.toCallSyncStatus
import com.app.velvilix.conversation.main.crypto.axolotl.XmppAxolotlMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.http.HttpConnectionManager
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.LinkMetadataDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.services.MessageArchiveService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.services.xmpp.WebObraTroMessageManager
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.fetchMucConfigMessages
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration
import com.app.velvilix.conversation.main.utils.findIgnoreParticipantsFromMessagePacket
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.utils.setConfiguration
import com.app.velvilix.conversation.main.utils.setChannelAffiliation
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.entities.conversationKey
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.InvalidJid
import com.app.velvilix.conversation.main.xmpp.OnMessagePacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.google.gson.Gson

import app.config3.CommunicationUrlHolder

import app.call.bridge.ConversationHelper
import app.call.bridge.ConversationRestorer

import app.disappear2.setDisappearMessage
import com.app.velvilix.conversation.main.parser.handleUserRemovedPacketElement as handleUserRemovedCoroutine

import org.greenrobot.eventbus.EventBus

import app.util4.classTag
import app.util4.empty

import app.group.GroupManager

import io.sentry.Sentry

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.app.velvilix.conversation.main.xmpp.Jid

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.log.Logger2

/**
 * Receives packets through OnMessagePacketReceived. Members it uses but does not declare here
 * (currentUserJid, receivedMessageManager, extractChatState, getAxolotlService, parseAxolotlChat
 * and the suspend overloads sharing handler names) come from its supertypes.
 * conversationCacheManager is used only after storing a message whose delivery receipt was sent
 * earlier. conversationLoader is the second lookup for group conversations that are not in memory.
 * ioDispatcher backs coroutineIOScope.
 */
class MessageParser(
    receivedMessageManager: ReceivedMessageManager,
    private val conversationCacheManager: ConversationCacheManager,
    private val conversationLoader: ConversationRestorer,
    val ioDispatcher: CoroutineDispatcher,
    webObraTroMessageManager: WebObraTroMessageManager
) : MessageParserHelper(receivedMessageManager, webObraTroMessageManager), OnMessagePacketReceived {

    /**
     * Set by PushMessageAckWorker when a push acknowledgement brings a first page with more pages
     * to come: the unread count is then refreshed once when the batch completes.
     */
    var showGeneralNotification = false

    /** Clears [showGeneralNotification] before a new batch and when the worker stops. */
    fun resetGeneralNotificationState() {
        showGeneralNotification = false
    }

    /**
     * Helpers that take the parser as an explicit argument; deleteRemoteMessage calls back into
     * the instance's private handleRemoveRequest.
     */
    companion object {
        /**
         * Builds a message through Message.getNewInstanceForMessage with the numeric arguments set
         * to 0; the last argument is 2 when dbMessage is true and 1 otherwise.
         */
        private fun newMessageForMessage(
            msgConversation: Conversation,
            status: Int,
            dbMessage: Boolean,
            msgBody: String
        ): Message {
            return Message.getNewInstanceForMessage(
                msgConversation,
                0,
                status,
                msgBody,
                0,
                if (dbMessage) {
                    2
                } else {
                    1
                }
            )
        }

        /**
         * Deletes a message only when the remove request comes from that message's sender. The
         * bare counterparts must match, and when the stored message has a trueCounterpart, its
         * string form must also equal the resource of lastFrom. Example: a message with
         * trueCounterpart member@host, removed by a packet from room@muc/member@host, is deleted;
         * the same request from room@muc/other@host is ignored. Ids that getRemoteMessage cannot
         * find are skipped without any effect.
         */
        private fun deleteRemoteMessage(
            msgConversation: Conversation,
            lastFrom: Jid,
            parser: MessageParser,
            nestedId: String
        ) {
            MessageUtils.getRemoteMessage(msgConversation, nestedId)?.let {
                var matchesDown = it.counterpart.asBareJid() == lastFrom.asBareJid()
                it.trueCounterpart?.let { jid ->
                    matchesDown = matchesDown && jid.toString() == lastFrom.resource
                }
                if (matchesDown) {
                    parser.handleRemoveRequest(nestedId, msgConversation, it)
                }
            }
        }
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, so later change-number,
     * group acknowledgement and user-removed jobs still run. Jobs launched here can still be
     * running after the call that started them has returned.
     */
    private val coroutineIOScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Builds the Message for a packet with content from the state that
     * handlePacketWithBodyAndPayload has already put into msgBasics (conversation, status,
     * isMyPeer, serverMsgId). The message comes from one of three sources: an OMEMO encrypted
     * element (which needs a counterpart), an out-of-band URL with no body, or the plain body.
     * Returns null, and the caller then drops the packet, when decryption yields no message, when
     * SignalMessageParser rejects a type 7 packet, or when the body starts with one of the
     * candidate prefixes checked below.
     */
    private fun createMessageModel(
        msgBasics: MessagePacketBasics,
        hasPossibleDuplicates: Boolean
    ): Message? {
        val query = msgBasics.query
        // packet type 3 is a group chat packet
        val showAxolotlFailMessage = (msgBasics.packet.type == MessagePacket.TYPE_GROUPCHAT)
        val encrypted =
            msgBasics.packet.findChildEnsureSingle("encrypted", "eu.siacs.conversations.axolotl")
        val body = msgBasics.packet.body
        val xf = msgBasics.packet.findChild("x", "jabber:x:oob")
        val xfURI = xf?.findChildContent("url")

        val msgConv = msgBasics.conversation
        val msgStatus = msgBasics.status
        // isMyPeer was set by the caller when the packet came from another resource of the user's
        // own account.
        val lastMsg被Peer = msgBasics.isMyPeer
        val counterpart = msgBasics.counterpart

        val msg: Message
        if (encrypted != null && counterpart != null) {
            // hasPossibleDuplicates fills the replaceUUidWithRemoteId slot. The last flag is true
            // only for a copy from the user's other device in a MODE_MULTI or MODE_SINGLE
            // conversation. Both flags pass through to parseAxolotlChat.
            msg = handleOMEMOSupportedMessage(
                msgBasics,
                counterpart,
                msgStatus,
                msgBasics.remoteMsgId,
                encrypted,
                hasPossibleDuplicates,
                lastMsg被Peer && (msgConv?.mode == Conversation.MODE_MULTI || msgConv?.mode == Conversation.MODE_SINGLE)
            ) ?: return null
        } else if (body == null && xfURI != null) {
            // For an out-of-band file with no body, the URL is passed in the body position and the
            // message is marked OOB.
            msg = Message.getNewInstanceForIncomingMessage(msgConv, xfURI, 0, msgStatus)
            msg.setOob(true)
        } else {
            // Status 2 is the status the caller gives the user's own messages that are echoed from
            // another resource, so such a message gets an outgoing instance; every other status
            // gets an incoming one.
            msg = if (msgStatus == 2) {
                Message.getNewInstanceForOutgoingMessage(
                    msgConv,
                    body?.content,
                    0,
                    msgStatus
                )
            } else {
                Message.getNewInstanceForIncomingMessage(
                    msgConv,
                    body?.content,
                    0,
                    msgStatus
                )
            }
            // For message types that are not text, the body content is also passed to
            // FileUtilsKt.handleCaptionDimensionElement together with msg. The inner body shadows
            // the packet element, and for text types it is null, which skips the call.
            body?.let {
                val body = if (MessageUtils.isTextMessage(msgBasics.messageType)) {
                    null
                } else {
                    body
                }
                body?.let {
                    FileUtilsKt.handleCaptionDimensionElement(msg, it.content)
                }
            }
        }
        // Copies the caller's flag that a delivery receipt was already sent for this packet onto
        // the message.
        msg.setDeliverySent(msgBasics.isDeliverySentPreviously)

        //*************Add Forwarded Message Element*************
        msgBasics.packet.findChild(
            "forwarded",
            "urn:xmpp:forward:0"
        )?.let {
            handleForwardedPacketElement(msg, it)
        }

        //*************Add Replied Message Element*************
        msgBasics.packet.findChild(
            "reply",
            "jabber:xmpp:reply"
        )?.let {
            msg.repliedMsgId = it.getAttribute("id")
            msg.isRepliedMessage = 1
            // The quoted message, as the messages read from the database carry it, so the row shows the quote.
            msg.repliedMessage = MessageDataBaseManager.getRepliedMessageDetails(1, msg.repliedMsgId)
        }
        msg.counterpart = msgBasics.counterpart?.asBareJid()
        // In mode 2, the counterpart's resource is parsed as a Jid and becomes trueCounterpart.
        // deleteRemoteMessage later compares that value against the resource of whoever asks for
        // removal.
        if (msgBasics.conversation?.mode == 2) {
            msg.trueCounterpart =
                Jid.of(msgBasics.counterpart?.resource)
        }
        msg.remoteMsgId = msgBasics.remoteMsgId
        msg.serverMsgId = msgBasics.serverMsgId
        msg.isCarbon = msgBasics.isCarbon
        // The time from getMessagePacketBasics is the delay stamp, or the current time when there
        // is none; channel messages may replace it with their own delay stamp later.
        msg.time = msgBasics.timestamp
        if (msgBasics.messageType == 11) {
            msg.type = 11
        }
        // A body that equals the OOB URL also marks the message OOB, so a link repeated in the
        // body is treated like a bare file link.
        if (body?.content == xfURI && xfURI != null) {
            msg.setOob(true)
        }
        xfURI?.let { msg.fileParams.url = it }
        // Type 7 packets go through SignalMessageParser. Any result other than an explicit true,
        // null included, drops the message.
        if (msgBasics.messageType == 7) {
            msg.messageDirection = 0
            if (SignalMessageParser(receivedMessageManager).handleSignalTypeMessage(
                    msgBasics,
                    msg
                ) != true
            ) {
                return null
            }
        }
        // A body that starts with START_CALL is forced to status 2 and type 7, whatever the packet
        // said.
        if (msg.body.startsWith("START_CALL")) {
            msg.status = 2
            msg.type = 7
        }
        // Bodies that start with one of these candidate fragments are never turned into chat
        // messages. The three prefixes differ only in an optional call_type of 1 or 2 placed
        // before the message key.
        if (msg.body.startsWith("\"message\":\"{\\\"candidate\\\"")
            || msg.body.startsWith("\"call_type\":1,\"message\":\"{\\\"candidate\\\"")
            || msg.body.startsWith("\"call_type\":2,\"message\":\"{\\\"candidate\\\"")
        ) {
            return null
        }
        // Copies from the user's other devices are never markable; for all other messages,
        // markable follows the presence of the chat-markers markable child.
        msg.markable =
            if (lastMsg被Peer) false else msgBasics.packet.hasChild(
                "markable",
                "urn:xmpp:chat-markers:0"
            )
        if (msgConv != null) {
            // In a group, the sender is resolved through mucOptions: first the occupant by full
            // JID, then the true counterpart. The true counterpart is replaced by the one
            // decryption set (encryption 5), or by the muc#user item when a query says it can be
            // read from there.
            if (msgConv.mode == Conversation.MODE_MULTI) {
                msg.mucUser =
                    msgConv.mucOptions.findUserByFullJid(
                        msgBasics.counterpart
                    )
                var trueCounterpart =
                    msgConv.mucOptions.getTrueCounterpart(
                        msgBasics.counterpart
                    )
                if (msg.encryption == 5) {
                    trueCounterpart = msg.trueCounterpart
                } else if (query != null && query.safeToExtractTrueCounterpart()) {
                    trueCounterpart = getTrueCounterpart(
                        msgBasics.packet.findChild(
                            "x",
                            "http://jabber.org/protocol/muc#user"
                        ),
                        trueCounterpart
                    )
                }
                // showAxolotlFailMessage here only means the packet has the group chat type. When
                // no true counterpart was found, or it is empty, the counterpart's resource parsed
                // as a bare Jid is used in its place.
                if (trueCounterpart != null && showAxolotlFailMessage) {
                    if (trueCounterpart.asBareJid() == msgBasics.account.jid.asBareJid()) {
                        msg.status = 7
                    } else {
                        msg.status = 13
                        msg.isCarbon = false
                    }
                } else if (trueCounterpart == null || trueCounterpart.length == 0) {
                    val resource =
                        msgBasics.counterpart?.resource
                    if (resource != null) {
                        trueCounterpart =
                            Jid.of(resource)
                                .asBareJid()
                    }
                }
                msg.status = msgStatus
                msg.trueCounterpart = trueCounterpart
                // A MODE_MULTI message whose packet does not have the group chat type is given
                // type 4 through setType.
                if (!showAxolotlFailMessage) {
                    msg.setType(4)
                }
            } else if (!lastMsg被Peer) {
                updateLastResource(msgBasics.account, msgBasics.packet.from)
            }
        }
        return msg
    }

    /**
     * Sets msg.type from the packet's message_type once the message has been built. A
     * decryption-failed message is forced to type 0. A message_type of -1 (absent or not a number)
     * keeps the type that createMessageModel set. A view_once child swaps media types for their
     * view-once variants. A cta child then wraps the label, redirection type, URI and any existing
     * caption into JSON, stores it as mediaCaption, and moves the type to its CTA variant.
     */
    internal fun decideMessageType(msg: Message, msgBasics: MessagePacketBasics) {
        val viewOnceElement =
            msgBasics.packet.findChild("view_once", "jabber:client:viewonce")
        if (MessageUtils.isDecryptionFailedMessage(msg)) {
            msg.type = 0
        } else {
            // Example: message_type 51 with a view_once child becomes 61 through
            // getModifiedMessageType; 51 without that child stays 51.
            if (msgBasics.messageType != -1) {
                if (viewOnceElement !=
                    null
                ) {
                    msg.type =
                        getModifiedMessageType(msgBasics.messageType)
                } else {
                    msg.type = msgBasics.messageType
                }
            }
        }
        // isViewOnceMedia follows the element alone, even for a decryption-failed message.
        msg.isViewOnceMedia = viewOnceElement != null

        //*************Add CTA Element*************
        msgBasics.packet.findChild(
            "cta",
            "jabber:client:cta"
        )?.let { cta ->
            val label = cta.getAttribute("label")
            val redirectionType = cta.getAttribute("redirectionType")
            val url = cta.getAttribute("uri")
            // An empty caption is stored as null in the CTA model, so the JSON has no caption
            // text.
            val caption =
                if (TextUtils.isEmpty(msg.mediaCaption)) null else msg.mediaCaption

            val ctaModel = CtaModel(label, redirectionType, url, caption)
            val ctaElement = Gson().toJson(ctaModel)
            msg.mediaCaption = ctaElement
            // map the media type to its CTA variant
            msg.type = when (msg.type) {
                0 -> 201
                58 -> 203
                50 -> 202
                51 -> 204
                52 -> 205
                else -> {
                    msg.type
                }
            }
        }
    }

    /**
     * Searches the conversation's in-memory messages first and then the database by uuid or remote
     * id; returns null only when neither has the message.
     */
    internal fun getMessageByUuid(
        conversation: Conversation,
        uuidOrRemoteId: String
    ): Message? {
        val result =
            conversation.findMessageWithUuidOrRemoteId(uuidOrRemoteId)
        return result
            ?: MessageDataBaseManager.getMessageByUuidOrRemoteId(uuidOrRemoteId)
    }

    /**
     * When the packet carries extended addresses and the sender's roster contact has no local
     * name, the first address's jid is parsed. If its resource passes
     * PhoneNumberUtils.isGlobalPhoneNumber, the matching contact of the current account takes that
     * number as systemName and a PhoneBookUpdateEvent is posted. Example: an address jid of
     * x@host/+15550100 gives systemName +15550100. Without a running XmppConnectionService or an
     * account, nothing changes.
     */
    private fun handleAddressesPacketElementIfExists(msgBasics: MessagePacketBasics) {
        //additional handler to get the PhoneNumber for new number feature
        msgBasics.packet.findChild(
            "addresses",
            "http://jabber.org/protocol/address"
        )?.let {
            val from = it.findChild("address").getAttribute("jid")
            val contact =
                msgBasics.account.roster.getContact(msgBasics.packet.from)
            if (TextUtils.isEmpty(contact.localName)) {
                val pn = Jid.of(from)
                JidHelper.parseOrFallbackToInvalid(from)
                    ?.let { jid ->
                        jid.resource?.let { number ->
                            if (PhoneNumberUtils.isGlobalPhoneNumber(
                                    pn.resource
                                )
                            ) {
                                XmppConnectionService.xmppConnectionServiceRef?.let { service ->
                                    AccountUtils.accountOrNull?.roster?.getContact(
                                        pn
                                    )?.let { contact ->
                                        contact.systemName = number
                                        service.postPhoneBookUpdateEvent(PhoneBookUpdateEvent())
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Records that a number changed. When a conversation with the sender exists, a status message
     * is added to it, unless the packet has the group chat type and comes from the user (isMine is
     * a case-insensitive startsWith check against the account's bare JID). Otherwise, a sender who
     * is in the roster and is not the user is passed, with the old and new numbers, to the suspend
     * overload on coroutineIOScope.
     */
    private fun handleChangeNumberPacketElement(
        msgBasics: MessagePacketBasics,
        changeNumberElement: Element,
        isGroupChat: Boolean
    ) {
        val from = msgBasics.packet.from
        val msgConv = receivedMessageManager.find(from)
        val isMine =
            from.startsWith(msgBasics.account.jid.asBareJid().toEscapedString(), true)
        val newNumber =
            changeNumberElement.getAttribute("newMobile")
        val oldNumber =
            changeNumberElement.getAttribute("oldMobile")
        // Example: a group chat packet from the user's own JID skips the first branch, then fails
        // the !isMine check, so nothing happens.
        if (msgConv != null && (!isGroupChat || !isMine)) {
            receivedMessageManager.addChangeNumberStatusMessage(
                msgConv,
                newNumber,
                oldNumber,
                msgBasics.packet.id,
                msgBasics.timestamp,
                isGroupChat
            )
        } else {
            if (receivedMessageManager.isContactIsMyRoaster(
                    from
                ) && !isMine
            ) {
                coroutineIOScope.launch {
                    handleChangeNumberPacketElement(
                        oldNumber,
                        from,
                        newNumber,
                        isGroupChat
                    )
                }
            }
        }
    }

    /**
     * Applies a channel affiliation packet. isKicked is true when the packet's from is the current
     * user. The channel conversation is built from the channel child plus the channel domain, and
     * it is found or created. Its configuration child, when present, is applied. When the user
     * element names the current user, the handler for that affiliation runs and a
     * ChannelMemberUpdateEvent is posted. The conversation is saved in every case that is not
     * skipped.
     */
    private fun handleChannelAffiliationPacketElement(msgBasics: MessagePacketBasics) {
        val packet = msgBasics.packet
        val jx_channel = packet.findChild("channel")
        val from = packet.from
        val user = packet.findChild("user")
        val fetchAffiliation = user.getAttribute("affiliation")
        var currentUserJid: Jid?
        var isKicked = false
        currentUserJid = if (!TextUtils.isEmpty(from)) {
            Jid.of(from).asBareJid().also {
                isKicked = it.toString() == this.currentUserJid
            }
        } else {
            null
        }
        // Skipped only when the affiliation is none and the packet came from the user. Example:
        // none from the user's own JID does nothing; none from another JID is still processed.
        if (fetchAffiliation != "none" || !isKicked) {
            val (conversation, isCreatedNewConversation) =
                receivedMessageManager.findOrCreateConversationAndGetPair(
                    msgBasics.account,
                    Jid.of(jx_channel.content + "@" + CommunicationUrlHolder.ConversationInfo.channelDomain),
                    0L,
                    true,
                    isChannel = true
                )
            // The room name, room_description and link children may each be absent, and they reach
            // setConfiguration as null. An image_url with content is stored both on the
            // conversation and in the database.
            val jx_configuration = packet.findChild("configuration")
            if (jx_configuration !=
                null
            ) {
                val jx_roomName = jx_configuration.findChild("roomname")
                var roomName: String? = null
                if (jx_roomName != null) {
                    roomName = jx_roomName.content
                }
                val jx_description = jx_configuration.findChild("link")
                var link: String? = null
                if (jx_description != null) {
                    link = jx_description.content
                }
                val jx_fetchDescription = jx_configuration.findChild("room_description")
                var fetchDescription: String?
                fetchDescription = null
                if (jx_fetchDescription != null) {
                    fetchDescription = jx_fetchDescription.content
                }
                setConfiguration(
                    conversation,
                    roomName,
                    fetchDescription,
                    link,
                    receivedMessageManager
                )
                val jx_image_url = jx_configuration.findChild("image_url")
                if (jx_image_url != null) {
                    val fetchImageUrl = jx_image_url.content
                    fetchImageUrl?.let {
                        conversation.picture = it
                        ConversationDataBaseManager.updateGroupPicture(conversation.uuid, it)
                    }
                }
                // admin_only is set to 1 whenever a configuration child arrives, whatever that
                // child contains.
                conversation.setAttribute(
                    "admin_only", "1"
                )
            }
            if (user.content == this.currentUserJid) {
                // Counted before the handler runs: for a channel with no stored member rows yet,
                // the member handler fetches the configuration.
                val isMembersToBeFetched =
                    GroupMembersDataBaseManager.getCountOfMembersForGroups(
                        conversation.jid.asBareJid().toString()
                    ) == 0
                fetchAffiliation?.let {
                    when (it) {
                        "owner" -> {
                            handleChannelAffiliationTypeOwner(conversation, msgBasics, isKicked)
                        }
                        "none" -> {
                            handleChannelAffiliationTypeNone(
                                conversation,
                                msgBasics,
                                currentUserJid
                            )
                        }
                        "member" -> {
                            handleChannelAffiliationTypeMember(
                                conversation,
                                msgBasics,
                                currentUserJid,
                                isMembersToBeFetched
                            )
                        }
                    }
                }
                val event =
                    ChannelMemberUpdateEvent(ConversationJidUtils.jidString(conversation), fetchAffiliation)
                EventBus.getDefault().post(event)
            }
            // Saved whether or not the user element named the user; only a conversation created by
            // this packet also gets NEW_CHANNEL_CONVERSATION_CREATED.
            receivedMessageManager.updateConversation(conversation)
            Logger2.error(
                classTag,
                "nullDataConversationUpdate:: updateConversationUi | handleChannelAffilationPacketElement"
            )
            if (isCreatedNewConversation) {
                receivedMessageManager.updateConversationUi(
                    conversation,
                    ConversationUpdateAction.NEW_CHANNEL_CONVERSATION_CREATED
                )
            }
        }
    }

    /**
     * Applies a channel configuration update to a channel that already exists; unknown channels
     * are ignored. Each child that is present is handled on its own: roomname sets the subject and
     * name, image_url stores the picture and posts GroupDpUpdateEvent, room_description stores the
     * description and posts GroupDescUpdateEvent. A roomname or image_url child with null content
     * changes nothing but still sends its UI update; a description sends no UI update.
     */
    private fun handleChannelConfigurationPacketElement(packet: MessagePacket) {
        val jid_channel = packet.findChild("channel")
        val from = jid_channel?.content
        val jid_configuration = packet.findChild("configuration")
        if (from != null) {
            val conversation =
                receivedMessageManager.find(Jid.of(StringUtils.addRoomDomain(from)))
            if (conversation != null && jid_configuration != null) {
                if (jid_configuration.hasChild("roomname")) {
                    val name = jid_configuration.findChild("roomname").content
                    if (name != null) {
                        conversation.mucOptions.setSubject(name)
                        conversation.name = name
                    }
                    receivedMessageManager.updateConversationUi(
                        conversation,
                        ConversationUpdateAction.CONVERSATION_NAME_UPDATE
                    )
                }
                if (jid_configuration.hasChild("image_url")) {
                    val picture = jid_configuration.findChild("image_url").content
                    if (picture != null) {
                        conversation.picture = picture
                        ConversationDataBaseManager.updateGroupPicture(conversation.uuid, picture)
                        val event = GroupDpUpdateEvent(conversation.jid, picture)
                        EventBus.getDefault().post(event)
                    }
                    receivedMessageManager.updateConversationUi(
                        conversation,
                        ConversationUpdateAction.PROFILE_PICTURE_UPDATE
                    )
                }
                if (jid_configuration.hasChild("room_description")) {
                    val description =
                        jid_configuration.findChild("room_description").content
                    if (description != null) {
                        conversation.description = description
                        ConversationDataBaseManager.updateGroupDescription(
                            conversation.uuid,
                            description
                        )
                        val event =
                            GroupDescUpdateEvent(
                                ConversationJidUtils.jidString(
                                    conversation
                                ), description
                            )
                        EventBus.getDefault().post(event)
                    }
                }
            }
        }
    }

    /**
     * Unwraps a MAM result. When the forwarded inner message has type channel, the forwarded delay
     * element is copied into it so the stamp travels with it, and it is run through
     * onMessagePacketReceived again as a new packet with isDeliverySentPreviously false. Returns
     * true only in that case; otherwise the caller goes on to handlePacketWithNoBody. The caller
     * only calls this after finding the result child, which the chained findChild relies on.
     */
    private fun handleChannelForwardPacket(account: Account, packet: MessagePacket): Boolean {
        val jx_forwarded = packet.findChild(
            "result",
            "urn:xmpp:mam:2"
        ).findChild(
            "forwarded",
            "urn:xmpp:forward:0"
        )

        // An inner message whose type is not channel leaves the result untouched here.
        if (jx_forwarded != null) {
            val jx_message = jx_forwarded.findChild("message")
            val delay_element = jx_forwarded.findChild("delay", "urn:xmpp:delay")
            if (jx_message.getAttribute("type") == "channel") {
                jx_message.addChild(delay_element)
                val channelPacket = MessagePacket.create(jx_message)
                onMessagePacketReceived(account, channelPacket, false)
                return true
            }
        }
        return false
    }

    /**
     * Replaces a message that earlier failed to decrypt with a newly decrypted copy that arrived
     * under replace-message. The target conversation is the group named by group_jid when that is
     * given, otherwise the packet's own conversation. The old message must be found there and must
     * still be a decryption-failed message; otherwise nothing happens.
     */
    private fun handleDecryptionMessageReplacement(
        msgBasics: MessagePacketBasics,
        msg: Message,
        replacementId: String,
        replacementGroupJID: String?,
        dbMessage: Boolean
    ) {
        Logger2.debug(
            classTag,
            "receivedMessageFlow:: silentReplaceMsgFlow::  replace element received $replacementId   replacementGroupJID  $replacementGroupJID"
        )
        // findOrCreateConversation may create the group conversation named by group_jid, even when
        // no old message turns up in it.
        var msgConversation: Conversation? =
            if (replacementGroupJID != null && replacementGroupJID.isNotEmpty()) {
                receivedMessageManager.findOrCreateConversation(
                    jid = Jid.of(replacementGroupJID)
                )
            } else {
                msgBasics.conversation
            }
        val oldMessage: Message? =
            if (msgConversation == null) {
                null
            } else {
                val tempMessage =
                    receivedMessageManager.findMessageWithUuidOrRemoteId(replacementId, msgConversation)
                if (tempMessage != null && MessageUtils.isDecryptionFailedMessage(tempMessage)) {
                    tempMessage
                } else {
                    null
                }
            }
        if (oldMessage != null) {
            oldMessage.conversational = msgConversation
            val mucMessage = msgConversation?.mode == Conversation.MODE_MULTI
            val fingerprint =
                if (oldMessage.trueCounterpart != null && msg.trueCounterpart != null) oldMessage.trueCounterpart.asBareJid() == msg.trueCounterpart.asBareJid() else false
            val safeToExtractTrueCounterpart =
                msgBasics.query == null && MessageUtils.sameMucUser(oldMessage, msg)
            val duplicate = msgConversation!!.hasDuplicateMessage(msg)
            // Accepted when the new message is not a duplicate and any of these hold: the
            // conversation is not a group, both true counterparts match, the MUC user is the same
            // and no query is running, or group_jid was given. Example: a group message without
            // group_jid whose true counterpart differs from the failed message's, and whose MUC
            // user also differs, is refused and only logged.
            if ((safeToExtractTrueCounterpart || (!mucMessage || fingerprint) || (replacementGroupJID != null && replacementGroupJID.isNotEmpty())) && !duplicate) {
                Logger2.debug(
                    classTag,
                    "receivedMessageFlow:: silentReplaceMsgFlow::  $replacementId replaced message '${oldMessage.body}' with '${msg.body}'"
                )
                // The old message object is updated in place under its own lock, so it keeps its
                // uuid. decideMessageType runs on msg before the type is copied, so view-once and
                // CTA changes carry over. serverMsgId is overwritten only when the new value
                // exists or the old one is missing.
                synchronized(oldMessage) {
                    val uuid = oldMessage.uuid
                    handleTagParticipants(msg, msgBasics.packet)
                    oldMessage.body = msg.body
                    oldMessage.encryption = msg.encryption
                    decideMessageType(msg, msgBasics)
                    oldMessage.type = msg.type
                    oldMessage.linksMetadata = msg.linksMetadata
                    oldMessage.mediaThumbnail = msg.mediaThumbnail
                    oldMessage.mediaCaption = msg.mediaCaption
                    oldMessage.relativeFilePath = msg.relativeFilePath
                    oldMessage.dimensions = msg.dimensions
                    oldMessage.fingerprint = msg.fingerprint
                    oldMessage.isViewOnceMedia = msg.isViewOnceMedia
                    if (oldMessage.serverMsgId == null || msg.serverMsgId != null) {
                        oldMessage.serverMsgId = msg.serverMsgId
                    }
                    // When isMessageConsiderAsReceivedMessage holds, the replaced message is
                    // marked unread again.
                    if (oldMessage.isMessageConsiderAsReceivedMessage()) {
                        oldMessage.markUnread()
                    }
                    msgBasics.counterpart?.let {
                        extractChatState(
                            receivedMessageManager.find(it.asBareJid()),
                            msgBasics.packet.type == MessagePacket.TYPE_GROUPCHAT,
                            msgBasics.packet
                        )
                    }
                    receivedMessageManager.updateMessage(oldMessage, uuid!!)
                    // The caller in this class passes false for dbMessage, so
                    // handleMediaMessageDownload can only start an automatic download here and
                    // never reaches its notification branch.
                    handleMediaMessageDownload(
                        oldMessage,
                        receivedMessageManager.httpConnectionManager, dbMessage
                    )

                    // The receipt carries replacementId as the message id. It is sent only when
                    // confirmations are on, the message counts as received, trusted() is true or
                    // it is private, it is not self-addressed, and no receipt was sent before.
                    if (receivedMessageManager.confirmMessages() && oldMessage.isMessageConsiderAsReceivedMessage() && (oldMessage.trusted() || oldMessage.isPrivateMessage) && !msgBasics.selfAddressed && !msgBasics.isDeliverySentPreviously) {
                        Logger2.info(
                            classTag,
                            "receivedMessageFlow:: silentReplaceMsgFlow::  decryption failed message REPLACED and receipt send "
                        )
                        processMessageReceipts(msgBasics.account, msgBasics.packet, replacementId, msgConversation)
                    }
                }
                receivedMessageManager.notificationService.updateNotification()
            } else {
                Logger2.debug(
                    classTag,
                    "receivedMessageFlow:: silentReplaceMsgFlow:: " + msgBasics.account.jid
                        .asBareJid() + ": received message decryption message but verification didn't check out"
                )
            }
        }
    }

    /**
     * Handles a remove request on the BackgroundExecutor. A packet without a counterpart is
     * ignored. The conversation is found or created first, so a remove for an unknown chat can
     * create an empty conversation. When a removeMessageIds element with children is present, each
     * non-empty id is deleted and the single id attribute is ignored; otherwise the remove
     * element's id is used. Every deletion still passes deleteRemoteMessage's sender check.
     */
    private fun handleDeleteMessagePacketElement(
        msgBasics: MessagePacketBasics,
        deleteElement: Element,
        isTypeChannelChat: Boolean
    ) {

        val lastFrom = msgBasics.counterpart ?: return
        BackgroundExecutor.getInstance().execute {
            val nestedId =
                deleteElement.getAttribute("id")
            val conversation = receivedMessageManager.findOrCreateConversation(
                msgBasics.account,
                lastFrom.asBareJid(),
                0L,
                true,
                isChannel = isTypeChannelChat
            )

            // Example: a removeMessageIds element with the ids a, empty and b deletes a and b,
            // then returns without looking at the remove element's own id.
            val removeMessagesElement =
                msgBasics.packet.findChild(
                    "removeMessageIds",
                    "http://jabber.org/protocol/removeMessageIds"
                )
            val removeMessageIdList = mutableListOf<String>()
            removeMessagesElement?.run {
                if (this.children.isNotEmpty()) {
                    this.children.forEach {
                        removeMessageIdList.add(it.content)
                    }
                    removeMessageIdList.forEach { remoteMessageId ->
                        if (!TextUtils.isEmpty(remoteMessageId)) {
                            deleteRemoteMessage(conversation, lastFrom, this@MessageParser, remoteMessageId)
                        }
                    }
                    return@execute
                }
            }
            if (!TextUtils.isEmpty(nestedId)) {
                deleteRemoteMessage(conversation, lastFrom, this, nestedId)
            }
        }
    }

    /**
     * Changes a one-to-one chat's disappearing-message time. For a copy from the user's other
     * device the chat is the packet's to; otherwise it is the packet's from. Group conversations
     * are skipped. A packet from the account's own bare JID is also skipped when lastMsg被Peer is
     * false, which means it came from this same resource. setDisappearMessage receives the
     * milliseconds, the packet time, a fixed 13 and the remote id.
     */
    private fun handleDisappearMessagePacketElement(
        msgBasics: MessagePacketBasics,
        disappearMessageElement: Element,
        lastMsg被Peer: Boolean
    ) {
        // The caller only gets here when the attribute is non-empty; toLong throws
        // NumberFormatException on text that is not a number.
        val milliseconds =
            disappearMessageElement.getAttribute("milliseconds").toLong()
        val disappearConv = receivedMessageManager.findOrCreateConversation(
            jid = if (lastMsg被Peer) msgBasics.packet.to else msgBasics.packet.from
        )
        if (disappearConv != null) {
            if (disappearConv.mode != Conversation.MODE_MULTI && !(msgBasics.account.jid.asBareJid() == msgBasics.packet.from.asBareJid() && !lastMsg被Peer)) {
                setDisappearMessage(
                    disappearConv,
                    receivedMessageManager.updateUiCallbacks,
                    milliseconds,
                    msgBasics.timestamp,
                    13,
                    msgBasics.remoteMsgId
                )
            }
        }
    }

    /**
     * Reads pubsub events from the original stanza, not from the unwrapped carbon, and only when
     * its from is valid. Only one of items, delete or purge is handled, in that order of
     * preference.
     */
    private fun handleEventPacketElementIfExists(msgBasics: MessagePacketBasics) {
        val eventPacket = msgBasics.original.findChild("event", "http://jabber.org/protocol/pubsub#event")
        if (eventPacket != null && InvalidJid.hasValidFrom(msgBasics.original)) {
            if (eventPacket.hasChild("items")) {
                parseEvent(eventPacket, msgBasics.original.from, msgBasics.account)
            } else if (eventPacket.hasChild("delete")) {
                parseDeleteEvent(eventPacket, msgBasics.original.from, msgBasics.account)
            } else if (eventPacket.hasChild("purge")) {
                parsePurgeEvent(eventPacket, msgBasics.original.from, msgBasics.account)
            }
        }
    }

    /**
     * Stores the forwarded element's first child as forwardedMessage XML and that child's id
     * content as forwardedMsgId. The inner message's first child content is then appended to the
     * body on a new line. Example: body Look and inner content Hello become Look, a line break,
     * Hello. An element with no children makes children[0] throw IndexOutOfBoundsException.
     */
    private fun handleForwardedPacketElement(
        msg: Message,
        forwardingElement: Element
    ) {
        val messagePacket = forwardingElement.children[0] as Element
        msg.forwardedMessage = messagePacket.toString()
        msg.forwardedMsgId = messagePacket.findChildContent("id")
        msg.isForwardedMsg = 1
        msg.body = """
                        ${msg.body}
                        ${(messagePacket.children[0] as Element).content}
                        """.trimIndent()
    }

    /**
     * Applies a MUC Light affiliations change. The group is looked up in memory, then through
     * conversationLoader, then in the database; a database hit is also added to the loader. If
     * none of them finds the group, the packet is dropped. Each user item is parsed and dispatched
     * by affiliation to the member, owner or none handler. All handlers share one cryptoTargets
     * list, which is written back once after the loop. Then the member event is posted, the
     * conversation saved, the open conversation refreshed and the configuration fetched.
     */
    private fun handleGroupAffiliationPacketElement(
        msgBasics: MessagePacketBasics,
        mucUsers: Element
    ) {
        var conversation: Conversation?
        val packet = msgBasics.packet
        conversation = receivedMessageManager.find(packet.from)
        if (conversation == null) conversation = conversationLoader.findConversationByJid(packet.from)
        if (conversation == null) conversation = ConversationDataBaseManager.findConversation(packet.from)?.also { conversationLoader.addNewConversation(it) }
        if (conversation == null) {
            Logger2.error(classTag, "Return! why to handle affiliation when no such group conversation exists")
            return
        }
        val iterator = mucUsers.children.iterator()
        val cryptoTargets =
            conversation.acceptedCryptoTargets
        // packet.by names who made the change. Inside the loop, the local currentUserJid holds
        // that changer's bare JID, not the user's, and isKicked is true when the changer is the
        // current user.
        val affiliation = packet.by
        val isMembersToBeFetched =
            GroupMembersDataBaseManager.getCountOfMembersForGroups(conversation.jid.asBareJid().toString()) == 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.name != "user") continue
            val user =
                AbstractParser.parseMucLightItem(conversation, item)
            val isMyOwnNumber =
                (user.realJid.asBareJid().toString() == this.currentUserJid)
            val fetchAffiliationForLogs = user.affiliation
            val contact = ("$" + user.realJid.asBareJid()).toString()
            var currentUserJid: Jid?
            var isKicked: Boolean = false
            currentUserJid = if (!TextUtils.isEmpty(affiliation)) {
                Jid.of(affiliation).asBareJid().also { isKicked = it.toString() == this.currentUserJid }
            } else {
                null
            }

            when (fetchAffiliationForLogs) {
                MucOptions.Affiliation.MEMBER -> {
                    handleGroupAffiliationTypeMember(
                        conversation,
                        msgBasics,
                        isMyOwnNumber, currentUserJid, user, cryptoTargets, contact, isMembersToBeFetched
                    )
                }
                MucOptions.Affiliation.OWNER -> {
                    handleGroupAffiliationTypeOwner(
                        conversation,
                        msgBasics,
                        user,
                        isKicked
                    )
                }
                MucOptions.Affiliation.NONE -> {
                    handleGroupAffiliationTypeNone(
                        conversation,
                        msgBasics,
                        isMyOwnNumber, currentUserJid, user, cryptoTargets, contact
                    )
                }
                else -> {
                }
            }
        }
        EventBus.getDefault().post(GroupMemberUpdateEvent())
        conversation.acceptedCryptoTargets = cryptoTargets
        receivedMessageManager.updateConversation(conversation)
        XmppConnectionService.xmppConnectionServiceRef
            ?.updateConversationUi(
                Events.ConversationUpdate.Entry(
                    VelvilixApp.instance.currentConversation,
                    ConversationUpdateAction.GROUP_PERMISSION_UPDATE
                )
            )
        // A group new here (no members stored before) that names the user its owner: the user made it just now.
        val newGroup = isMembersToBeFetched && conversation.mucOptions.self.affiliation == MucOptions.Affiliation.OWNER
        // Runs after every item has been applied, so the callback sees the user's final
        // affiliation through newGroup.
        fetchMucLightConferenceConfiguration(
            conversation,
            object :
                OnConferenceConfigurationFetched {
                override fun onConferenceConfigurationFetched(conversation: Conversation) {
                    onMucConfigurationFetched(conversation, true)
                    // The screen that asked for the group is told it is there (the creation's callback).
                    MessageParserGroupAffiliationListener(newGroup).onConferenceConfigurationFetched(conversation)
                }

                override fun onFetchFailed(conversation: Conversation, error: Element?) {
                    onMucConfigurationFetched(conversation, false)
                }

                // After a failed fetch, or after a successful fetch for a group that already had
                // stored members, a GroupMemberUpdateEvent naming the group is posted. A
                // successful fetch for a group without stored members posts none here.
                fun onMucConfigurationFetched(conversation: Conversation, success: Boolean) {
                    if (!success || !isMembersToBeFetched) {
                        val event =
                            GroupMemberUpdateEvent(conversation.jid)
                        EventBus.getDefault().post(event)
                    }
                }
            },
            receivedMessageManager,
            true
        )
    }

    /**
     * Finds or creates the group conversation from the packet's from, then hands the MUC Light
     * configuration, the changer (packet.by), the packet and its time to fetchMucConfigMessages.
     * The caller continues afterwards, so an affiliations child in the same packet is still
     * applied.
     */
    private fun handleGroupConfigurationPacketElement(
        msgBasic: MessagePacketBasics,
        mucLightConfiguration: Element
    ) {
        val conversation = receivedMessageManager.findOrCreateConversation(
            msgBasic.account, msgBasic.packet.from, 0L, true
        )
        val affiliation = msgBasic.packet.by
        fetchMucConfigMessages(
            mucLightConfiguration,
            conversation,
            affiliation,
            msgBasic.packet,
            msgBasic.timestamp,
            receivedMessageManager
        )
    }

    /**
     * Creates or refreshes a group from an affiliations packet that carries a room name. If the
     * user element returned by findNestedChild names the current user with affiliation none,
     * nothing is created. Otherwise the room name becomes the subject, the conversation is saved
     * and a NEW_MESSAGE_ADDED update is sent. The caller then still applies the same packet's
     * affiliations.
     */
    private fun handleGroupCreationByRoomNamePacketElement(
        msgBasics: MessagePacketBasics,
        roomName: String
    ) {
        val packet = msgBasics.packet
        packet.findNestedChild(packet, "user")?.let {
            if (it.getAttribute("affiliation") == "none" && this.currentUserJid == it.content) {
                Logger2.error(classTag, "Ignore group creation packet, because you have no affiliation with it.")
                return
            }
        }
        val conversation = receivedMessageManager.findOrCreateConversation(
            msgBasics.account, msgBasics.packet.from, 0L, true
        )
        conversation.mucOptions.setSubject(roomName)
        receivedMessageManager.updateConversation(conversation)
        Logger2.error(classTag, "nullDataConversationUpdate:: ", "updateConversationUi | handleGroupCreationByRoomNamePacketElement")
        receivedMessageManager.updateConversationUi(
            conversation,
            ConversationUpdateAction.NEW_MESSAGE_ADDED
        )
    }

    /**
     * Returns true when the packet is a reaction, which is what a reacted-id child with an id
     * marks, and the caller then stops. The target is searched by id first, then through the id
     * stored for an edited message. A missing, deleted or decryption-failed target still returns
     * true, so the reaction is dropped rather than stored as a chat message. Without reacted-id or
     * its id attribute, the method returns false.
     */
    private fun handleIfReactionPacketReceived(
        packet: MessagePacket,
        message: Message,
        conversation: Conversation
    ): Boolean {
        val reactedId =
            packet.findChild("reacted-id", "jabber:xmpp:reactedid")
        reactedId?.getAttribute("id")?.let { reactedMsgId ->
            var repliedMsg =
                getMessageByUuid(conversation, reactedMsgId)

            // For updating the reaction of the edit message
            if (repliedMsg == null) {
                val msgEditIdFromDB =
                    receivedMessageManager.editMessageIdRepository.getEditMessageIdFromDB(reactedMsgId)
                repliedMsg = if (msgEditIdFromDB != null) {
                    getMessageByUuid(conversation, msgEditIdFromDB)
                } else {
                    null
                }
                if (repliedMsg == null) return true
            }
            val reactedMessage: Message = repliedMsg

            // Both deletion flags end the reaction without changing anything; the
            // decryption-failed test below does the same.
            if (reactedMessage.isDeletedForMe || reactedMessage.isDeleted) return true
            if (MessageUtils.isDecryptionFailedMessage(reactedMessage)
                || MessageUtils.isDecryptionFailedMessage(reactedMessage)
            ) return true
            Logger2.debug(
                classTag,
                "retracted message '${reactedMessage.body}' with '${message.body}'"
            )
            // In group modes the reactor is identified by the sender's resource; in one-to-one
            // chats, by the sender's bare JID.
            val reactorJid =
                if (conversation.mode == Conversation.MODE_MULTI || conversation.mode == 2) {
                    packet.from.resource
                } else {
                    packet.from.asBareJid().toString()
                }

            // The reaction is keyed to the target's remote id when it has one, and to its uuid
            // otherwise.
            val msgId =
                if (reactedMessage.remoteMsgId != null) {
                    reactedMessage.remoteMsgId
                } else {
                    reactedMessage.uuid
                }

            var messageReaction =
                ReactionUtils.getMessageReaction(
                    message.uuid,
                    msgId!!,
                    message.body,
                    reactorJid,
                    3,
                    conversation.uuid
                )

            // The reaction is applied on the BackgroundExecutor, so the method returns true before
            // the reaction is saved. The reaction list is cloned, changed, sorted and assigned
            // back to the message rather than edited in place.
            BackgroundExecutor.getInstance().execute {
                var operation =
                    ReactionUtils.REACTION_OPERATION.EDIT
                var reactions =
                    ReactionUtils.cloneReactionList(reactedMessage.messageReactions)
                // A body of DELETE_REACTION removes this reaction. Any other body adds it: the
                // operation is EDIT when an equal reaction is already in the list and ADD when it
                // is not.
                if (message.body == "DELETE_REACTION") {
                    reactions.remove(messageReaction)
                    reactedMessage.messageReactions = ReactionUtils.getSortedReaction(reactions, true)
                    ReactionsDatabaseManager.deleteReaction(
                        messageReaction,
                        conversation
                    )
                    operation = ReactionUtils.REACTION_OPERATION.DELETE
                } else {
                    operation = if (reactions.contains(messageReaction)) {
                        ReactionUtils.REACTION_OPERATION.EDIT
                    } else {
                        ReactionUtils.REACTION_OPERATION.ADD
                    }
                    reactions.add(messageReaction)
                    reactedMessage.messageReactions = ReactionUtils.getSortedReaction(reactions, true)
                    ReactionsDatabaseManager.addUpdateMessageReaction(
                        messageReaction,
                        conversation
                    )
                }

                // saving in DB
                message.retractId = reactedMessage.uuid
                // message.retractId now points the reaction at its target. The target is saved and
                // the UI is told through MESSAGE_REACTION.
                MessageDataBaseManager.updateMessage(reactedMessage, reactedMessage.uuid)
                receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(reactedMessage, ConversationUpdateAction.MESSAGE_REACTION))
                // Only reactions to a message that does not count as received produce a
                // notification, and that notification takes the target's send time.
                if (!reactedMessage.isMessageConsiderAsReceivedMessage()) {
                    message.time = reactedMessage.timeSent
                    receivedMessageManager.notificationService?.notifyReaction(
                        message,
                        operation
                    )
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns null when the invite was executed, which makes the caller stop, and true when it was
     * ignored, so processing goes on. Invites in group chat packets are ignored. Direct invites
     * are also ignored when they came with a muc#user element, have no inviter, or come from a MUC
     * inviter.
     */
    private fun handleInvitePacketElement(
        invite: MessageParserHelper.Invite,
        account: Account,
        isGroupChat: Boolean,
        mucUser: Element?
    ): Boolean? {
        if (isGroupChat) {
            Logger2.debug(classTag, "${account.jid.asBareJid()}: ignoring invite to ${invite.jid} because type=groupchat")
        } else if (invite.direct && (mucUser != null || invite.inviter == null
                    || receivedMessageManager.isMuc(invite.inviter))
        ) {
            Logger2.debug(classTag, "${account.jid.asBareJid()}: ignoring direct invite to ${invite.jid} because it was received in MUC")
        } else {
            invite.execute(account)
            return null
        }
        return true
    }

    /**
     * Starts an automatic download when trusted() holds, the message is downloadable and the
     * auto-accept size is above zero. Otherwise, when messageOlderEnough is true, the message is
     * pushed to notifications with an alert. When a download starts, no notification is pushed
     * here.
     */
    private fun handleMediaMessageDownload(
        msg: Message,
        httpConnectionManager: HttpConnectionManager,
        messageOlderEnough: Boolean
    ) {
        if (msg.trusted() && msg.treatAsDownloadable() && httpConnectionManager.autoAcceptFileSize > 0L) {
            httpConnectionManager.createNewDownloadConnection(msg)
        } else if (messageOlderEnough) {
            pushNotification(msg, true)
        }
    }

    /**
     * The replacement runs in receivedMessageManagerScope through the suspend overload of the same
     * name, which takes its arguments in a different order. This method returns before that work
     * is done.
     */
    private fun handleMessageReplacementElement(
        msgBasics: MessagePacketBasics,
        msg: Message,
        replacementId: String
    ) {
        Logger2.debug(classTag, "handleMessageReplacementElement Last Message '${msg.body}'")
        receivedMessageManager.receivedMessageManagerScope.launch {
            handleMessageReplacementElement(msgBasics, replacementId, msg)
        }
    }

    /**
     * Decrypts an OMEMO message. In a group conversation, the sender used for decryption is the
     * true counterpart from mucOptions, refined by the muc#user item only during a query. If that
     * is unknown, the axolotl service lists possible senders by the message's source id. If there
     * are none either, the resource is used as a bare JID. In other chats the packet's from is
     * used. Returns null when decryption yields no message.
     */
    private fun handleOMEMOSupportedMessage(
        msgBasics: MessagePacketBasics,
        from: Jid,
        status: Int,
        remoteMsgId: String?,
        axolotlEncrypted: Element,
        replaceUUidWithRemoteId: Boolean,
        possibleDuplicates: Boolean
    ): Message? {
        var fingerPrintId: Jid? = null
        val mgsConv = msgBasics.conversation
        val packet = msgBasics.packet
        val query = msgBasics.query
        val account = msgBasics.account
        val serverMsgId: String? = msgBasics.serverMsgId
        var possibleSender: Set<Jid> = emptySet()
        val isTypeGroup = mgsConv != null && mgsConv.mode == Conversation.MODE_MULTI
        val showAxolotlFailMessage = (packet.type == MessagePacket.TYPE_GROUPCHAT)
        if (isTypeGroup) {
            val mucUser =
                packet.findChild("x", "http://jabber.org/protocol/muc#user")
            val trueFromJid = mgsConv?.mucOptions?.getTrueCounterpart(from)
            // mucUser is only consulted when the packet belongs to a query; live packets rely on
            // mucOptions alone.
            fingerPrintId = if (trueFromJid != null) getTrueCounterpart(
                mucUser.takeIf { query != null },
                trueFromJid
            ) else null
            if (fingerPrintId == null) {
                // An IllegalArgumentException from parsing the source id or from looking up
                // senders leaves possibleSender empty, so the resource fallback below applies.
                try {
                    val fingerprint =
                        getAxolotlService(
                            account
                        )
                    if (fingerprint != null) {
                        val possibleSenders =
                            fingerprint.findCounterpartsBySourceId(
                                XmppAxolotlMessage.parseSourceId(
                                    axolotlEncrypted
                                )
                            )
                        if (possibleSenders != null) {
                            possibleSender = possibleSenders
                        }
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            if (fingerPrintId == null && possibleSender.isEmpty()) {
                Logger2.debug(
                    classTag,
                    "axolotl message in anonymous conference received and no possible fallbacks"
                )
                if (from.resource != null) {
                    fingerPrintId = Jid.of(from.resource).asBareJid()
                }
            }
        } else {
            fingerPrintId = packet.from
        }

        var message: Message? = null
        if (fingerPrintId != null) {
            message = parseAxolotlChat(
                msgBasics,
                axolotlEncrypted, fingerPrintId,
                mgsConv, status, possibleDuplicates, query != null, replaceUUidWithRemoteId
            )

            // When no message results but both ids are known, the stored row with that remote id
            // gets the server id.
            if (message == null && serverMsgId != null && remoteMsgId != null) {
                MessageDataBaseManager.updateServerMessageIdMessage(serverMsgId, remoteMsgId)
            }
        } else {
            // try every possible sender until one decodes the message
            for (email in possibleSender) {
                // Duplicate detection is passed on only when there is exactly one candidate, and
                // replaceUUidWithRemoteId is always false here. The first candidate that decodes
                // the message wins.
                message = parseAxolotlChat(
                    msgBasics,
                    axolotlEncrypted,
                    email,
                    mgsConv,
                    status,
                    possibleDuplicates && possibleSender.size == 1,
                    query != null,
                    false
                )
                if (message != null) {
                    Logger2.debug(
                        classTag,
                        account.jid.asBareJid().toString() + ": decoded muc message using fallback"
                    )
                    fingerPrintId = email
                    break
                }
            }
        }
        // With no message: for a live packet the chat state is still read, and the UI is refreshed
        // if it changed. During a query, the user's own sent message (status 2) that lacks a
        // server id gets one and is saved.
        if (message == null) {
            if (query == null) {
                val mucMessage =
                    receivedMessageManager.find(
                        from.asBareJid()
                    )
                if (extractChatState(mucMessage, showAxolotlFailMessage, packet)) {
                    Logger2.error(classTag, "nullDataConversationUpdate:: updateConversationUi | handleOmemoSupportedMessage")
                    receivedMessageManager.updateConversationUi()
                }
            }
            if (query != null && status == 2 && remoteMsgId != null && mgsConv != null) {
                val oldMessage =
                    mgsConv.findSentMessageWithUuid(remoteMsgId)
                if (oldMessage != null && oldMessage.serverMsgId == null && serverMsgId != null) {
                    oldMessage.serverMsgId = serverMsgId
                    MessageDataBaseManager.updateMessage(oldMessage, false)
                    Logger2.debug(
                        classTag,
                        "${account.jid.asBareJid()}: encountered previously sent OMEMO message without serverId. updating..."
                    )
                }
            }
            return null
        }
        // For groups, the identity that decrypted the message, possibly a fallback candidate,
        // becomes trueCounterpart.
        if (isTypeGroup) {
            message.trueCounterpart = fingerPrintId
        }
        return message
    }

    /**
     * Processes chat markers in a fixed order: received, displayed, opened, played; one packet may
     * carry several. For displayed, opened and played, a marker sent by another resource of the
     * account goes to the peer parser with 0, 12 or 18. Any other marker goes to
     * parseDisplayAndOpenedMarkerMessage with 8, 11 or 17.
     */
    private fun handlePacketMarkersElements(msgBasics: MessagePacketBasics, selfAddressed: Boolean) {
        val packet = msgBasics.packet
        // Group acknowledgements from the received-marker handler are launched on coroutineIOScope
        // through this lambda, so they run after the marker call returns.
        val handleLocalMessageAcknowledgementForGroup: (messageId: String, groupJid: String) -> Unit =
            { messageId, groupJid ->
                coroutineIOScope.launch {
                    this@MessageParser.handleLocalMessageAcknowledgementForGroup(classTag, messageId, msgBasics, groupJid)
                }
            }
        packet.findChild("received", "urn:xmpp:chat-markers:0")?.let {
            handleReceivedTypeMarker(msgBasics, it, handleLocalMessageAcknowledgementForGroup)
        }
        val account = msgBasics.account
        packet.findChild("displayed", "urn:xmpp:chat-markers:0")?.let {
            if (packet.fromAccount(msgBasics.account) && packet.from.resource != account.resource) {
                parseDisplayPlayedAndOpenedMarkerForPeerMessage(it, 0, packet, msgBasics.timestamp)
            } else {
                parseDisplayAndOpenedMarkerMessage(it, 8, packet, account, selfAddressed, packet.from, msgBasics.timestamp)
            }
        }
        packet.findChild("opened", "urn:xmpp:chat-markers:0")?.let {
            if (packet.fromAccount(msgBasics.account) && packet.from.resource != account.resource) {
                parseDisplayPlayedAndOpenedMarkerForPeerMessage(it, 12, packet, msgBasics.timestamp)
            } else {
                parseDisplayAndOpenedMarkerMessage(it, 11, packet, msgBasics.account, selfAddressed, packet.from, msgBasics.timestamp)
            }
        }

        packet.findChild("played", "urn:xmpp:chat-markers:0")?.let {
            if (packet.fromAccount(msgBasics.account) && packet.from.resource != account.resource) {
                parseDisplayPlayedAndOpenedMarkerForPeerMessage(it, 18, packet, msgBasics.timestamp)
            } else {
                parseDisplayAndOpenedMarkerMessage(it, 17, packet, msgBasics.account, selfAddressed, packet.from, msgBasics.timestamp)
            }
        }
    }

    /**
     * Main path for packets with content. Returns true when a new message was stored. Returns null
     * when the packet was consumed or dropped: a channel duplicate, an own echo, a failed build, a
     * type 30 message, a decryption replacement, a reaction, a duplicate, or a correction. The
     * caller goes on to markers, events and addresses only on true.
     */
    private fun handlePacketWithBodyAndPayload(
        msgBasics: MessagePacketBasics,
        isDeliverySentPreviously: Boolean,
        byElement: String?
    ): Boolean? {
        // A packet without a counterpart is dropped before any conversation is created.
        val lastBareFrom = msgBasics.counterpart ?: return null
        val account = msgBasics.account
        val packet = msgBasics.packet
        val query = msgBasics.query
        var conversation: Conversation
        // packet type 6 is a channel packet, type 3 a group chat packet
        val isptype = packet.type == MessagePacket.TYPE_CHANNEL
        val showAxolotlFailMessage = (packet.type == MessagePacket.TYPE_GROUPCHAT || isptype)
        val msgStatus = msgBasics.status
        conversation =
            receivedMessageManager.findOrCreateConversation(
                account, lastBareFrom.asBareJid(), 0L, true, isChannel = isptype
            )
        // A duplicate is a message whose remote id already exists in memory or in the database. A
        // channel duplicate is dropped at once. Other duplicates are still built and are stopped
        // only after the reaction check.
        val hasPossibleDuplicates =
            possibleDuplicateOrIgnoreMessage(msgBasics, conversation)
        Logger2.info(classTag, "receivedMessageFlow:: Possible duplicates or Ignore $hasPossibleDuplicates")
        if (isptype && hasPossibleDuplicates) return null
        // Later steps, createMessageModel among them, read the conversation from msgBasics.
        msgBasics.conversation = conversation
        // A group that has no subject yet triggers a configuration fetch without a callback.
        if (conversation.mode == Conversation.MODE_MULTI && TextUtils.isEmpty(conversation.mucOptions.subject)) {
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
        }
        // Example: a group or channel packet whose stanza-id is by room@muc with id abc gets
        // serverMsgId abc. For that packet, a stanza-id by the account's own server is ignored.
        if (msgBasics.serverMsgId == null) {
            msgBasics.serverMsgId =
                extractStanzaId(packet, showAxolotlFailMessage, conversation)
        }
        val remoteMsgId = msgBasics.remoteMsgId
        // A message to oneself: if markMessage succeeds on an existing message with this remote
        // id, the echo is done. Otherwise the message gets status 13, and it is dropped if the
        // conversation already holds that remote id.
        if (msgBasics.selfAddressed) {
            if (receivedMessageManager.markMessage(conversation, remoteMsgId, 7, msgBasics.serverMsgId)) {
                return null
            }
            msgBasics.status = 13
            if (remoteMsgId != null && conversation.findMessageWithRemoteId(remoteMsgId) != null) {
                return null
            }
        }
        // Group chat packets, but not channels, take the status that handleGroupChatPacket
        // returns; null drops the packet.
        if (showAxolotlFailMessage && !isptype) {
            msgBasics.status = handleGroupChatPacket(msgBasics) ?: return null
        }
        val packetFrom = packet.from
        // Packets from the user's own account: a channel message becomes an own peer copy with
        // status 2. A group chat packet needs a by element and is kept only when by's resource is
        // another device; a chat packet only when from's resource is another device. Same-resource
        // echoes and other types are dropped. Example: account user@host/a receiving a chat from
        // user@host/b stores it with status 2 and isMyPeer set.
        if (packetFrom != null && packetFrom.startsWith(account.jid.asBareJid(), false)) {
            if (isptype) {
                msgBasics.status = 2
                msgBasics.isMyPeer = true
            } else if (packet.type == MessagePacket.TYPE_GROUPCHAT) {
                if (TextUtils.isEmpty(byElement)) return null
                if (Jid.of(byElement).resource != msgBasics.account.resource) {
                    msgBasics.status = 2
                    msgBasics.isMyPeer = true
                } else return null
            } else if (packet.type == MessagePacket.TYPE_CHAT) {
                if (packet.from?.resource != msgBasics.account.resource) {
                    msgBasics.status = 2
                    msgBasics.isMyPeer = true
                } else {
                    return null
                }
            } else {
                return null
            }
        }
        // Kept on msgBasics before the message is built, and read back below to choose the
        // decryption-replacement path.
        val replaceMessageElement = packet.findChild("replace-message")
        msgBasics.decryptionReplacedMessageId = replaceMessageElement?.getAttribute("id")

        val msg = createMessageModel(msgBasics, hasPossibleDuplicates)

        if (msg == null) {
            Logger2.info(classTag, "receivedMessageFlow:: Message object didn't create, may be decryption failed. Returning from here $hasPossibleDuplicates")
            return null
        }

        // A type 30 message from someone else is passed to handleSilentMessage and never stored;
        // from the user's own devices it continues on the normal path.
        if (msgBasics.messageType == 30 && !msgBasics.isMyPeer) {
            handleSilentMessage(conversation, account, msgBasics)
            return null
        }
        // A type 55 body is LinksMetadata JSON, and the text is taken from its messageBody. If the
        // result is plain text, the message becomes type 0, and msgBasics.messageType does too so
        // that decideMessageType keeps it. Otherwise it stays type 55 and the metadata is attached
        // and stored. Parse failures are only logged, and the raw body is kept.
        if (msgBasics.messageType == 55 && !TextUtils.isEmpty(msg.body)) {
            try {
                val linksMetadata =
                    Gson().fromJson(
                        msg.body,
                        LinksMetadata::class.java
                    )
                linksMetadata?.let {
                    msg.body = linksMetadata.messageBody
                    if (ConversationHelper.isPlainTextMessage(msg)) {
                        msg.type = 0
                        msgBasics.messageType = 0
                    } else {
                        msg.type = 55
                        setMessageLinksMetaData(msg, linksMetadata)
                        LinkMetadataDataBaseManager.createLinksMetaData(linksMetadata)
                    }
                }
            } catch (e: Throwable) {
                Logger2.error(Message.TAG, "Link Metadata Exception ${e.message}")
            }

        }
        // isOlderMessages is true for live packets and catch-up queries; newMessage also excludes
        // statuses 2 and 7. Example: a live message with status 13 is new and can be marked
        // unread, while the user's own peer copy with status 2 is not.
        val isOlderMessages = query == null || query.isCatchup()
        val newMessage = isOlderMessages && msgStatus != 2 && msgStatus != 7
        if (newMessage && msg.isMessageConsiderAsReceivedMessage()) {
            msg.markUnread()
        }
        // Passed to handleMediaMessageDownload: only a new message that is not encryption 6 and
        // did not fail decryption can trigger a notification push there.
        val isMessageOlderEnough = newMessage && msg.encryption != 6 && !MessageUtils.isDecryptionFailedMessage(msg)

        // Channel messages are always marked delivery-sent.
        if (isptype) {
            msg.setDeliverySent(true)
        }
        val replacementId =
            packet.findChild("replace", "urn:xmpp:message-correct:0")?.getAttribute("id")
        // With no replace child the rest of this branch stores the message; with one, the message
        // goes to handleMessageReplacementElement instead.
        if (replacementId == null) {
            Logger2.debug(classTag, "handlePacketWithBodyAndPayload Last Message '${msg.body}'")
            // A pending decryption replacement that is not the user's own peer copy replaces the
            // failed message in place and stops; the group_jid attribute names the group that
            // holds it.
            msgBasics.decryptionReplacedMessageId?.let { replacementId ->
                if (!msgBasics.isMyPeer) {
                    replacementId
                } else null
            }?.let { safeMessageId ->
                handleDecryptionMessageReplacement(msgBasics, msg, safeMessageId, replaceMessageElement?.getAttribute("group_jid"), false)
                return null
            }
            // Channel messages take their time from the delay stamp. On API 26 and later,
            // Instant.parse reads an ISO-8601 instant; older versions need exactly the pattern
            // below, in UTC.
            if (isptype) {
                val delayElement =
                    packet.findChild("delay", "urn:xmpp:delay")
                delayElement?.let {
                    val msgDate = it.getAttribute("stamp")
                    if (!TextUtils.isEmpty(msgDate)) {
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                        try {
                            val date: Date?
                            date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Date.from(Instant.parse(msgDate))
                            } else {
                                inputFormat.parse(msgDate)
                            }
                            msg.time = date!!.time
                        } catch (pe: java.text.ParseException) {
                            Logger2.error("delay if", "msgDate: ${pe.message}")
                        }
                    }
                }
            }
            // Order matters: reactions are taken out before the duplicate check, so a reaction
            // packet is never stored as a message.
            if (handleIfReactionPacketReceived(packet, msg, conversation)) return null
            // A duplicate stops here, after giving its server id to the stored copy, and before it
            // could be added to the conversation or stored again.
            if (hasPossibleDuplicates) {
                this.doNecessaryUpdateOnDuplicateMessage(msgBasics, msg)
                return null
            }
            val schedulePendingMessageElement = packet.findChild("scheduled_message", "jabber:client:schedulemessage")
            // Only for chats that are not MODE_MULTI, and never for scheduled messages. The
            // effect: when the packet's duration differs from the conversation's, or the
            // conversation has no loaded messages and both values are non-zero, the message takes
            // the packet's duration. A different duration also updates the conversation and posts
            // DisappearMessageTimePopupVisibility. Example: conversation 0 and packet 60000 give
            // expiresIn 60000, update the conversation and post the event. With no message_expire
            // child, expiresIn is left as it is.
            if (conversation.mode != Conversation.MODE_MULTI && schedulePendingMessageElement == null) {
                val messageExpireElement = packet.findChild("message_expire", "jabber:client:expire")
                synchronized(msg) {
                    messageExpireElement?.let {
                        val duration = it.getAttribute("milliseconds").toLong()
                        if (conversation.disappearMessageTime == 0L && duration != 0.toLong() || conversation.disappearMessageTime != duration && duration != 0.toLong() || conversation.disappearMessageTime != duration && duration == 0.toLong() || conversation.messages.isEmpty() && conversation.disappearMessageTime != 0.toLong() && duration != 0.toLong()) {
                            msg.expiresIn = duration
                            if (conversation.disappearMessageTime != duration) {
                                conversation.disappearMessageTime = duration
                                EventBus.getDefault().post(DisappearMessageTimePopupVisibility())
                            }
                        } else {
                            msg.expiresIn = conversation.disappearMessageTime
                        }
                    }
                }
            }
            // Scheduled messages get expiresIn 0 here.
            if (schedulePendingMessageElement != null)
                msg.expiresIn = 0

            // A reverse-paged query inserts the message at the position given by
            // actualInThisQuery; everything else is appended.
            if (query != null && query.pagingOrder == MessageArchiveService.PagingOrder.REVERSE) {
                conversation.prepend(query.actualInThisQuery, msg)
            } else {
                proceedMessageToConversation(conversation, msg)
            }
            // The query's count goes up after each insertion, and prepend reads that count for the
            // page's next message.
            query?.incrementActualMessageCount()
            var tempConversation: Conversation? = null
            var conversationContact: Contact? = null
            val tempChatDBThread =
                receivedMessageManager.find(
                    msgBasics.counterpart.asBareJid()
                )
            if (tempChatDBThread != null) {
                conversationContact = tempChatDBThread.contact
                tempConversation = tempChatDBThread
            }
            // Live packets only: a chat state is applied to the sender's conversation. If
            // extractChatState reports a change and that conversation has a contact, the contact's
            // incoming state is refreshed.
            if (query == null && extractChatState(tempConversation, showAxolotlFailMessage, packet)) {
                if (conversationContact != null) {
                    receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(conversationContact, ConversationUpdateAction.CONTACT_INCOMING_STATE))
                }
            }
            // A delivery receipt goes out only when confirmations are enabled, the message counts
            // as received, trusted() is true or it is private, it has a remote id, it is not
            // self-addressed and no receipt was sent before. The receipt is sent before the
            // message is stored.
            if (receivedMessageManager.confirmMessages() && (msg.isMessageConsiderAsReceivedMessage()) && (msg.trusted() || msg.isPrivateMessage) && remoteMsgId != null && !msgBasics.selfAddressed && !msgBasics.isDeliverySentPreviously) {
                processMessageReceipts(account, packet, msg.uuid, conversation)
            }

            // The type and the tagged participants are settled before storage, so the saved row
            // holds them; tags are skipped for decryption-failed messages.
            decideMessageType(msg, msgBasics)
            if (!MessageUtils.isDecryptionFailedMessage(msg)) {
                handleTagParticipants(msg, packet)
            }
            // For packets that are neither group nor channel, that are not type 7 and that are not
            // the user's own peer copies, the final status comes from the read-receipt setting and
            // is written back to msgBasics.
            if (!showAxolotlFailMessage && msgBasics.messageType != 7 && !msgBasics.isMyPeer) {
                MessageUtils.setFinalMessageStatus(receivedMessageManager.readReceiptEnable(), msg)
                msgBasics.status = msg.status
            }
            handleOfficialMessagePacketIfExists(conversation, msgBasics)
            Logger2.info(classTag, "receivedMessageFlow:: Final Message Status ${msg.status}")
            MessageDataBaseManager.createMessage(msg, receivedMessageManager)

            // A group message from the user's other device updates the group delivery status,
            // unless it is a reaction.
            if (msg.conversation.mode == Conversation.MODE_MULTI && msgBasics.isMyPeer) {
                if (!ReactionUtils.checkIfReactedMessage(msg))
                    webObraTroMessageManager.messageStatusUpdateForGroupMessage(msg)
            }
            conversation.setAvailableStatus()
            receivedMessageManager.updateConversation(conversation)
            // Only when the caller reports that a delivery receipt was already sent does the
            // conversation cache refresh its offline uuids.
            if (isDeliverySentPreviously) {
                conversationCacheManager.updateUUIDSWhenOffline(conversation)
            }
            // Type 7 messages are stored, but they neither raise the unread count nor emit
            // NEW_MESSAGE_ADDED.
            if (msg.type != 7) {
                conversation.increaseUnReadCount()
                receivedMessageManager.updateConversationUi(msg, ConversationUpdateAction.NEW_MESSAGE_ADDED)
            }
            handleMediaMessageDownload(msg, receivedMessageManager.httpConnectionManager, isMessageOlderEnough)
            return true
        } else {
            handleMessageReplacementElement(msgBasics, msg, replacementId)
        }
        return null
    }

    /**
     * Handles packets without content: OMEMO key transport, chat states, group subjects and
     * muc#user status codes and items. Returns null to stop the caller after a failed key
     * transport, a transport in an anonymous group or a subject change. Returns true otherwise, so
     * markers and events still run.
     */
    private fun handlePacketWithNoBody(msgBasics: MessagePacketBasics): Boolean? {
        val lastBareFrom: Jid = msgBasics.counterpart ?: return null
        val account = msgBasics.account
        val packet = msgBasics.packet
        val query = msgBasics.query
        val from = packet.from
        val encrypted = msgBasics.axolotlEncrypted
        val isDuplicatesProbability = packet.type == MessagePacket.TYPE_GROUPCHAT
        val mucUserElement = packet.findChild("x", "http://jabber.org/protocol/muc#user")
        val conversation =
            receivedMessageManager.find(from.asBareJid())
        msgBasics.conversation = conversation
        // Key transport in a group needs the sender's true counterpart, and without one the packet
        // is dropped. Outside groups, a packet with the group chat type is dropped; others use
        // from.
        if (encrypted != null) {
            val fingerPrintId: Jid
            if (conversation != null && conversation.mode == Conversation.MODE_MULTI) {
                fingerPrintId = getTrueCounterpart(
                    mucUserElement.takeIf {
                        query != null
                    },
                    conversation.mucOptions.getTrueCounterpart(lastBareFrom)
                )
                    ?: run {
                        Logger2.debug(
                            classTag,
                            "omemo key transport message in anonymous conference received"
                        )
                        return null
                    }
            } else {
                if (isDuplicatesProbability) {
                    return null
                }
                fingerPrintId = from
            }
            // Any exception while parsing or processing the key transport is logged and drops the
            // packet.
            try {
                val message = XmppAxolotlMessage.fromElement(encrypted, fingerPrintId.asBareJid())
                getAxolotlService(
                    account
                )?.processReceivingKeyTransportMessage(
                    message,
                    query != null
                )
                Logger2.debug(
                    classTag,
                    account.jid.asBareJid().toString() + ": omemo key transport message received from " + fingerPrintId
                )
            } catch (e: Exception) {
                Logger2.debug(
                    classTag,
                    "${account.jid.asBareJid()}: invalid omemo key transport message received ${e.message}"
                )
                return null
            }
        }
        val tempChatDBThread =
            receivedMessageManager.find(lastBareFrom.asBareJid())
        if (query == null && extractChatState(tempChatDBThread, isDuplicatesProbability, packet)) {
            receivedMessageManager.updateConversationUi(
                Events.ConversationUpdate.Entry(
                    tempChatDBThread,
                    ConversationUpdateAction.CONTACT_INCOMING_STATE
                )
            )
        }
        // A group subject: records whether messages remain on the server (true when any are
        // stored), saves the conversation only if the subject changed, refreshes the UI and stops.
        if (isDuplicatesProbability && packet.hasChild("subject")
            && conversation != null
            && conversation.mode == Conversation.MODE_MULTI
        ) {
            conversation.setHasMessagesLeftOnServer(conversation.countMessages() > 0)
            val child = packet.findInternationalizedChildContentInDefaultNamespace("subject")
            if (child != null) {
                if (conversation.mucOptions.setSubject(child.content)) {
                    receivedMessageManager.updateConversation(conversation)
                }
            }
            Logger2.error(classTag, "nullDataConversationUpdate:: ", "updateConversationUi | handlePacketWithNoBody")
            receivedMessageManager.updateConversationUi()
            return null
        }
        // Only for a known conversation with a muc#user element, a valid from and a bare from.
        // Status codes are read and a code that is not a number is skipped; item children update
        // the occupant list.
        if (conversation != null && mucUserElement != null && InvalidJid.hasValidFrom(packet) && from.isBareJid) {
            for (child in mucUserElement.children) {
                if ("status" == child.name) {
                    try {
                        val code = child.getAttribute("code").toInt()
                        // Example: code 172 in a group triggers one configuration fetch and breaks
                        // the loop, so any item children after it are not read.
                        if (code in 170..174 || code in 102..104) {
                            if (conversation.mode == Conversation.MODE_MULTI) {
                                fetchMucLightConferenceConfiguration(
                                    conversation,
                                    null,
                                    receivedMessageManager
                                )
                            }
                            break
                        }
                    } catch (e: Exception) {
                    }
                } else if ("item" == child.name) {
                    val user =
                        AbstractParser.parseItem(conversation, child)
                    Logger2.debug(
                        classTag,
                        "${account.jid}: changing affiliation for ${user.realJid} to ${user.affiliation} in ${conversation.jid.asBareJid()}"
                    )
                    // Items about the account itself are ignored. An occupant below member rank is
                    // removed from the accepted crypto targets, and the conversation is saved only
                    // if it was listed there. A member whose data changed in a private,
                    // non-anonymous room, without a mutual subscription, has its OMEMO device ids
                    // fetched when its device list is empty.
                    if (!user.realJidMatchesAccount()) {
                        val emailsChanged =
                            conversation.mucOptions.updateUser(user)
                        receivedMessageManager.updateMucRosterUi()
                        Logger2.error(classTag, "nullDataConversationUpdate:: updateConversationUi | handlePacketWithNoBody")
                        receivedMessageManager.updateConversationUi()
                        val contact = user.contact
                        if (!user.affiliation.ranks(MucOptions.Affiliation.MEMBER)) {
                            val jid = user.realJid
                            val oldCryptoTargets =
                                conversation.acceptedCryptoTargets
                            if (oldCryptoTargets.remove(user.realJid)) {
                                Logger2.debug(
                                    classTag,
                                    "${account.jid.asBareJid()}: removed $jid from crypto targets of ${conversation.name}"
                                )
                                conversation.acceptedCryptoTargets = oldCryptoTargets
                                receivedMessageManager.updateConversation(conversation)
                            }
                        } else if (emailsChanged && user.realJid != null) {
                            if (conversation.mucOptions.isPrivateAndNonAnonymous) {
                                if (contact == null || !contact.mutualPresenceSubscription()) {
                                    val axolotlService =
                                        getAxolotlService(
                                            account
                                        )
                                    if (axolotlService != null && axolotlService.hasEmptyDeviceList(
                                            user.realJid
                                        )
                                    ) {
                                        getAxolotlService(
                                            account
                                        )
                                            ?.fetchDeviceIds(user.realJid)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Applies actions that another device of the same account performed, as described by the first
     * child of peer-event. call actions sync call logs and conference states, and only when web
     * calls are enabled. Chat actions (delete, archive, unarchive, clear) act on each jid child.
     * Message actions (delete-for-me, star, unstar) collect messageId children grouped by their
     * jid attribute and are applied once after the loop.
     */
    private fun handlePeerEventMessagePacketElement(peerEventMessageElement: Element) {
        if (peerEventMessageElement.children.isEmpty()) {
            return
        }
        val actionElement = peerEventMessageElement.children.firstOrNull() ?: return
        val actionName = actionElement.name
        val remoteJids = mutableListOf<Jid>()
        val msgUUIDs = mutableListOf<String>()
        val conversationMessagesMap = mutableMapOf<String, MutableList<String>>()
        val jidChildList = actionElement.children
        if (actionName == "call") {
            if (!WebCallHandler.isWebCallsEnabled(webObraTroMessageManager.preferenceManager))
                return
            val callElement = jidChildList.firstOrNull()
            when (callElement?.name) {
                "call-log" -> {
                    try {
                        // Every field is parsed inside the try, so any parse error drops the whole
                        // call log without a trace. The end time is parsed even for a rejected
                        // call, which then stores 0 as its end time.
                        val callEndTime = callElement.findChildContent("call-end-time").toLong()
                        val callStatus = (callElement.findChildContent("call-status") ?: "").toInt().toCallSyncStatus()

                        val callHistorySync = CallHistorySync(
                            callElement.findChildContent("from-jid") ?: "",
                            callElement.findChildContent("to-jid") ?: "",
                            (callElement.findChildContent("call-type") ?: "").toInt(),
                            callElement.findChildContent("call-start-time").toLong(),
                            if (callStatus == CallSyncStatus.REJECTED) 0L else callEndTime,
                            (callElement.findChildContent("call-direction") ?: "").toInt(),
                            callElement.findChildContent("session-id") ?: "",
                            callStatus,
                            callElement.findChildContent("room-id") ?: "",
                            callElement.findChildContent("roomname") ?: "",
                            callElement.findChildContent("group-jids") ?: "",
                            (callElement.findChildContent("is-moderator") ?: "") == "1"
                        )

                        CallMessageDataBaseManager.createOrUpdateCallMessageBySessionId(
                            callHistorySync
                        )
                    } catch (e: Exception) {
                    }
                }
                "conference-call" -> {
                    val sessionId = callElement.findChildContent("session-id") ?: ""
                    val status = callElement.findChildContent("status") ?: ""
                    // Only status 0 or 1 is passed on, and 1 is passed as true.
                    if (status == "0" || status == "1") {
                        WebCallHandler.onConferenceCallStatusUpdate(sessionId, status == "1")
                    }
                }
                else -> {
                    return
                }
            }
            return
        }

        // jid children name conversations; messageId children name messages. Other children are
        // ignored.
        for (idChild in jidChildList) {
            if ("jid" == idChild.name) {
                val conversation =
                    receivedMessageManager.find(
                        Jid.of(
                            idChild.content
                        )
                    )
                val service = XmppConnectionService.xmppConnectionServiceRef
                if (conversation != null && actionName != null) {
                    when (actionName) {
                        "delete-chat" -> {
                            // mode 2 is passed as the last flag of deleteConversation. For
                            // MODE_MULTI, the group member rows are removed in the background, and
                            // Unit is posted on the EventBus.
                            service?.deleteConversation(conversation, false, conversation.mode == 2)
                            if (conversation.mode == Conversation.MODE_MULTI) {
                                receivedMessageManager.receivedMessageManagerScope.launch {
                                    deleteGroupMembersOf(conversation)
                                }
                            }
                            EventBus.getDefault().post(Unit)
                        }
                        "archive-chat" -> {
                            service?.archiveConversation(conversation)
                            conversation.jid?.let { remoteJids.add(it) }
                        }
                        "unarchive-chat" -> {
                            service?.unArchiveConversation(conversation)
                        }
                        "clear-chat" -> {
                            service?.clearChatHistory(conversation, PeerEventClearChatListener(conversation), false)
                        }
                    }
                }
            } else if ("messageId" == idChild.name) {
                // messageId children without a jid attribute are skipped. Example: ids m1 and m2
                // under conversation A and m3 under B give {A: [m1, m2], B: [m3]} and msgUUIDs
                // [m1, m2, m3].
                val remoteMsgIdOrUuid = idChild.getAttribute("jid") ?: continue
                if (!conversationMessagesMap.containsKey(remoteMsgIdOrUuid))
                    conversationMessagesMap[remoteMsgIdOrUuid] = mutableListOf(idChild.content)
                else
                    conversationMessagesMap[remoteMsgIdOrUuid]?.add(idChild.content)
                msgUUIDs.add(idChild.content)
            }
        }
        // archive-chat also runs here once after the loop, sending all the archived JIDs together
        // in one OFFLINE_WEB_ACTION_ARCHIVE update.
        when (actionName) {
            "delete-for-me" -> {
                webObraTroMessageManager.handleDeleteForMeMessagesFromPeer(conversationMessagesMap, msgUUIDs)
                EventBus.getDefault().post(MessageDeletedEvent(msgUUIDs, false))
            }
            "star-message" -> {
                updateDbForStarUnStarMessagesFromPeer(conversationMessagesMap, msgUUIDs, isStar = true)
            }
            "unstar-message" -> {
                updateDbForStarUnStarMessagesFromPeer(conversationMessagesMap, msgUUIDs, isStar = false)
            }
            "archive-chat" -> {
                val contact = ArchivedChats(remoteJids, null)
                receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(contact, ConversationUpdateAction.OFFLINE_WEB_ACTION_ARCHIVE))
            }
        }
    }

    /**
     * Handles a received marker. With group_jid, a MessageStatus with status 7 is handed to the
     * suspend overload in receivedMessageManagerScope together with onResponseReceived. Without
     * it, the message is marked received. If GroupManager says the pending status should update,
     * and the stored message is pending and has a counterpart, it is updated in the background and
     * then marked received against that counterpart. A local broadcast for the id follows in every
     * case.
     */
    private fun handleReceivedTypeMarker(
        msgBasics: MessagePacketBasics,
        receivedElement: Element,
        onResponseReceived: (messageId: String, groupJidWithResource: String) -> Unit
        ) {
        val jxGRPId = receivedElement.getAttribute("group_jid")
        val remoteMsgId: String = receivedElement.getAttribute("id")
        // comes in group markers , where remote msg id is the msgIds delivered in the group
        if (jxGRPId != null) {
            try {
                val messageStatus =
                    MessageStatus(
                        remoteMsgId,
                        7,
                        msgBasics.packet.from.asBareJid().toString(),
                        msgBasics.timestamp.toString(),
                        "",
                        0L
                    )
                receivedMessageManager.receivedMessageManagerScope.launch {
                    handleReceivedTypeMarker(
                        messageStatus,
                        remoteMsgId,
                        this@MessageParser,
                        jxGRPId,
                        receivedElement,
                        msgBasics.timestamp,
                        msgBasics,
                        onResponseReceived
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // for single chat.

            markMessageReceived(msgBasics.packet.from, receivedElement, msgBasics.timestamp)?.let {
                if (GroupManager.shouldUpdatePendingStatus(it)) {
                    MessageDataBaseManager.getMessageFromRemoteId(remoteMsgId)?.let { message ->
                        if (GroupManager.isPendingStatus(message) && message.counterpart != null) {
                            val from = msgBasics.packet.from
                            val time = msgBasics.timestamp
                            val coroutineScope = receivedMessageManager.receivedMessageManagerScope
                            val onStatusUpdated: (Long) -> Unit = { timestamp ->
                                markMessageReceived(message.counterpart, receivedElement, timestamp)
                            }
                            try {
                                val messageStatus =
                                    MessageStatus(
                                        remoteMsgId,
                                        7,
                                        from.asBareJid().toString(),
                                        time.toString(),
                                        String.empty(),
                                        0L
                                    )
                                coroutineScope.launch {
                                    GroupManager.updatePendingStatus(
                                        remoteMsgId,
                                        onStatusUpdated,
                                        time,
                                        messageStatus
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        sendMessageStatusActionBroadcast(remoteMsgId)
    }

    /**
     * Marks a message deleted for everyone. The message is taken from the caller or from the
     * database by remote id, and it is changed only when a conversation is given. Its file is
     * deleted, any transfer cancelled, the star removed, the body replaced by the removed text,
     * its reactions dropped, and the UI and notification updated. The MessageDeletedEvent is
     * posted even when no message was found.
     */
    private fun handleRemoveRequest(
        id: String,
        actualConversation: Conversation?,
        message: Message?
    ) {
        val deleteMessage =
            message ?: MessageDataBaseManager.getMessageFromRemoteId(id)
        deleteMessage?.run {
            if (actualConversation !=
                null
            ) {
                this.isDeleted = true
                FileUtils.deleteFileByMessage(this)
                this.conversational = actualConversation
                actualConversation.updateMessage(this)
                if (null !=
                    this.transferable
                ) {
                    this.transferable.cancel(true)
                }
                this.setIsStarred(false)
                this.body = VelvilixApp.instance.resources.getString(R.string.message_removed_from_db)
                MessageDataBaseManager.updateMessage(this)
                ReactionsDatabaseManager.deleteReactionsByMessage(this)
                receivedMessageManager.updateConversationRemoveMessage(id)
                receivedMessageManager.updateConversationUi(Events.ConversationUpdate.Entry(this, ConversationUpdateAction.MESSAGE_DELETED))
                receivedMessageManager.notificationService?.updateMessageInNotification(
                    this,
                    actualConversation
                )
            }
        }
        val event =
            MessageDeletedEvent(
                arrayListOf(id),
                true,
                actualConversation?.uuid ?: String.empty()
            )
        EventBus.getDefault().post(event)
    }

    /**
     * Passes the id, the sender's bare JID and 2 to checkIfScheduledMessage.
     */
    private fun handleScheduledMessagePacketElement(scheduledFrom: Element, from: Jid) {
        receivedMessageManager.checkIfScheduledMessage(
            scheduledFrom.getAttribute("id"),
            from.asBareJid(),
            2
        )
    }

    /**
     * A decryption-failed child names a message by id, and sendReplacementMessage is called with
     * the conversation, its optional group_jid and that id. The conversation's account is set
     * before the call. Without an id, or without the child, nothing happens.
     */
    private fun handleSilentMessage(
        actualConversation: Conversation,
        account: Account,
        msgBasics: MessagePacketBasics,
    ) {
        if (msgBasics.packet.hasChild("decryption-failed")) {
            msgBasics.packet.findChild("decryption-failed").let {
                val groupJidOptional = it?.getAttribute("group_jid")
                val idOptional = it?.getAttribute("id")
                actualConversation.account = account
                idOptional?.let { messageId ->
                    receivedMessageManager.sendReplacementMessage(actualConversation, groupJidOptional, messageId)
                }
            }
        }
    }

    /**
     * Reads tagged participants into msg; JIDs it cannot resolve are passed to
     * fetchUnknownContactDetails.
     */
    internal fun handleTagParticipants(msg: Message, packet: MessagePacket) {
        TagParticipantsUtils.findTagParticipantsFromMessagePacket(
            msg,
            packet
        ) { allUnknownJid ->
            receivedMessageManager.fetchUnknownContactDetails(allUnknownJid)
        }
    }

    /**
     * Runs the top-level handleUserRemovedPacketElement, imported under another name so that this
     * member does not call itself, on coroutineIOScope, and returns its Job.
     */
    private fun handleUserRemovedPacketElement(
        msgBasics: MessagePacketBasics
    ): Job = coroutineIOScope.launch { handleUserRemovedCoroutine(msgBasics) }

    /**
     * A link preview without a media type gets one from LinksUtils, based on the message body.
     */
    private fun setMessageLinksMetaData(msg: Message, linksMetadata: LinksMetadata) {
        msg.linksMetadata = linksMetadata
        if (msg.linksMetadata.mediaType == null) {
            msg.linksMetadata.mediaType = LinksUtils().getLinksMediaTypeByUrl(msg.body)
        }
    }

    /**
     * For senders other than the account: a sender outside group chats whose contact is not in the
     * roster gets its details fetched. A contact with no system name and no last resource takes
     * the sender's resource. The contact lookup is lazy, so it only runs when the sender is not
     * the current user.
     */
    private fun updateContactResourceIfNeeded(from: Jid, account: Account, isGroupChat: Boolean = false) {
        if (from.asBareJid() != account.jid.asBareJid()) {
            if (!isGroupChat) {
                receivedMessageManager.fetchContactDetailsIfNotInRoaster(listOf(from))
            }
            val fromContact: Lazy<Contact?> = lazy { receivedMessageManager.getContactByJid(from) }
            if (from.asBareJid().toString() != currentUserJid) {
                if (fromContact.value?.systemName.isNullOrEmpty()) {
                    if (fromContact.value?.lastResource.isNullOrEmpty()
                        && !from.resource.isNullOrEmpty()
                    ) {
                        fromContact.value?.lastResource = from.resource
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no messageId child had a jid attribute.
     */
    private fun updateDbForStarUnStarMessagesFromPeer(
        conversationMessagesMap: Map<String, List<String>>,
        msgUUIDs: List<String>,
        isStar: Boolean
    ) {
        if (conversationMessagesMap.isNotEmpty()) {
            webObraTroMessageManager.handleStarUnStarMessagesFromPeer(
                conversationMessagesMap,
                msgUUIDs,
                isStar
            )
        }
    }

    /**
     * Entry point for every message stanza. Error packets, and packets whose basics cannot be
     * built, are dropped; exceptions are logged and reported to Sentry. The checks then run in
     * this order, and most of them end the packet: peer events, disappearing timer,
     * scheduled-sent, unsubscribed, change number, affiliations, channel affiliations, remove,
     * invite. After that come content or no-content handling, then markers, pubsub events and
     * addresses.
     */
    override fun onMessagePacketReceived(
        account: Account,
        original: MessagePacket,
        isDeliverySentPreviously: Boolean?
    ) {
        Logger2.debug(classTag, "receivedMessageFlow:: Received Message =$original")
        val msgBasics = try {
            getMessagePacketBasics(account, original)
        } catch (e: AssertionError) {
            val errorMessage =
                "receivedMessageFlow:: Assertion Error (${e.message}) on PACKET BASIC, Packet :  $original"
            Logger2.error(classTag, errorMessage)
            Sentry.getCurrentHub().captureMessage(errorMessage)
            return
        } catch (e: Exception) {
            val errorMessage =
                "receivedMessageFlow:: Exception (${e.message}) on PACKET BASIC, Packet :  $original"
            Logger2.error(classTag, errorMessage)
            Sentry.getCurrentHub().captureMessage(errorMessage)
            return
        }
        if (msgBasics == null) return
        val packet = msgBasics.packet
        // isDeliverySentPreviously must not be null; a null throws NullPointerException here.
        msgBasics.isDeliverySentPreviously = isDeliverySentPreviously!!
        var disappearMessageElement =
            packet.findChild("disappear_messages", "jabber:client:disappear")
        val to = packet.to
        val from = packet.from
        // Both from and to must be valid JIDs; anything else is logged and dropped.
        if (from == null || !InvalidJid.isValid(from) || !InvalidJid.isValid(
                to
            )
        ) {
            Logger2.error(classTag, "receivedMessageFlow:: encountered invalid message from='$from' to='$to'")
            return
        }
        val peerEventMessageElement = packet.findChild("peer-event", "xmpp:multi-device:action")
        // True when the packet was sent by another resource of the same account.
        val lastMsg被Peer =
            (from.asBareJid().toString() == account.jid.asBareJid().toString()
                    && from.resource != account.resource)
        // Peer events are handled only when sent by another resource of the account; from anyone
        // else they fall through to the later checks.
        if (peerEventMessageElement != null && lastMsg被Peer) {
            handlePeerEventMessagePacketElement(peerEventMessageElement)
            return
        }
        // A disappear element with a non-empty milliseconds attribute ends processing here.
        if (disappearMessageElement != null && disappearMessageElement.getAttribute(
                "milliseconds"
            ) != null && disappearMessageElement.getAttribute("milliseconds").length > 0
        ) {
            handleDisappearMessagePacketElement(msgBasics, disappearMessageElement, lastMsg被Peer)
            return
        }

        //scheduled msg sent update callback
        val scheduledMessageSent =
            packet.findChild("schedule_sent", "urn:xmpp:chat-markers:0")
        if (scheduledMessageSent != null) {
            handleScheduledMessagePacketElement(scheduledMessageSent, from)
            return
        }

        //Looks for a message that has been ignored
        val ignoredMessage =
            packet.findChild("ignore", "jabber:ignored")
        // Ignored participants are recorded, and processing continues.
        if (ignoredMessage != null) {
            findIgnoreParticipantsFromMessagePacket(packet)
        }
        val unsubscribed = packet.findChild("x", "jabber:unsubscribed")

        if (unsubscribed != null) {
            handleUserRemovedPacketElement(msgBasics)
            return
        }

        val showAxolotlFailMessage = (packet.type == MessagePacket.TYPE_GROUPCHAT)
        val isTypeChannelChat = (packet.type == MessagePacket.TYPE_CHANNEL)
        // The content of the by element, read at most once and only when needed; empty when the
        // element is absent.
        val fetchOwnerFromOmemoMessage = lazy {
            packet.findChild(
                "by",
                "jabber:xmpp:by"
            )?.content ?: ""
        }
        // Outside channels, the sender's contact resource is refreshed from the first of these
        // that applies: a by JID with a resource, the from resource of a one-to-one packet from
        // someone else, or the by element's content in a group chat, which is also kept as
        // groupMessageByJid.
        if (!isTypeChannelChat) {
            val by = packet.by
            if (by != null && by.resource != null) {
                updateContactResourceIfNeeded(by, account, showAxolotlFailMessage)
            } else if (!showAxolotlFailMessage && from.resource != null && from.asBareJid() != account.jid.asBareJid()) {
                updateContactResourceIfNeeded(from, account, false)
            } else if (showAxolotlFailMessage && !TextUtils.isEmpty(fetchOwnerFromOmemoMessage.value)) {
                val groupMessageByJid =
                    Jid.of(fetchOwnerFromOmemoMessage.value)
                msgBasics.groupMessageByJid = groupMessageByJid
                updateContactResourceIfNeeded(groupMessageByJid!!, account, true)
            }
        }

        //to update the local db when the number has been changes
        val changeNumberMessage =
            packet.findChild("change-number", "urn:xmpp:changenumber")
        if (changeNumberMessage != null) {
            handleChangeNumberPacketElement(msgBasics, changeNumberMessage, showAxolotlFailMessage)
            return
        }
        val groupLeaved =
            packet.findChild("x", "urn:xmpp:muclight:0#affiliations")
        val mucLightRoomName = packet.roomname
        // A group chat packet with an affiliations child and a room name creates or refreshes the
        // group first, then falls through so the affiliation branch below applies the same packet.
        if (showAxolotlFailMessage && groupLeaved != null && !TextUtils.isEmpty(mucLightRoomName)) handleGroupCreationByRoomNamePacketElement(msgBasics, mucLightRoomName!!)
        val groupPresent =
            packet.findChild("x", "urn:xmpp:muclight:0#configuration")

        //For channel Group Configuration Android
        val jxChannelConf =
            packet.findChild("x", "jabber:iq:velvilix_channel:0#configuration")

        // Group and channel configuration changes do not end processing.
        if (showAxolotlFailMessage && groupPresent != null) {
            handleGroupConfigurationPacketElement(msgBasics, groupPresent)
        }
        if (isTypeChannelChat && jxChannelConf != null) {
            handleChannelConfigurationPacketElement(packet)
        }

        //For channel Affiliation Android
        val jxChannelAffiliation =
            packet.findChild("x", "jabber:iq:velvilix_channel:0#affiliations")

        // The group branch needs the group chat type; the channel branch needs only the channel
        // affiliations child. Either one ends processing.
        if (showAxolotlFailMessage && groupLeaved != null) {
            handleGroupAffiliationPacketElement(msgBasics, groupLeaved)
            return
        } else if (jxChannelAffiliation != null) {
            handleChannelAffiliationPacketElement(msgBasics)
            return
        }

        val invalidJid = InvalidJid.hasValidFrom(packet)
        val mucUserElement = packet.findChild("x", "http://jabber.org/protocol/muc#user")

        // A room status packet (valid bare from plus a muc#user status). Even with a body, it is
        // neither stored nor passed to handlePacketWithNoBody; only markers, events and addresses
        // run for it.
        val isTypeGroupChat =
            invalidJid && from.isBareJid && mucUserElement != null && mucUserElement.hasChild("status")

        val deleteMessage =
            packet.findChild("remove", "urn:xmpp:message-delete:0")
        if (deleteMessage != null) {
            handleDeleteMessagePacketElement(msgBasics, deleteMessage, isTypeChannelChat)
            return
        }

        // An executed invite ends processing; an ignored one lets the packet continue.
        val invite = extractInvite(packet)
        if (invite != null && handleInvitePacketElement(invite, account, showAxolotlFailMessage, mucUserElement) == null) {
            return
        }
        val encrypted =
            packet.findChildContent("x", "jabber:x:encrypted")
        val body = packet.body
        val axolotlEncrypted = msgBasics.axolotlEncrypted
        val oobElement = packet.findChild("x", "jabber:x:oob")
        val xfURI = oobElement?.findChildContent("url")
        // Type 7 packets that end a conference or report a call status are consumed by
        // SignalMessageParser before any content handling.
        if (msgBasics.messageType == 7) {
            if (SignalMessageParser(receivedMessageManager).handleEndJitsiConference(
                    packet
                )
            ) return
            if (SignalMessageParser(receivedMessageManager).handleJitsiCallStatus(
                    packet
                )
            ) return
        }
        // The content path takes a body, a legacy encrypted x element, an OOB URL, or an OMEMO
        // element with a payload.
        if ((body != null || encrypted != null || xfURI != null || axolotlEncrypted != null && axolotlEncrypted.hasChild(
                "payload"
            )) && !isTypeGroupChat
        ) {
            if (handlePacketWithBodyAndPayload(
                    msgBasics,
                    isDeliverySentPreviously,
                    fetchOwnerFromOmemoMessage.value
                ) == null
            ) {
                return
            }
        } else if (!packet.hasChild("body") && (packet.findChild(
                "result",
                "urn:xmpp:mam:2"
            ) == null || !handleChannelForwardPacket(account, packet))
        ) {
            // Reached for packets without a body element that are not a channel message forwarded
            // in a query result.
            if (handlePacketWithNoBody(msgBasics) == null) {
                return
            }
        }
        // Reached only when the content handler returned true or no content handler ran: markers
        // first, then pubsub events, then addresses.
        handlePacketMarkersElements(msgBasics, msgBasics.selfAddressed)

        handleEventPacketElementIfExists(msgBasics)

        handleAddressesPacketElementIfExists(msgBasics)
    }

    /**
     * The packet's basics. A carbon copy (urn:xmpp:carbons:2, received or sent on another device)
     * is read from the message it forwards; the time is the delay stamp (else now), the type the
     * packet's message_type element (-1 when it names none, which keeps the built message's type),
     * the remote id the packet's id. Error packets give null.
     */
    private fun getMessagePacketBasics(account: Account, original: MessagePacket): MessagePacketBasics? {
        if (original.type == MessagePacket.TYPE_ERROR) {
            Logger2.error(classTag, "receivedMessageFlow:: error packet ${original.error}")
            return null
        }
        val carbon = original.findChild("received", "urn:xmpp:carbons:2")
            ?: original.findChild("sent", "urn:xmpp:carbons:2")
        val forwarded = carbon?.findChild("forwarded", "urn:xmpp:forward:0")?.findChild("message")
        val packet = if (forwarded != null) MessagePacket.create(forwarded) else original
        // For a carbon, the time is read from the forwarded wrapper, which carries the delay
        // element.
        val timestamp = AbstractParser.parseTimestamp(if (forwarded != null) carbon.findChild("forwarded", "urn:xmpp:forward:0") else packet)
        // Example: message_type " 55 " trims to 55; abc, or no element at all, gives -1.
        val messageType = packet.findChildContent("message_type")?.trim()?.toIntOrNull() ?: -1
        return MessagePacketBasics(
            account = account,
            packet = packet,
            original = original,
            query = null,
            timestamp = timestamp,
            isCarbon = forwarded != null,
            messageType = messageType,
            remoteMsgId = packet.id,
            isReadReceiptEnabled = receivedMessageManager.readReceiptEnable()
        )
    }

    /** A view-once image, video or audio (50, 51, 53) gets its view-once type (62, 61, 66). */
    private fun getModifiedMessageType(messageType: Int): Int = when (messageType) {
        50 -> 62
        51 -> 61
        53 -> 66
        else -> messageType
    }

    /** The sender's resource becomes the contact's last resource (the device it wrote from). */
    private fun updateLastResource(account: Account, from: Jid?) {
        val resource = from?.resource
        // Example: from x@host/phone sets lastResource to phone; a bare JID or the account's own
        // JID changes nothing.
        if (resource.isNullOrEmpty() || from.asBareJid() == account.jid.asBareJid()) return
        receivedMessageManager.getContactByJid(from)?.lastResource = resource
    }

    /**
     * The id the server gave the message (urn:xmpp:sid:0 stanza-id): for a group it is the one the
     * group set (by = the group), otherwise the one of the user's own server (by = the account).
     */
    private fun extractStanzaId(packet: MessagePacket, isGroup: Boolean, conversation: Conversation): String? {
        val by = if (isGroup) conversation.jid.asBareJid() else conversation.account?.jid?.asBareJid()
        // The first stanza-id from the expected entity wins; a stanza-id by any other entity is
        // ignored, and if none matches the result is null.
        for (child in packet.children) {
            if (child.name == "stanza-id" && child.namespace == "urn:xmpp:sid:0"
                && by != null && by == child.getAttributeAsJid("by")?.asBareJid()
            ) {
                return child.getAttribute("id")
            }
        }
        return null
    }

    /**
     * True when the conversation already holds the message (same remote id, in memory or in the
     * database); the caller then only updates that message.
     */
    private fun possibleDuplicateOrIgnoreMessage(msgBasics: MessagePacketBasics, conversation: Conversation): Boolean {
        // A packet without an id is never treated as a duplicate.
        val remoteMsgId = msgBasics.remoteMsgId ?: return false
        return conversation.findMessageWithRemoteId(remoteMsgId) != null
                || MessageDataBaseManager.getMessageFromRemoteId(remoteMsgId) != null
    }

    /** The stored copy of a duplicate takes the server id it lacked. */
    private fun doNecessaryUpdateOnDuplicateMessage(msgBasics: MessagePacketBasics, msg: Message) {
        val remoteMsgId = msg.remoteMsgId ?: return
        // Searches memory first, when msg.conversation is a Conversation, then the database; if
        // neither has the message there is nothing to update.
        val stored = msg.conversation?.let { (it as? Conversation)?.findMessageWithRemoteId(remoteMsgId) }
            ?: MessageDataBaseManager.getMessageFromRemoteId(remoteMsgId) ?: return
        if (stored.serverMsgId == null && msgBasics.serverMsgId != null) {
            stored.serverMsgId = msgBasics.serverMsgId
            receivedMessageManager.updateMessage(stored, false)
        }
    }

    /** Adds the new message at the end of the conversation's list. */
    private fun proceedMessageToConversation(conversation: Conversation, msg: Message) {
        conversation.add(msg)
    }

    /** Shows the message in the chat notification; [alert] sounds it (else it joins quietly, as from the backlog). */
    private fun pushNotification(msg: Message, alert: Boolean) {
        if (alert) {
            receivedMessageManager.notificationService.pushNow(msg)
        } else {
            receivedMessageManager.notificationService.pushFromBacklog(msg)
        }
    }

    /**
     * A contact's own pubsub (PEP) update, <items node=...><item>payload</item></items>: the nick,
     * status and profile image nodes the contact sync reads too (PepNodeSyncJob); "REMOVED_IMAGE"
     * and "NO_BODY" mean the image was removed.
     */
    private fun parseEvent(event: Element, from: Jid, account: Account) {
        // Updates from the account's own JID are ignored, and items without a payload child are
        // skipped. Each item is applied in turn, so the last item of the node wins.
        val items = event.findChild("items") ?: return
        val user = from.asBareJid()
        if (user == account.jid.asBareJid()) return
        for (item in items.children) {
            if (item.name != "item") continue
            val content = item.children.firstOrNull()?.content ?: continue
            updatePepNode(items.getAttribute("node"), user, content)
        }
    }

    /** The contact deleted one of its pubsub nodes: its value is cleared here too. */
    private fun parseDeleteEvent(event: Element, from: Jid, account: Account) {
        val node = event.findChild("delete")?.getAttribute("node") ?: return
        if (from.asBareJid() != account.jid.asBareJid()) updatePepNode(node, from.asBareJid(), "")
    }

    /** The contact purged the items of one of its pubsub nodes: its value is cleared here too. */
    private fun parsePurgeEvent(event: Element, from: Jid, account: Account) {
        val node = event.findChild("purge")?.getAttribute("node") ?: return
        if (from.asBareJid() != account.jid.asBareJid()) updatePepNode(node, from.asBareJid(), "")
    }

    private fun updatePepNode(node: String?, user: Jid, value: String) {
        // Unknown nodes are ignored. A status update needs an existing contact, while nick and
        // image go by JID. Example: an image-url item of REMOVED_IMAGE, or a delete of that node,
        // stores an empty image.
        when (node) {
            "http://jabber.org/protocol/nick" -> updateMemberNick(user, value)
            "urn:xmpp:status" -> receivedMessageManager.getContactByJid(user)?.let { updateMemberStatus(it, value, user) }
            "urn:xmpp:image-url" -> updateMemberImage(user, if (value == "REMOVED_IMAGE" || value == "NO_BODY") "" else value)
        }
    }

    /** The user became an owner (admin) of the channel. */
    private fun handleChannelAffiliationTypeOwner(conversation: Conversation, msgBasics: MessagePacketBasics, isKicked: Boolean) {
        setChannelAffiliation(conversation, "owner")
    }

    /** The user left the channel or was removed from it. */
    private fun handleChannelAffiliationTypeNone(conversation: Conversation, msgBasics: MessagePacketBasics, currentUserJid: Jid?) {
        setChannelAffiliation(conversation, "none")
    }

    /**
     * The user is a subscriber (member) of the channel; a channel whose member list was never
     * loaded has its configuration fetched.
     */
    private fun handleChannelAffiliationTypeMember(
        conversation: Conversation,
        msgBasics: MessagePacketBasics,
        currentUserJid: Jid?,
        isMembersToBeFetched: Boolean
    ) {
        setChannelAffiliation(conversation, "member")
        if (isMembersToBeFetched) {
            fetchMucLightConferenceConfiguration(conversation, null, receivedMessageManager)
        }
    }

    /**
     * [user] became a group member: the room's list, the encryption targets and the stored member
     * rows take it in. When it is the user, the user's own affiliation is member again.
     */
    private fun handleGroupAffiliationTypeMember(
        conversation: Conversation,
        msgBasics: MessagePacketBasics,
        isMyOwnNumber: Boolean,
        currentUserJid: Jid?,
        user: MucOptions.User,
        cryptoTargets: MutableList<Jid>,
        contact: String,
        isMembersToBeFetched: Boolean
    ) {
        // Items without a real JID are ignored. The user's own entry only changes the self
        // affiliation; any other member is updated in the occupant list and added to the crypto
        // targets once. Both cases store a MEMBER row.
        val realJid = user.realJid?.asBareJid() ?: return
        if (isMyOwnNumber) {
            conversation.mucOptions.self.setAffiliation("member")
        } else {
            conversation.mucOptions.updateUser(user)
            if (!cryptoTargets.contains(realJid)) cryptoTargets.add(realJid)
        }
        storeGroupMemberAffiliation(conversation, realJid, "MEMBER")
    }

    /** [user] became an owner (admin) of the group. */
    private fun handleGroupAffiliationTypeOwner(
        conversation: Conversation,
        msgBasics: MessagePacketBasics,
        user: MucOptions.User,
        isKicked: Boolean
    ) {
        val realJid = user.realJid?.asBareJid() ?: return
        // Compares the item's bare JID with currentUserJid, the same test that produced
        // isMyOwnNumber in the caller.
        if (realJid.toString() == currentUserJid) {
            conversation.mucOptions.self.setAffiliation("owner")
        } else {
            conversation.mucOptions.updateUser(user)
        }
        storeGroupMemberAffiliation(conversation, realJid, "OWNER")
    }

    /**
     * [user] left the group or was removed: it leaves the room's list, the encryption targets and
     * the stored member rows. When it is the user, the user's affiliation becomes none and the
     * stored members are dropped.
     */
    private fun handleGroupAffiliationTypeNone(
        conversation: Conversation,
        msgBasics: MessagePacketBasics,
        isMyOwnNumber: Boolean,
        currentUserJid: Jid?,
        user: MucOptions.User,
        cryptoTargets: MutableList<Jid>,
        contact: String
    ) {
        val realJid = user.realJid?.asBareJid() ?: return
        // When the user is the one who left, all stored member rows of the group are deleted, not
        // just the user's. For anyone else only their row, occupant entry and crypto target go.
        if (isMyOwnNumber) {
            conversation.mucOptions.self.setAffiliation("none")
            deleteGroupMembersOf(conversation)
        } else {
            user.fullJid?.let { conversation.mucOptions.deleteUser(it) }
            cryptoTargets.remove(realJid)
            GroupMembersDataBaseManager.deleteMemberByJId(conversation.conversationKey, realJid.toString())
        }
    }

    /** The member row of [memberJid] in the group takes [affiliation]; a new member gets a row. */
    private fun storeGroupMemberAffiliation(conversation: Conversation, memberJid: Jid, affiliation: String) {
        val groupJid = conversation.conversationKey
        // Example: an existing member row moves to OWNER; a new member gets a row with this
        // affiliation and null in the two other optional fields.
        if (GroupMembersDataBaseManager.checkIfMemberExistsForGroup(groupJid, memberJid.toString())) {
            GroupMembersDataBaseManager.updateMemberAffiliation(conversation.uuid, groupJid, memberJid.toString(), affiliation)
        } else {
            GroupMembersDataBaseManager.addGroupMemberDetails(
                GroupMembers(conversation.uuid, groupJid, memberJid.toString(), null, affiliation, null)
            )
        }
    }

    /**
     * Status of a message arriving in a group chat (packet type 3). Group messages keep the status
     * their basics were given (13 or 0 by the read-receipt preference, 2 for own echoes); null
     * would drop the packet.
     */
    private fun handleGroupChatPacket(msgBasics: MessagePacketBasics): Int? = msgBasics.status

    /**
     * Hook for messages from an official account (its address is in the official domain). The
     * tree holds nothing an official message changes beyond the ordinary path, so it only logs.
     */
    private fun handleOfficialMessagePacketIfExists(conversation: Conversation, msgBasics: MessagePacketBasics) {
        if (isAdminAddress(conversation.jid.asBareJid())) {
            Logger2.info(classTag, "receivedMessageFlow:: official message ${msgBasics.remoteMsgId} in ${conversation.jid}")
        }
    }

    /** Tells the open screens (a local broadcast) that the delivery status of [messageId] changed. */
    private fun sendMessageStatusActionBroadcast(messageId: String) {
        val intent = Intent("message_status_action")
        intent.putExtra("message_id", messageId)
        LocalBroadcastManager.getInstance(VelvilixApp.instance).sendBroadcast(intent)
    }
}
