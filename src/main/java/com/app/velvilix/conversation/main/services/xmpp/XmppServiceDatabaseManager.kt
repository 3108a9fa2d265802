/*
 * Keeps conversations, messages, reactions and delivery markers in step across the persistence
 * managers, the in-memory Conversation objects and the UI of the running XmppConnectionService.
 * findOrCreateConversation turns a JID into a stored or new Conversation and decides where it
 * goes: the caller's conversation list, the ConversationRestorer while a restore is in progress,
 * or neither. Acknowledgements and chat markers come in through updateMessageAcknowledgementByUUID
 * and updateReceivedMessageAcknowledgement, which write the database first and then patch the
 * matching in-memory message through the private helpers. Most work runs in coroutines launched in
 * one shared scope on the injected dispatcher, so callers return before the writes finish, and
 * callbacks arrive on that dispatcher. The running service is read from
 * XmppConnectionService.xmppConnectionServiceRef at each use, and the steps that go through it are
 * skipped when it is null.
 */
package com.app.velvilix.conversation.main.services.xmpp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import com.app.velvilix.conversation.main.xmpp.Jid

import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.call.bridge.ConversationRestorer
import app.config3.CommunicationUrlHolder
import app.group.GroupManager
import app.ui.helpers.isAdminAddress
import app.util4.EMPTY
import app.util4.classTag as tag

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gets its settings, dispatcher, chatbot repository and restorer through the constructor; the
 * message, reaction and member stores are reached through static managers instead.
 */
