/*
 * Abstract Android lifecycle service that holds the logged-in account, the in-memory conversation
 * list and the shared executors and dispatchers, and rebuilds that state from the local database
 * at startup. restoreFromDatabase checks for a login token, installs the stored account and starts
 * a roster read. It then takes conversations the ConversationRestorer already holds, or registers
 * a callback for when it finishes. onConversationRestored merges them without duplicate UUIDs and,
 * after the last batch, loads a first page of messages per conversation, releases
 * restoredFromDatabaseLatch and posts UI events. The class also keeps the block list repository
 * and the account's list in step, checks early messages for spam keywords to queue a report
 * worker, and passes read markers to group or one-to-one senders that subclasses supply.
 */
package com.app.velvilix.conversation.main.services

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.blocklist.BlockedUserStore
import app.log.Logger2
import app.call.SecureSettings as PreferenceManager2
import app.call.bridge.ChannelDetailsState
import app.call.bridge.ConversationRestorer
import app.call.bridge.LoadState
import app.callbacks.ApiResultCallback
import app.ui.helpers.isAdminAddress
import app.usecase2.DeleteAllHashesUseCase
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import selectconversation.CreatedTimeComparator
import selectconversation.PinnedComparator
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.parser.MessageParser
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.LinkMetadataDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.services.xmpp.MessageManagerUpdateUiCallbacks
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.services.xmpp.WebObraTroMessageManager
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceUtilities
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageReportWorker
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.QuickLoader
import com.app.velvilix.conversation.main.utils.SerialSingleThreadExecutor
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.conversation.main.xmpp.stanzas.PresencePacket
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import app.config3.CommunicationUrlHolder
import groups.model.GroupDetailsResponse
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subclasses supply the conversation list, the current account, both latches and the XMPP send,
 * reconnect and presence operations. Several methods cast conversations to CopyOnWriteArrayList,
 * so a subclass must back it with that type.
 */
abstract class BaseXmppConnectionService : LifecycleService(), MessageManagerUpdateUiCallbacks {

    /**
     * initCurrentAccount replaces the contents with the single stored account. The network
     * callback and addInitialChunkOfRestoredConversations read only the first entry.
     */
    var accounts: MutableList<Account> = ArrayList()

    lateinit var axolotlServiceInitializer: AxolotlServiceInitializer

    lateinit var groupDetailUseCase: DeleteAllHashesUseCase

    lateinit var messageParser: MessageParser

    lateinit var xmppServiceDatabaseManager: XmppServiceDatabaseManager

    lateinit var xmppServiceUtilities: XmppServiceUtilities

    /**
     * Set to true only by updateChannelDetail and never reset, so
     * checkStanzaQueueAndFetchChannelDetails starts at most one fetch per service instance.
     */
    private var isChannelDetailsFetchedOnce = false

    abstract val conversations: List<Conversation>

    lateinit var conversationLoader: ConversationRestorer

    lateinit var fileBackend: FileBackend

    /**
     * Both lazy delegates read from messageParser, so it must be assigned before the first access;
     * otherwise the lateinit read throws UninitializedPropertyAccessException.
     */
    val receivedMessageManager: ReceivedMessageManager by lazy {
        messageParser.receivedMessageManager
    }

    val webObraTroMessageManager: WebObraTroMessageManager by lazy {
        messageParser.webObraTroMessageManager
    }
    /**
     * Resolved on first use from the application instance, not from this service's context.
     */
    val databaseBackend: DatabaseBackend by lazy {
        DatabaseBackend.getInstance(VelvilixApp.instance)
    }

    /**
     * Separate serial executors: sendUnsentMessages runs on the writer and
     * sendUnsentScheduledMessages on the reader. Each call wraps one with asCoroutineDispatcher,
     * and work on the same executor still runs one task at a time.
     */
    val databaseWriterExecutor by lazy {
        SerialSingleThreadExecutor("DatabaseWriter")
    }

    val databaseReaderExecutor by lazy {
        SerialSingleThreadExecutor("DatabaseReader")
    }

    lateinit var preferenceManager: PreferenceManager2

    lateinit var unReadConversationHelper: UnReadConversationHelper

