package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.http.HttpConnectionManager
import android.database.ContentObserver
import android.net.Uri
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.conversation.main.calling.model.CallHistorySync
import com.app.velvilix.conversation.main.calling.model.ConferenceCallAction
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import app.ui3.getFileName
import com.app.velvilix.conversation.main.generator.IqGenerator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import app.blocklist.BlockedUserStore
import app.call.DeviceInfoUtil
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import app.call.bridge.CallLogsRequest
import app.call.bridge.SocketManager
import app.contactsync.ContactSyncScheduler
import app.download.AutoDownloadPolicy
import app.gallery.GalleryStore
import app.logout.LogoutManager
import app.session2.XmppSessionHolder
import app.settings.prefs.ProfilePhotoVisibility
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.SignalingClient
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.utils.RosterSyncTaskManager
import com.app.velvilix.conversation.main.entities.Blockable
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.generator.MessageGenerator
import org.json.JSONArray
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.hash.FileHashRepository
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceRestApiManager
import com.app.velvilix.conversation.main.services.xmpp.XmppTagManager
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeDuplicationUseCase
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.conversation.main.xmpp.XmppConnection
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.conversation.main.parser.PresenceParser
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.app.RemoteInput
import java.util.concurrent.TimeUnit
import com.app.velvilix.conversation.playstore.PushManagementService
import com.google.gson.Gson
import com.google.gson.JsonArray
import dagger.Lazy
import com.app.velvilix.conversation.main.ui.interfaces.OnSearchResultsAvailable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch

/**
 * The service that holds the user's account, its conversations and the listeners of the screens
 * while the app runs. Screens reach it through [xmppConnectionServiceRef] or by binding to it.
 * Each account's [XmppConnection] links it to the chat server; what is sent while the link is
 * down waits here and goes out once the account is bound again.
 */
class XmppConnectionService : Hilt_XmppConnectionService() {

    lateinit var sessionExpiryUtil: LogoutManager
    lateinit var sessionManager: XmppSessionHolder
    lateinit var deviceInfoUtilClass: DeviceInfoUtil
    lateinit var autoDownloadHelper: AutoDownloadPolicy
    lateinit var getGalleryData: GalleryStore
    lateinit var mPushManagementService: PushManagementService
    lateinit var contactSyncManager: ContactSyncScheduler
    lateinit var socketManager: SocketManager
    lateinit var fileDeduplicationUseCase: FileDeDuplicationUseCase
    lateinit var xmppServiceRestApiManager: XmppServiceRestApiManager
    lateinit var signalEncoderDecoder: SignalEncoderDecoder
    lateinit var gson: Gson
    lateinit var fileHashRepository: FileHashRepository
    lateinit var channelArchiveTimeRepository: ChannelArchiveTimeRepository
    lateinit var mNotificationService: NotificationService
    lateinit var tagManager: XmppTagManager
    lateinit var stickersDetailUseCase: Lazy<GenerateStickerDetailUseCase>

    /** The message manager's file downloader, through which the chat screens start downloads. */
    val httpConnectionManager: HttpConnectionManager
        get() = receivedMessageManager.httpConnectionManager

    /** The archive queries (history from the server) running for the conversations. */
    val messageArchiveService: MessageArchiveService by lazy { MessageArchiveService(this, receivedMessageManager) }

    override val conversations: CopyOnWriteArrayList<Conversation> = CopyOnWriteArrayList()
    override val restoredFromDatabaseLatch = CountDownLatch(1)
    override val restoredAccountLatch = CountDownLatch(1)

    /** True once every conversation has had its messages restored from the database. */
    fun areMessagesInitialized(): Boolean = restoredFromDatabaseLatch.count == 0L
    override val currentAccount: Account?
        get() = accounts.firstOrNull()
    override val allActiveChatStateConversations: MutableSet<Conversation> = CopyOnWriteArraySet()

    private val binder = XmppConnectionBinder()
    private val conversationUpdateListeners = CopyOnWriteArrayList<OnConversationUpdate>()
    private val blocklistListeners = CopyOnWriteArrayList<OnUpdateBlocklist>()
    private val rosterListeners = CopyOnWriteArrayList<OnRosterUpdate>()

    /** The roster sync tasks per account. */
    val mRosterSyncTaskManager = RosterSyncTaskManager()

    /**
     * Told of every change to a conversation or its messages.
     */
    interface OnConversationUpdate {
        fun onConversationUpdate(event: Events.ConversationUpdate)

        fun onConversationRemoveMessage(messageId: String) {}
    }

    interface OnMoreMessagesLoaded {
        fun onMoreMessagesLoaded(count: Int, conversation: Conversation)
    }

    interface OnRosterUpdate {
        fun onRosterUpdate()
    }

    interface OnConfigurationPushed {
        fun onPushSucceeded()

        fun onPushFailed()
    }

    inner class XmppConnectionBinder : Binder() {
        fun getService(): XmppConnectionService = this@XmppConnectionService
    }

    override fun onCreate() {
        super.onCreate()
        xmppConnectionServiceRef = this
        receivedMessageManager.setImportantObjects(conversations, this)
        webObraTroMessageManager.setImportantObjects(conversations, this)
        VelvilixApp.getInstance().connectionServiceStatus.postValue(true)
        registerNetworkCallback()
        restoreFromDatabase()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A reply typed into a chat's notification (NotificationService.createReplyIntent): once the
        // conversations are restored, it is sent to the chat the uuid names, the chat is marked read and
        // its notification cleared.
        if (intent?.action == NotificationService.ACTION_REPLY_TO_CONVERSATION) {
            val text = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("text_reply")?.toString()
            lifecycleScope.launch(ioDispatcher) {
                restoredFromDatabaseLatch.await(30, TimeUnit.SECONDS)
                val conversation = findConversationByUuid(intent.getStringExtra("uuid")) ?: return@launch
                if (text.isNullOrBlank()) return@launch
                Message.getNewInstanceForOutgoingMessage(conversation, text, conversation.nextEncryption)?.let { sendMessage(it) }
                sendReadMarker(conversation, null, true)
                if (intent.getBooleanExtra("dismiss_notification", false)) mNotificationService.clear(conversation, true)
            }
        }
        connectAccounts()
        return START_STICKY
    }

