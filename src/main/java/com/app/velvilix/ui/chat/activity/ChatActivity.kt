package com.app.velvilix.ui.chat.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ConstraintMultiBinding
import app.call.bridge.ConversationRestorer
import app.call.bridge.HuaweiPushViewModel
import app.chat2.BaseChatActivity
import app.chat2.ChatView
import app.chat.admin.GroupInfoViewModel
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.FeedbackDialogEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.calling.event.UpdatePlayButtonEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationArchived
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationRead
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationsListItemUpdated
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.util.PendingItem
import com.app.velvilix.conversation.main.utils.ConferenceInvite
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import com.app.velvilix.ui.main.activity.ProgressVisibilityListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ClearChatOfflineEvent
import header.PermissionResults
import javax.inject.Provider
import javax.inject.Inject
import app.chat2.ContactLastSeenViewModel
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import app.chat.tasks.ProgressDialogController
import app.velvilix.voicenote.AttachmentHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.xmpp.Jid
import android.widget.Toast
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.XmppFragment
import app.velvilix.voicenote.GroupInfoFetcher
import app.velvilix.voicenote.VoiceNotePresenter
import app.lifecycle.WalletController
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import app.chat.tasks.ChatListMode
import app.chat2.ChatIntents
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragmentDirections

class ChatActivity : BaseChatActivity<ConstraintMultiBinding>(ConstraintMultiBinding::inflate), ChatView,
    OnConversationArchived, OnConversationsListItemUpdated,
    OnConversationRead, OnConversationSelected, XmppConnectionService.OnConversationUpdate, GroupInfoFetcher,
    ProgressVisibilityListener {

    companion object ChatIntentFactory {
        // Intent action and extras of this screen; ProfileDialogActivity opens it with the same
        // action string.
        const val ACTION_VIEW_CONVERSATION = "eu.siacs.conversations.action.VIEW"
        const val CONVERSATION_KEY = "conversation_key"
        const val CONVERSATION_NAME = "conversation_name"
        const val EXTRA_WHISPER_MESSAGE = "whisper_message"
        const val EXTRA_JOIN_MUC = "join_muc"
        const val EXTRA_IS_PODCAST_MEDIA_ID_SELECTED = "is_podcast_media_id_selected"
        const val STATE_CURRENT_PICTURE_PATH = "state_current_picture_path"

        // Contact types of createIntentForJid.
        const val N_ZERO = 0
        const val N_TWO = 2

        var pendingJids: List<String>? = null
        var isInForeground: Boolean = false

        var currentAccountId: String? = null
        var lastSeenTimestamp: Long = 0

        /**
         * Constructs an [Intent] to open [ChatActivity] for the given [Conversation].
         *
         * @param context The context used to create the intent.
         * @param conversation The conversation to be opened.
         * @param podcastMediaIdSelected Flag indicating whether a podcast media item is selected.
         * @return An [Intent] configured to open [ChatActivity].
         */
        @JvmOverloads
        fun createIntent(
            context: Context,
            conversation: Conversation,
            podcastMediaIdSelected: Boolean = false
        ): Intent {
            // Only the owner JID travels in the intent. Flags and action are set only for podcast
            // selection, so a plain launch gets the default flags and no action.
            return Intent(context, ChatActivity::class.java).apply {
                putExtra(CONVERSATION_KEY, conversation.jid.toString())
                if (podcastMediaIdSelected) {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance through onNewIntent
                    // instead of stacking a new activity.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    action = ACTION_VIEW_CONVERSATION
                    putExtra(EXTRA_IS_PODCAST_MEDIA_ID_SELECTED, true)
                }
            }
        }

        /**
         * Constructs an [Intent] to open [ChatActivity] using JID and optional
         * lookup name and message identifier.
         *
         * @param context The context used to create the intent.
         * @param jid The JID (Jabber Identifier) of the conversation.
         * @param name Optional display name for the conversation.
         * @param messageId Optional identifier of a message to highlight.
         * @param contactType The type of contact.
         * @return An [Intent] for opening [ChatActivity] with the specified parameters.
         */
        fun createIntentForJid(context: Context, jid: String, name: String?, messageId: Int?, contactType: Int): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                putExtra(CONVERSATION_KEY, jid)
                putExtra(CONVERSATION_NAME, name)
                // Only contact types N_ZERO and N_TWO set flags, an action and the message id. Any
                // other type gets just the JID and name, so handleNewIntent does nothing for it.
                if (contactType == N_ZERO) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    action = ACTION_VIEW_CONVERSATION
                    putExtra(EXTRA_WHISPER_MESSAGE, messageId)
                } else if (contactType == N_TWO) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    action = ACTION_VIEW_CONVERSATION
                    // Unlike the N_ZERO branch, this also asks to join the multi-user chat.
                    putExtra(EXTRA_JOIN_MUC, true)
                    putExtra(EXTRA_WHISPER_MESSAGE, messageId)
                }
            }
        }
    }

    private val permissionHelper = PermissionResults()

    private val attachmentHelper = AttachmentHelper()

    private val audioPlayerHelper = VoiceNotePresenter()

    private val callViewModel: ContactLastSeenViewModel by viewModels()
    val chatViewModel: GroupInfoViewModel by viewModels()
    private val sharedViewModel: HuaweiPushViewModel by viewModels()

    private var isUiReady: Boolean = true
    private val pendingIntent = PendingItem<Intent>()
    private val pendingActivityResult = PendingItem<ActivityResult>()

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var walletController: WalletController

    @Inject
    lateinit var conversationRestorerProvider: Provider<ConversationRestorer>

    private val fingerprintHelper = ProgressDialogController()

    private val binding: ConstraintMultiBinding
        get() = viewDataBinding

    // The message list, its new-messages hint and the loader belong to the chat shown in the nav host;
    // they are looked up in the screen's views and are null while no chat shows them.
    private val ConstraintMultiBinding.list: RecyclerView?
        get() = root.findViewById(R.id.list)
    private val ConstraintMultiBinding.newMessagesHint: View?
        get() = root.findViewById(R.id.newMessagesHint)
    private val ConstraintMultiBinding.layoutLoader: View?
        get() = root.findViewById(R.id.layoutLoader)
    private val eventBus = EventBus.getDefault()
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun switchToConversation(conversation: Conversation) {

    }

    /** The chat shown in the nav host is refreshed with the updates collected since the last refresh. */
    override fun refreshUiReal() {
        val events = synchronized(pendingConversationUpdateEvents) {
            pendingConversationUpdateEvents.toSet().also { pendingConversationUpdateEvents.clear() }
        }
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_chat) ?: return
        (host.childFragmentManager.primaryNavigationFragment as? XmppFragment)?.refresh(events)
    }

    /** Bound to the service: this screen hears of each change to the conversations until it stops. */
    override fun onBackendConnected() {
        xmppConnectionService.setOnConversationListChangedListener(this)
    }

    override fun onConversationsListItemUpdated() {
    }

    /** The chat screen read [conversation] up to [upToUuid]: its messages are marked read and their read markers sent. */
    override fun onConversationRead(
        conversation: Conversation,
        upToUuid: String
    ) {
        XmppConnectionService.xmppConnectionServiceRef?.sendReadMarker(conversation, upToUuid, false)
    }

    override fun fetchGroupInfo(conversationId: String, senderId: String, showDialog: Boolean, callback: OnIqPacketReceived?) {
    }

    override fun onConversationRemoveMessage(messageId: String) {
    }

    override fun onBackPressed() {
        // The application context is switched before the default back handling finishes the
        // activity.
        Activities.changeApplicationContext(application)
        super.onBackPressed()
    }

    /**
     * handleNewIntent runs before super.onCreate so the launch intent's action is read and then
     * cleared. When its JID differs from chatViewModel.conversation, scrollToBottom touches
     * binding.list, so it relies on the view model and binding being reachable this early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Retrieve and process intent
        handleNewIntent(intent)

        super.onCreate(savedInstanceState)

        initUserInterface()
        // Observe state changes in the ViewModel
        observeStateChanges()
    }

    override fun onResume() {
        super.onResume()
        onUiReady()

        // A shared flag for the whole process, set to true after resume and false in onPause.
        isInForeground = true

    }

    override fun onPause() {
        super.onPause()
        audioPlayerHelper.onActivityPause(binding)

        isInForeground = false

        if(pendingIntent.peek() != null){
            // Runs only when an intent was queued by onNewIntent. handleNewIntent in this class
            // always returns true, so nothing reaches the queue through that path as written.
            // pop() is called only after the null check, so the !! holds.
            handleNewIntent(pendingIntent.pop()!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop. The isRegistered guards keep repeated start/stop
        // cycles from registering twice or unregistering when not registered.
        subscribeToEventBus()

        // Register the connectivity receiver
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        xmppConnectionService?.removeOnConversationListChangedListener(this)
        unsubscribeFromEventBus()

        // Unregister the connectivity receiver to avoid memory leaks
        unregisterReceiver(connectivityReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. Both pending queues are then emptied, so nothing deferred
        // outlives this instance.
        clearUnreadState()
        pendingActivityResult.clear()
        pendingIntent.clear()
    }

    fun onUiReady() {
        startConversationSync()
        // Any intent deferred while the UI was not ready is replayed once here, after the
        // conversation sync starts.
        if (pendingIntent.peek() != null) {
            handleNewIntent(pendingIntent.pop()!!)
        }
    }

    /**
     * [conversation] was picked (the forward list's one chat): its chat opens, where the messages waiting to be forwarded
     * are sent; with [clearHistory] this screen closes.
     */
    override fun onConversationSelected(
        conversation: Conversation?,
        clearHistory: Boolean
    ) {
        conversation ?: return
        VelvilixApp.getInstance().currentConversation = conversation
        startActivity(createIntent(this, conversation))
        if (clearHistory) finish()
    }

    fun updateTitle(title: String) {
        invalidateOptionsMenu()
    }

    override fun prepareAlert(reason: Int, imp: Int, drop: String) {
    }

    override fun onNewIntent(intent: Intent) {
        if (!handleNewIntent(intent)) {
            pendingIntent.push(intent) // Store it if UI isn't ready
        }
    }

    private fun handleNewIntent(intent: Intent): Boolean {
        when (intent.action) {
            ACTION_VIEW_CONVERSATION -> {
                // Check if the new conversation is different from the current one
                val intentConversation = intent.getStringExtra(CONVERSATION_KEY)
                // Comparing against a null current conversation counts as different, so the first
                // conversation opened always scrolls. A missing CONVERSATION_KEY extra compared
                // with a null owner JID counts as the same.
                if (intentConversation != chatViewModel.conversation?.jid?.toString()) {
                    // A new intent for another chat than the one shown: the shown chat gives way to
                    // the intent's, which showChat puts in its place.
                    supportFragmentManager.findFragmentById(R.id.nav_host_chat)?.let { host ->
                        setIntent(intent)
                        chatViewModel.conversation = null
                        supportFragmentManager.beginTransaction().remove(host).commitNow()
                        binding.bodyBinding.content.removeView(findViewById(R.id.nav_host_chat))
                        showChat()
                    }
                    scrollToBottom()
                }
            }
        }
        // The action is cleared after handling. If the same intent object is passed in again, it
        // no longer matches ACTION_VIEW_CONVERSATION and does not trigger a second scroll.
        intent.action = null
        // Always true, so onNewIntent never queues an intent in pendingIntent.
        return true
    }

    // UI Event Handlers
    private fun scrollToBottom() {
        // With reverse stacking the latest item is at position 0, otherwise at the end of the list.
        val scrollTo = if (chatViewModel.reverseStacking == true) 0 else chatViewModel.getMessages().count() - 1

        // Ensure that the position is within valid bounds (greater than or equal to 0)
        if (scrollTo >= 0) binding.list?.scrollToPosition(scrollTo) // Scroll the list to the latest message
    }

    private fun startConversationSync() {
    }

    private fun clearUnreadState() {
    }

    override fun initUserInterface() {
        showChat()
        updateAttachments(0, false)
        // Any touch on the list hides the voice note recorder. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        binding.list?.setOnTouchListener { _: View?, _: MotionEvent? ->
            hideVoiceNoteRecorder()
            false
        }

        binding.newMessagesHint?.setOnClickListener {
            scrollToBottom()
        }

        // Show recent messages when activity starts
        showRecentMessages()
    }

    private fun showRecentMessages() {
    }

    /**
     * Puts the chat of the intent's conversation (its JID under CONVERSATION_KEY, or none from the conversation
     * lists' navigation; the opener has made it the app's current conversation) into the body's nav host nav_host_chat: the conversation screen, which moves on to the
     * channel screen for a channel (mode 2), the starred messages for SHOW_STARRED_CHAT, or to the official account's
     * screen when the intent asks for the admin chat (isChatWindowRequest SHOW_ADMIN_CHAT). A restored screen keeps its host and back stack; initUserInterface runs
     * twice on create (BaseActivity and onCreate), the host is added once.
     */
    private fun showChat() {
        if (findViewById<View>(R.id.nav_host_chat) != null) return
        val jid = intent.getStringExtra(CONVERSATION_KEY)
        // The starred messages (ChatUtils2.openStarredChat) are no one chat's: their rows open theirs.
        val starred = ChatIntents.getChatWindowRequest(intent) == ChatListMode.SHOW_STARRED_CHAT
        if (chatViewModel.conversation == null && !starred) chatViewModel.conversation =
            VelvilixApp.getInstance().currentConversation?.takeIf { jid == null || it.jid.toString() == jid }
                ?: jid?.let { XmppConnectionService.xmppConnectionServiceRef?.findAndGetConversation(Jid.of(it)) }
        val conversation = chatViewModel.conversation?.also { VelvilixApp.getInstance().currentConversation = it }
        binding.bodyBinding.content.addView(FragmentContainerView(this).apply { id = R.id.nav_host_chat })
        if (supportFragmentManager.findFragmentById(R.id.nav_host_chat) != null) return
        // The intent's extras are the first screen's arguments (auto_move_time opens the chat at a message).
        val navHost = NavHostFragment.create(R.xml.chat_navigation, intent.extras)
        supportFragmentManager.beginTransaction().add(R.id.nav_host_chat, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        if (starred) {
            navHost.navController.navigate(R.id.starredMessagesFragment, intent.extras,
                NavOptions.Builder().setPopUpTo(R.id.fragment_conversation, true).build())
        } else if (conversation?.mode == 2) {
            navHost.navController.navigate(NewConversationFragmentDirections.actionMoveToFragmentConversationChannel())
        } else if (ChatIntents.getChatWindowRequest(intent) == ChatListMode.SHOW_ADMIN_CHAT) {
            // The official account's chat (the chat lists' admin row): its read-only screen.
            navHost.navController.navigate(R.id.adminFragment, null,
                NavOptions.Builder().setPopUpTo(R.id.fragment_conversation, true).build())
        }
    }

    override fun onConversationArchived(conversation: Conversation) {

    }

    override fun processFingerprintVerification(uri: XmppUri) {

    }

    // Utility Functions
    /**
     * Builds a ConferenceInvite object from the data received via the Intent.
     */
    private fun buildConferenceInvite(): ConferenceInvite {
        return ConferenceInvite.parse(intent) ?: ConferenceInvite()
    }

    private fun handleActivityResult(result: ActivityResult) {
    }

    override fun onSaveInstanceState(icicle: Bundle) {
        super.onSaveInstanceState(icicle)

        // Save activity-specific states only (avoid redundancy)
        icicle.putParcelable(STATE_CURRENT_PICTURE_PATH, attachmentHelper.pendingImageUri.value)
        icicle.apply {
        // This moves any pending result from the view model into this activity's queue. It writes
        // nothing into the bundle itself.
        chatViewModel.pendingActivityResult.value?.let { result ->
            pendingActivityResult.push(result)
        }
    }.also {
        audioPlayerHelper.onSaveInstanceState(it) }
        if (chatViewModel.conversation != null) {
            // Fingerprint dialog state is saved only while a conversation is loaded.
            fingerprintHelper.setOutState(icicle)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        audioPlayerHelper.onRestoreInstanceState(savedInstanceState, binding)
        // postValue delivers the value asynchronously on the main thread, so observers see it
        // after the restore returns.
        attachmentHelper.pendingImageUri.postValue(
            savedInstanceState.getParcelable<Uri>(STATE_CURRENT_PICTURE_PATH)
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the number of granted permissions is passed on, not which ones were granted.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults.filter { it == PackageManager.PERMISSION_GRANTED }.size)

        // The player's recoverable error handling runs only while a call state is present.
        if (callViewModel.eventCallState.value != null) {
            audioPlayerHelper.handlePlayerErrorRecoverable()
        }
    }

    override fun setProgressVisibility(visibility: Int, fragmentManager: FragmentActivity, dialogTag: String) {
        // Any value other than VISIBLE, whether GONE or INVISIBLE, hides the loader. The fragment
        // manager and tag are not used.
        binding.layoutLoader?.isVisible = visibility == View.VISIBLE
    }

    override fun setProgressVisibility(visibility: Int) {
        binding.layoutLoader?.isVisible = visibility == View.VISIBLE
    }

    fun observeStateChanges() {
    }

    private fun openFingerprintDialog() {
    }

    private fun updateAttachments(count: Int, torn: Boolean) {
    }

    /**
     * Opens the chat of [jid] from this screen (the invite sheet when the user is already a member, the
     * voice note bar for the playing note's chat); [reuseScreen] opens it in this instance.
     */
    fun updateAttachments(jid: Jid, reuseScreen: Boolean) {
        XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(jid)?.let { conversation ->
            VelvilixApp.getInstance().currentConversation = conversation
            startActivity(createIntent(this, conversation, reuseScreen))
        }
    }

    /** The chat fragment shown in the nav host closes its voice recorder. */
    private fun hideVoiceNoteRecorder() {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_chat) ?: return
        (host.childFragmentManager.primaryNavigationFragment as? NewConversationFragment)
            ?.audioRecordDelegate?.hideAudioRecordingView()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showEmptyState() {
        setProgressVisibility(View.GONE)
    }

    override fun onConversationUpdate(event: Events.ConversationUpdate) {
        refreshUi(event)
    }

    private fun dismissFeedbackDialog() {
    }

    private fun hideCallScreen() {
    }

    private fun showCallScreen() {
    }

    /**
     * Subscribes to the EventBus.
     * This method is called when the activity starts, allowing the activity to register
     * with the EventBus to receive relevant events.
     */
    private fun subscribeToEventBus() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)  // Register to the EventBus
        }
    }

    /**
     * Unsubscribes from the EventBus.
     * This method is called when the activity stops, ensuring the activity does not
     * receive any further events.
     */
    private fun unsubscribeFromEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)  // Unregister from the EventBus
        }
    }

    /**
     * Handles the CallScreenUpdateEvent event.
     * This method is triggered when a call screen update is received.
     *
     * @param event The CallScreenUpdateEvent object that contains data about the update.
     */
    @Subscribe
    fun onCallScreenUpdateEvent(event: CallScreenUpdateEvent) {
        // State 0 shows the ongoing call's bar (as CameraViewActivity refreshes it); any other state hides it.
        if (event.newState == 0) {
            showCallScreen()
        } else {
            hideCallScreen()
        }
    }

    /**
     * Handles the MemberDpUpdateEvent event.
     * This method can be used to respond to updates about member display pictures.
     *
     * @param event The MemberDpUpdateEvent containing the updated member data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
    }

    /**
     * Handles the PauseAudioPlayerEvent event.
     * This method is triggered to pause the audio player when necessary.
     *
     * @param event The PauseAudioPlayerEvent containing the necessary information to pause audio playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseAudioEvent(event: PauseAudioPlayerEvent) {
        audioPlayerHelper.onActivityPause(binding)
    }

    /**
     * Handles the UpdatePlayButtonEvent event.
     * This method can be used to update the UI of the play button or perform any related actions.
     *
     * @param event The UpdatePlayButtonEvent containing data related to the play button state.
     */
    @Subscribe
    fun onPlayButtonUpdateEvent(event: UpdatePlayButtonEvent) {
    }

    /**
     * Handles the FeedbackDialogEvent event.
     * This method is triggered when a feedback dialog needs to be shown.
     *
     * @param event The FeedbackDialogEvent containing the necessary data for showing the dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFeedbackDialogEvent(event: FeedbackDialogEvent) {
        if (event.status == FeedbackDialogEvent.STATUS_SHOW) {
            openFingerprintDialog()
        } else {
            dismissFeedbackDialog()
        }    }

    @Subscribe
    fun onClearChatOfflineEvent(update: ClearChatOfflineEvent) {
        // Recreating rebuilds the activity, which runs onSaveInstanceState and then restores from
        // it.
        this.recreate()
    }
}