    val pendingMessagePacketsToSend: MutableSet<MessagePacket> by lazy {
        mutableSetOf()
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the others. Unlike lifecycleScope,
     * the service lifecycle does not cancel this scope, and nothing in this class cancels it.
     * updateChannelDetail is its only user here.
     */
    val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    var isDeleteAccountInProcess = false
    /**
     * Null means not loaded yet. getSpamKeywords fills it from preferences on first use, and
     * resetSpamKeywords sets it back to null so the next check reads the preference again.
     */
    private var spamKeywords: List<String>? = null

    abstract val currentAccount: Account?
    abstract val restoredFromDatabaseLatch: CountDownLatch
    /**
     * restoredAccountLatch is released by initCurrentAccount once an account is installed, or by
     * whenUserIsNotRegistered. restoredFromDatabaseLatch is released at the end of message restore
     * or when there is no login.
     */
    abstract val restoredAccountLatch: CountDownLatch


    /**
     * Must be injected before any method that launches on them: ioDispatcher carries database and
     * block list work, defaultDispatcher carries attachment loading, and mainDispatcher is handed
     * to populateWithOrderedConversations.
     */
    lateinit var mainDispatcher: CoroutineDispatcher

    lateinit var defaultDispatcher: CoroutineDispatcher

    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var blockedContactsRepository: BlockedUserStore

    lateinit var huaweiPushManager: HuaweiPushManager

    private val connectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Called for each matching network that becomes available. It checks only the first account
     * and reconnects with force false and interactive true.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val account = accounts.firstOrNull()
            Logger2.i(
                simpleTagName(this),
                "XMPP-Connection onAvailable " + account?.status.toString()
            )
            // An account with no connection object, or one already connecting or online, is left
            // alone. This way a second network appearing while a link is up does not restart it.
            if (account != null && account.xmppConnection != null && account.status !== Account.State.CONNECTING && account.status !== Account.State.ONLINE) {
                reconnectXMPP(account, false, true)
            }
        }
    }

    /**
     * A request with two transport types matches a network that uses either cellular or Wi-Fi.
     */
    private val networkRequest by lazy {
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
    }

    /**
     * Call once per service instance: ConnectivityManager throws IllegalArgumentException when the
     * same callback object is registered again while still registered.
     */
    fun registerNetworkCallback() {
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    abstract fun reconnectXMPP(account: Account?, force: Boolean, interactive: Boolean)
    abstract fun updateBlocklistUi(status: OnUpdateBlocklist.Status?, userJids: ArrayList<Jid>)

    private fun checkIfChannel(packet: IqPacket): Boolean {
        val element: Element? = packet.findChild("info")
        if (element != null) {
            return element.findChild("configuration")?.findChild("type")?.content == "channel"
        }
        return false
    }

    fun fetchContactDetailsIfNotInRoaster(jids: List<Jid>) {
        receivedMessageManager.fetchContactDetailsIfNotInRoaster(jids)
    }

    /**
     * Listeners are removed from every account's XMPP connection before the list is emptied;
     * accounts without a connection are skipped.
     */
    fun clearAccountsAndListeners() {
        for (account in accounts) {
            if (account.getXmppConnection() != null) {
                account.getXmppConnection()!!.clearAllListeners()
            }
        }
        accounts.clear()
    }

    /**
     * Both clears sit inside runCatching. If conversations is not a CopyOnWriteArrayList, the
     * ClassCastException is swallowed and neither list is cleared. If the first clear throws, the
     * second is skipped.
     */
    fun clearConversations() {
        runCatching {
            (conversations as CopyOnWriteArrayList<Conversation>).clear()
            receivedMessageManager.getConversations().clear()
        }
    }

    /**
     * Runs asynchronously: groupDetailUseCase.execute fetches the group list in lifecycleScope on
     * ioDispatcher and calls back with the result. For each group of type "channel" the callback
     * builds the bare JID from its id and the group domain, for example id "abc" gives "abc@" plus
     * the group domain, and converts the matching multi-user conversation.
     */
    fun migrateChannelGroupsToChannel(conversations: List<Conversation>) {
        val getAllChannelGroupsUseCaseCallback = ApiResultCallback { data ->
            val currentUserSelfJid = lazy {
                AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
            }
            var isLeftSomeChannelAsGroup = false
            val groupInfoList = data.getGroupsData()?.getGroups()?.takeIf { it.isNotEmpty() }
            groupInfoList?.filter { groupInfo -> groupInfo.getType().contentEquals("channel") }
                ?.forEach { channelGroup ->
                    val modifiedChannelGroupJid =
                        Jid.of(channelGroup.getGroupId() + "@" + CommunicationUrlHolder.ConversationInfo.groupDomain)
                    // singleOrNull leaves a group untouched unless exactly one conversation
                    // matches. With none, or with two conversations sharing that JID in multi
                    // mode, nothing is changed.
                    conversations.filter { existingConversation ->
                        existingConversation.jid?.asBareJid() == modifiedChannelGroupJid
                                && existingConversation.mode == Conversation.MODE_MULTI
                    }.singleOrNull().let { multiModeConversation ->
                        if (multiModeConversation != null) {
                            // change conversation mode to channel
                            multiModeConversation.mode = 2
                            // The attributes are replaced by a new object holding only the keys
                            // kept by manipulateConversationAttributes, and the conversation is
                            // saved with its new mode.
                            multiModeConversation.attributes =
                                manipulateConversationAttributes(multiModeConversation)
                            ConversationDataBaseManager.updateConversation(
                                multiModeConversation
                            )
                            // remove every local member except the own account
                            if (currentUserSelfJid.value != null) {
                                // Runs only when the own bare JID is known; otherwise the stored
                                // members stay as they are.
                                GroupMembersDataBaseManager.deleteMembersExceptJId(
                                    modifiedChannelGroupJid.asBareJid().toString(),
                                    currentUserSelfJid.value!!
                                )
                            }
                            isLeftSomeChannelAsGroup = true
                        }
                    }
                }

            // Set every time the callback runs, including when no group matched or the list was
            // empty or null.
            preferenceManager.putBoolean2("channel_migration", true)
            if (isLeftSomeChannelAsGroup) {
                Logger2.i(
                    simpleTagName(this@BaseXmppConnectionService),
                    "nullDataConversationUpdate:: updateConversationUi | migrateChannelGroupsToChannel"
                )
                // The UI is refreshed only when at least one conversation was converted.
                receivedMessageManager.updateConversationUi()
            }
        }
        groupDetailUseCase.execute(
            getAllChannelGroupsUseCaseCallback,
            null, lifecycleScope, ioDispatcher
        )
    }

    /**
     * The event goes to the default EventBus first. Tagged-participant messages are then updated
     * across all conversations; jid and nickName are passed on even when null.
     */
    fun postPhoneBookUpdateEvent(
        event: PhoneBookUpdateEvent,
        jid: String? = null,
        nickName: String? = null
    ) {
        EventBus.getDefault().post(event)
        receivedMessageManager.updateTagParticipantMessageOnPhonebookChange(
            conversations,
            jid,
            nickName
        )
    }

    /**
     * Copies seven known keys into a new object and drops every other key. A missing key is left
     * out rather than written as null, and values are copied with get, so their JSON types stay as
     * they were. Example: {"subject":"News","foo":1} becomes {"subject":"News"}.
     */
    private fun manipulateConversationAttributes(multiModeConversation: Conversation): JSONObject {
        val existingAttributes = multiModeConversation.attributes
        val remapedJson = JSONObject()
        if (existingAttributes.has("subject")) remapedJson.put(
            "subject",
            existingAttributes.get("subject")
        )
        if (existingAttributes.has("group_link")) remapedJson.put(
            "group_link",
            existingAttributes.get("group_link")
        )
        if (existingAttributes.has("admin_only")) remapedJson.put(
            "admin_only",
            existingAttributes.get("admin_only")
        )
        if (existingAttributes.has("muted_till")) remapedJson.put(
            "muted_till",
            existingAttributes.get("muted_till")
        )
        if (existingAttributes.has("next_message_timestamp")) remapedJson.put(
            "next_message_timestamp",
            existingAttributes.get("next_message_timestamp")
        )
        if (existingAttributes.has("created_at")) remapedJson.put(
            "created_at",
            existingAttributes.get("created_at")
        )
        if (existingAttributes.has("created_by")) remapedJson.put(
            "created_by",
            existingAttributes.get("created_by")
        )
        return remapedJson
    }

    /**
     * Returns at once because the work is launched on ioDispatcher, so restoreFromDatabase goes on
     * restoring conversations while rosters load.
     */
    fun readRoster() {
        Logger2.d(simpleTagName(this), "restoreDatabaseFlow::  restoring roster...")
        lifecycleScope.launch(ioDispatcher) {
            for (account in accounts) {
                // Requires every account to have a roster, because of the !! assertion. Once it is
                // read, the account is flagged as roster-restored and JIDs that were pending as
                // unknown are checked.
                ContactsDataBaseManager.readRoster(account.getRoster()!!)
                Logger2.d(
                    simpleTagName(this),
                    "restoreDatabaseFlow::   finished restoring roster..."
                )
                AccountUtils.setRosterAsRestoredAndCheckPendingUnknownJids(
                    account,
                    receivedMessageManager
                )
            }
        }
    }

    @JvmOverloads
    fun restoreFromDatabase(clearConversation: Boolean = true) {
        val conversations = this.conversations as CopyOnWriteArrayList<Conversation>
        if (clearConversation) {
            conversations.clear()
        }
        Logger2.d(
            simpleTagName(this),
            "restoreDatabaseFlow::   restore From Database All Conversations , should be blank if clearConversation $clearConversation" + this.conversations.size
        )
        val scope = lifecycleScope
        // Feeds thread names in creation order: Execution0, Execution1 and so on.
        val threadNumber = AtomicInteger()

        // single background thread that runs the whole restore flow
        val executor =
            Executors.unconfigurableExecutorService(
                Executors.newScheduledThreadPool(
                    1,
                    ThreadFactory { r: Runnable ->
                        val t =
                            Thread(r)
                        t.name = String.format("Execution%d", threadNumber.getAndIncrement())
                        t
                    })
            )
        // This dispatcher wraps a new executor on every call, and the executor is shut down once
        // the restore coroutine completes.
        val LOADER = executor.asCoroutineDispatcher()

        // invokeOnCompletion shuts the executor down when this coroutine ends, whether by early
        // return, normal end or failure. A callback registered in whenConversationsNotLoadedYet
        // runs later on whatever thread the loader uses, not on this executor.
        scope.launch(LOADER) {
            if (isUserNotRegistered()) {
                whenUserIsNotRegistered()
                return@launch
            }

            // Without a stored account the restore stops here.
            val account = initCurrentAccount() ?: return@launch

            // Starts the roster read in parallel with the conversation restore below.
            readRoster()

            Logger2.d(
                simpleTagName(this),
                "restoreDatabaseFlow::  restoring conversations..."
            )

            // Non-null means the loader already produced conversations before this restore
            // started; null means they are not available yet.
            val loadedConversations = conversationLoader.conversations

            if (loadedConversations != null) {
                whenConversationsAlreadyLoaded(loadedConversations, conversations, account)
            } else {
                whenConversationsNotLoadedYet(conversations, account)
            }
        }.invokeOnCompletion { executor.shutdown() }
    }

    /**
     * Reached when the loader holds no result yet.
     */
    private fun whenConversationsNotLoadedYet(
        conversations: CopyOnWriteArrayList<Conversation>,
        account: Account
    ) {
        Logger2.w(simpleTagName(this), "  whenConversationsNotLoadedYet")
        // The callback is installed before any start call, so the result cannot arrive unobserved.
        // A load already running is not restarted and delivers to this new callback.
        conversationLoader.onLoaded = { onConversationRestored(it, account, conversations) }
        if (!conversationLoader.isLoadingInProgress()) {
            conversationLoader.startLoading(VelvilixApp.instance)
        }
    }

    /**
     * Reached when the loader already holds a result.
     */
    private fun whenConversationsAlreadyLoaded(
        loadedConversations: List<Conversation>,
        conversations: CopyOnWriteArrayList<Conversation>,
        account: Account
    ) {
        Logger2.w(simpleTagName(this), "  whenConversationsAlreadyLoaded")
        // While loading is still in progress, the current result is merged now and the callback is
        // kept for later batches. onConversationRestored then returns before the message restore
        // until the final batch, and UUID deduplication drops conversations already merged.
        if (conversationLoader.isLoadingInProgress()) {
            conversationLoader.onLoaded = { onConversationRestored(it, account, conversations) }
            onConversationRestored(
                loadedConversations,
                account,
                conversations
            )
        } else {
            onConversationRestored(loadedConversations, account, conversations)
        }
    }

    /**
     * Returns null and changes nothing when no account is stored. Otherwise accounts holds exactly
     * this account, waiters on restoredAccountLatch are released, and the axolotl initializer runs
     * for it.
     */
    private fun initCurrentAccount(): Account? {
        val account = AccountUtils.getAccountOrNull()
        if (account != null) {
            accounts.clear()
            accounts.add(account)

            Logger2.i(
                simpleTagName(account),
                "restoreDatabaseFlow::  initCurrentAccount " + accounts.size + "  " + account
            )
            restoredAccountLatch.countDown()
            axolotlServiceInitializer.execute(account)
        }
        return account
    }

    /**
     * Merges one batch of restored conversations into the shared list and, once loading has
     * finished, starts the message restore and the reaction preview load as two parallel
     * coroutines on ioDispatcher.
     */
    private fun onConversationRestored(
        restoredConversation: List<Conversation>,
        account: Account?,
        conversations: CopyOnWriteArrayList<Conversation>
    ) {
        var restoredConversations = restoredConversation

        Logger2.w(
            simpleTagName(this),
            "restoreDatabaseFlow::   onConversationRestored restoreSize= " + restoredConversations.size +
                    " | prevSize=" + conversations.size
        )
        // Restored entries whose UUID is already in the in-memory list are dropped. Each remaining
        // one gets the account before it is appended.
        restoredConversations = removeDuplicateConversationsIfFound(restoredConversations)
        for (c in restoredConversations) {
            c.account = account
            conversations.add(c)
        }
        // Clearing the loader's cached result makes a later restoreFromDatabase take the
        // not-loaded path instead of merging the same list again.
        conversationLoader.conversations = null
        conversationLoader.loadState.value = LoadState.NONE

        // Only the last delivery goes on to restore messages; earlier batches end here after
        // merging.
        if (conversationLoader.isLoadingInProgress()) {
            return
        }

        Logger2.d(
            simpleTagName(this),
            "restoreDatabaseFlow::  finished restoring conversations | " + conversations.size
        )

        updateConversationUi(Events.ConversationUpdate.Entry(conversations, ConversationUpdateAction.CONVERSATION_LIST_UPDATE))
        LinkMetadataDataBaseManager.initLinkMetaDataMap()


        // Both coroutines read the same list concurrently; reaction previews do not wait for
        // messages to load.
        lifecycleScope.launch(ioDispatcher) {
            createRestoreMessagesRunnable(conversations)
        }

        lifecycleScope.launch(ioDispatcher) {
            loadLastReactionMessageIfMyRelated()
        }

    }

    /**
     * Sets a last-reaction preview only for ordinary one-to-one and group chats. It skips admin
     * addresses, the service JID, multi-user conversations whose domain starts with the broadcast
     * domain (case-sensitive because ignoreCase is false), and channels.
     */
    private fun loadLastReactionMessageIfMyRelated() {
        for (conversation in conversations) {
            val bareJid = conversation.jid.asBareJid()
            if (bareJid != null && !isAdminAddress(bareJid)
                && bareJid.toString() != CommunicationUrlHolder.ConversationInfo.serviceJid
                // broadcast lists are skipped
                && !(conversation.mode == Conversation.MODE_MULTI
                        && conversation.jid.domain.startsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false))
                && !conversation.isChannelChat
            ) {
                conversation.setLastReactionMessageForPreview(
                    ReactionsDatabaseManager.getReactionMessageByConversationUUID(conversation.uuid)
                )
            }
        }
    }

    /**
     * Runs the message restore directly inside the calling coroutine. The quick-load conversation
     * is handled first, then every conversation in list order. After that,
     * restoredFromDatabaseLatch is released and the final list, completion, badge and
     * unsent-message updates follow.
     */
    private fun createRestoreMessagesRunnable(
        conversations: CopyOnWriteArrayList<Conversation>
    ) {
        Logger2.d(simpleTagName(this), "restoreDatabaseFlow::  restoring messages...")
        val startTimestamp = SystemClock.elapsedRealtime()
        val openedConversation: Conversation? =
            VelvilixApp.instance.currentConversation
        val quickLoad =
            QuickLoader.get(conversations)
        // The UI's open conversation has the same UUID as the quick-load entry but is a different
        // object. It already holds messages, so it only gets the account back and has its unsent
        // messages marked.
        if (quickLoad != null && openedConversation != null && quickLoad.uuid == openedConversation.uuid && quickLoad !== openedConversation) {
            openedConversation.setAccount(AccountUtils.getAccountOrNull())
            findUnsentTextMessages(openedConversation)
            Logger2.d(
                simpleTagName(this),
                "restoreDatabaseFlow::  restored previously " + openedConversation.getName() + "  quickLoad message size " + openedConversation.getMessages().hashCode() + "  openedConversation " + openedConversation + " QUICK LOAD " + openedConversation + "  OPENED messages " + openedConversation.getMessages().hashCode()
            )
        } else if (quickLoad != null && quickLoad.messages?.isEmpty() == true) {
            // Only a quick-load entry whose message list exists and is empty gets its first page
            // here; a null list fails the == true test and skips this branch.
            restoreMessages(quickLoad)
            updateConversationUi(Events.ConversationUpdate.Entry(quickLoad, ConversationUpdateAction.CONVERSATION_MESSAGE_LIST_UPDATE))
            val diff =
                SystemClock.elapsedRealtime() - startTimestamp
            Logger2.d(
                simpleTagName(this),
                "restoreDatabaseFlow::  quickly restored " + quickLoad.getName() + " after " + diff + " ms"
            )
        }
        // Cancels the loader's scope before the per-conversation loop, so no loader coroutine
        // keeps running in it from this point.
        conversationLoader.scope.cancel()
        // forEachIndexed iterates a snapshot of the CopyOnWriteArrayList, so replacing an element
        // at index i does not disturb the loop. The loop variable still refers to the replaced
        // object.
        conversations.forEachIndexed { i, conversation ->
            if (openedConversation != null && conversation.uuid == openedConversation.uuid && conversation !== openedConversation) {
                openedConversation.setAccount(AccountUtils.getAccountOrNull())
                // The open copy is filled from the database only when it has no messages; existing
                // ones are kept.
                if (openedConversation.messages == null || openedConversation.messages.isEmpty()) {
                    restoreMessages(openedConversation)
                }
                // The UI's open instance takes the list slot, and the replaced object receives the
                // same message list, so the checks below on conversation see those messages.
                conversations[i] = openedConversation
                conversation.setMessages(openedConversation.messages)
            } else if (!conversation.messagesLoaded.get()) {
                // Conversations whose messagesLoaded flag is false get a first page; those already
                // loaded are only logged.
                restoreMessages(conversation)
            } else {
                Logger2.d(
                    simpleTagName(this),
                    "restoreDatabaseFlow::   messages already loaded " + conversation.getName() + " SIZE  " + (if (conversation.messages != null) conversation.messages.size else "null") + " "
                )
            }
            // UI events go out only for conversations with at least one message. The open
            // conversation also gets a RestoreMessagesEvent on the default EventBus.
            if (conversation.messages != null && conversation.messages.size > 0) {
                if (conversation.unreadCount <= 1) {
                    conversation.unReadMessagesCount
                }
                updateConversationUi(
                    Events.ConversationUpdate.Entry(
                        conversation,
                        ConversationUpdateAction.OLD_MESSAGE_RESTORED
                    )
                )
                if (conversation.uuid == openedConversation?.uuid) {
                    EventBus.getDefault()
                        .post(Events.RestoreMessagesEvent(conversation))
                }
            }
            Logger2.d(
                simpleTagName(this),
                "restoreDatabaseFlow::   " + conversation.getName() + " refreshing UI for conversation message restore... " + if (conversation.getMessages() != null) conversation.getMessages().size else "null"
            )
        }
        // Released after every conversation has been processed but before the final list and
        // completion events are posted, so threads waiting on it may resume before those events.
        restoredFromDatabaseLatch.countDown()
        LinkMetadataDataBaseManager.initLinkMetaDataMap()

        val diff =
            SystemClock.elapsedRealtime() - startTimestamp
        Logger2.d(
            simpleTagName(this),
            "restoreDatabaseFlow::  XMPP-Connection-status finished restoring messages in ${diff}ms"
        )

        updateConversationUi(
            Events.ConversationUpdate.Entry(
                conversations,
                ConversationUpdateAction.CONVERSATION_LIST_UPDATE
            )
        )
        updateConversationUi(
            Events.ConversationUpdate.Entry(
                null,
                ConversationUpdateAction.CONVERSATIONS_RESTORING_COMPLETED
            )
        )
        // Recounts badges, marks unsent messages in every conversation, including the open one
        // handled earlier, and empties the bitmap cache.
        updateUnreadCountBadge(null, false)
        resetSendingToWaiting()
        fileBackend.getBitmapCache().evictAll()
    }

    /**
     * Releases both latches so that waiting threads do not block without a login, and tells the UI
     * that restoring failed.
     */
    private fun whenUserIsNotRegistered() {
        restoredFromDatabaseLatch.countDown()
        restoredAccountLatch.countDown()
        updateConversationUi(Events.ConversationUpdate.Entry(null, ConversationUpdateAction.CONVERSATIONS_RESTORING_FAILED))
        Logger2.i(
            simpleTagName(this),
            "restoreDatabaseFlow::  Why to restore if not login?"
        )
    }

    /**
     * Any non-empty token counts as registered; the token's contents are not checked.
     */
    private fun isUserNotRegistered(): Boolean {
        return preferenceManager.token.isEmpty()
    }

    /**
     * Adds up to pageSize messages, 30 by default, read through MessageDataBaseManager with -1L as
     * the third argument. Every caller in this class uses the defaults, so unsent messages are
     * marked separately by findUnsentTextMessages.
     */
    private fun restoreMessages(
        conversation: Conversation,
        pageSize: Int = 30,
        markUnsentMessages: Boolean = false
    ) {
        conversation.addAll(
            MessageDataBaseManager.getMessages(conversation, pageSize, -1L),
            true
        )
        Logger2.d(
            simpleTagName(this),
            "restoreDatabaseFlow::   Restoring Message From Database " + conversation.getName() + " SIZE  " + (if (conversation.getMessages() != null) conversation.getMessages().size else "null") + " "
        )
        if (markUnsentMessages) {
            findUnsentTextMessages(conversation)
        }
    }

    /**
     * Filters against UUIDs already in the in-memory list only; duplicates inside the incoming
     * list remain. Example: local {A, B} and incoming {B, C, C} give {C, C}. With an empty local
     * list the input list is returned as it is.
     */
    private fun removeDuplicateConversationsIfFound(restoreConversations: List<Conversation>): List<Conversation> {
        var restoreConversationsList = restoreConversations
        val localConversationList = conversations
        // A null UUID is put in the set too, so an incoming conversation with a null UUID is
        // dropped when any local one also has a null UUID.
        if (localConversationList.isNotEmpty()) {
            // Create a mutable set for efficient lookups of UUIDs
            val localUUIDSet: MutableSet<String?> = localConversationList.map { it.uuid }.toMutableSet()
            // Create a mutable list from the input for removal
            val restoreConversations = restoreConversationsList.toMutableList()
            // Remove entries from restoreConversations where the ID exists in localUUIDSet
            restoreConversationsList = restoreConversations.filterNot { it.uuid in localUUIDSet }
        }
        return restoreConversationsList
    }

    /**
     * The repository is the source: the account's list is cleared and refilled in a background
     * coroutine, and it is empty between those two calls.
     */
    fun loadBlockedContactsFromDb(account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            val dbBlockList = blockedContactsRepository.getBlockedUsers()
            account.clearBlockList()
            account.addBlockList(dbBlockList)
        }
    }

    /**
     * Adds one early batch of restored conversations to the shared list, drops UUIDs already
     * present and assigns the first account, which is null if none is installed yet.
     */
    fun addInitialChunkOfRestoredConversations(chunk: List<Conversation>) {
        val existingConversations = conversations as CopyOnWriteArrayList<Conversation>
        Logger2.d(
            simpleTagName(this),
            "restoreDatabaseFlow::  | before adding chunk into list size=" + existingConversations.size
        )
        // Locking on the list object serializes concurrent chunk additions, so the duplicate check
        // and addAll act as one step for callers of this method.
        synchronized(existingConversations) {
            val filteredConversations =
                removeDuplicateConversationsIfFound(chunk)
            val account = accounts.firstOrNull()
            filteredConversations.forEach {
                it.account = account
            }
            existingConversations.addAll(filteredConversations)
            updateConversationUi(
                Events.ConversationUpdate.Entry(
                    existingConversations,
                    ConversationUpdateAction.CONVERSATION_LIST_UPDATE
                )
            )
        }
    }

    /**
     * Clears the repository and then the account's list; unlike the add and remove methods, no
     * block list UI update is sent.
     */
    override fun clearAllBlockList(account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            blockedContactsRepository.clear()
            account.clearBlockList()
        }
    }

    /**
     * The messages are copied on the calling thread, so later changes to the conversation's list
     * do not affect which files the background coroutine deletes with the List<Message> form.
     */
    fun deleteConversationMediaFiles(
        conversation: Conversation
    ) {
        val messagesDeck = conversation.messages.toList()
        lifecycleScope.launch(ioDispatcher) {
            deleteConversationMediaFiles(messagesDeck)
        }
    }

    /**
     * Each block list change updates the repository first, then the account's in-memory list, then
     * notifies the UI with the status and the affected JIDs; the single-JID forms wrap their JID
     * in a one-element list.
     */
    override fun removeContactsFromBlockList(unblockedJids: ArrayList<Jid>, account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            blockedContactsRepository.removeAll(unblockedJids)
            account.removeBlockList(unblockedJids)
            updateBlocklistUi(OnUpdateBlocklist.Status.UNBLOCKED, unblockedJids)
        }
    }

    fun removeContactFromBlockList(unblockedJid: Jid, account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            blockedContactsRepository.remove(unblockedJid)
            account.removeFromBlockList(unblockedJid)
            updateBlocklistUi(
                OnUpdateBlocklist.Status.UNBLOCKED,
                arrayListOf(unblockedJid)
            )
        }
    }

    /**
     * Same order as the unblock path: repository, account, then a BLOCKED update for the given
     * JIDs.
     */
    override fun addContactToBlockList(blockedJids: ArrayList<Jid>, account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            blockedContactsRepository.addAll(blockedJids)
            account.addJidsToBlockList(blockedJids)
            updateBlocklistUi(OnUpdateBlocklist.Status.BLOCKED, blockedJids)
        }
    }

    fun addContactToBlockList(blockedJid: Jid, account: Account) {
        lifecycleScope.launch(ioDispatcher) {
            blockedContactsRepository.add(blockedJid)
            account.addToBlockList(blockedJid)
            updateBlocklistUi(
                OnUpdateBlocklist.Status.BLOCKED,
                arrayListOf(blockedJid)
            )
        }
    }

    /**
     * runBlocking blocks the calling thread until the repository lookup on ioDispatcher returns.
     */
    fun isBlockedContact(jid: String): Boolean {
        return runBlocking(ioDispatcher) {
            blockedContactsRepository.isBlocked(jid)
        }
    }

    fun resetSpamKeywords() {
        spamKeywords = null
    }

    /**
     * The encrypted preference is read once and split on commas without trimming. "win,free" gives
     * ["win","free"], while "win, free" gives " free", which never equals a word from the split in
     * filterSpamTextIfNeeded. An empty preference caches an empty list until resetSpamKeywords.
     */
    private fun getSpamKeywords(): List<String>? {
        if (spamKeywords == null) {
            var keywords = preferenceManager.readEncrypted("spam_keywords_list", true)
            spamKeywords = if (keywords.isNotEmpty()) {
                keywords.split(",")
            } else {
                emptyList()
            }
        }
        return spamKeywords
    }

    /**
     * Queues a report only when the own bare JID is known. It asks for expedited work that falls
     * back to normal work when the quota is used up, and waits for a connected network. For
     * keywords ["free","win"] the reason is "Detected keywords: free,win".
     */
    private fun startSpamMessageReportWorker(
        detectedKeywords: List<String>,
        numberOfUsersInGroup: Int
    ) {

        AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()?.let { selfBareJid ->
            val workRequest = OneTimeWorkRequest.Builder(SpamMessageReportWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(
                    workDataOf(
                        "jid" to selfBareJid,
                        "count" to numberOfUsersInGroup,
                        "type" to "CONTACT",
                        "reason" to detectedKeywords.joinToString(
                            prefix = "Detected keywords: ",
                            separator = ","
                        )
                    )
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(applicationContext).enqueue(workRequest)
        }
    }

    /**
     * Returns null when the check does not apply: no conversation, five or more messages, empty
     * text, self-report turned off, or null keywords. When the check runs but nothing matches it
     * returns an empty list.
     */
    fun filterSpamTextIfNeeded(
        conversation: Conversation?,
        text: String
    ): List<String>? {
        var detectedKeywords: MutableList<String>? = null
        if ((conversation != null &&
                    conversation.messages.size < 5 &&
                    text.length != 0 &&
                    (preferenceManager.getBooleanOr(
                        "is_self_report_enable",
                        false
                    )) == true)
        ) {
            // Matching is on whole lowercase words. "Buy now, free gift" gives {buy, now, free,
            // gift}, so the keyword "free" matches but "freebie" in the text would not.
            val words = text.lowercase().split("\\W+".toRegex()).toSet()
            val keywords = getSpamKeywords()
            if (keywords != null) {
                detectedKeywords = ArrayList(keywords.size)
                for (keyword in keywords) {
                    if (words.contains(keyword)) {
                        detectedKeywords.add(keyword)
                    }
                }
            }
        }
        return detectedKeywords
    }

    /**
     * Marks the message with status 99 and, for an attachment, sets its path, which is filePath
     * when non-empty or else derived from uri, flags it with 209 and updates its file parameters.
     * It then sends it and queues a spam report for the given keywords.
     */
    fun sendFakeMessage(
        message: Message,
        uri: Uri? = null,
        filePath: String? = null,
        spamKeywords: List<String>,
    ) {
        message.status = 99
        if (uri != null) {
            message.relativeFilePath = if (filePath != null && filePath.isNotEmpty()) {
                filePath
            } else {
                fileBackend.getOriginalPath(uri)
            }
            message.setIsDownloadPending(209)

            fileBackend.updateFileParams(message)
        }
        sendMessage(message, null, true)
        // A message whose conversation is not a Conversation counts as a one-user chat.
        val conversation = if (message.conversation is Conversation) {
            message.conversation as Conversation
        } else {
            null
        }
        // The group size comes from mucOptions and is raised to at least 1: 0 gives 1 and 12 stays
        // 12. Conversations without mucOptions count as 1.
        var numberOfUsersInGroup: Int = 1
        if (conversation != null) {
            val channelMucOptions = conversation.mucOptions
            if (channelMucOptions != null) {
                numberOfUsersInGroup = channelMucOptions.userCount
                numberOfUsersInGroup =
                    if (numberOfUsersInGroup < 1) 1 else numberOfUsersInGroup
            } else {
                numberOfUsersInGroup = 1
            }
        }
        startSpamMessageReportWorker(spamKeywords, numberOfUsersInGroup)
    }

    /**
     * Sent through LocalBroadcastManager with action "chat_badge_update", so only receivers
     * registered with it in this process get the unread map and the count.
     */
    fun sendBroadcastForUnReadConversationBadge() {
        val intent = Intent()
        intent.putExtra(
            "unReadConversationExtra",
            unReadConversationHelper.unReadConversationMap
        )
        intent.putExtra("chat_badge_count", unReadConversationHelper.getNavUnopenedChatCount())
        intent.action = "chat_badge_update"
        LocalBroadcastManager.getInstance(VelvilixApp.instance).sendBroadcast(intent)
    }

    /**
     * The flag is set before the fetch starts, so a later checkStanzaQueueAndFetchChannelDetails
     * call does not start another one. The fetch runs in coroutineScope, not lifecycleScope.
     */
    fun updateChannelDetail(isFreshInstall: Boolean = false) {
        isChannelDetailsFetchedOnce = true
        val channelDetailState = ChannelDetailsState()
        channelDetailState.fetchChannelDetails(
            isFreshInstall, coroutineScope, ioDispatcher, receivedMessageManager
        )
    }

    /**
     * Fetches only if nothing was fetched yet and the app is not in its first-install state. On
     * first install the flag stays false, so a later call can still fetch.
     */
    fun checkStanzaQueueAndFetchChannelDetails() {
        if (!isChannelDetailsFetchedOnce) {
            Logger2.w(
                simpleTagName(this),
                "XMPP-Connection Stanza Queue Size is ZERO, now fetching channel details"
            )
            if (!preferenceManager.isFirstInstalled()) {
                updateChannelDetail()
            }
        }
    }

    /**
     * Counts are recomputed before the broadcast so that it carries the new values.
     */
    fun updateUnReadConversationsCount() {
        unReadConversationHelper.updateAllUnReadCount()
        sendBroadcastForUnReadConversationBadge()
    }

    /**
     * Marks with status 5 each message of status 1 that is either type 0 or has its file on the
     * remote host. Matches are gathered first and marked afterwards, so markMessage never runs
     * while messages is being iterated.
     */
    private fun findUnsentTextMessages(
        conversation: Conversation
    ) {
        val messages = conversation.messages
        val messagesToMarked: MutableList<Message> = java.util.ArrayList()

        // unsent (1) text messages (0) or messages whose file already sits on the server
        for (m in messages) {
            if (m.status == 1 &&
                (m.type == 0 || m.hasFileOnRemoteHost())
            ) {
                messagesToMarked.add(m)
            }
        }
        for (m in messagesToMarked) {
            markMessage(m, 5)
        }
    }

    /**
     * The attachment loaders run on defaultDispatcher in lifecycleScope, which is cancelled when
     * the service is destroyed. Results arrive only through the listener.
     */
    fun getAttachments(
        accountUuid: String?,
        jid: Jid?,
        limit: Int,
        includeDisappearMessages: Boolean,
        onMediaLoadedListener: OnMediaLoaded
    ) {
        lifecycleScope.launch(defaultDispatcher) {
            getAttachments(onMediaLoadedListener, this@BaseXmppConnectionService, accountUuid, jid, includeDisappearMessages, limit)
        }
    }

    fun getAttachments(
        conversationID: String,
        limit: Int,
        includeDisappearMessages: Boolean,
        includeFailedMessage: Boolean,
        onMediaLoadedListener: OnMediaLoaded
    ) {
        lifecycleScope.launch(defaultDispatcher) {
            getConversationAttachments(onMediaLoadedListener, this@BaseXmppConnectionService, conversationID, includeDisappearMessages, includeFailedMessage, limit)
        }
    }

    fun getVelvilixAIAttachments(
        conversationType: Int,
        messageType: Int,
        onMediaLoadedListener: OnMediaLoaded
    ) {
        lifecycleScope.launch(defaultDispatcher) {
            getVelvilixAIAttachments(onMediaLoadedListener, this@BaseXmppConnectionService, conversationType, messageType)
        }
    }

    // returns the account only when exactly one account has this uuid
    fun findAccountByUuid(uuid: String): Account? {
        var res: Account? = null
        for (account in accounts) {
            if (account.uuid == uuid) {
                if (res == null) res = account else return null
            }
        }
        return res
    }

    /**
     * Runs on the database writer executor, so it is serialized with other work queued there.
     */
    fun sendUnsentMessages(conversation: Conversation) {
        val dbThread = databaseWriterExecutor.asCoroutineDispatcher()
        lifecycleScope.launch(dbThread) {

            sendUnsentMessages(conversation, this@BaseXmppConnectionService)

        }
    }

    /**
     * An empty list launches nothing; otherwise the work runs on the reader executor.
     */
    fun sendUnsentScheduledMessages(scheduledMessages: List<Message>) {
        if (!scheduledMessages.isEmpty()) {
            val dbThread = databaseReaderExecutor.asCoroutineDispatcher()
            lifecycleScope.launch(dbThread) {
                sendUnsentScheduledMessages(scheduledMessages, this@BaseXmppConnectionService)

            }
        }
    }

    /**
     * Applies findUnsentTextMessages to every conversation in the service list.
     */
    fun resetSendingToWaiting() {
        for (conversation in conversations) {
            findUnsentTextMessages(conversation)
        }
    }

    abstract fun sendPresencePacket(account: Account?, packetProvider: (() -> PresencePacket?)?)

    /** Refills [list] with the archived conversations, in the order of the chat list. */
    fun populateArchivedWithOrderedConversations(list: ArrayList<Conversation>) {
        // Runs synchronously on the calling thread and sorts in place, unlike
        // populateWithOrderedConversations.
        xmppServiceUtilities.populateArchivedConversations(list, conversations)
        list.sortWith(CreatedTimeComparator(PinnedComparator()))
    }

    /**
     * list is cast to ArrayList, so callers must pass one. The source is a copy of list itself
     * when selfFilter is true, else the service conversations filtered by predicate, else all of
     * them. selfFilter wins over predicate.
     */
    @JvmOverloads
    fun populateWithOrderedConversations(
        list: List<Conversation>,
        includeNoFileUpload: Boolean,
        isRecent: Boolean,
        includeCyroVo: Boolean,
        isSearchRequest: Boolean,
        predicate: ((Conversation) -> Boolean)? = null,
        selfFilter: Boolean = false,
        onCompletion: (() -> Unit)? = null
    ) {

        // lifecycleScope launches on Dispatchers.Main.immediate, so from the main thread the call
        // starts at once; the utilities then switch between ioDispatcher and mainDispatcher.
        lifecycleScope.launch {
            xmppServiceUtilities.populateWithOrderedConversations(
                list as ArrayList<Conversation>,
                includeNoFileUpload,
                isRecent,
                includeCyroVo,
                isSearchRequest,
                if (selfFilter) ArrayList(list)
                else predicate?.let { filter -> this@BaseXmppConnectionService.conversations.filter { filter(it) } }
                    ?: this@BaseXmppConnectionService.conversations,
                ioDispatcher,
                mainDispatcher,
                onCompletion
            )
        }
    }

    /**
     * Launched on ioDispatcher in lifecycleScope.
     */
    fun sendPendingDecryptionSilentMessage(conversation: Conversation) {
        lifecycleScope.launch(ioDispatcher) {

            sendPendingDecryptionSilentMessage(conversation, this@BaseXmppConnectionService)

        }
    }

    /**
     * Uses timestamp 0L and leaves the message's error text unchanged.
     */
    fun markMessage(message: Message, status: Int) {
        receivedMessageManager.markMessage(message, status, 0L)
    }

    /** The status with the reason it came to be (kept as the message's error text). */
    fun markMessage(message: Message, status: Int, errorMessage: String?, timestamp: Long) {
        // The error text is set before marking, so it is already in place when the status change
        // is handled.
        message.setErrorMessage(errorMessage)
        receivedMessageManager.markMessage(message, status, timestamp)
    }

    abstract fun sendReadMakerSingleConversation(
        conversation: Conversation?, isPrivateAndNonAnonymousMuc: Boolean, readMessages: MutableList<Message>
    )

    abstract fun sendReadMarkerOnGroupConversation(
        conversation: Conversation?, readMessages: List<Message>
    )

    /**
     * Marks [conversation] read up to [upToUuid] (all of it when null), clearing its notification,
     * and sends the display markers of the messages that became read. Nothing without a
     * conversation.
     */
    fun sendReadMarker(conversation: Conversation?, upToUuid: String?, isReply: Boolean) {
        conversation ?: return
        // markRead returns the messages it newly marked read; display markers are sent only when
        // there is at least one.
        val readMessages = receivedMessageManager.markRead(conversation, upToUuid, true, isReply)
        if (readMessages.isNotEmpty()) {
            sendPendingDisplayMarkers(conversation, readMessages.toMutableList())
        }
    }

    /**
     * Runs the database query on the calling thread. The flag is passed into the query, and
     * nothing is sent when no message is pending.
     */
    fun sendPendingDisplayMarkers(
        conversation: Conversation, isReadReceiptsEnabled: Boolean
    ) {

        val displayed =
            MessageDataBaseManager.getPendingDisplayMarkerMessages(conversation, isReadReceiptsEnabled)
        if (!displayed.isEmpty()) {
            sendPendingDisplayMarkers(conversation, displayed.toMutableList())
        }
    }

    /**
     * MODE_MULTI conversations go to the group sender; every other mode goes to the one-to-one
     * sender with isPrivateAndNonAnonymousMuc false.
     */
    fun sendPendingDisplayMarkers(
        conversation: Conversation, messages: MutableList<Message>
    ) {
        if (conversation.mode == Conversation.MODE_MULTI) {
            sendReadMarkerOnGroupConversation(conversation, messages)
        } else {
            sendReadMakerSingleConversation(conversation, false, messages)
        }
    }

}
