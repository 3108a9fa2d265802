/*
 * Handles follow-up work for incoming XMPP traffic and for sent messages: it moves sent messages
 * through their numeric status values, retries those that reach status 3, dispatches call signals,
 * records phone-number changes, and runs the silent/replacement message exchange after a
 * decryption failure. It extends BaseMessageManager and receives the shared conversation list and
 * the UI callback object (the XmppConnectionService) through setImportantObjects. Most UI and
 * sending steps go through getUpdateUiCallbacks() with safe calls, so they do nothing while no
 * callbacks are set. Database writes that must keep their order run on one serial executor,
 * retries run on another, and coroutine work runs in a supervisor scope on the injected IO
 * dispatcher. IQ helpers send through the static XmppConnectionService reference and handle the
 * replies in callbacks.
 */
package com.app.velvilix.conversation.main.services.xmpp

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.LruCache
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.Presence
import com.app.velvilix.conversation.main.entities.Roster
import com.app.velvilix.conversation.main.entities.ServiceDiscoveryResult
import com.app.velvilix.conversation.main.entities.bareJidString
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.generator.IqGenerator
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.generator.PresenceGenerator
import com.app.velvilix.conversation.main.hash.FileHashRepository
import com.app.velvilix.conversation.main.http.HttpConnectionManager
import com.app.velvilix.conversation.main.parser.IqParser
import com.app.velvilix.conversation.main.parser.MessagePacketBasics
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ServiceDiscoveryResultDataBaseManager
import com.app.velvilix.conversation.main.services.MemorizingTrustManager
import com.app.velvilix.conversation.main.services.MessageArchiveService
import com.app.velvilix.conversation.main.services.NotificationService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.util.IntentLargeDataHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.SerialSingleThreadExecutor
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.conversation.main.xmpp.forms.Data
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket
import com.app.velvilix.conversation.playstore.PushManagementService
import com.app.velvilix.util.GroupMemberFetchService
import com.google.gson.Gson
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import app.config3.CommunicationUrlHolder
import app.contactsync.ContactItem
import app.contactsync.ContactSyncScheduler
import app.util4.EMPTY
import app.util4.simpleTagName
import app.call.bridge.CallUtils
import app.call.bridge.ConversationRestorer
import app.call.bridge.FeatureFlags
import app.call.bridge.PermissionSettings
import app.call.bridge.Quadruple
import app.call.bridge.ChatUtils2.adjustTimeWithDelta
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import encryption.EncryptionErrorLogger
import encryption.EncryptionErrorLogger.XmppError
import encryption.EncryptionErrorLogger.XmppErrorType
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus

/**
 * Central manager that BaseMessageManager subclasses into a receiver-side service. Several heavy
 * collaborators (generators, parsers, trust manager, executors, disco cache) are created lazily,
 * so building the manager stays cheap and each one is created on first use. Most collaborators
 * that touch the connection are reached through the static XmppConnectionService reference instead
 * of being injected.
 */
