/*
 * Applies star, delete-for-me and status changes from a peer or web device to messages, both in
 * memory and in the database, and then posts a conversation UI update. It also relays packets
 * meant for web devices. Those are sent at once when the current account is ONLINE; otherwise they
 * are stored as offline events. checkWebDeviceLoggedIn later replays the stored events through
 * sendPendingWelsaRenFromDB when bookmarked browsers exist, and drops them when none do.
 * setImportantObjects hands the conversation list and the service to the base manager. All
 * background work shares one IO scope.
 */
package com.app.velvilix.conversation.main.services.xmpp

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.ConversationRestorer
import com.app.velvilix.conversation.main.calling.event.WebDeviceLogoutEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.webdevicesevents.WebDevicesWelsaRenDBRepository
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import org.greenrobot.eventbus.EventBus
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.obratro.BookMarkListener
import app.obratro.BookmarkData
import app.obratro.ObraTroBrowser
import welsaren.OfflineEventEntity
import app.util4.simpleTagName
import java.util.concurrent.CopyOnWriteArrayList

class WebObraTroMessageManager(
    xmppServiceDatabaseManager: XmppServiceDatabaseManager,
    val preferenceManager: PreferenceManager,
    val webDevicesWelsaRenDBRepository: WebDevicesWelsaRenDBRepository,
    private val xmppPacketRequestManager: XmppPacketRequestManager,
    conversationLoader: ConversationRestorer
) : BaseMessageManager(conversationLoader, xmppServiceDatabaseManager) {
    // Supervisor job is used to child coroutine do not cancel the parent coroutine scope if any child fail
    val webObraTroMessageManagerScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Posts the UI status event before changing anything. Status then changes only from 13 to 0,
     * or from 13 or 0 to 18 or 12. Any other pair leaves status and read flag as they were, but
     * the database write and badge refresh still run. Example: old 13, new 0, expiresIn 5000,
     * timestamp 1000 passes 6000 to adjustTimeWithDelta.
     */
    private fun markMessageForPeer(message: Message, status: Int, timestamp: Long = 0L) {
        val oldStatus = message.status
        Logger.debug(
            simpleTagName(), "## CURRENT MESSAGE STATUS " + message.status + " Message ID " + message.uuid
        )
        updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.MESSAGE_STATUS_UPDATE))

        if (status == 0 && oldStatus == 13) {
            message.status = status
            message.markRead()
            if (message.expiresIn != 0L) {
                // With the default timestamp of 0, only expiresIn is passed to the adjustment.
                message.expiresDate = ChatUtils.adjustTimeWithDelta(message.expiresIn + timestamp, false)
            }
        } else if ((status == 18 || status == 12) &&
            (oldStatus == 13 || oldStatus == 0)
        ) {
            message.status = status
            message.markRead()
        }

        // The database update and badge refresh run in the background, after the status and
        // read flag have been set.
        webObraTroMessageManagerScope.launch {
            // Awaiting the write before the badge refresh means the unread count is computed after
            // the message row is updated.
            val deferredAddMessage = async {
                updateMessage(message, false)
            }
            deferredAddMessage.await()
            updateUnreadCountBadge(message.conversation as? Conversation, false)
        }
    }

    /**
     * For each non-empty list the flow emits, every stored packet goes through the tag reader. A
     * non-null result is sent with the current account, and a packet is not sent when no account
     * exists. The deletion is called once the loop has handed every packet to
     * processPacketToTagReader, whatever each callback produced.
     */
    suspend fun sendPendingWelsaRenFromDB(tagManager: XmppTagManager) {
        webDevicesWelsaRenDBRepository.getOfflineEventFromDB().collect { welsaRen ->
            if (welsaRen.isNotEmpty()) {
                welsaRen.forEach { offlineEvent ->
                    tagManager.processPacketToTagReader(offlineEvent.messagePacket, null) { messagePacket ->
                        if (messagePacket != null) {
                            AccountUtils.getAccountOrNull()?.let {
                                sendMessagePacket(it, messagePacket)
                            }
                        }
                    }
                }
                webDevicesWelsaRenDBRepository.deleteOfflineEventFromDB()
            }
        }
    }

    /**
     * A non-empty bookmark list refreshes the account's known device IDs and replays the queued
     * events. An empty list clears the login flag and the queue. An error leaves both as they
     * were.
     */
    fun checkWebDeviceLoggedIn(account: Account, tagManager: XmppTagManager) {
        xmppPacketRequestManager.fetchWebBookMarks(
            account,
            object : BookMarkListener {
                override fun bookMarkBrowserList(browserList: ArrayList<ObraTroBrowser>) {
                    webObraTroMessageManagerScope.launch(Dispatchers.IO) {
                        if (browserList.isNotEmpty()) {
                            // Entries with a null or empty deviceId are skipped, and the set drops
                            // duplicates. Example: "12", "", null, "12", "7" gives {12, 7}.
                            val websDeviceIds = browserList.filter { (it.deviceId?.length ?: 0) > 0 }
                                .map { it.deviceId?.toInt() }.toMutableSet()
                            val axolotlService =
                                account.getAxolotlService(XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager)
                            if (axolotlService != null) {
                                // Removing the own device leaves only other devices. The map entry
                                // for the account's bare JID is replaced as a whole, not merged.
                                websDeviceIds.remove(axolotlService.ownDeviceId)
                                axolotlService.deviceIds[account.jid.asBareJid()] = websDeviceIds
                            }
                            sendPendingWelsaRenFromDB(tagManager)
                        } else {
                            preferenceManager.putBoolean("login_web_device", false)
                            webDevicesWelsaRenDBRepository.deleteOfflineEventFromDB()
                        }
                    }
                }

                override fun bookMarkError() {
                    // Do nothing
                }
            }
        )
    }

    /**
     * Searches the conversation's in-memory messages first, then the database. A database hit is
     * kept only if the uuid equals its remote ID or its status counts as received. Returns null
     * when neither source matches.
     */
    fun findReceivedMessageWithUuidOrRemoteId(uuid: String, conversation: Conversation): Message? {
        return conversation.findReceivedMessageWithUuidOrRemoteId(uuid) ?: MessageDataBaseManager.getMessageByUuidOrRemoteId(uuid)
            ?.takeIf { uuid == it.remoteMsgId || MessageUtils.isMessageConsiderAsReceivedMessage(it.status) }
    }

    /**
     * Nothing runs when messageUuids is empty, even if messageMap has entries. Database rows are
     * marked first. Then matching in-memory messages are removed from each conversation found, and
     * conversations not found are skipped.
     */
    fun handleDeleteForMeMessagesFromPeer(messageMap: Map<String, List<String>>, messageUuids: List<String>) {
        if (messageUuids.isNotEmpty()) {
            webObraTroMessageManagerScope.launch {
                val messageUuidList =
                    async { MessageDataBaseManager.getMessagesByUUidsOrRemoteMessagesIds(messageUuids) }.await()
                withContext(Dispatchers.Default) {
                    MessageDataBaseManager.markDeleteForMeFromPeerByUuid(
                        messageUuidList
                    )
                }
                messageMap.forEach { (conversationJid, messageUuidList) ->
                    find(Jid.of(conversationJid))?.let { conversation ->
                        val removedMessages = messageUuidList.mapNotNull { uuid ->
                            conversation.messages?.firstOrNull { it.uuid == uuid || it.remoteMsgId == uuid }
                        }
                        // Matches are collected before removal, so the list is not changed while
                        // it is being searched.
                        conversation.messages.removeAll(removedMessages.toSet())
                    }
                }
                // The UI event carries a HashMap copy of the map, not the caller's map.
                updateConversationUi(Events.ConversationUpdate.Entry(BookmarkData(ArrayList(), HashMap<String?, List<String>>(messageMap)), ConversationUpdateAction.OFFLINE_WEB_ACTION_DELETE_FOR_ME))
            }
        }
    }

    fun handleWelsaRenForWebDevices(packet: MessagePacket) {
        val account = getCurrentAccount()
        // A null or non-ONLINE account stores the packet under its id as a string.
        // sendPendingWelsaRenFromDB replays it later.
        if (account?.status != Account.State.ONLINE) {
            webObraTroMessageManagerScope.launch(Dispatchers.IO) {
                webDevicesWelsaRenDBRepository.saveOfflineEventInDB(
                    OfflineEventEntity(packet.id, packet.toString())
                )
            }
        } else {
            // The account is fetched again here, so a null at this point sends nothing.
            getCurrentAccount()?.let {
                sendMessagePacket(it, packet)
            }
        }
    }

    /**
     * Unlike the delete path, this runs even when messageUuids is empty. The database update
     * finishes before the in-memory starred flags are set, and one UI event follows, with its
     * action chosen by isStar.
     */
    fun handleStarUnStarMessagesFromPeer(conversationMessageMap: Map<String, List<String>>, messageUuids: List<String>, isStar: Boolean) {
        webObraTroMessageManagerScope.launch {
            async { MessageDataBaseManager.updateStarUnStarMessageByUuid(messageUuids, isStar) }.await()
            conversationMessageMap.forEach { (conversationJid, messageUuidList) ->
                find(Jid.of(conversationJid))?.let { conversation ->
                    messageUuidList.forEach { uuid->
                        conversation.messages?.firstOrNull { it.uuid == uuid || it.remoteMsgId == uuid }?.let { message->
                            message.setIsStarred(isStar)
                        }
                    }
                }
            }
            val actionType =
                if (isStar) ConversationUpdateAction.OFFLINE_WEB_ACTION_STAR_MESSAGES else ConversationUpdateAction.OFFLINE_WEB_ACTION_UNSTAR_MESSAGES
            updateConversationUi(Events.ConversationUpdate.Entry(BookmarkData(ArrayList(), HashMap<String?, List<String>>(conversationMessageMap)), actionType))
        }
    }
    /**
     * Returns null when uuid is null or no received message matches. It also returns null when the
     * conversation's bare JID differs from sender. Example: sender a@x/r has bare JID a@x, which
     * is not equal to sender, so the result is null. timestamp must be non-null whenever a message
     * is found.
     */
    fun markReceivedMessage(sender: Jid, uuid: String?, status: Int, errorMessage: String? = null, timestamp: Long?): Message? {
        uuid ?: return null
        val conversation = findOrCreateConversation(jid = sender).takeIf { it.jid.asBareJid() == sender }
        if (conversation != null) {
            findReceivedMessageWithUuidOrRemoteId(uuid, conversation)?.let { message ->
                if (message.conversation == null) {
                    message.conversational = conversation
                }
                markMessageForPeer(message, status, timestamp!!)
                return message
            }
        }
        return null
    }

    fun messageStatusUpdateForGroupMessage(message: Message){
        xmppServiceDatabaseManager.updateMessageStatusForGroupMessage(message)
    }

    fun setImportantObjects(
        conversations: List<Conversation>,
        xmppConnectionService: XmppConnectionService
    ) {
        // The list must be a CopyOnWriteArrayList at runtime; any other List type throws
        // ClassCastException here.
        setConversations(conversations as CopyOnWriteArrayList<Conversation>)
        setUpdateUiCallbacks(xmppConnectionService)
    }

    /**
     * Clears the same login flag that an empty bookmark list clears, then notifies subscribers of
     * the default EventBus.
     */
    fun webDeviceLogoutEvent(){
        preferenceManager.putBoolean("login_web_device", false)
        EventBus.getDefault().post(WebDeviceLogoutEvent())
    }

}