    /** Once the stored account is read, every account without a live link connects. */
    private fun connectAccounts() {
        lifecycleScope.launch(ioDispatcher) {
            if (!restoredAccountLatch.await(30, TimeUnit.SECONDS)) return@launch
            for (account in accounts) {
                if (account.status == Account.State.OFFLINE) reconnectXMPP(account, false, false)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        contactObserver?.let { contentResolver.unregisterContentObserver(it) }
        unRegisterBatterReceiver()
        if (xmppConnectionServiceRef === this) {
            xmppConnectionServiceRef = null
            VelvilixApp.getInstance().connectionServiceStatus.postValue(false)
        }
        super.onDestroy()
    }

    // ---- phone book

    /** Set to true when the phone's address book changes; the screens (BaseActivity) then re-sync the contacts. */
    val phoneBookChanged = MutableLiveData<Boolean>()
    private var contactObserver: ContentObserver? = null

    /** Watches the phone's address book; the screens call it once the contacts permission is granted. */
    fun startContactObserver() {
        if (contactObserver != null) return
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // The next contact sync looks the phone book over for removed numbers.
                preferenceManager.putBoolean("phone_book_updated", true)
                phoneBookChanged.postValue(true)
            }
        }
        contactObserver = observer
        contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
    }

    /** Moves the service to the foreground (BaseActivity asks for it once the user is registered). */
    fun switchToForeground() {
        enableForeGroundService(true, "")
    }

    // ---- listeners

    fun setOnConversationListChangedListener(listener: OnConversationUpdate) {
        conversationUpdateListeners.addIfAbsent(listener)
    }

    fun removeOnConversationListChangedListener(listener: OnConversationUpdate) {
        conversationUpdateListeners.remove(listener)
    }

    fun setOnUpdateBlocklistListener(listener: OnUpdateBlocklist) {
        blocklistListeners.addIfAbsent(listener)
    }

    fun removeOnUpdateBlocklistListener(listener: OnUpdateBlocklist) {
        blocklistListeners.remove(listener)
    }

    /**
     * Blocks the chat partner of [blockable]: the app server is told (block-unblock request, the
     * partner named by its user id as the call requests name it), the jid joins the stored and the
     * account's block list, and the chat's block status message is written. [reportSpam] is not
     * asked for by any caller. True once the block is sent; false without an account or address.
     */
    fun sendBlockRequest(blockable: Blockable?, reportSpam: Boolean): Boolean {
        val account = blockable?.account ?: return false
        val jid = blockable.jid?.asBareJid() ?: return false
        xmppServiceRestApiManager.callBlockUnBlockUserApi(jid.local, "BLOCK")
        addContactToBlockList(jid, account)
        receivedMessageManager.createOrUpdateBlockUnBlockMessageInDB(jid, true)
        return true
    }

    /** Unblocks the chat partner of [blockable], the reverse of [sendBlockRequest]. */
    fun sendUnblockRequest(blockable: Blockable?) {
        val account = blockable?.account ?: return
        val jid = blockable.jid?.asBareJid() ?: return
        xmppServiceRestApiManager.callBlockUnBlockUserApi(jid.local, "UNBLOCK")
        removeContactFromBlockList(jid, account)
        receivedMessageManager.createOrUpdateBlockUnBlockMessageInDB(jid, false)
    }

    fun setOnRosterUpdateListener(listener: OnRosterUpdate) {
        rosterListeners.addIfAbsent(listener)
    }

    fun removeOnRosterUpdateListener(listener: OnRosterUpdate) {
        rosterListeners.remove(listener)
    }

    override fun updateConversationUi(update: Events.ConversationUpdate.Entry<*>) {
        val event = Events.ConversationUpdate(update)
        for (listener in conversationUpdateListeners) {
            listener.onConversationUpdate(event)
        }
    }

    override fun updateConversationRemoveMessage(messageId: String) {
        for (listener in conversationUpdateListeners) {
            listener.onConversationRemoveMessage(messageId)
        }
    }

    override fun updateRosterUi() {
        for (listener in rosterListeners) {
            listener.onRosterUpdate()
        }
    }

    override fun updateMucRosterUi() {
        updateRosterUi()
    }

    override fun updateAccountUi() {
        updateRosterUi()
    }

    override fun updateBlocklistUi(status: OnUpdateBlocklist.Status?, userJids: ArrayList<Jid>) {
        for (listener in blocklistListeners) {
            listener.OnUpdateBlocklist(status, userJids)
        }
    }

    override fun updateUnreadCountBadge(conversation: Conversation?, isReply: Boolean) {
        updateUnReadConversationsCount()
    }