class XmppServiceDatabaseManager(
    private val preferenceManager: SecureSettings,
    private val dispatcher: CoroutineDispatcher,
    private val chatBOTDBRepository: VelvilixChatBotDBRepository,
    private val conversationLoader: ConversationRestorer
) {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later calls on this
     * manager still launch after an exception in an earlier one.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)


    /**
     * Returns the conversation together with a flag that is true only when no stored conversation
     * matched the JID. A stored conversation is refreshed and saved again. A new one is built and
     * saved unless skipDbStore is set. When conversations is given, the result may be inserted
     * into it, or the instance already there with the same uuid may be returned instead.
     * modifySearchList is invoked only for the admin and chatbot conversations.
     */
    fun findOrCreateConversation(
        account: Account? = AccountUtils.getAccountOrNull(),
        jid: Jid,
        createdDate: Long = 0,
        loadIfArchived: Boolean? = true,
        skipDbStore: Boolean = false,
        fromChannel: Boolean = false,
        conversations: CopyOnWriteArrayList<Conversation>? = null,
        modifySearchList: ((Conversation) -> Unit)? = null
    ): Pair<Conversation, Boolean> {

        var conversation: Conversation
        // A JID counts as an invitation when its domain ends with the channel or broadcast domain;
        // only these keep the full JID and a multi-user mode.
        val isInvitation = (jid.getDomain()
                .endsWith(CommunicationUrlHolder.ConversationInfo.channelDomain)
                || jid.getDomain().endsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain))
        var conversationRePutInList = false

        // iscreate depends only on this lookup, so it stays true even when skipDbStore leaves the
        // new conversation unsaved.
        val storedConversation = ConversationDataBaseManager.findConversation(jid)
        val iscreate = storedConversation == null
        if (storedConversation == null) {

            val contact = account?.roster?.getContact(jid)
            // The roster display name is used when the account knows the contact; otherwise the
            // local part of the JID becomes the name.
            val conversationName = if (contact != null) contact.displayName else jid.local
            // Channel invitations reached with fromChannel get mode 2 and other invitations get
            // MODE_MULTI. Every other JID is reduced to its bare form (any resource dropped) and
            // gets MODE_SINGLE.
            conversation = if (isInvitation) {
                if (fromChannel) {
                    Conversation(conversationName, account, jid, 2)
                } else {
                    Conversation(conversationName, account, jid, Conversation.MODE_MULTI)
                }
            } else {
                val bareJid = jid.asBareJid()
                if (isAdminAddress(jid)) {
                    Conversation(conversationName, account, bareJid, Conversation.MODE_SINGLE)
                } else {
                    Conversation(conversationName, account, bareJid, Conversation.MODE_SINGLE)
                }
            }

            // A createdDate of 0 means none was given, and the constructor's creation time is
            // kept.
            if (createdDate != 0L) {
                conversation.setCreated(createdDate)
            }
            if (!skipDbStore) {
                ConversationDataBaseManager.createConversation(conversation)
            }
        } else {
            conversation = storedConversation
            // A stored status of 1 is kept; any other value is reset to 0.
            if (conversation.getStatus() != 1) {
                conversation.setStatus(0)
            }
            // A null account leaves the stored account in place instead of clearing it.
            if (account != null) {
                conversation.setAccount(account)
            }
            // The stored mode is overridden for non-invitation JIDs, so a stored conversation
            // whose JID is outside the channel and broadcast domains always comes back single-mode
            // with a bare JID.
            if (isInvitation) {
                conversation.setContactJid(jid)
            } else {
                conversation.setMode(Conversation.MODE_SINGLE)
                conversation.setContactJid(jid.asBareJid())
            }
            if (!skipDbStore) {
                ConversationDataBaseManager.updateConversation(conversation)
                // The conversation is marked for a background message load only when it was saved
                // here and its messages are not loaded yet.
                conversationRePutInList = !conversation.messagesLoaded.get()
            }
        }


        // With loadIfArchived false, an archived conversation is returned without any message load
        // or list insertion.
        if (loadIfArchived!! || !conversation.considerConversationAsArchived()) {
            if (conversationRePutInList) {
                val conversationToLoad = conversation
                // The load runs later on the dispatcher, so the returned conversation may still
                // have no messages when the caller gets it.
                coroutineScope.launch {
                    val list = MessageDataBaseManager.getMessages(conversationToLoad, 30, -1)
                    conversationToLoad.addAll(list, true)
                }
            }
            // The admin conversation is put at index 0 so it heads the list. It is skipped while
            // the restorer is loading, and it is inserted again on every call that passes a list.
            if (conversation.getJid().getLocal() == "admin") {
                if (!conversationLoader.isLoadingInProgress() && conversations != null) {
                    conversations.add(0, conversation)
                }
                modifySearchList?.invoke(conversation)
            } else if (ConversationJidUtils.getJidString(conversation)
                    .equals(CommunicationUrlHolder.ConversationInfo.chatBotJid, ignoreCase = true)
            ) {
                // The chatbot is placed only when it was just created. While a restore runs it
                // goes to the restorer instead of the list.
                if (iscreate) {
                    if (conversationLoader.isLoadingInProgress()) {
                        Logger.debug(tag, "restoreDatabaseFlow::  conversations.add | CHATBOT")
                        conversationLoader.addNewConversation(conversation)
                    } else if (conversations != null) {
                        // For a list [admin, X] the chatbot goes to index 1, below admin; for [X]
                        // or an empty list it goes to index 0.
                        val firstConversationLocal = conversations.firstOrNull()?.jid?.local

                        // Keep the admin conversation on top
                        if (firstConversationLocal == "admin") {
                            conversations.add(1, conversation)
                        } else {
                            conversations.add(0, conversation)
                        }
                    }
                }
                modifySearchList?.invoke(conversation)
            } else if (conversations != null && !skipDbStore && !conversationLoader.isLoadingInProgress()) {
                // The caller's list is used when the service is running or the restorer holds no
                // list; otherwise the conversation is handed to the restorer.
                if (XmppConnectionService.xmppConnectionServiceRef != null || conversationLoader.conversations == null
                ) {
                    // When the list already holds a conversation with the same uuid, that list
                    // instance replaces the local variable, so callers get the object the UI shows
                    // and the list gains no duplicate.
                    if (conversations.any { it.uuid == conversation.uuid }) {
                        val result = conversations.firstOrNull { it.uuid == conversation.uuid }
                        result?.let {
                            conversation = it
                        }
                    } else {
                        Logger.debug(tag, "restoreDatabaseFlow::  conversations.add")
                        conversations.add(conversation)
                    }
                } else {
                    Logger.debug(tag, "restoreDatabaseFlow::  loader.addNewConversation")
                    conversationLoader.addNewConversation(conversation)
                }

            }
        }
        // The first value can be a different instance from the one saved above when an equal-uuid
        // entry was found in the list.
        return Pair(conversation, iscreate)
    }




    /**
     * Pushes a status-update event to the UI at once and then saves the message on the dispatcher.
     * For a broadcast conversation it also copies the message into each eligible member's
     * one-to-one conversation.
     */
    private fun updateMessageAndStatus(message: Message) {
        val xmppConnectionServiceRef = XmppConnectionService.xmppConnectionServiceRef
        xmppConnectionServiceRef?.updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.MESSAGE_STATUS_UPDATE))
        coroutineScope.launch {
            MessageDataBaseManager.updateMessage(message, false)
            if (message.conversation != null) {
                val conversational: Conversational = message.conversation
                // The group type follows from mode and domain. Example: MODE_MULTI with a domain
                // ending in the broadcast domain gives BROADCAST; any other conversation gives
                // CHANNEL when its mode is 2 and GROUP otherwise.
                val mode = if (conversational.getMode() == Conversation.MODE_MULTI) {
                    if (conversational.getJid().getDomain().endsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain)) {
                        GroupManager.GroupType.BROADCAST
                    } else {
                        if (conversational.getMode() == 2) GroupManager.GroupType.CHANNEL else {
                            GroupManager.GroupType.GROUP
                        }
                    }
                } else {
                    if (conversational.getMode() == 2) GroupManager.GroupType.CHANNEL else {
                        GroupManager.GroupType.GROUP
                    }
                }
                // Only BROADCAST leads to fan-out, and only while the service is running.
                if (mode == GroupManager.GroupType.BROADCAST) {
                    XmppConnectionService.xmppConnectionServiceRef?.let { xmpp ->
                        val mucOptions = (message.conversation as? Conversation)?.mucOptions
                        val users = mucOptions?.getUsers()
                        // When the live member set is empty, the stored members of the broadcast
                        // JID are used instead. Either way, blocked contacts and the owner
                        // affiliation are skipped.
                        if (mucOptions != null && users != null && users.isEmpty()) {
                            val listOfMembers =
                                GroupMembersDataBaseManager.getGroupMemberByJID(message.conversation.getJid().asBareJid().toString())
                            for (groupMembers in listOfMembers.filterNotNull()) {
                                if (!AccountUtils.checkIfContactIsBlocked(groupMembers.memberJid.toString()) && !groupMembers.affiliation.equals(
                                        "owner",
                                        ignoreCase = true
                                    )
                                ) {
                                    val ac: Account? = AccountUtils.getAccountOrNull()
                                    // For each member the copy is tagged "multicast", added to
                                    // that member's conversation, saved as a new message and
                                    // announced to the UI as a new message.
                                    val conversation = xmpp.findOrCreateConversation(ac, Jid.of(groupMembers.memberJid), false, 0, false)
                                    val msg = Message.fromMessage(message, conversation, "multicast")
                                    conversation.add(msg)
                                    MessageDataBaseManager.createMessage(msg)
                                    xmpp.receivedMessageManager.updateConversationUi(msg, ConversationUpdateAction.NEW_MESSAGE_ADDED)
                                }
                            }
                        } else if (mucOptions != null) {
                            val userSet = mucOptions.users
                            if (userSet != null) {
                                for (user in userSet) {
                                    if (!AccountUtils.checkIfContactIsBlocked(user.getRealJid().toString())) {
                                        if (!user.getAffiliation().name.equals("owner", ignoreCase = true)) {
                                            val ac: Account? = AccountUtils.getAccountOrNull()
                                            val conversation = xmpp.findOrCreateConversation(ac, user.getRealJid(), false, 0, false)
                                            val msg = Message.fromMessage(message, conversation, "multicast")
                                            conversation.add(msg)
                                            MessageDataBaseManager.createMessage(msg)
                                            xmpp.receivedMessageManager.updateConversationUi(msg, ConversationUpdateAction.NEW_MESSAGE_ADDED)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes only the in-memory copy of a message found by its remote id and tells the UI.
     * Callers write the database themselves first.
     */
    private fun updateMessageStatusOnLocalListByRemoteMessageId(messageUUID: String?, messageStatus: Int) {
        // Get the conversation UUID in which the message is stored
        val conversationUUID: String? =
            MessageDataBaseManager.getConversationUUIDbyMessageUUID(messageUUID ?: return, "remoteMsgId")

        if (null == conversationUUID) {
            return
        }

        val xmppConnectionService: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
        var conversation: Conversation? = null
        // Without a running service no conversation can be found, so the update ends here.
        if (xmppConnectionService != null) {
            conversation = xmppConnectionService.findConversationByUuid(conversationUUID)
        }
        // Check if the conversation is available or not
        if (null == conversation) {
            return
        }
        // Now get chat messages from conversation object
        val messages = conversation.getMessages()

        if (null == messages) {
            return
        }
        // Now find message object from list of messages

        val message = messages.find { it.getRemoteMsgId() == messageUUID }

        // Now if list does not contain the message then return otherwise update message status and refresh the UI
        if (null == message) {
            return
        }
        // The status is set on the loaded message object, so screens holding that object see the
        // new value before the UI event arrives.
        message.setStatus(messageStatus)
        val xmppConnectionService1: XmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef
        xmppConnectionService1?.updateConversationUi(
            Events.ConversationUpdate.Entry(
                message,
                ConversationUpdateAction.MESSAGE_STATUS_UPDATE
            )
        )
    }


    /**
     * Handles an acknowledgement whose id belongs to one of our own reactions on a message. Only a
     * reaction with status 1 changes.
     */
    private fun updateReactionByMessageUUID(messageUUID: String, conversation: Conversation) {
        coroutineScope.launch {
            // Find message from conversation using acknowledged message uuid for reaction
            val message = conversation.getMessageByReactionUuid(messageUUID)

            if (message != null) {
                // Get all reactions from the message object
                val messageReactions = message.messageReactions?.takeIf { it.isNotEmpty() }

                if (messageReactions != null) {
                    var myReact: MessageReaction? = messageReactions.firstOrNull { it.uuid == messageUUID }
                    if (myReact != null) {
                        // A matching reaction whose status is not 1 is treated as not found, and
                        // the message is left unchanged.
                        if (myReact.status != 1) {
                            myReact = null
                        }
                        if (myReact != null) {
                            // Clone the list
                            val clonedList = ReactionUtils.cloneReactionList(messageReactions)
                            // An empty uniCode marks a reaction removal, so an acknowledged
                            // removal deletes the reaction from the database and drops it from the
                            // list.
                            if (myReact.uniCode.isEmpty()) {
                                clonedList.remove(myReact)
                                ReactionsDatabaseManager.deleteReaction(myReact, conversation)
                            } else {
                                // A non-empty reaction gets status 2 and is saved with that
                                // status.
                                myReact.status = 2
                                clonedList.add(myReact)
                                ReactionsDatabaseManager.addUpdateMessageReaction(myReact, conversation)
                            }
                            // The message gets a sorted, cloned list rather than the list it held
                            // before.
                            message.setMessageReactions(ReactionUtils.getSortedReaction(clonedList, true))
                        }
                    }
                }
            }
        }
    }


    /**
     * Stores the initial chatbot text as an outgoing message with status 2 and deliverySent set.
     * The callback runs on the dispatcher only after the database write and the in-memory add.
     */
    fun createChatBot(
        conversation: Conversation,
        initialMessage: String,
        callBack: () -> Unit
    ) {
        val message: Message =
            Message.getNewInstanceForOutgoingMessage(conversation, initialMessage, 0)

        message.setStatus(2)
        message.setDeliverySent(true)
        coroutineScope.launch {
            MessageDataBaseManager.createMessage(message)
            conversation.add(message)
            callBack.invoke()
        }
    }



    /**
     * Runs on the caller's thread. It maps repository rows to FilePath, and fields the repository
     * does not supply become 0L or String.EMPTY.
     */
    fun getBotImageAttachments(
        conversationType: Int, messageType: Int
    ): List<DatabaseBackend.FilePath> {
        return chatBOTDBRepository.getVelvilixAIAttachment(conversationType, messageType).map {
            DatabaseBackend.FilePath(
                it.messageId,
                it.relativeFilePath,
                0L,
                it.mediaThumbnail,
                String.EMPTY,
                it.body,
                0L,
                messageType
            )
        }
    }


    /**
     * The callback is invoked on the dispatcher. Any throwable during the lookup is reported as
     * null, the same as no message.
     */
    fun getMessageFromUUID(messageUUID: String, onMessageCallback: (Message?) -> Unit) {
        coroutineScope.launch {
            try {
                onMessageCallback.invoke(MessageDataBaseManager.getMessageFromUuid(messageUUID, null))
            } catch (ex: Throwable) {
                onMessageCallback.invoke(null)
            }
        }
    }

    /**
     * The acknowledged id is checked first as a pending outgoing message, and in every other case
     * it is treated as a reaction id. A null conversation makes the call a no-op.
     */
    fun updateMessageAcknowledgementByUUID(messageUUID: String, conversation: Conversation?) {
        Logger.info(
            tag,
            "sendMessageFlow::  " + "XMPP-Connection " + "onMessageAcknowledged" + " called for " + messageUUID + " conversation name " + conversation?.conversationName
        )
        coroutineScope.launch {
            if (conversation != null) {
                val message: Message? =
                    XmppConnectionService.xmppConnectionServiceRef
                        ?.receivedMessageManager?.findMessageWithUuidOrRemoteId(messageUUID, conversation)
                // The message lookup needs the running service. Without it the id always falls
                // through to the reaction path.
                if (message != null) {
                    val messageToSend = message.takeIf { MessageUtils.isMessagePendingToSend(it) }
                    if (messageToSend != null) {
                        val sentMessage = messageToSend.takeIf {
                            !it.isMessageConsiderAsReceivedMessage()
                        }
                        if (sentMessage != null) {
                            sentMessage.setConversational(conversation)
                            // A pending sent message that already has status 3 is left as is and
                            // is not treated as a reaction either; any other status becomes 2 and
                            // is saved and shown.
                            if (sentMessage.getStatus() != 3) {
                                // Inside the coroutine the tag is taken from the coroutine scope
                                Logger.info(
                                    tag,
                                    "sendMessageFlow::  " + "XMPP-Connection " + "ACKNOWLEDGEMENT SET SEND FOR Msg " + sentMessage.getBody() + " conversation name " + conversation.conversationName
                                )
                                sentMessage.setStatus(2)
                                updateMessageAndStatus(sentMessage)
                            }
                        } else {
                            updateReactionByMessageUUID(messageUUID, conversation)
                        }
                    } else {
                        updateReactionByMessageUUID(messageUUID, conversation)
                    }
                } else {
                    updateReactionByMessageUUID(messageUUID, conversation)
                }
            }
        }
    }

    /**
     * Records a status row with value 2 for every group member except the local user.
     * message.conversation must be a Conversation, because the cast throws inside the coroutine
     * otherwise.
     */
    fun updateMessageStatusForGroupMessage(message: Message) {
        coroutineScope.launch {
            // One MessageStatus object is built once and reused; only its userId changes before
            // each addUpdateMessageStatus call.
            val messageStatus =
                String.EMPTY.let {
                    MessageStatus(
                        message.getUuid(),
                        2,
                        it,
                        it,
                        it,
                        0L,
                    )
                }
            val userId = preferenceManager.getUserId()
            val conversation = message.conversation as Conversation

            val mucOptions: MucOptions = conversation.mucOptions

            val list = mucOptions.getUsers()
            // The live member list is trusted only after it has once matched the stored member
            // list. Until then the stored JIDs are used, and the loaded flag is set when both
            // counts are equal, e.g. 5 live users and 5 stored members.
            val listOfJid: List<Jid> = if (mucOptions.areUsersLoadedAtleastOnce && list != null) {
                list.map { it.getRealJid().asBareJid() }
            } else {
                val groupMembersJIDs =
                    GroupMembersDataBaseManager.getGroupMembersJIDs(conversation.getContactJid().asBareJid().toString())
                // Once the muc users match the stored members they are treated as fully loaded
                if (list != null && groupMembersJIDs.size == list.size) mucOptions.areUsersLoadedAtleastOnce = true
                groupMembersJIDs.filterNotNull()
            }
            for (jid in listOfJid) {
                // The local user is recognised by comparing the member's local part with the
                // stored user id, ignoring case.
                if (!jid.getLocal().equals(userId, ignoreCase = true)) {
                    messageStatus.userId = jid.toString()
                    MessageStatusDataBaseManager.addUpdateMessageStatus(messageStatus)
                }
            }
        }
    }


    /**
     * Acts only on a scheduled message when status is not 3. Otherwise the call does nothing.
     */
    fun updateOnScheduledMessage(
        message: Message,
        status: Int,
        conversation: Conversation,
        onScheduledMessage: (Message) -> Unit
    ) {
        try {
            val messageToSend =
                message.takeIf { it.isScheduledMessage && status != 3 }
            messageToSend?.let {
                coroutineScope.launch {
                    // The clone is pushed to notifications before the scheduled flag and status
                    // change, so the notification sees the message as it was scheduled.
                    val cloneMessage = it.clone() as Message
                    XmppConnectionService.xmppConnectionServiceRef?.getNotificationService()?.pushNow(cloneMessage)
                    it.setIsScheduledMessage(false)
                    it.setStatus(status)
                    conversation.add(it)
                    // The message is added to the conversation before it is saved, and the
                    // callback receives the same updated instance.
                    MessageDataBaseManager.updateMessage(it)
                    onScheduledMessage.invoke(it)
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.info(tag, "updateOnScheduledMessage: Exception= " + ex.localizedMessage)
        }
    }

    /**
     * Looks only at the urn:xmpp:chat-markers:0 namespace and handles just the first of received,
     * displayed, opened and played that the packet carries; other packets do nothing.
     */
    fun updateReceivedMessageAcknowledgement(packet: MessagePacket) {
        coroutineScope.launch {
            // check for received message acknowledgement
            if (packet.hasChild("received", "urn:xmpp:chat-markers:0")) {
                Logger.info(tag, "## Received so make it received: id= " + packet.getId())
                // For a received marker the packet's own id is used, and only the delivery-sent
                // flag is set.
                val receivedMessageUUID = packet.getId()
                // Mark the message as delivered
                MessageDataBaseManager.updateMessageDeliverySentByUuid(receivedMessageUUID)

            } else if (packet.hasChild("displayed", "urn:xmpp:chat-markers:0")) {
                Logger.info(tag, "## DISPLAYED so make it received")

                // A displayedMarkers child carries a batch of ids. Each child's content is set to
                // status 0 in the database and then in memory.
                if (packet.findChild("displayedMarkers") != null) {
                    for (messageIDs in packet.findChild("displayedMarkers").getChildren()) {
                        MessageDataBaseManager.updateMessageStatusByRemoteMessageId(
                            messageIDs.getContent(), 0
                        )
                        updateMessageStatusOnLocalListByRemoteMessageId(messageIDs.getContent(), 0)
                    }
                } else {
                    // Without a batch, the single id comes from the displayed element's id
                    // attribute and is set to status 0 the same way.
                    val receivedMessageUUID = packet.findChild("displayed").getAttribute("id")
                    MessageDataBaseManager.updateMessageStatusByRemoteMessageId(
                        receivedMessageUUID!!, 0
                    )
                    updateMessageStatusOnLocalListByRemoteMessageId(receivedMessageUUID, 0)
                }
            } else if (packet.hasChild("opened", "urn:xmpp:chat-markers:0")) {
                Logger.info(tag, "## OPENED so make it received opened")
                val receivedMessageUUID = packet.findChild("opened").getAttribute("id")
                // Opened and played markers use the same database-then-memory order as displayed
                // ones, with status 12 and 18.
                val receivedMessageStatus: Int = 12
                // Update message status to opened
                MessageDataBaseManager.updateMessageStatusByRemoteMessageId(
                    receivedMessageUUID!!, receivedMessageStatus
                )
                // Update message in local messageList
                updateMessageStatusOnLocalListByRemoteMessageId(receivedMessageUUID, receivedMessageStatus)
            } else if (packet.hasChild("played", "urn:xmpp:chat-markers:0")) {
                Logger.info(tag, "## PLAYED so make it received played")
                val receivedMessageUUID = packet.findChild("played").getAttribute("id")
                val receivedMessageStatus: Int = 18
                // Update message status to played
                MessageDataBaseManager.updateMessageStatusByRemoteMessageId(
                    receivedMessageUUID!!, receivedMessageStatus
                )
                // Update message in local messageList
                updateMessageStatusOnLocalListByRemoteMessageId(receivedMessageUUID, receivedMessageStatus)
            }
        }
    }

}