class ReceivedMessageManager(
    xmppServiceDatabaseManager: XmppServiceDatabaseManager,
    val preferenceManager: PreferenceManager,
    private val contactSyncManager: ContactSyncScheduler,
    private val signalEncoderDecoder: SignalEncoderDecoder,
    private val pushManagementService: PushManagementService,
    val fileHashRepository: FileHashRepository,
    val editMessageIdRepository: EditMessageIdRepository,
    val gson: Gson,
    val fileBackend: FileBackend,
    private val logger: EncryptionErrorLogger,
    val notificationService: NotificationService,
    conversationLoader: ConversationRestorer,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseMessageManager(conversationLoader, xmppServiceDatabaseManager) {

    /**
     * Buffer for errors that addXmppLogToServer could not send: either remote logging was off, or
     * an account deletion was in progress. Errors are appended here, never sent from here.
     */
    var xmppErrors: ArrayList<XmppError> = ArrayList()

    /**
     * Set by setImportantObjects or setMessageArchiveService. When neither has run,
     * getMessageArchiveService creates a fallback instance on first call.
     */
    private var messageArchiveService: MessageArchiveService? = null

    /**
     * The SupervisorJob keeps one failing child coroutine, such as a change-number insert, from
     * cancelling the scope and its sibling jobs. All children run on the injected ioDispatcher.
     */
    val receivedMessageManagerScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val iqGenerator: IqGenerator by lazy {
        IqGenerator(preferenceManager)
    }
    val secureRandom: SecureRandom by lazy { SecureRandom() }
    val failedDeviceIds: HashSet<Jid> by lazy { HashSet<Jid>() }

    /**
     * A single thread means the conversation and message writes queued by markRead,
     * updateConversation and updateConversationNameAndAvatar reach the database in submission
     * order and never run concurrently with each other.
     */
    private val mDatabaseWriterExecutor: SerialSingleThreadExecutor by lazy {
        SerialSingleThreadExecutor("DatabaseWriter")
    }
    /**
     * Retries queued from markMessage run one at a time on their own thread, so a slow resend does
     * not hold up the database writer.
     */
    private val mMessageResendTaskExecutor: SerialSingleThreadExecutor by lazy {
        SerialSingleThreadExecutor("MessageResender")
    }

    /**
     * In-memory front for the database table of disco results, keyed by the (hash, ver) caps pair
     * and limited to 20 entries by LruCache eviction.
     */
    private val discoCache: LruCache<Pair<String, String>, ServiceDiscoveryResult> by lazy {
        LruCache(20)
    }


    /**
     * Chooses between the two MemorizingTrustManager constructors based on the use_remember_cert
     * boolean resource, read once when the property is first accessed.
     */
    val memorizingTrustManager: MemorizingTrustManager by lazy {
        if (resources.getBoolean(R.bool.use_remember_cert)) {
            MemorizingTrustManager(VelvilixApp.getInstance(), null)
        } else {
            MemorizingTrustManager(VelvilixApp.getInstance())
        }
    }
    val iqParser: IqParser by lazy {
        IqParser(this)
    }

    val messageGenerator: MessageGenerator by lazy {
        MessageGenerator(this)
    }

    /**
     * Re-read from the application instance on every access rather than cached.
     */
    private val resources: Resources
        get() = VelvilixApp.getInstance().resources

    /**
     * Because this is lazy, the preference is read once per manager. A later change to
     * isSilentMessageFeatureEnabled is not seen by sendSilentMessageToSender until a new manager
     * is created.
     */
    private val isSilentMessageFeatureEnabled: Boolean by lazy {
        preferenceManager.getBoolean("isSilentMessageFeatureEnabled", false)
    }

    val presenceGenerator: PresenceGenerator by lazy {
        PresenceGenerator(preferenceManager)
    }

    val httpConnectionManager: HttpConnectionManager by lazy {
        HttpConnectionManager(this)
    }

    /**
     * Looked up on each access, so callers always get whatever CallService.getInstance() currently
     * returns.
     */
    val callService: CallService
        get() = CallService.getInstance()

    /**
     * Fallback badge update that markRead uses when no UI callbacks are registered. It reads the
     * unread count off the calling thread. Any count of zero or below is applied as 0, so a count
     * of 4 shows 4 and a count of 0 clears the badge.
     */
    private fun backgroundExecutorToUpdateShortcutBadger(): Future<*> {
        return BackgroundExecutor.getInstance().execute {
            val unreadMessagesCount = MessageDataBaseManager.getUnreadMessagesCount()
            if (unreadMessagesCount > 0) {
                ShortcutBadger.applyCount(VelvilixApp.getInstance(), unreadMessagesCount)
            } else {
                ShortcutBadger.applyCount(VelvilixApp.getInstance(), 0)
            }
        }
    }

    /**
     * Local-only broadcast with the action "call_msg_broadcast" and no extras.
     * callSignalMessageReceived sends it before each signal that has a resolvable contact.
     */
    private fun sendCallSignalBroadcast() {
        val intent = Intent()
        intent.action = "call_msg_broadcast"
        LocalBroadcastManager.getInstance(VelvilixApp.getInstance()).sendBroadcast(intent)
    }

    /**
     * Adds a status message of type 104 announcing that a participant changed number, then
     * rewrites the stored names through doChangeNumberDatabaseOperation. Everything runs in
     * receivedMessageManagerScope. oldMobile and timeStamp must be non-null. Example: old number
     * 111 with no phonebook entry and new number 222 gives the body "111:222". If the phonebook
     * lists 111 as Ann, the body is "Ann:222".
     */
    fun addChangeNumberStatusMessage(
        conversation: Conversation,
        newMobile: String,
        oldMobile: String?,
        msgId: String?,
        timeStamp: Long?,
        isTypeGroupChat: Boolean,
    ) {
        receivedMessageManagerScope.launch {
            val contact = getContactByJid(conversation.jid)
            val phoneContact = PhoneContactsDataBaseManager.getPhoneNameThroughNumber(oldMobile!!)
            if (contact != null) {
                val systemName = contact.systemName
                // doChangeNumberDatabaseOperation writes the new number into the contact's system
                // name when the new number is not in the phonebook. A repeated change event for
                // that contact therefore stops here and adds no second status message.
                if (systemName != null && systemName.equals(newMobile, ignoreCase = true)) {
                    return@launch
                }
            }
            // Falls back to the raw old number when the phonebook has no name for it.
            val displayName = phoneContact?.name ?: oldMobile
            val statusMessage = Message.getNewInstanceForStatusMessage(
                conversation,
                "$displayName:$newMobile",
                104,
                0,
            )
            // The incoming msgId becomes the status message's uuid, and the sender's timestamp
            // becomes its time, so the entry is ordered by when the change happened rather than
            // when it arrived.
            statusMessage.setUuid(msgId)
            statusMessage.setTime(timeStamp!!)
            conversation.add(statusMessage)
            // The message is added to the in-memory conversation first and then persisted, before
            // the name rewrite runs.
            MessageDataBaseManager.createMessage(statusMessage)
            doChangeNumberDatabaseOperation(
                phoneContact,
                conversation.bareJidString(),
                newMobile,
                oldMobile,
                isTypeGroupChat,
            )
            // UI refresh and archive-time update come last, after the database rename, so the
            // refreshed screen shows the new names.
            getUpdateUiCallbacks()?.updateConversationUi(Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.CONVERSATION_UPDATE))
            updateArchiveTime()
        }
    }

    fun addContactToBlockList(blockedJids: ArrayList<Jid>, account: Account) {
        getUpdateUiCallbacks()?.addContactToBlockList(blockedJids, account)
    }

    /**
     * When remote logging is enabled and no account deletion is in progress, each error is sent
     * through EncryptionErrorLogger and the caller's list is emptied. If XmppConnectionService has
     * no live reference, the deletion check is skipped and the errors are still sent. In every
     * other case the errors are added to the xmppErrors field and the caller's list is left as is.
     */
    fun addXmppLogToServer(xmppErrors: ArrayList<XmppError>) {
        if (FeatureFlags.isRemoteLoggingEnabled()) {
            val xmppConnectionServiceRef = XmppConnectionService.xmppConnectionServiceRef
            if (xmppConnectionServiceRef == null || !xmppConnectionServiceRef.isDeleteAccountInProcess) {
                // Iterating over a CopyOnWriteArrayList copy means a change to the caller's list
                // from another thread during the loop cannot raise
                // ConcurrentModificationException.
                for (error in CopyOnWriteArrayList(xmppErrors)) {
                    logger.logError(error.what, error.message, error.uniqueIdentification)
                }
                xmppErrors.clear()
                return
            }
        }
        this.xmppErrors.addAll(xmppErrors)
    }

    /**
     * Handles a call-signalling message only once the user_registration_status flag is set. The
     * body is parsed as SignalMessage JSON and handed to CallService together with the sender's
     * bare JID. Any exception is logged as a warning rather than thrown.
     */
    fun callSignalMessageReceived(
        message: Message,
        signalChannel: SignalingEvent.SignalChannel,
        isSignalFromPush: Boolean = false,
    ) {
        try {
            if (preferenceManager.isFlagSet("user_registration_status")) {
                val contact = message.contact
                val contactJid = contact?.jid?.asBareJid()
                // Without a contact JID the signal cannot be routed, so it is only logged. The
                // foreground-service call below still runs.
                if (contact != null && contactJid != null) {
                    sendCallSignalBroadcast()
                    val jid: String = contact.jid.asBareJid().toString()
                    val signalMessage: SignalMessage =
                        gson.fromJson(message.body, SignalMessage::class.java)
                            ?: return

                    // On START_CALL from a contact with no display name, contact details are
                    // requested. fetchUnknownContactDetails does this only while the app is
                    // syncing, which is also checked here.
                    if (VelvilixApp.getInstance().isSyncing && TextUtils.isEmpty(contact.displayName) &&
                        signalMessage.type == "START_CALL"
                    ) {
                        fetchUnknownContactDetails(listOf(contact.jid.toString()))
                    }

                    // handleSignal runs before the call-log append, so the log records signals
                    // that CallService has already processed.
                    callService.handleSignal(jid, signalMessage, message)
                    // Signals that came over XMPP directly, not replayed from a push, are appended
                    // to the call log. This keeps a push-delivered signal from being logged twice.
                    if (signalChannel == SignalingEvent.SignalChannel.XMPP && !isSignalFromPush) {
                        val callSignalList = CallService.getInstance().callSignalList
                        CallUtils.appendCallLog(
                            signalMessage.sessionId,
                            signalMessage.type,
                            callSignalList,
                        )
                    }
                } else {
                    Logger.debug(
                        simpleTagName(),
                        "message contact jid null with sessionID ${message.sessionId}",
                    )
                }
                // Runs for every signal once registration is set, including those without a
                // contact. A null Gson result returns earlier and skips it.
                getUpdateUiCallbacks()?.enableForeGroundService(false, "")
                Logger.debug(
                    simpleTagName(),
                    "===========Received signaling message==============\r\nsignalMessage.type= ${signalChannel.name} \r\nSignal Message: \r\n ${message.body}",
                )
            }
        } catch (e: Exception) {
            Logger.warn(simpleTagName(), "Exception in callSignalMessageReceived ${e.localizedMessage}")
        }
    }

    /**
     * @param messageUuid UUID of the message to update
     * @param status Status change needed
     */
    @Suppress("SameParameterValue")
    fun checkIfScheduledMessage(
        messageUuid: String,
        recipientId: Jid,
        status: Int,
        conversation: Conversation? = null,
        message: Message? = null,
    ) {
        // Uses the caller's conversation when given. Otherwise it finds or creates one for the
        // recipient and drops it unless its bare JID equals recipientId.
        var conversation1: Conversation? = conversation
            ?: findOrCreateConversation(jid = recipientId)

        if (conversation1!!.jid.asBareJid() != recipientId) {
            conversation1 = null
        }

        if (conversation1 == null) {
            return
        }

        // A message passed in by markMessage skips the database lookup. With no message and no
        // database row, nothing is updated.
        val messageFromUuid: Message = message ?: MessageDataBaseManager.getMessageFromUuid(
            messageUuid,
            conversation1,
        ) ?: return

        // The callback runs with the updated message: it pushes a notification and tells the UI
        // that the scheduled message was acknowledged and changed.
        getXmppServiceDatabaseManager().updateOnScheduledMessage(
            messageFromUuid,
            status,
            conversation1,
        ) { givenMessage: Message ->
            try {
                // The notification gets a clone, so it holds its own copy separate from the
                // instance passed to the UI calls below. CloneNotSupportedException is rethrown
                // unchecked.
                notificationService.pushNow(givenMessage.clone() as Message)
            } catch (e: CloneNotSupportedException) {
                throw RuntimeException(e)
            }
            getUpdateUiCallbacks()?.let {
                it.onScheduleMessageAcknowledged(givenMessage)
                it.updateConversationUi(Events.ConversationUpdate.Entry(givenMessage, ConversationUpdateAction.MESSAGE_UPDATE))
            }
        }
    }

    /**
     * run returns the result of the safe call, so the function yields null when no callbacks are
     * registered.
     */
    fun clearAllBlockList(account: Account) = run {
        getUpdateUiCallbacks()?.clearAllBlockList(account)
    }

    /**
     * Deletes stored edit-message ids older than the cutoff from UIHelper.getTimeTwoMonthsAgo(),
     * converted to Long. The work runs in the coroutine scope, off the caller's thread.
     */
    fun clearOldEditMessageIds() {
        receivedMessageManagerScope.launch {
            editMessageIdRepository.deleteEditMessageIdFromDB(
                UIHelper.getTimeTwoMonthsAgo().toLong(),
            )
        }
    }

    /**
     * The read_receipts_on preference defaults to true when it has never been written. This is a
     * separate source from readReceiptEnable.
     */
    fun confirmMessages(): Boolean {
        return preferenceManager.getBoolean("read_receipts_on", true)
    }

    /**
     * Does nothing when XmppConnectionService has no live reference or no database backend.
     */
    fun createOrUpdateBlockUnBlockMessageInDB(jid: Jid, isBlocked: Boolean) {
        XmppConnectionService.xmppConnectionServiceRef?.databaseBackend?.createOrUpdateBlockUnBlockMessage(
            jid.asBareJid().toString(),
            isBlocked,
        )
    }

    /**
     * Decoding failures are tagged with a SignalFailure cause naming the XMPP channel. The result
     * is nullable, and callers must handle null.
     */
    fun decodePacket(messageBody: String): Quadruple<SignalMessage, String, String, String>? {
        return signalEncoderDecoder.decodePacket(
            messageBody,
            EncryptionErrorLogger.FailureCause.SignalFailure(SignalingEvent.SignalChannel.XMPP.toString()),
        )
    }

    /**
     * Rewrites stored names after a number change. If the new number is in the phonebook, that
     * name is used; otherwise the raw new number is used. For one-to-one chats the conversation
     * name and phonebook link change too. Example: old 111 saved as Ann, new 222 not in the
     * phonebook, one-to-one. The conversation and contact are renamed 222, the phonebook entry for
     * 111 is detached, a ChangeNumberEvent is posted, and a contact sync is queued if permission
     * is granted.
     */
    suspend fun doChangeNumberDatabaseOperation(
        oldContact:
        ContactItem?,
        jid: String,
        newNumber: String,
        oldNumber: String,
        isTypeGroupChat: Boolean,
    ) {
        val pairFromPhonebook = PhoneContactsDataBaseManager.getPhoneNameThroughNumber(newNumber)
        // Group chats skip the phonebook relink and conversation rename. Their title is not the
        // participant's name, but the participant's contact names are still updated below.
        if (pairFromPhonebook != null) {
            if (!isTypeGroupChat) {
                PhoneContactsDataBaseManager.updatePhoneContactJidByPhoneNumber(
                    jid,
                    newNumber,
                    true,
                )
                ConversationDataBaseManager.updateConversationNameForDeletedContact(
                    jid,
                    pairFromPhonebook.name,
                )
            }
            ContactsDataBaseManager.updateLocalNameAndSystemNameByJid(
                jid,
                pairFromPhonebook.name,
                pairFromPhonebook.name,
            )
        } else {
            if (!isTypeGroupChat) {
                ConversationDataBaseManager.updateConversationNameForDeletedContact(
                    jid,
                    newNumber,
                )
            }
            ContactsDataBaseManager.updateLocalNameAndSystemNameByJid(
                jid,
                newNumber,
                newNumber,
            )
        }

        // When the old number was a phonebook contact, that entry is updated with String.EMPTY as
        // its JID and the flag false.
        oldContact?.let {
            val emptyJid: String = String.EMPTY
            PhoneContactsDataBaseManager.updatePhoneContactJidByPhoneNumber(
                emptyJid,
                oldNumber,
                false,
            )
        }
        // If neither number is in the phonebook, the contact is located by its old system name,
        // which was the old number, and renamed to the new number.
        if (oldContact == null && pairFromPhonebook == null) {
            val c = ContactsDataBaseManager.getContactBySystemName(oldNumber)
            c?.let { contact ->
                ContactsDataBaseManager.updateLocalNameAndSystemNameByJid(
                    contact.jid.asBareJid().toString(),
                    newNumber,
                    newNumber,
                )
            }
        }
        // Only one-to-one changes notify EventBus subscribers and refresh tag-participant messages
        // across all loaded conversations.
        if (!isTypeGroupChat) {
            EventBus.getDefault().post(ChangeNumberEvent(oldNumber, newNumber))
            updateTagParticipantMessageOnPhonebookChange(getConversations())
        }

        // A sync is queued only when the old number came from the phonebook and contacts
        // permission is granted.
        oldContact?.let {
            if (PermissionSettings.hasContactsPermission) {
                contactSyncManager.enqueueSync()
            }
        }
    }

    /**
     * Attaches a service discovery result to a presence, using the (hash, ver) caps pair. It tries
     * the cache, then the database, and only then a disco#info query.
     * account.inProgressDiscoFetches ensures at most one query is pending per caps pair.
     */
    fun fetchCaps(account: Account, jid: Jid, presence: Presence) {
        val caps = Pair(presence.hash, presence.ver)
        val disco = getCachedServiceDiscoveryResult(caps)
        if (disco != null) {
            presence.setServiceDiscoveryResult(disco)
        } else {
            // Another presence with the same caps already triggered a query. This one returns
            // without a result attached. injectServiceDiscoveryResult covers it later only if that
            // query succeeds.
            if (account.inProgressDiscoFetches.contains(caps)) {
                return
            }
            account.inProgressDiscoFetches.add(caps)
            val iq = IqPacket(IqPacket.TYPE.GET)
            iq.setTo(jid)
            val node = presence.node
            val ver = presence.ver
            val query = iq.query("http://jabber.org/protocol/disco#info")
            // The node attribute is built as node#ver, for example node "n" and ver "abc" give
            // "n#abc". It is omitted unless both parts are present.
            if (node != null && ver != null) {
                query.setAttribute("node", "$node#$ver")
            }
            Logger.debug(
                simpleTagName(),
                "${account.jid.asBareJid()}: making disco request for ${caps.second} to $jid",
            )
            sendIqPacket(
                account,
                iq,
            ) { receivedAccount: Account, response: IqPacket ->
                if (response.type == IqPacket.TYPE.RESULT) {
                    val info = ServiceDiscoveryResult(response)
                    // The result is accepted only if the ver it reports equals the presence's ver.
                    // A mismatching answer is neither stored nor spread to other presences.
                    if (presence.ver == info.ver) {
                        ServiceDiscoveryResultDataBaseManager.insertDiscoveryResult(info)
                        // Every roster presence that advertises the same hash and ver gets the
                        // result, not just the presence that started the query.
                        injectServiceDiscoveryResult(
                            receivedAccount.roster,
                            presence.hash,
                            presence.ver,
                            info,
                        )
                    } else {
                        Logger.debug(
                            simpleTagName(),
                            "${receivedAccount.jid.asBareJid()}: mismatch in caps for contact ${jid} ${presence.ver} vs ${info.ver}",
                        )
                    }
                }
                // The pending entry is removed whatever the response type, so a later presence
                // with the same caps can query again.
                receivedAccount.inProgressDiscoFetches.remove(caps)
            }
        }
    }

    /**
     * Passes on only JIDs the roster reports as missing. An empty input, no account, no roster, or
     * no missing JIDs leads to no fetch.
     */
    fun fetchContactDetailsIfNotInRoaster(jids: List<Jid>) {
        if (!jids.isEmpty()) {
            val account = getCurrentAccount()
            account?.let {
                val roster = it.roster
                val unknownJids: List<Jid>? = roster?.filterMissingContactsJids(jids)
                if (roster != null && unknownJids != null) {
                    // ifEmpty turns an empty result into null, so the fetch below is skipped
                    // rather than started with nothing.
                    val finalJidList = unknownJids.ifEmpty { null }
                    finalJidList?.let { list ->
                        fetchUnknownContactDetails(
                            list.map { it.toString() },
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever the app is syncing, even for an empty list for which no service is
     * started. It returns false otherwise.
     */
    fun fetchUnknownContactDetails(unknownJids: List<String>): Boolean {
        var status = false
        if (VelvilixApp.getInstance().isSyncing) {
            status = true
            if (unknownJids.isNotEmpty()) {
                // The JID list is stored in IntentLargeDataHolder under a key of the form
                // jidListKey_<millis>, and only the key goes into the intent.
                // GroupMemberFetchService must read the list from that map using the key.
                val bundleKey: String = "jidListKey_${System.currentTimeMillis()}"
                val stringListMap = IntentLargeDataHolder.stringListMap
                stringListMap[bundleKey] = unknownJids
                val intent = Intent(VelvilixApp.getInstance(), GroupMemberFetchService::class.java)
                intent.action = "new_sync"
                intent.putExtra("jidListKey", bundleKey)
                VelvilixApp.getInstance().startService(intent)
            }
        } else {
            Logger.warn(
                simpleTagName(),
                "App is in background. So, couldn't fetch details for ${unknownJids.size} Jids",
            )
        }
        return status
    }

    /**
     * Linear scan of the shared conversation list that returns the first match, or null.
     */
    fun findConversationByUuid(uuid: String): Conversation? {
        for (c in getConversations()) {
            if (c.uuid == uuid) {
                return c
            }
        }
        return null
    }

    /**
     * The in-memory conversation is checked first. The database lookup for the uuid or remote id
     * runs only on a miss.
     */
    fun findMessageWithUuidOrRemoteId(
        uuid: String,
        conversation: Conversation,
    ): Message? {
        val message: Message? = conversation.findMessageWithUuidOrRemoteId(uuid)
        return message ?: MessageDataBaseManager.getMessageByUuidOrRemoteId(uuid)
    }

    /**
     * Like findMessageWithUuidOrRemoteId, but a database hit is kept only when it is plausibly a
     * sent message.
     */
    fun findSentMessageWithUuidOrRemoteId(
        uuid: String,
        conversation: Conversation,
    ): Message? {
        var message = conversation.findSentMessageWithUuidOrRemoteId(uuid)
        if (message == null) {
            message = MessageDataBaseManager.getMessageByUuidOrRemoteId(uuid)
            // && binds tighter than ||, so a row is kept if its uuid matches, or if its
            // remoteMsgId matches and it is not a received message. A remote-id match on a
            // received message is discarded.
            if (message != null && !(
                    uuid == message.uuid || uuid == message.remoteMsgId &&
                            !message.isMessageConsiderAsReceivedMessage()
                )
            ) {
                message = null
            }
        }
        return message
    }

    /**
     * Writes the status straight to the database by uuid. It bypasses every transition rule in
     * markMessage and leaves the in-memory Message unchanged.
     */
    fun forceMarkMessage(message: Message, status: Int) {
        MessageDataBaseManager.updateMessageStatus(message.uuid, status)
    }

    fun getAllActiveChatStateConversations(): CopyOnWriteArraySet<Conversation>? {
        val activeChatStateConversations: Set<Conversation>? =
            getUpdateUiCallbacks()?.allActiveChatStateConversations
        // Only a CopyOnWriteArraySet is returned. Any other Set implementation from the callbacks
        // yields null, as does a missing callback.
        return if (activeChatStateConversations is CopyOnWriteArraySet<*>) {
            activeChatStateConversations as CopyOnWriteArraySet<Conversation>
        } else {
            null
        }
    }

    /**
     * Read from default preferences under pref_login_time, defaulting to 0 until an
     * updateArchiveTime call writes it.
     */
    fun getArchiveTime(): Long {
        val preference = preferenceManager.getDefaultPrefs()
        return preference.getLong("pref_login_time", 0L)
    }

    /**
     * Null when there is no current account or the account has no roster.
     */
    fun getContactByJid(jid: Jid?): Contact? {
        val account = getCurrentAccount()
        if (account != null) {
            val roster = account.roster
            return roster?.getContact(jid)
        }
        return null
    }

    /**
     * Defaults to 0 until updateLastCallTime stores the current time.
     */
    fun getLastCallTime(): Long {
        return preferenceManager.getLongOr(0L, "pref_last_call_time")
    }

    /**
     * Creates a MessageArchiveService with a null first argument only when none has been set, and
     * reuses it afterwards.
     */
    fun getMessageArchiveService(): MessageArchiveService? {
        if (messageArchiveService == null) {
            messageArchiveService = MessageArchiveService(null, this)
        }
        return messageArchiveService
    }

    fun isContactIsMyRoaster(jid: Jid?): Boolean {
        val account = getCurrentAccount()

        return account?.roster?.let {
            // The inner return exits the function with the roster's answer. The elvis false
            // applies only when there is no account or roster.
            return it.isContactPresent(jid)
        } ?: false
    }

    /**
     * True only when a conversation already exists for the JID and is in MODE_MULTI.
     */
    fun isMuc(jid: Jid?): Boolean {
        val conversation = find(jid)
        return conversation != null && conversation.mode == Conversation.MODE_MULTI
    }

    fun keyStatusUpdated(report: AxolotlService.FetchStatus?) {
        getUpdateUiCallbacks()?.keyStatusUpdated(report)
    }

    /**
     * Leaves a conversation: clears its notifications, sets its status to 3, clears its next
     * message, stops archive queries, tears down push or presence updates depending on the mode,
     * persists it, and refreshes the UI.
     */
    fun leaveConversation(
        conversation: Conversation,
        maySynchronizeWithBookmarks: Boolean,
        removeFromSearchConversationsCallback: ((Conversation) -> Unit)? = null,
    ) {
        notificationService.clear(conversation, true)
        conversation.status = 3
        conversation.setNextMessage(null)
        // The body holds the conversation list's monitor, so other code synchronized on the same
        // list does not see a half-left conversation.
        synchronized(getConversations()) {
            getMessageArchiveService()?.kill(conversation)
            if (conversation.mode == Conversation.MODE_MULTI) {
                // Direct push is disabled, both on the MUC and through PushManagementService, only
                // when the room's options report push enabled.
                if (conversation.mucOptions.push()) {
                    disableDirectMucPush(conversation)
                    pushManagementService.disablePushOnServer(conversation)
                }
                updateArchiveTime()
            } else {
                val contact = conversation.contact
                // Presence updates are stopped only when the contact has option 5 set.
                // stopPresenceUpdatesTo then resets that option.
                if (contact != null && contact.getOption(5)) {
                    stopPresenceUpdatesTo(contact)
                }
            }
            updateConversation(conversation)
            // Only when bookmark sync is allowed is the conversation taken out of the shared list,
            // and the search callback told.
            if (maySynchronizeWithBookmarks) {
                getConversations().remove(conversation)
                removeFromSearchConversationsCallback?.let { it(conversation) }
            }
            Logger.warn(simpleTagName(), "nullDataConversationUpdate:: updateConversationUi | LeaveConversation")
            updateConversationUi()
        }
    }

    /**
     * Logs that a silent or replacement message was sent and forwards one XmppError through
     * addXmppLogToServer. Type 30 is the type sendDecryptionFailedSilentMessage assigns, so it is
     * logged as silent; every other type is logged as replacement.
     */
    fun logSilentOrReplacementMessageSent(message: Message, packet: MessagePacket?) {
        val error = ArrayList<XmppError>()
        Logger.info(
            simpleTagName(),
            "receivedMessageFlow:: silentReplaceMsgFlow:: SILENT OR REPLACEMENT MESSAGE SENT FOR Msg-ID = ${message.getIdToSendSilentOrReplacementMsg()}",
        )
        val account = AccountUtils.getAccountOrNull()

        if (message.type == 30) {
            // For a silent message sent from the pending queue, the encryption status of the
            // original message id it answers is updated as well.
            if (message.isMessageSendingFromPending) {
                MessageDataBaseManager.updateMessageEncryptionStatus(
                    message.getIdToSendSilentOrReplacementMsg(),
                )
            }
            error.add(
                XmppError(
                    EncryptionErrorLogger.FailureCause.XmppError(XmppErrorType.SILENT_MESSAGE_SEND),
                    "Silent message sent. Packet = $packet",
                    account?.jid.toString(),
                ),
            )
        } else {
            error.add(
                XmppError(
                    EncryptionErrorLogger.FailureCause.XmppError(XmppErrorType.REPLACEMENT_MESSAGE_SEND),
                    "Replacement message sent. Packet = $packet",
                    account?.jid.toString(),
                ),
            )
        }
        addXmppLogToServer(error)
    }

    fun markConversationsInactive(contactJid: Jid) {
        getUpdateUiCallbacks()?.markConversationsInactive(contactJid)
    }

    /**
     * Marks a sent message found by uuid in the conversation. It returns false for a null uuid or
     * no match.
     */
    fun markMessage(
        conversation: Conversation,
        uuid: String?,
        status: Int,
        serverMessageId: String?,
    ): Boolean {
        val message: Message? = uuid?.let { conversation.findSentMessageWithUuid(it) }
        if (message != null) {
            // An existing server id is never overwritten. serverMessageId is used only to fill an
            // empty one.
            if (message.serverMsgId == null) {
                message.setServerMsgId(serverMessageId)
            }
            markMessage(message, status)
            return true
        }
        return false
    }

    /**
     * Marks messages read up to upToUuid and returns them. Notifications are cleared only when
     * dismiss is set.
     */
    fun markRead(
        conversation: Conversation,
        upToUuid: String?,
        dismiss: Boolean,
        isReply: Boolean,
    ): List<Message> {
        if (dismiss) {
            this.notificationService.clear(conversation, isReply)
        }
        val readMessages = conversation.markRead(upToUuid)
        // When UI callbacks exist, they update the badge. With no callbacks the safe call yields
        // null, and the elvis falls back to ShortcutBadger.
        getUpdateUiCallbacks()?.updateUnreadCountBadge(conversation, false)
            ?: backgroundExecutorToUpdateShortcutBadger()
        // Database updates and the READ_UNREAD UI event run on the serial writer, so they follow
        // any earlier queued writes for these messages.
        if (readMessages!!.isNotEmpty()) {
            mDatabaseWriterExecutor.execute {
                readMessages.forEach { message ->
                    updateMessage(message, false)
                }
                updateConversationUi(Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.READ_UNREAD))
            }
        }
        // The unread count is zeroed right away on the calling thread, before the queued database
        // writes finish.
        conversation.setUnreadCount(0)
        return readMessages
    }

    /**
     * Checks that the user is still in a MUC by pinging its own occupant JID. On a real error it
     * re-fetches the room configuration. It skips when a join or another ping for the same
     * conversation is in progress.
     */
    fun mucSelfPingAndRejoin(conversation: Conversation) {
        val account = conversation.account
        synchronized(account.inProgressConferenceJoins) {
            if (account.inProgressConferenceJoins.contains(conversation)) {
                Logger.debug(
                    simpleTagName(),
                    "${account.jid.asBareJid()}: canceling muc self ping because join is already under way",
                )
                return
            }
        }
        synchronized(account.inProgressConferencePings) {
            // add returns false when the conversation is already in the set. This acts as the
            // duplicate guard and the registration in one step.
            if (!account.inProgressConferencePings.add(conversation)) {
                Logger.debug(
                    simpleTagName(),
                    "${account.jid.asBareJid()}: canceling muc self ping because ping is already under way",
                )
                return
            }
        }
        val joinJid: Jid = conversation.mucOptions.self.fullJid
        val ping = IqPacket(IqPacket.TYPE.GET)
        ping.setTo(joinJid)
        ping.addChild("ping", "urn:xmpp:ping")
        val account2 = conversation.account
        sendIqPacket(
            account2,
            ping,
        ) { account1: Account, packet: IqPacket ->
            if (packet.type == IqPacket.TYPE.ERROR) {
                val error = packet.findChild("error")
                // service-unavailable, feature-not-implemented and item-not-found are treated as
                // ignorable, as is an error packet without an error child. Any other error
                // triggers fetchMucLightConferenceConfiguration.
                if (error != null &&
                    !error.hasChild("service-unavailable") &&
                    !error.hasChild("feature-not-implemented") &&
                    !error.hasChild("item-not-found")
                ) {
                    Logger.debug(
                        simpleTagName(),
                        account1.jid.asBareJid().toString() + ": ping to " + joinJid + " failed. attempting rejoin",
                    )
                    fetchMucLightConferenceConfiguration(conversation, null, this@ReceivedMessageManager)
                } else {
                    Logger.debug(
                        simpleTagName(),
                        "${account1.jid.asBareJid()}: ping to $joinJid came back as ignorable error",
                    )
                }
            } else if (packet.type == IqPacket.TYPE.RESULT) {
                Logger.debug(
                    simpleTagName(),
                    account1.jid.asBareJid().toString() + ": ping to " + joinJid + " came back fine",
                )
            }
            // The ping registration is removed for every response type, so a later call can ping
            // again.
            synchronized(account.inProgressConferencePings) {
                account.inProgressConferencePings.remove(conversation)
            }
        }
    }

    fun publishDisplayName(account: Account) {
        val nick = account.displayName
        // A null or empty display name deletes the nick node. Otherwise the nick is published.
        // Errors are only logged.
        val packet = if (TextUtils.isEmpty(nick)) {
            iqGenerator.deleteNode("http://jabber.org/protocol/nick")
        } else {
            iqGenerator.publishNick(nick)
        }
        sendIqPacket(account, packet) { acc, result ->
            if (result.type == IqPacket.TYPE.ERROR) {
                Logger.debug(
                    simpleTagName(),
                    "${acc.jid.asBareJid()}: unable to modify nick name $result",
                )
            }
        }
    }

    /**
     * Changes a pubsub node's configuration in two round trips. It fetches the owner configuration
     * form, fills it with options, and submits it back. The callback gets onPushSucceeded only
     * after the second IQ returns RESULT.
     */
    fun pushNodeConfiguration(
        account: Account,
        jid: Jid = account.jid.asBareJid(),
        node: String,
        options: Bundle?,
        callback: XmppConnectionService.OnConfigurationPushed?,
    ) {
        Logger.debug(simpleTagName(), "pushing node configuration")
        sendIqPacket(account, iqGenerator.requestPubsubConfiguration(jid, node)) { acc, response ->
            if (response.type == IqPacket.TYPE.RESULT) {
                // The form lives at pubsub#owner, then configure, then jabber:x:data x. If any
                // step is missing, x is null and the push counts as failed.
                val data: Element? = response.findChild("pubsub", "http://jabber.org/protocol/pubsub#owner")
                val configuration: Element? = data?.findChild("configure")
                val x: Element? = configuration?.findChild("x", "jabber:x:data")
                if (x != null) {
                    val form = Data.parse(x)
                    // Values from options are written into the fetched form, so fields the caller
                    // does not set keep the server's current values.
                    form.submit(options)
                    sendIqPacket(acc, iqGenerator.publishPubsubConfiguration(jid, node, form)) {
                            ack, ackResult,
                        ->
                        if (ackResult.type == IqPacket.TYPE.RESULT && callback != null) {
                            Logger.debug(
                                simpleTagName(),
                                "${ack.jid.asBareJid()}: successfully changed node configuration for node $node",
                            )
                            callback.onPushSucceeded()
                        } else if (ackResult.type == IqPacket.TYPE.ERROR && callback != null) {
                            callback.onPushFailed()
                        }
                    }
                } else if (callback != null) {
                    // A result with no configuration form reports failure. A first-step response
                    // that is neither RESULT nor ERROR reports nothing.
                    callback.onPushFailed()
                }
            } else if (response.type == IqPacket.TYPE.ERROR && callback != null) {
                callback.onPushFailed()
            }
        }
    }

    /**
     * Asks the preference manager directly. This is a separate source from the read_receipts_on
     * preference that confirmMessages reads.
     */
    fun readReceiptEnable(): Boolean {
        return preferenceManager.isReadReceiptEnabled()
    }

    fun removeContactsFromBlockList(unblockedJids: ArrayList<Jid>, account: Account) {
        getUpdateUiCallbacks()?.removeContactsFromBlockList(unblockedJids, account)
    }

    /**
     * Retries a message whose status is 3 or 1; any other status is ignored. markMessage calls it
     * on the resend executor.
     */
    fun resendFailedMessages(message: Message) {
        Logger.warn(
            simpleTagName(),
            "#### resending Failed Message msgId ${message.uuid} status ${message.status}",
        )
        if (message.status == 3 ||
            message.status == 1
        ) {
            // Non-scheduled messages get a fresh timestamp, so the retry sorts as new. Scheduled
            // messages keep their planned time.
            if (!message.isScheduledMessage) {
                message.time = System.currentTimeMillis()
            }
            // A received message reaching this path is reported to Sentry at INFO level. The retry
            // still proceeds.
            if (message.isMessageConsiderAsReceivedMessage()) {
                Sentry.captureMessage(
                    "Incorrect message status chance from ReceivedMessageManager_resendFailedMessages: before_status= ${message.status}",
                    SentryLevel.INFO,
                )
            }
            // Status 5 is set before resending. markMessage queues retries only for status 3, so
            // this call does not queue another retry.
            markMessage(message, 5)
            // The resend goes through the UI callbacks with no delay. The conversation is
            // re-sorted afterwards because the message time may have changed.
            resendMessage(message, false)
            (message.conversation as? Conversation)?.sort()
            Logger.warn(simpleTagName(), "nullDataConversationUpdate:: updateConversationUi | resendFailedMessages")
            updateConversationUi()
        }
    }

    fun resendMessage(message: Message, delay: Boolean, forwardedMessage: Message? = null) {
        getUpdateUiCallbacks()?.resendMessage(message, delay, forwardedMessage)
    }

    /**
     * Synchronized on the manager, so two concurrent restores do not interleave their backlog
     * pushes.
     */
    @Synchronized
    fun restoreUnreadMessageAndGenerateNotification() {
        for (conversation in getConversations()) {
            conversation.findUnreadMessages { message: Message ->
                notificationService.pushFromBacklog(message)
            }
        }
    }

    /**
     * Asks the sender to resend by sending a silent message that references remoteMessageId.
     * actualConversation is where the failure happened, and conversationToPass receives the
     * message. An empty id aborts with a warning.
     */
    fun sendDecryptionFailedSilentMessage(
        actualConversation: Conversation,
        conversationToPass: Conversation,
        remoteMessageId: String,
        messageSendingFromPending: Boolean = false,
    ) {
        if (remoteMessageId.isEmpty()) {
            Logger.warn(
                simpleTagName(),
                "receivedMessageFlow:: silentReplaceMsgFlow:: Silent message sending failed remoteMessageId $remoteMessageId is empty",
            )
            return
        } else {
            Logger.info(
                simpleTagName(),
                "receivedMessageFlow:: silentReplaceMsgFlow:: Preparing for Silent message ${actualConversation.getName()} msg-id $remoteMessageId pass conversation ${conversationToPass.getName()}",
            )
            val message =
                Message.getNewInstanceForOutgoingMessage(
                    conversationToPass,
                    String.EMPTY,
                    conversationToPass.nextEncryption,
                )
            // Type 30 marks the message as silent. logSilentOrReplacementMessageSent uses this
            // value to choose its log entry.
            message.type = 30
            message.body = "Invalid Message"
            message.setIdToSendSilentOrReplacementMsg(remoteMessageId)
            message.isMessageSendingFromPending = messageSendingFromPending
            // For a group failure, the silent message goes to the sender's one-to-one conversation
            // but carries the group's bare JID, so the receiving side can match it.
            if (actualConversation.mode == Conversation.MODE_MULTI) {
                message.setGroupJidForSilentOrReplaceMessage(actualConversation.jid.asBareJid().toString())
            }
            getUpdateUiCallbacks()?.sendMessage(message, null, false)
        }
    }

    /**
     * Does nothing when XmppConnectionService has no live reference, and the callback then never
     * fires.
     */
    fun sendIqPacket(account: Account, packet: IqPacket?, callback: OnIqPacketReceived?) {
        XmppConnectionService.xmppConnectionServiceRef?.sendIqPacket(account, packet, callback)
    }

    /**
     * A null account is dropped. The packet is wrapped in a lambda for the service's
     * sendPresencePacket overload.
     */
    fun sendPresencePacket(account: Account?, packet: PresencePacket?) {
        if (account == null) return
        XmppConnectionService.xmppConnectionServiceRef?.sendPresencePacket(account) { packet }
    }

    fun sendPresenceToContact(account: Account, contact: Contact?) {
        sendPresencePacket(account, presenceGenerator.sendPresenceUpdatesTo(contact))
    }

    /**
     * Answers a received silent message by resending a clone of the original. This happens only
     * for an outgoing message that is not itself a decryption-failure message.
     */
    fun sendReplacementMessage(
        conversation: Conversation,
        groupJID: String?,
        silentMessageReceivedForMsgUUID: String,
    ) {
        Logger.info(
            simpleTagName(),
            "receivedMessageFlow:: silentReplaceMsgFlow:: Preparing for replacement message $silentMessageReceivedForMsgUUID Conversation ${conversation.getName()}",
        )
        (findSentMessageWithUuidOrRemoteId(silentMessageReceivedForMsgUUID, conversation)?.clone() as Message?)
            ?.let { message ->
                if (message.isMessageConsiderAsOutGoingMessage() &&
                    !MessageUtils.isDecryptionFailedMessage(message)
                ) {
                    // A new random UUID makes the replacement a separate message, leaving the
                    // original row untouched. The clone is moved into the target conversation.
                    message.setUuid(UUID.randomUUID().toString())
                    message.setConversational(conversation)
                    groupJID?.let {
                        // A null or empty groupJID leaves the clone as a one-to-one message.
                        if (it.isNotEmpty()) message.setGroupJidForSilentOrReplaceMessage(it)
                    }
                    message.setIdToSendSilentOrReplacementMsg(silentMessageReceivedForMsgUUID)
                    getUpdateUiCallbacks()?.sendMessage(message, null, false)
                }
            }
    }

    /**
     * Entry point after a decryption failure. With the feature on, it picks the conversation to
     * send the silent message to and passes the packet's remote message id on. A null conversation
     * or a null remote id sends nothing.
     */
    fun sendSilentMessageToSender(packetBasics: MessagePacketBasics, actualConversation: Conversation?) {
        if (!isSilentMessageFeatureEnabled) {
            Logger.info(
                simpleTagName(),
                "receivedMessageFlow:: silentReplaceMsgFlow:: Silent message feature not enabled",
            )
            return
        } else {
            actualConversation?.let {
                // Lazy, so the by element is read only for group messages.
                val lazySenderJid = lazy {
                    packetBasics.packet.findChild("by", "jabber:xmpp:by")?.content.orEmpty()
                }

                // One-to-one failures are answered in the same conversation. For a group, the
                // sender JID from the jabber:xmpp:by child selects or creates the sender's
                // one-to-one conversation.
                val conversation: Conversation = if (it.mode == Conversation.MODE_SINGLE) {
                    actualConversation
                } else {
                    // With no sender JID the group case returns without sending.
                    if (lazySenderJid.value.length > 0) {
                        findOrCreateConversation(
                            jid = Jid.of(lazySenderJid.value).asBareJid(),
                        )
                    } else {
                        return
                    }
                }

                packetBasics.remoteMsgId?.let { id ->
                    sendDecryptionFailedSilentMessage(
                        actualConversation,
                        conversation,
                        id,
                    )
                }
            }
            return
        }
    }

    fun setImportantObjects(
        conversations: List<Conversation>,
        xmppConnectionService: XmppConnectionService,
    ) {
        Logger.warn(simpleTagName(), "------- setImportantObjects $xmppConnectionService")
        // The cast requires the caller to pass a CopyOnWriteArrayList. Any other List
        // implementation throws ClassCastException here.
        setConversations(conversations as CopyOnWriteArrayList<Conversation>)
        this.messageArchiveService = xmppConnectionService.messageArchiveService
        this.setUpdateUiCallbacks(xmppConnectionService)
    }

    fun setMessageArchiveService(messageArchiveService: MessageArchiveService?) {
        this.messageArchiveService = messageArchiveService
    }

    fun showErrorToastInUi(resId: Int) = getUpdateUiCallbacks()?.showErrorToastInUi(resId)

    fun stopPresenceUpdatesTo(contact: Contact) {
        Logger.debug(
            simpleTagName(),
            "Canceling presence request from ${contact.jid}",
        )
        sendPresencePacket(
            contact.account,
            presenceGenerator.stopPresenceUpdatesTo(contact),
        )
        // Option 5 is reset locally right after the stop packet is handed off, without waiting for
        // any server response.
        contact.resetOption(5)
    }

    fun updateAccountUi() = getUpdateUiCallbacks()?.updateAccountUi()

    /**
     * Stores the current time, passed through adjustTimeWithDelta, as the archive time that
     * getArchiveTime reads.
     */
    fun updateArchiveTime() {
        val now = System.currentTimeMillis()
        updateArchiveTime(adjustTimeWithDelta(now, false))
    }

    /**
     * With skipDbUpdate true the call does nothing. Otherwise the write is queued on the serial
     * database writer.
     */
    fun updateConversation(
        conversation: Conversation,
        skipDbUpdate: Boolean = false,
    ) {
        if (!skipDbUpdate) {
            mDatabaseWriterExecutor.execute {
                ConversationDataBaseManager.updateConversation(conversation)
            }
        }
    }

    fun updateConversationMessageStatus(
        jid: String?,
        sessionId: String?,
        status: Int,
    ) {
        if (!TextUtils.isEmpty(jid)) {
            // A JID whose domain ends with the configured group domain is treated as a MUC when
            // the conversation has to be created.
            val from = Jid.of(jid)
            val mucMessage: Boolean =
                from.domain.endsWith(CommunicationUrlHolder.ConversationInfo.groupDomain)
            val conversation = findOrCreateConversation(
                account = AccountUtils.getAccountOrNull(),
                jid = from,
                canCreate = true,
                muc = mucMessage,
            )
            // Updates the status of the call message with this sessionId in memory only. Nothing
            // is written to the database, and an unknown sessionId is ignored.
            conversation.getCallMessage(sessionId)?.setStatus(status)
        }
    }

    fun updateConversationNameAndAvatar(conversation: Conversation) {
        mDatabaseWriterExecutor.execute {
            ConversationDataBaseManager.updateConversationNameAndAvatar(conversation)
        }
    }

    fun updateConversationRemoveMessage(id: String) {
        getUpdateUiCallbacks()?.updateConversationRemoveMessage(id)
    }

    fun updateLastCallTime() {
        preferenceManager.putLong(System.currentTimeMillis(), "pref_last_call_time")
    }

    /**
     * The UI gets a MESSAGE_UPDATE only when the database update reports success. A failure is
     * only logged.
     */
    fun updateMessage(message: Message, uuid: String) {
        if (!MessageDataBaseManager.updateMessage(message, uuid)) {
            Logger.warn(simpleTagName(), "error updated message in DB after edit")
        } else {
            getUpdateUiCallbacks()?.updateConversationUi(
                Events.ConversationUpdate.Entry(
                    message,
                    ConversationUpdateAction.MESSAGE_UPDATE,
                ),
            )
        }
    }

    fun updateMucRosterUi() = getUpdateUiCallbacks()?.updateMucRosterUi()

    fun updateRosterUi() = getUpdateUiCallbacks()?.updateRosterUi()

    /**
     * Tag-participant messages are rewritten on the background executor, so the caller returns
     * immediately.
     */
    fun updateTagParticipantMessageOnPhonebookChange(
        conversations: List<Conversation>,
        jid: String? = null,
        nickName: String? = null,
    ) {
        BackgroundExecutor.getInstance().execute {
            TagParticipantsUtils.updateTagParticipantsMessagesOnPhonebookUpdate(
                conversations,
                jid,
                nickName,
            )
        }
    }

    /**
     * apply() persists asynchronously, but later reads through the same preferences already see
     * the new value.
     */
    fun updateArchiveTime(time: Long) {
        preferenceManager.getDefaultPrefs().edit().putLong("pref_login_time", time).apply()
    }

    /**
     * Central status transition for sent messages. It guards statuses 1, 3 and 5 against received
     * messages and ignores downgrades. It applies the status subject to read-receipt and expiry
     * rules, records delivery, seen and opened timestamps once each, persists, notifies the UI,
     * and schedules one automatic retry on a fresh status 3. A timestamp of 0 skips the timestamp
     * step.
     */
    fun markMessage(
        message: Message,
        status: Int,
        timestamp: Long = 0,
        packet: MessagePacket? = null,
    ) {
        val oldStatus: Int = message.status
        if (status == 1 ||
            status == 3 ||
            status == 5
        ) {
            // If the old status already belongs to a received message, setting 1, 3 or 5 is
            // refused. It is reported to Sentry and the message stays unchanged.
            val isReceivedMsg = MessageUtils.isMessageConsiderAsReceivedMessage(oldStatus)
            if (isReceivedMsg) {
                val messageDirection: Int = message.messageDirection
                val remoteId: String? = message.remoteMsgId
                val conversationMode: Int? = message.conversation?.mode
                val messageType: Int = message.type
                Sentry.captureMessage(
                    "Incorrect message status chance from ReceivedMessageManager_markMessage of others : " +
                            "before_status= $oldStatus ,newStatus= $status " +
                            "," + "checked direction $messageDirection ,remoteId= $remoteId ,conversationMode= $conversationMode " +
                            ",messageType= $messageType ,packet= $packet",
                    SentryLevel.INFO,
                )
                Logger.warn(simpleTagName(), "## Consider as receiver message oldStatus $oldStatus, upcoming status $status for Message ID ${message.uuid}")
                return
            } else if (message.isMessageConsiderAsReceivedMessage()) {
                // The message is flagged as received by its own fields while its old status is
                // not. This is reported, but the update continues.
                val messageDirection: Int = message.messageDirection
                val remoteId: String? = message.remoteMsgId
                val conversationMode: Int? = message.conversation?.mode
                val messageType: Int = message.type
                Sentry.captureMessage(
                    "WrongMessageDirection: Incorrect message status chance from ReceivedMessageManager_markMessage of others : checked direction $messageDirection ,before_status= $oldStatus ,newStatus= $status ,remoteId= $remoteId ,conversationMode= $conversationMode ,messageType= $messageType ,packet= $packet",
                    SentryLevel.INFO,
                )
            }
        }
        // These three checks stop downgrades without touching the timestamp or the database.
        // Status 3 never replaces 7 or 8, 7 never replaces 8, and neither 7 nor 8 replaces 17.
        // Example: old status 8 with incoming 7 returns here.
        if (status == 3 &&
            (oldStatus == 7 || oldStatus == 8)
        ) {
            // do not update timestamp nor db
            return
        }
        if (status == 7 && oldStatus == 8) {
            // do not update timestamp nor db
            return
        }
        if (status == 8 && oldStatus == 17 ||
            status == 7 && oldStatus == 17
        ) {
            // do not update timestamp nor db
            return
        }
        // Status 3 also sets the file transfer status to 202.
        if (status == 3) {
            message.setFileTransferStatus(202)
        }

        // With read receipts off for this message, status 8 is applied only when the message has
        // an expiry. Every other status is always applied.
        if (!message.isReadReceiptEnable) {
            if (message.expiresIn != 0L || status != 8) {
                message.setStatus(status)
            }
        } else {
            message.setStatus(status)
        }

        // On status 8 for an expiring message, the expiry date is now plus expiresIn, passed
        // through adjustTimeWithDelta. Example: expiresIn 60000 gives the current time plus 60000.
        if (message.expiresIn != 0L && status == 8) {
            val secTime = System.currentTimeMillis()
            adjustTimeWithDelta(secTime + message.expiresIn, false).let {
                message.setExpiresDate(it)
            }
        }

        if (timestamp != 0L) {
            // Each timestamp is written only on its own transition and only while still 0:
            // delivered on 2 to 7, seen on 7 to 8, opened on 8 to 11 or 17. Seen and opened also
            // require no expiry or read receipts enabled.
            if (oldStatus == 2 && status == 7 && message.timeDelivered == 0L) {
                message.timeDelivered = timestamp
            } else if (oldStatus == 7 &&
                status == 8 && message.timeSeen == 0L &&
                (message.expiresIn == 0L || message.isReadReceiptEnable)
            ) {
                message.timeSeen = timestamp
            } else if (oldStatus == 8 &&
                (status == 11 || status == 17) &&
                message.timeOpened == 0L &&
                (message.expiresIn == 0L || message.isReadReceiptEnable)
            ) {
                message.timeOpened = timestamp
            }
        }

        Logger.warn(simpleTagName(), "## CURRENT MESSAGE STATUS ${message.status} Message ID ${message.uuid}")
        // Persisting and the UI event happen even when the status was held back above, so
        // timestamp or expiry changes are still saved.
        updateMessage(message, false)
        updateConversationUi(
            Events.ConversationUpdate.Entry(
                message,
                ConversationUpdateAction.MESSAGE_STATUS_UPDATE,
            ),
        )
        // Retrying starts only when status 3 is new, so a repeated status 3 does not queue another
        // retry.
        if (status == 3 && oldStatus != status) {
            if (message.isFileOrImage) {
                // File or image messages are retried automatically only when isDownloadPending is
                // 209. Any other value returns before queuing.
                if (message.isDownloadPending != 209) {
                    return
                }
            }
            mMessageResendTaskExecutor.execute {
                try {
                    val sendCount: Int = message.increaseResendCount()
                    // increaseResendCount returns the updated count. Only a count of 1 or less
                    // triggers resendFailedMessages, which limits automatic retries per message.
                    if (sendCount <= 1) {
                        Logger.warn(simpleTagName(), "#### RETRYING MESSAGE TO SEND #### - ${message.uuid}")
                        resendFailedMessages(message)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Resolves a sent message by recipient and uuid or remote id, then routes it. Scheduled
     * messages not at status 3 go through checkIfScheduledMessage; all others go through the core
     * markMessage. It returns the message it found, or null.
     */
    fun markMessage(
        recipient: Jid,
        uuid: String?,
        status: Int,
        timestamp: Long?,
        packet: MessagePacket? = null,
    ): Message? {
        if (uuid == null) {
            return null
        }
        val conversation: Conversation = findOrCreateConversation(jid = recipient)

        // A found or created conversation is used only if its bare JID equals the recipient.
        val conversation1: Conversation? =
            if (conversation.jid.asBareJid() == recipient) conversation else null
        if (conversation1 != null) {
            val message: Message? = findSentMessageWithUuidOrRemoteId(uuid, conversation1)
            if (message != null) {
                // Messages loaded from the database may have no conversation. This attaches one so
                // later steps that read message.conversation see it.
                if (message.conversation == null) message.setConversational(conversation1)
                if (message.isScheduledMessage &&
                    message.status != 3
                ) {
                    checkIfScheduledMessage(uuid, recipient, status, conversation1, message)
                } else {
                    // In this branch timestamp must be non-null. Passing 0 makes the core
                    // markMessage skip the timestamp step.
                    markMessage(message, status, timestamp!!, packet)
                }
                return message
            }
        }
        return null
    }

    /**
     * The cache is checked first. A database hit is cached for next time, while a miss is not, so
     * repeated misses query the database each time.
     */
    private fun getCachedServiceDiscoveryResult(caps: Pair<String, String>): ServiceDiscoveryResult? {
        var result: ServiceDiscoveryResult? = discoCache.get(caps)
        if (result != null) {
            return result
        } else {
            result = ServiceDiscoveryResultDataBaseManager.findDiscoveryResult(caps.first, caps.second)
            if (result != null) {
                discoCache.put(caps, result)
            }
            return result
        }
    }

    /**
     * Every presence of every roster contact whose hash and ver both match receives the result.
     */
    private fun injectServiceDiscoveryResult(
        roster: Roster,
        hash: String,
        ver: String,
        disco: ServiceDiscoveryResult,
    ) {
        for (contact in roster.contacts) {
            for (presence in contact.presences.presences.values) {
                if (hash == presence.hash && ver == presence.ver) {
                    presence.setServiceDiscoveryResult(disco)
                }
            }
        }
    }

    /**
     * Sends a disable-push IQ, built from the account JID and the conversation uuid, to the room's
     * bare JID. The reply is only logged.
     */
    private fun disableDirectMucPush(conversation: Conversation) {
        val account = conversation.account
        val channel: Jid = conversation.jid.asBareJid()
        val pushPacket: IqPacket = iqGenerator.disablePush(conversation.account.jid, conversation.uuid)
        pushPacket.setTo(channel)
        sendIqPacket(account, pushPacket) { acc: Account, response: IqPacket ->
            if (response.type == IqPacket.TYPE.RESULT) {
                Logger.debug(
                    simpleTagName(),
                    "${acc.jid.asBareJid()}: disabled direct push for muc $channel",
                )
            } else if (response.type == IqPacket.TYPE.ERROR) {
                Logger.debug(
                    simpleTagName(),
                    "${acc.jid.asBareJid()}: unable to disable direct push for muc $channel "
                        + response.error,
                )
            }
        }
    }
}