    override fun showErrorToastInUi(resId: Int) {
        android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun enableForeGroundService(enable: Boolean, reason: String) {
        if (!enable) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    override fun markConversationsInactive(contactJid: Jid?) {
        allActiveChatStateConversations.removeAll { contactJid == null || it.jid?.asBareJid() == contactJid.asBareJid() }
    }

    override fun onScheduleMessageAcknowledged(message: Message) {
        message.setIsScheduledMessage(false)
    }

    /** How many scheduled messages the scheduled-messages screen has handed over to be sent again. */
    var scheduledMessageCount = 0

    /** A failed (or unsent) message goes out again through the message manager, as the chat's resend does. */
    fun resendFailedMessages(message: Message) {
        receivedMessageManager.resendFailedMessages(message)
    }

    // ---- conversations

    fun getConversation(jid: Jid?): Conversation? {
        if (jid == null) return null
        val bare = jid.asBareJid()
        return conversations.firstOrNull { it.jid?.asBareJid() == bare }
    }

    fun findAndGetConversation(jid: Jid?): Conversation? = getConversation(jid)

    fun findConversationByUuid(uuid: String?): Conversation? = conversations.firstOrNull { it.uuid == uuid }

    fun getConversationUuidName(uuid: String?): String? = findConversationByUuid(uuid)?.conversationName

    /** Searches the stored messages for [term]; the results go to [onSearchResultsAvailable]. */
    fun search(term: List<String>, onSearchResultsAvailable: OnSearchResultsAvailable) {
        MessageSearchTask.search(term, onSearchResultsAvailable)
    }

    fun findOrCreateConversation(jid: Jid): Conversation = findOrCreateConversation(currentAccount, jid)

    /**
     * The open conversation with this address, else the stored one, else a new one; it is put in
     * the list of open conversations.
     */
    @JvmOverloads
    fun findOrCreateConversation(
        account: Account?,
        jid: Jid,
        loadIfArchived: Boolean = true,
        createdDate: Long = 0,
        fromChannel: Boolean = false,
        skipDbStore: Boolean = false
    ): Conversation {
        getConversation(jid)?.let { return it }
        return xmppServiceDatabaseManager.findOrCreateConversation(
            account,
            jid,
            createdDate,
            loadIfArchived,
            skipDbStore,
            fromChannel,
            conversations
        ).first
    }

    /** As above for the current account; with [skipDbStore] a new chat is not written to the database. */
    fun findOrCreateConversation(jid: Jid, skipDbStore: Boolean): Conversation =
        findOrCreateConversation(currentAccount, jid, skipDbStore = skipDbStore)

    /** Whether this conversation is still in the list of open conversations. */
    fun isConversationStillOpen(conversation: Conversation?): Boolean = conversations.any { it === conversation }

    fun updateConversation(conversation: Conversation) {
        ConversationDataBaseManager.updateConversation(conversation)
        updateConversationUi(Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.CONVERSATION_UPDATE))
    }

    /** Archives the chat: status 1 keeps it out of the chat list. */
    fun archiveConversation(conversation: Conversation) {
        conversation.status = 1
        updateConversation(conversation)
    }

    fun unArchiveConversation(conversation: Conversation) {
        conversation.status = 0
        updateConversation(conversation)
    }

    /**
     * Empties the chat: its messages except the scheduled ones leave the database and memory, their
     * files too when [deleteMedia]; with [deleteConversation] the chat itself is removed as well.
     */
    fun clearConversationHistory(conversation: Conversation, deleteConversation: Boolean, deleteMedia: Boolean) {
        if (deleteMedia) {
            deleteConversationMediaFiles(conversation)
        }
        MessageDataBaseManager.deleteMessagesBasedOnId(conversation)
        conversation.messages.removeAll { !it.isScheduledMessage }
        if (deleteConversation) {
            deleteConversation(conversation)
        } else {
            updateConversation(conversation)
        }
    }

    /**
     * Clears the chat's history and tells [listener] when done. [byUser] is false when the clear
     * came from another device of the user.
     */
    fun clearChatHistory(conversation: Conversation, listener: ClearChatListener?, byUser: Boolean) {
        clearConversationHistory(conversation, false, false)
        listener?.onClearChComplete()
    }

    /**
     * Removes the chat with its messages (and their files when [deleteMedia]) from the database
     * and the chat list. [isGroupDelete] is true when the group itself was deleted.
     */
    fun deleteConversation(conversation: Conversation, isGroupDelete: Boolean = false, deleteMedia: Boolean = false) {
        if (deleteMedia) {
            deleteConversationMediaFiles(conversation)
        }
        MessageDataBaseManager.deleteMessagesForConversationsUUID(listOf(conversation.uuid))
        ConversationDataBaseManager.deleteConversation(conversation.uuid)
        conversations.remove(conversation)
        updateConversationUi(Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.CONVERSATION_UPDATE))
    }

    /** Asks the conference to give the occupant [nick] the [role] (NONE removes them from the room). */
    fun changeRoleInConference(conference: Conversation, nick: String?, role: MucOptions.Role) {
        val packet = IqPacket(IqPacket.TYPE.SET)
        packet.setTo(conference.jid.asBareJid())
        val item = packet.query("http://jabber.org/protocol/muc#admin").addChild("item")
        item.setAttribute("nick", nick)
        item.setAttribute("role", role.name.lowercase())
        sendIqPacket(conference.account, packet, null)
    }

    /** Removes the archive paging record kept for the channel [channelJid]. */
    fun deleteChannelArchiveRecordFromDB(channelJid: String) {
        channelArchiveTimeRepository.deleteChannelArchiveIDsFromDBForJava(channelJid)
    }

    /**
     * Tells the user's other devices (a multi-device peer event to the own bare jid) of an action
     * on messages; [actionMessageList] maps a chat's jid to the ids of its messages.
     */
    fun sendOfflineActionForMessage(
        actionMessageList: Map<String, List<String>>,
        actionType: MessageGenerator.OFFLINE_ACTION_TYPE
    ) {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateOfflineActionPacketForMessages(
            account.jid.toString(), account.jid.asBareJid().toString(), actionMessageList, actionType
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /**
     * Tells the user's other devices of the phone-book names found for contacts: one multi-device
     * "update-contact" event per entry of [contacts] (jid, local name, number as prepared by
     * prepareJsonArrayOfLocalName).
     */
    fun sendOfflineEventActionForAddUpdateContacts(contacts: JSONArray) {
        val account = currentAccount ?: return
        for (i in 0 until contacts.length()) {
            val contact = contacts.getJSONObject(i)
            val packet = receivedMessageManager.messageGenerator.generateOfflineActionPacketForContact(
                account.jid.toString(), account.jid.asBareJid().toString(), contact.optString("localname"),
                contact.optString("systemname"), contact.optString("jid"), MessageGenerator.OFFLINE_ACTION_TYPE.UPDATE_CONTACT
            )
            receivedMessageManager.sendMessagePacket(account, packet)
        }
    }

    /**
     * The stored account takes the nickname and profile picture url the user set (kept in
     * SecureSettings), as ConversationsOverviewViewModel.checkForAccountDataUpdate does.
     */
    fun updateUrlAndNickName(account: Account) {
        val nickName = preferenceManager.getNickName()
        if (account.displayName != nickName) account.displayName = nickName
        val imageUrl = preferenceManager.getImageUrl()
        if (account.avatar != imageUrl) account.avatar = imageUrl
    }

    /**
     * The user opened or played ([marker] "opened"/"played") a received message: it takes
     * [status]; with [sendMarker] the chat marker goes to its sender, else it stays pending.
     */
    fun sendOpenedPlayedMarker(message: Message, marker: String, status: Int, sendMarker: Boolean) {
        message.status = status
        MessageDataBaseManager.updateMessageStatus(message.uuid, status)
        val account = currentAccount ?: return
        val sender = message.trueCounterpart ?: message.counterpart ?: return
        if (sendMarker) {
            val packet = receivedMessageManager.messageGenerator.getMessageReadingMarkerPacket(
                marker, account, sender, message.remoteMsgId, null, false, null
            )
            receivedMessageManager.sendMessagePacket(account, packet)
        }
    }

    /**
     * Tells the account's linked web device that a phone-book contact ([jid]) was added or updated
     * (its phone-book [userName] and [phoneNumber]) or, with [isDelete], deleted. Nothing is sent
     * while no web device is logged in ([isWebLoggedIn]).
     */
    fun sendOfflineEventActionForAddUpdateOrDeleteContact(
        userName: String?, phoneNumber: String?, jid: String, isDelete: Boolean, isWebLoggedIn: Boolean
    ) {
        if (!isWebLoggedIn) return
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateOfflineActionPacketForContact(
            account.jid.toString(), account.jid.asBareJid().toString(), userName, phoneNumber, jid,
            if (isDelete) MessageGenerator.OFFLINE_ACTION_TYPE.DELETE_CONTACT else MessageGenerator.OFFLINE_ACTION_TYPE.UPDATE_CONTACT
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /** As [sendOfflineActionForMessage], for an action on whole chats ([jids]). */
    fun sendOfflineActionMessageForConversation(jids: ArrayList<Jid>, actionType: MessageGenerator.OFFLINE_ACTION_TYPE) {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateOfflineActionPacketForConversation(
            account.jid.toString(), account.jid.asBareJid().toString(), jids, actionType
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /**
     * Deletes a message for everyone: the retraction of [remoteMsgId] goes from [from] to [to]
     * (the chat's jid in a group, the contact's otherwise); [mode] is the chat's mode.
     */
    fun sendRemovedMessage(account: Account?, from: String, to: String, remoteMsgId: String?, mode: Int) {
        if (account == null || remoteMsgId == null) return
        val packet = receivedMessageManager.messageGenerator.generateRemoveChatPacket(from, to, remoteMsgId, mode)
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /** Tells the user's other devices (a peer event to the own bare jid) of a call's log entry. */
    fun sendCallLogsToPeer(log: CallHistorySync) {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateCallLogPacketForPeer(
            account.jid.toString(), account.jid.asBareJid().toString(), log
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /** Tells the user's other devices (a peer event to the own bare jid) that all call logs were deleted. */
    fun sendDeleteALLCallLogsEventToPeer() {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateDeleteAllCallLogPacketForPeer(
            account.jid.toString(), account.jid.asBareJid().toString()
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /** Tells the account's other devices that the call logs of the sessions [sessionIds] were deleted. */
    fun sendDeletedCallLogSessionIDsToPeer(sessionIds: List<String>) {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateDeleteCallLogPacketForPeer(
            account.jid.toString(), account.jid.asBareJid().toString(), sessionIds
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /** Publishes the address [url] of the user's profile image to the server for the current account. */
    fun publishImageUrl(url: String) {
        val account = currentAccount ?: return
        sendIqPacket(account, mIqGenerator.publishImageUrl(url), null)
    }

    /**
     * Sends the read-receipt privacy choice [visibility] for the current account; the setting is
     * stored once the server confirms it.
     */
    fun changeUserPrivacyReadReceipt(visibility: ProfilePhotoVisibility) {
        val account = currentAccount ?: return
        sendIqPacket(account, mIqGenerator.changeUserPrivacyReadReceipt(visibility.value)) { _, result ->
            if (result.type == IqPacket.TYPE.RESULT) {
                preferenceManager.putBoolean("read_receipts_enable", visibility == ProfilePhotoVisibility.EVERYONE)
            }
        }
    }

    /** Whether last-seen times are shown: the "last_activity" setting of the default preferences, on unless set. */
    fun broadcastLastActivity(): Boolean =
        getSharedPreferences("${packageName}_preferences", MODE_PRIVATE).getBoolean("last_activity", true)

    /** Whether the online state is shown: the online-visibility feature the server turned on for this user. */
    fun broadcastOnlineActivity(): Boolean = preferenceManager.isFlagSet("online_visibility_active_status")

    /**
     * Asks the server when the contact [jid] was last active (XEP-0012); the answer, seconds since
     * then, becomes the contact's last-seen time and the contact screens are told.
     */
    fun setLastSeenStatus(jid: Jid) {
        val account = currentAccount ?: return
        sendIqPacket(account, mIqGenerator.queryLastActivity(jid)) { acc, result ->
            val seconds = result.findChild("query", "jabber:iq:last")?.getAttribute("seconds")?.toLongOrNull()
            if (result.type == IqPacket.TYPE.RESULT && seconds != null) {
                acc.roster.getContact(jid).lastSeen = System.currentTimeMillis() - seconds * 1000
                updateRosterUi()
            }
        }
    }

    /**
     * Asks the server for the account's privacy choices and stores each one in the answer under the
     * key its settings screen stores it after a change: "last" and "online" as the ordinals sent,
     * "groups" as the [ProfilePhotoVisibility] whose value was sent. GUESS: the answer repeats the
     * children that IqGenerator's privacy sets send.
     */
    fun fetchPrivacyListSettings(account: Account) {
        sendIqPacket(account, mIqGenerator.fetchPrivacySettings()) { _, result ->
            if (result.type != IqPacket.TYPE.RESULT) return@sendIqPacket
            val query = result.query()
            query.findChild("last")?.content?.toIntOrNull()?.let { preferenceManager.putInt(it, "last_seen_selected_option") }
            query.findChild("online")?.content?.toIntOrNull()?.let { preferenceManager.putInt(it, "online_visibility_selected_option") }
            ProfilePhotoVisibility.entries.firstOrNull { it.value == query.findChild("groups")?.content }
                ?.let { preferenceManager.putInt(it.ordinal, "add_to_groups_selected_option") }
        }
    }

    /** Marks every unread missed call as read. */
    fun makeReadAllMissedCalls() {
        CallMessageDataBaseManager.updateMissCallAsRead()
    }

    /** Tells the user's web session (a peer event to the own bare jid) that a group call was accepted or declined. */
    fun sendConferenceCallActionToWeb(action: ConferenceCallAction) {
        val account = currentAccount ?: return
        val packet = receivedMessageManager.messageGenerator.generateConferenceCallActionForWeb(
            account.jid.toString(), account.jid.asBareJid().toString(), action
        )
        receivedMessageManager.sendMessagePacket(account, packet)
    }

    /**
     * Adds a call's [message] to the open chat with [jid] unless the chat already shows the call
     * [sessionId], and tells the screens.
     */
    fun checkAndAddMessageIntoConversation(jid: String?, sessionId: String?, message: Message) {
        if (jid.isNullOrEmpty()) return
        val conversation = getConversation(Jid.of(jid)) ?: return
        if (sessionId != null && conversation.getCallMessage(sessionId) != null) return
        if (conversation.findMessageWithUuidOrRemoteId(message.uuid) == null) {
            conversation.add(message)
            updateConversationUi(
                Events.ConversationUpdate.Entry(message, ConversationUpdateAction.CALL_MESSAGE_NEW_OR_UPDATE)
            )
        }
    }

    /**
     * A call's state changed: the call message of [sessionId] in the open chat with [jid] takes the
     * values given (-1 leaves one as it is: end time, start time, call type, call status) and the
     * screens are told.
     */
    fun updateConversationUI(
        jid: String?,
        sessionId: String?,
        endTime: Long,
        startTime: Long,
        callType: Int,
        callStatus: Int
    ) {
        if (jid.isNullOrEmpty() || sessionId.isNullOrEmpty()) return
        val conversation = getConversation(Jid.of(jid)) ?: return
        val message = conversation.getCallMessage(sessionId) ?: return
        if (endTime != -1L) message.callEndTime = endTime
        if (startTime != -1L) message.callStartTime = startTime
        if (callType != -1) message.callType = callType
        if (callStatus != -1) message.callStatus = callStatus
        updateConversationUi(
            Events.ConversationUpdate.Entry(message, ConversationUpdateAction.CALL_MESSAGE_NEW_OR_UPDATE)
        )
    }

    /** A call was missed: the screens that show the missed-call badge are told to count again. */
    fun updateMissCallBadge(sessionId: String?) {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(Constant.BROADCAST_UN_READ_MISSED_CALL_UPDATE))
    }

    /**
     * The chat bot is enabled: its chat is created once (the bot's jid in CommunicationUrlHolder)
     * and the chat lists are told.
     */
    fun introduceChatBot() {
        val account = currentAccount ?: return
        val jid = Jid.of(CommunicationUrlHolder.ConversationInfo.chatbotJid)
        if (getConversation(jid) != null) return
        val conversation = findOrCreateConversation(account, jid)
        updateConversationUi(
            Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.NEW_CHAT_BOT_CONVERSATION_CREATED)
        )
    }

    /** Drops the listeners that waited for the server link (the call screens' clean-up). */
    fun clearXMPPConnectedListener() {
        xmppConnectedListeners.clear()
    }

    /** Set while a call is connected: tells the other side when the battery runs low. */
    private var batteryLowReceiver: BroadcastReceiver? = null

    /** A connected call listens for the low-battery broadcast and sends the LOW_BATTERY signal to its peer. */
    fun registerBatterReceiver() {
        if (batteryLowReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val session = CallService.getInstance().currentCallSession ?: return
                session.sendLowBatteryMessage(session.peerId)
            }
        }
        registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_LOW))
        batteryLowReceiver = receiver
    }

    /** The call ended: no more low-battery signals. */
    fun unRegisterBatterReceiver() {
        val receiver = batteryLowReceiver ?: return
        batteryLowReceiver = null
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Not registered any more.
        }
    }

    /** The stored members of the group chat [conversation]. */
    fun getGroupMembers(conversation: Conversation): List<GroupMembers> =
        GroupMembersDataBaseManager.getGroupMemberByJID(conversation.jid.asBareJid().toString()).filterNotNull()

    /** The chats the search screens look through: every chat the service holds. */
    val allConversationsListForSearch: List<Conversation>
        get() = conversations.toList()

    fun getContactByJid(jid: Jid?): Contact? {
        if (jid == null) return null
        return currentAccount?.roster?.getContact(jid)
    }

    // ---- messages

    /**
     * Keeps the message in its conversation and in the database, sends it (MessageGenerator's chat
     * packet) when the account is bound, and tells the listeners. It is then sent (2); with no
     * server link it is waiting (5) and goes out once the account is bound again. A file message
     * whose file is not on the server yet is uploaded first (the upload sends it once done).
     */
    override fun sendMessage(message: Message, resent: Boolean?, delay: Boolean) {
        val conversation = message.conversation as? Conversation ?: return
        val account = conversation.account
        val connection = account?.xmppConnection
        val upload = message.needsUploading()
        if (upload) {
            message.status = 1
        } else if (account?.status == Account.State.ONLINE && connection != null &&
            connection.sendPacket(receivedMessageManager.messageGenerator.generateChat(message))
        ) {
            message.status = 2
        } else if (message.status == 1) {
            message.status = 5
        }
        // A reaction (its retract id names the message reacted to) is kept with that message's reactions, not as a
        // message of the chat.
        if (ReactionUtils.checkIfReactedMessage(message)) return
        if (conversation.findMessageWithUuidOrRemoteId(message.uuid) == null) {
            conversation.add(message)
            MessageDataBaseManager.createMessage(message)
        } else {
            MessageDataBaseManager.updateMessage(message)
        }
        updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.NEW_MESSAGE_ADDED))
        if (upload) httpConnectionManager.createNewUploadConnection(message)
    }

    /**
     * Sends the place [uri] ("geo:<lat>,<lon>...", the body location messages carry) as an outgoing
     * message of [conversation], a reply to [repliedMessageId] / [repliedMessage] when given;
     * [callback] gets the message once it is kept. A [messageScheduledTime] above 0 makes it a
     * message scheduled for that time.
     */
    fun attachLocationToConversation(
        conversation: Conversation, uri: Uri, repliedMessageId: String?, repliedMessage: Message?,
        callback: UiCallback<Message>, messageScheduledTime: Long = 0L
    ) {
        val message = Message.getNewInstanceForOutgoingMessage(conversation, uri.toString(), 0)
        repliedMessageId?.let { message.setRepliedMsgId(it) }
        repliedMessage?.let { message.setRepliedMessage(it) }
        if (messageScheduledTime > 0) {
            message.setIsScheduledMessage(true)
            message.setTime(messageScheduledTime)
        }
        sendMessage(message, null, false)
        callback.success(message)
    }

    /**
     * Sends the file at [path] ([uri] when there is no path; [mimeType]) as the outgoing message
     * [uuid] of [conversation], of message type [type] with [caption]; a reply to
     * [repliedMessageId] / [repliedMessage] when given, a view-once message when [viewOnce]. A file
     * already uploaded ([awsUploadedFile]) is sent by its address. [callback] gets the message once
     * it is kept; a [messageScheduledTime] above 0 makes it a message scheduled for that time.
     * [thumbnail] is the preview, if any. Any other file is kept with the message (its size and
     * pixel size read) and uploaded as it is sent ([sendMessage]). The service keeps no file
     * checksums, so [fileHash] is not used yet.
     */
    fun attachFileToConversation(
        conversation: Conversation, uri: Uri?, path: String?, repliedMessageId: String?, mimeType: String?,
        uuid: String?, thumbnail: String?, repliedMessage: Message?, type: Int, caption: String,
        viewOnce: Boolean, callback: UiCallback<Message>, messageScheduledTime: Long,
        awsUploadedFile: AwsUploadedFile?, fileHash: String?
    ) {
        val message = Message.getNewInstanceForOutgoingMessage(conversation, awsUploadedFile?.awsUrl ?: "", 0)
        uuid?.let { message.setUuid(it) }
        message.setType(type)
        message.setRelativeFilePath(path?.takeIf { it.isNotEmpty() } ?: uri?.let { fileBackend.getOriginalPath(it) })
        thumbnail?.let { message.setMediaThumbnail(it) }
        message.setMediaCaption(caption)
        message.setViewOnceMedia(viewOnce)
        if (awsUploadedFile != null) {
            message.fileParams.url = awsUploadedFile.awsUrl
        } else {
            message.setIsDownloadPending(209)
            fileBackend.updateFileParams(message)
        }
        repliedMessageId?.let { message.setRepliedMsgId(it) }
        repliedMessage?.let { message.setRepliedMessage(it) }
        if (messageScheduledTime > 0) {
            message.setIsScheduledMessage(true)
            message.setTime(messageScheduledTime)
        }
        sendMessage(message, null, false)
        callback.success(message)
    }

    /** [attachFileToConversation] with no scheduled time, the form the forward worker uses. */
    fun attachFileToConversation(
        conversation: Conversation, uri: Uri?, path: String?, repliedMessageId: String?, mimeType: String?,
        uuid: String?, thumbnail: String?, repliedMessage: Message?, type: Int, caption: String,
        viewOnce: Boolean, callback: UiCallback<Message>, awsUploadedFile: AwsUploadedFile?, fileHash: String?
    ) = attachFileToConversation(
        conversation, uri, path, repliedMessageId, mimeType, uuid, thumbnail, repliedMessage, type, caption,
        viewOnce, callback, 0L, awsUploadedFile, fileHash
    )

    /** [attachFileToConversation] for an image (or GIF, sticker) at [uri]. */
    fun attachImageToConversation(
        conversation: Conversation, uuid: String?, mimeType: String?, repliedMessageId: String?, uri: Uri?,
        repliedMessage: Message?, callback: UiCallback<Message>, type: Int, caption: String, viewOnce: Boolean,
        messageScheduledTime: Long, awsUploadedFile: AwsUploadedFile?, fileHash: String?
    ) = attachFileToConversation(
        conversation, uri, null, repliedMessageId, mimeType, uuid, null, repliedMessage, type, caption,
        viewOnce, callback, messageScheduledTime, awsUploadedFile, fileHash
    )

    /** [attachImageToConversation] with no scheduled time, the form the forward worker uses. */
    fun attachImageToConversation(
        conversation: Conversation, uuid: String?, mimeType: String?, repliedMessageId: String?, uri: Uri?,
        repliedMessage: Message?, callback: UiCallback<Message>, type: Int, caption: String, viewOnce: Boolean,
        awsUploadedFile: AwsUploadedFile?, fileHash: String?
    ) = attachImageToConversation(
        conversation, uuid, mimeType, repliedMessageId, uri, repliedMessage, callback, type, caption, viewOnce,
        0L, awsUploadedFile, fileHash
    )

    /**
     * Sends the file at [path] ([uri] when there is no path) to the AI chat bot in the message
     * already made for it ([message]; nothing is sent without one), with [caption]. [callback] gets
     * the message once it is kept. As in [attachFileToConversation], nothing is uploaded here, so
     * [mimeType] is not used yet.
     */
    fun attachFileToAi(
        message: Message?, uri: Uri?, path: String?, mimeType: String?, uuid: String?, thumbnail: String?,
        caption: String?, callback: UiCallback<Message>, awsUploadedFile: AwsUploadedFile?
    ) {
        val aiMessage = message ?: return
        uuid?.let { aiMessage.setUuid(it) }
        aiMessage.setRelativeFilePath(path?.takeIf { it.isNotEmpty() } ?: uri?.let { fileBackend.getOriginalPath(it) })
        thumbnail?.let { aiMessage.setMediaThumbnail(it) }
        aiMessage.setMediaCaption(caption)
        awsUploadedFile?.let { aiMessage.fileParams.url = it.awsUrl }
        sendMessage(aiMessage, null, false)
        callback.success(aiMessage)
    }

    /** [attachFileToAi] for an image (or GIF) at [uri] in [conversation]'s AI chat. */
    fun attachImageToAi(
        conversation: Conversation, message: Message?, uuid: String?, mimeType: String?, uri: Uri?,
        callback: UiCallback<Message>, caption: String, awsUploadedFile: AwsUploadedFile?
    ) = attachFileToAi(message, uri, null, mimeType, uuid, null, caption, callback, awsUploadedFile)

    /** Sends [message] again (a failed or waiting one); it keeps its uuid. */
    override fun resendMessage(message: Message, delay: Boolean, forwardedMessage: Message?) {
        sendMessage(message, true, delay)
    }

    fun updateMessage(message: Message, includeBody: Boolean) {
        receivedMessageManager.updateMessage(message, includeBody)
    }

    fun isContactIsMyRoaster(jid: Jid?): Boolean = receivedMessageManager.isContactIsMyRoaster(jid)

    // ---- connection

    /** Stores the account's changed jid and password and connects it again with them. */
    fun updateAccount(account: Account) {
        AccountsDataBaseManager.updateAccount(account)
        reconnectXMPP(account, true, false)
    }

    /**
     * Connects the account through its link (made on first use); [force] drops a link already there
     * and connects with a new one, as after a change of the account's jid or password.
     */
    override fun reconnectXMPP(account: Account?, force: Boolean, interactive: Boolean) {
        if (account == null) return
        var connection = account.xmppConnection
        if (connection != null && force) {
            connection.clearAllListeners()
            connection.disconnect()
            connection = null
        }
        if (connection == null) {
            connection = createConnection(account)
            account.xmppConnection = connection
        }
        connection.connect()
    }

    /** A link whose stanzas go to the parsers of the message manager. */
    private fun createConnection(account: Account): XmppConnection {
        val connection = XmppConnection(account)
        connection.setTrustManager(receivedMessageManager.memorizingTrustManager)
        connection.setOnMessagePacketReceivedListener(messageParser)
        connection.setOnPresencePacketReceivedListener(PresenceParser(receivedMessageManager))
        connection.setOnUnregisteredIqPacketReceivedListener(receivedMessageManager.iqParser)
        connection.setOnStatusChangedListener { onAccountStatusChanged(it) }
        return connection
    }

    /**
     * Once the account is bound: its available presence goes out, then what waited for the link
     * (iq, presence and message packets, read markers, the messages left waiting), and the screens
     * that wait for the link are told.
     */
    private fun onAccountStatusChanged(account: Account) {
        updateAccountUi()
        if (account.status != Account.State.ONLINE) return
        sendPresence(account)
        for (pending in pendingIqPackets) {
            pendingIqPackets.remove(pending)
            sendIqPacket(account, pending.first, pending.second)
        }
        for (packet in pendingPresencePackets) {
            pendingPresencePackets.remove(packet)
            sendPresencePacket(account) { packet }
        }
        synchronized(pendingMessagePacketsToSend) {
            val packets = pendingMessagePacketsToSend.toList()
            pendingMessagePacketsToSend.clear()
            packets.forEach { sendMessagePacket(account, it) }
        }
        val markers = pendingReadMarkers.toList()
        pendingReadMarkers.removeAll(markers)
        markers.groupBy { it.conversation as? Conversation }.forEach { (conversation, messages) ->
            if (conversation != null) sendPendingDisplayMarkers(conversation, messages.toMutableList())
        }
        for (conversation in conversations) {
            sendUnsentMessages(conversation)
        }
        for (listener in xmppConnectedListeners) {
            listener.xmppConnected()
        }
    }

    /** Loads the page of [conversation]'s stored messages older than [timestamp] (MoreMessagesRunnable), then tells [callback]. */
    fun loadMoreMessages(conversation: Conversation, timestamp: Long, callback: OnMoreMessagesLoaded) {
        databaseReaderExecutor.execute(MoreMessagesRunnable(true, conversation, timestamp, callback))
    }

    /** Sends [packet] when the account is bound; otherwise it waits for the link. */
    fun sendMessagePacket(account: Account?, packet: MessagePacket) {
        val connection = account?.xmppConnection
        if (account?.status != Account.State.ONLINE || connection == null || !connection.sendPacket(packet)) {
            synchronized(pendingMessagePacketsToSend) { pendingMessagePacketsToSend.add(packet) }
        }
    }

    override fun sendPresencePacket(account: Account?, packetProvider: (() -> PresencePacket?)?) {
        if (account?.status == Account.State.ONLINE) {
            val packet = packetProvider?.invoke() ?: return
            val connection = account.xmppConnection
            if (connection == null || !connection.sendPacket(packet)) pendingPresencePackets.add(packet)
        }
    }

    /** Publishes the account's display name as its user nickname (XEP-0172). */
    fun publishDisplayName(account: Account?) {
        if (account == null) return
        sendIqPacket(account, mIqGenerator.publishNick(account.displayName), null)
    }

    /** Tells the server this account is away (a presence with show "away", RFC 6121 4.7.2.1). */
    fun sendAwayPresence(account: Account?) {
        sendPresencePacket(account) {
            PresencePacket().apply { addChild("show").setContent("away") }
        }
    }

    /** Tells the server this account is available (a presence without "show"). */
    fun sendPresence(account: Account?) {
        sendPresencePacket(account) { PresencePacket() }
    }

    /**
     * Publishes [status] as the account's presence status text (RFC 6121 4.7.2.2); false when the
     * account is not online, so nothing could be sent.
     */
    fun publishStatus(status: String): Boolean {
        val account = currentAccount
        if (account?.status != Account.State.ONLINE) return false
        sendPresencePacket(account) { PresencePacket().apply { addChild("status").setContent(status) } }
        return true
    }

    /** Sends the available presence again for every account, after a visibility change. */
    fun refreshAllPresences() {
        for (account in accounts) {
            sendPresence(account)
        }
    }

    /**
     * Presence packets built while online that the link could not take; they wait here for it.
     */
    val pendingPresencePackets: MutableList<PresencePacket> = CopyOnWriteArrayList()

    /**
     * Read markers for messages read here; they wait for the server link.
     */
    val pendingReadMarkers: MutableList<Message> = CopyOnWriteArrayList()

    /**
     * Iq packets sent while the server link is away, each with the callback that waits for its
     * answer.
     */
    val pendingIqPackets: MutableList<Pair<IqPacket, OnIqPacketReceived?>> = CopyOnWriteArrayList()

    /** Sends [packet] when the account is bound, [callback] waiting for its answer; otherwise both wait for the link. */
    fun sendIqPacket(account: Account?, packet: IqPacket?, callback: OnIqPacketReceived?) {
        if (packet == null) return
        val connection = account?.xmppConnection
        if (account?.status != Account.State.ONLINE || connection == null || !connection.sendIqPacket(packet, callback)) {
            pendingIqPackets.add(packet to callback)
        }
    }

    /**
     * Tells the chat partner that [readMessages] were read: one "displayed" chat marker for the
     * last of them, listing every one's remote id. Without the link they wait for it.
     */
    override fun sendReadMakerSingleConversation(
        conversation: Conversation?,
        isPrivateAndNonAnonymousMuc: Boolean,
        readMessages: MutableList<Message>
    ) {
        val account = conversation?.account
        val last = readMessages.lastOrNull() ?: return
        if (account?.status != Account.State.ONLINE || account.xmppConnection == null) {
            pendingReadMarkers.addAll(readMessages)
            return
        }
        val packet = receivedMessageManager.messageGenerator.getMessageReadingMarkerPacket(
            "displayed", account, last.counterpart ?: conversation!!.jid, last.remoteMsgId, null, false, readMessages
        )
        sendMessagePacket(account, packet)
    }

    override fun sendReadMarkerOnGroupConversation(conversation: Conversation?, readMessages: List<Message>) {
        pendingReadMarkers.addAll(readMessages)
    }


    /** The call service, the singleton that holds the current call session. */
    @get:JvmName("callServiceValue")
    val callService: CallService
        get() = CallService.getInstance()

    fun getCallService(): CallService = CallService.getInstance()

    /** The notification service, read under the names its callers use. */
    @get:JvmName("notificationServiceValue")
    val notificationService: NotificationService
        get() = mNotificationService

    fun getNotificationService(): NotificationService = mNotificationService

    /** The IQ generator of the message manager, read as mIqGenerator (Kotlin) and getIqGenerator() (Java). */
    @get:JvmName("getIqGenerator")
    val mIqGenerator: IqGenerator
        get() = receivedMessageManager.iqGenerator

    /** The display name of the file behind [uri], or its last path segment. */
    fun getNameFromURI(uri: Uri?): String? = uri?.let { getFileName(this, it) }

    /** The settings store the call screens read through the service. */
    val corePreferenceManager: SecureSettings
        get() = preferenceManager

    /** Uploads the logs of the ended calls in [logs] (a call session's id -> its log request). */
    fun sendLogsToServer(logs: Map<String, CallLogsRequest>) {
        for (request in logs.values) {
            xmppServiceRestApiManager.sendCallLogsToServer(request)
        }
    }

    /** Checks the session against the server; see [XmppServiceRestApiManager.callAuthenticatedApi]. */
    fun callAuthenticatedApi() = xmppServiceRestApiManager.callAuthenticatedApi()

    /** Fetches the PEP node details of the users in [jids] (full details: no timestamp); see [XmppServiceRestApiManager.callPepNodeForUserDetails]. */
    fun callGetPepNodesByApi(jids: JsonArray) = xmppServiceRestApiManager.callPepNodeForUserDetails(jids)

    private val signalingClient by lazy { SignalingClient(socketManager, preferenceManager, signalEncoderDecoder) }

    /**
     * Sends a call signal to the peer over the signalling socket, tagged with the call session it
     * belongs to. Without a peer nothing is sent.
     */
    fun sendSignalMessage(signalMessage: SignalMessage, peerId: String?, sessionId: String?) {
        if (peerId.isNullOrEmpty()) {
            return
        }
        if (!sessionId.isNullOrEmpty()) {
            signalMessage.sessionId = sessionId
        }
        signalingClient.sendSignalMessage(signalMessage, peerId)
    }

    companion object {
        /**
         * The running service, or null while it is not running.
         */
        @JvmField
        var xmppConnectionServiceRef: XmppConnectionService? = null

        /**
         * Server time minus device time, in milliseconds.
         */
        @JvmField
        var DELTA_TIME: Long = 0

        /** Screens waiting for the server link (told through [IXMPPCallBack]). */
        private val xmppConnectedListeners = CopyOnWriteArrayList<IXMPPCallBack>()

        @JvmStatic
        fun registerXMPPConnectedListener(listener: IXMPPCallBack) {
            xmppConnectedListeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeXMPPConnectedListener(listener: IXMPPCallBack) {
            xmppConnectedListeners.remove(listener)
        }
    }
}
