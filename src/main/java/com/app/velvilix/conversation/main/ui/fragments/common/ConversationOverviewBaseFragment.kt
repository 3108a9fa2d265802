/*
 * Shows one tab of the conversation list: it keeps an ordered list of conversations, pushes it to
 * a list adapter, and keeps the rows current as refresh events, new messages and blocklist changes
 * arrive. Refresh requests reach the tab's view model flows, which this fragment collects from
 * onCreate on. Non-forced reload requests pass through a throttled populate flow and come back as
 * forced reloads. Single-row changes patch the adapter's copy in place through itemNotifierScope,
 * and a new message for an unpinned row moves that row to the first unpinned slot, whose index is
 * recomputed after each publish. Selection lives in a map held by a view model scoped to the
 * parent fragment, and the toolbar actions archive, delete, pin and mark read act on it, then
 * clear it and republish. Work that arrives while the fragment is not resumed or has no view is
 * parked in pendingRefresh and replayed from onResume.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import app.cache4.ConversationAdapter
import app.cache4.ConversationUpdate as ConversationClickEvent
import app.conversation.overview.ConversationOverviewViewHolderFactory as ConversationsAdapter
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatListMode as ChatWindowRequest
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.postConversationEntry
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.generator.MessageGenerator
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.XmppFragment
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.BaseConversationViewModel
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.conversation.main.ui.util.PendingItem
import com.app.velvilix.conversation.main.ui.util.ScrollState
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.google.gson.JsonArray
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager2
import app.config3.CommunicationUrlHolder
import com.app.velvilix.databinding.FragmentConversationsOverviewBinding
import app.call.bridge.ConversationHelper as ConversationListHelper
import app.call.bridge.DialogManager
import app.call.bridge.ChatUtils2.formatLocalizedNumber
import app.call.bridge.CallUtils
import selectconversation.CreatedTimeComparator
import selectconversation.PinnedComparator
import app.call.bridge.ChatUtils2.showSnackbar
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.utils.JidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.group.GroupManager.GroupType
import org.greenrobot.eventbus.EventBus
import app.util4.empty
import app.util4.simpleTagName
import app.util4.throttleLatest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses choose the tab through getConversationMode, getConversationPredicate,
 * getConversationCacheKey and getIndividualViewModel, and decide in doPendingRefresh how a
 * finished reload reaches the adapter.
 */
abstract class ConversationOverviewBaseFragment : XmppFragment() , OnUpdateBlocklist {

    /**
     * Read in onViewCreated for the deep-link call switch, so it must be assigned before the view
     * is created or that access throws.
     */
    lateinit var preferenceManager: PreferenceManager2

    /**
     * Set while a scroll-to-top coroutine is waiting for the resumed state, so repeated calls to
     * scrollRecyclerToTop launch at most one waiting coroutine at a time.
     */
    internal var scrollJobActive = false

    /**
     * Null between onDestroyView and the next onCreateView; most view work checks it first and
     * skips when it is null.
     */
    var fragmentBinding: FragmentConversationsOverviewBinding? = null

    /**
     * The tab's working list in display order. Some methods replace it with a new list (the cache
     * load in onCreate, setIndexForNewMsg) and others edit it in place while holding a lock on the
     * list, so a reference kept elsewhere may point to an older list.
     */
    var conversations = ArrayList<Conversation>()

    /**
     * The mode value that marks the all-chats tab; when getConversationMode equals it,
     * isUpdateForSameTab and isForSingleChatAndAllTab accept more conversations and isAllChat is
     * true.
     */
    var allMode = -1

    var conversationsAdapter: ConversationsAdapter? = null

    /**
     * Set when a reload could not run because the fragment was not resumed or had no view;
     * onResume clears it and runs one forced reload.
     */
    private var pendingRefresh = false

    /**
     * Owned by the parent fragment, so sibling tabs get the same instance and share its cached
     * lists and selection map.
     */
    val sharedViewModel by viewModels<ConversationsOverviewViewModel>(
        { requireParentFragment() }
    )

    /**
     * True once the first fully visible row is past position 1; while it is true, automatic
     * scrolls to the top are skipped.
     */
    internal var userHasScrolled = AtomicBoolean(false)

    /**
     * Index of the first unpinned row in the last published list, as findFirstUnpinnedIndex
     * reports it; it stays -1 until first computed, and the new-message path treats -1 as unknown.
     */
    private var firstIndexOfNormalConversation = -1

    /**
     * Serializes handleNewMessageReceived, whose calls each run in their own coroutine and each
     * rebuild the list from a copy.
     */
    private val newMessageLock = Any()

    /**
     * Row-level adapter updates run here. The SupervisorJob keeps one failing update from
     * cancelling the others, and onDestroy cancels the scope.
     */
    private val itemNotifierScope by lazy {
        CoroutineScope(SupervisorJob() + ioDispatcher)
    }

    /**
     * Holds the scroll position restored from saved state in onViewCreated.
     */
    val pendingScrollState: PendingItem<ScrollState> = PendingItem()

    /**
     * Routes the adapter's row callbacks for tap, long press and avatar tap; each carries the row
     * position, and tap and avatar tap also carry the conversation uuid.
     */
    val conversationClickEvents: (ConversationClickEvent) -> Unit = { event ->
        when (event) {
            is ConversationClickEvent.ItemClick -> onItemClick(event.pos, event.uuid)
            is ConversationClickEvent.ItemLongClick -> onItemLongClick(event.pos)
            is ConversationClickEvent.ProfilePicClick -> openProfilePopup(event.uuid, event.pos)
        }
    }


    /**
     * Runs before any view exists. The flow collectors are started before the populate request at
     * the end is emitted. A cached list for this tab's key gives rows to show at once, and the
     * real reload follows through the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setUpFlowCollectors()
        // Registers for blocklist changes only when the service already exists.
        XmppActivity.xmppConnectionService?.setOnUpdateBlocklistListener(this)
        conversations = sharedViewModel.getCachedConversation(getConversationCacheKey())
        initializeAdapter()
        sharedViewModel.addConferenceAuthServiceListener()
        // Publishes the cached rows straight away; the adapter is attached to the list view later,
        // in onCreateView.
        if(conversations.isNotEmpty()) {
            publishListToAdapter()
        }
        // Non-forced, so it goes through the view model's throttled populate flow.
        populateListIfResumedOrHoldOn(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter built in onCreate outlives the view, so a recreated view reattaches the same
        // adapter together with its current list.
        fragmentBinding = FragmentConversationsOverviewBinding.inflate(inflater)
        fragmentBinding!!.recyclerViewConversationOverview.setHasFixedSize(true)
        fragmentBinding!!.recyclerViewConversationOverview.layoutManager = LinearLayoutManager(requireContext())
        fragmentBinding!!.recyclerViewConversationOverview.adapter = conversationsAdapter
        return fragmentBinding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a restored state carries a scroll position; a fresh start leaves pendingScrollState
        // empty.
        savedInstanceState?.let {
            pendingScrollState.push(it.getParcelable(STATE_SCROLL_POSITION))
        }

        // A deep link to a conference is acted on only when the enable_call_via_link preference is
        // on.
        if (requireActivity().intent.hasExtra("deepLinkJoinConfCall") && preferenceManager.getBoolean("enable_call_via_link", false)){
            launchJoinConferenceCallActivity(requireActivity().intent.getStringExtra("deepLinkJoinConfCall"))
        }

        // Each time the view reaches RESUMED, the list scrolls to the top unless the user has
        // scrolled away.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                scrollRecyclerToTop()
            }
        }
        setUpScrollListener()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Skipped when there is no view, so no position is stored.
        getScrollState()?.let { bundle.putParcelable(STATE_SCROLL_POSITION, it) }
    }

    override fun onResume() {
        super.onResume()
        // An adapter whose list is empty after resuming is refilled from the current
        // conversations; a null adapter or a non-empty list skips this step.
        val currentList = conversationsAdapter?.currentList
        if (currentList != null && currentList.isEmpty()) {
            filterConversationsToShow(conversations) {
                publishListToAdapter()
            }
        }
        doAllPendingJobsOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the activity is gone or still resumed, the shared selection is cleared together
        // with the row flags; in any other activity state it is kept.
        if (activity == null || activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            for (conversation in selectedConversations.values) {
                conversation.isSelected = false
            }
            selectedConversations.clear()
        }
        // Detaching the adapter lets the view be released while the adapter lives on;
        // pendingRefresh makes the next onResume run a forced reload into the new view.
        fragmentBinding?.recyclerViewConversationOverview?.adapter = null
        fragmentBinding = null
        pendingRefresh = true
    }

    override fun onDestroy() {
        sharedViewModel.removeConferenceAuthServiceListener()
        itemNotifierScope.cancel()
        super.onDestroy()
    }

    /**
     * Captures the first visible position and the pixel offset of the first child view, using 0
     * for either value when the layout manager or child is missing.
     */
    private fun getScrollState(): ScrollState? {
        val binding = fragmentBinding ?: return null
        val layoutManager = binding.recyclerViewConversationOverview.layoutManager as LinearLayoutManager?
        return ScrollState(layoutManager?.findFirstVisibleItemPosition() ?: 0,
            binding.recyclerViewConversationOverview.getChildAt(0)?.top ?: 0)
    }

    private fun initializeAdapter(){
        conversationsAdapter = ConversationsAdapter(conversationClickEvents)
    }



    /**
     * Chooses between a full reload and passing the events on. With a view, an activity and a
     * service, a list that is empty or has exactly 20 rows (the count
     * populateListIfFragmentVisible caches) is reloaded, and any other size hands the events to
     * the view model's event flow for row-level handling. Without them, a null or empty set only
     * sets pendingRefresh, and only when the view is missing, while a non-empty set requests a
     * reload.
     */
    override fun refresh(events: Set<Events.ConversationUpdate>?) {
        synchronized(this) {
            if (fragmentBinding != null &&
                activity != null &&
                XmppActivity.xmppConnectionService != null) {
                if (conversations.isEmpty() || conversations.size == 20) {
                    populateListIfResumedOrHoldOn(false)
                } else {
                    events?.let { getIndividualViewModel()?.emitRefreshEvent(it) }
                }
            } else {
                if (events.isNullOrEmpty()) {
                    pendingRefresh = fragmentBinding == null
                } else {
                    populateListIfResumedOrHoldOn(false)
                }
            }
        }
    }

    override fun onBackendConnected() {
        refresh()
    }

    /**
     * The membership test runs on defaultDispatcher. A reload is requested only when a listed jid
     * equals the bare jid of a conversation in this tab.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status, userJids: ArrayList<Jid>) {
        lifecycleScope.launch(defaultDispatcher) {
            val isAffected = conversations.any { conversation ->
                userJids.contains(conversation.jid?.asBareJid())
            }
            if (isAffected) {
                populateListIfResumedOrHoldOn(false)
            }
        }
    }

    private fun doAllPendingJobsOnResume() {
        if (pendingRefresh) {
            pendingRefresh = false
            populateListIfResumedOrHoldOn(true)
        }
    }


    /**
     * A forced call reloads at once, whatever the lifecycle state. A non-forced call is only a
     * signal on the populate flow; setupPopulateFlow passes those signals through throttleLatest
     * and answers with forced calls. With no view model, a non-forced call does nothing.
     */
    @Synchronized
    private fun populateListIfResumedOrHoldOn(doForcePublishToAdapter: Boolean = false) {
        if (doForcePublishToAdapter) {
            populateListIfFragmentVisible(true, true)
        } else {
            getIndividualViewModel()?.emitPopulateFlow(true)
        }
    }

    @Synchronized
    internal fun populateListIfFragmentVisible(
        ignoreLifeCycle: Boolean = false,
        doForcePublishToAdapter: Boolean = false
    ) {
        // When the fragment is not resumed and the lifecycle is not being ignored, the reload is
        // deferred through pendingRefresh.
        if (ignoreLifeCycle || lifecycle.currentState == Lifecycle.State.RESUMED) {
            Logger.i(simpleTagName(), "chatListingRefresh::  populateWithOrderedConversations ")
            // The service gets the list and this tab's predicate. In its callback, the first 20
            // rows are cached under this tab's key so that the next onCreate can show them at
            // once.
            filterConversationsToShow(conversations) {
                sharedViewModel.cacheUUIDS(
                    conversations.take(20),
                    getConversationCacheKey()
                )

                // Exceptions thrown by the subclass step are dropped here.
                try {
                    doPendingRefresh(doForcePublishToAdapter)
                } catch (e : Exception){}

            }
        } else {
            pendingRefresh = true
        }
    }

    abstract fun doPendingRefresh(doForcePublishToAdapter: Boolean)


    /**
     * The position can be stale if the list changed after binding. When the uuid does not match
     * the row at that position, the conversation is looked up by uuid, and the tap is ignored if
     * it is not found. While a selection is active, a tap toggles selection instead of opening the
     * chat.
     */
    private fun onItemClick(position: Int, uuid: String?) {
        if (position in 0..<conversations.size) {
            var conversation = conversations.getOrNull(position)
            if (uuid != null && conversation?.uuid != uuid) {
                val matchedConversation = conversations.firstOrNull { uuid == it.uuid }
                conversation = matchedConversation ?: return
            }
            if (this.selectedConversations.isEmpty()) {
                openChatActivity(conversation)
            } else {
                conversation?.let { updateSelectedConversation(it, position) }
            }
        }
    }


    /**
     * Stores the conversation on the app instance before navigating. Admin conversations open the
     * chat screen in admin mode, the chatbot conversation opens in a separate activity, and any
     * other conversation opens the chat screen; a null conversation means the starred view. The
     * host activity is then told of the choice, with an extra false argument unless it is
     * MainActivity.
     */
    fun openChatActivity(conversation: Conversation?) {
        VelvilixApp.instance.currentConversation  = conversation
        if(conversation?.jid?.let { JidHelper.isAdminJid(it) } == true){
            val bundle = bundleOf("isChatWindowRequest" to ChatWindowRequest.SHOW_ADMIN_CHAT)
            findNavController().navigate(R.id.individualChatFragment, bundle, null, null)
        }else if(conversation?.jid?.local == "chatbot"){
            val intent = Intent(context, IndependentActivity::class.java)
            intent.putExtra("default_nav_host_key",R.id.chatBotFragment)
            context?.startActivity(intent)
        }else {
            val bundle = if (conversation != null)
                bundleOf("isChatWindowRequest" to ChatWindowRequest.SHOW_REGULAR_CHAT)
            else
                bundleOf("isChatWindowRequest" to ChatWindowRequest.SHOW_STARRED_CHAT)
            findNavController().navigate(R.id.individualChatFragment, bundle, null, null)
        }
        if(activity is MainActivity) {
            (activity as OnConversationSelected).onConversationSelected(conversation)
        }else{
            (activity as OnConversationSelected).onConversationSelected(conversation,false)
        }
    }

    /**
     * A long press starts or toggles selection; positions outside the list are ignored.
     */
    private fun onItemLongClick(position: Int) {
        if (position in 0..<conversations.size) {
            conversations.getOrNull(position)?.let {
                updateSelectedConversation(it, position)
            }
        }
    }

    /**
     * Conversations with status 1, with no jid, with an admin jid or with the chatbot local part
     * cannot be selected. Otherwise the uuid is added when absent and removed when present, and
     * the flag flips. The same flag is then copied to the adapter's row at that position, so the
     * redrawn row reflects the change even when the adapter holds its own instance.
     */
    private fun updateSelectedConversation(
        conversation: Conversation,
        conversationPosition: Int
    ) {
        val jid = conversation.jid
        if (conversation.status == 1 || jid == null || JidHelper.isAdminJid(jid)) {
            return
        }

        if(conversation.jid?.local == "chatbot"){
            return
        }


        if (selectedConversations.isEmpty()) {
            selectedConversations[conversation.uuid] = conversation
        }   else if (!selectedConversations.containsKey(conversation.uuid)) {
            selectedConversations[conversation.uuid] = conversation
        } else {
            selectedConversations.remove(conversation.uuid)
        }
        conversation.isSelected = !conversation.isSelected

        val shownConversation = conversationsAdapter?.currentList?.getOrNull(conversationPosition) as Conversation?

        shownConversation?.isSelected = conversation.isSelected

        conversationsAdapter?.notifyItemChanged(conversationPosition, 23)

        invalidateMenu()
    }

    /**
     * While a selection is active, an avatar tap acts like a long press. Otherwise it opens the
     * profile dialog for the uuid, and only when a view exists.
     */
    private fun openProfilePopup(uuid: String, position: Int) {
        if (selectedConversations.size > 0) {
            onItemLongClick(position)
        } else {
            val bundle = bundleOf("SELECTED_CONVERSATION_KEY" to uuid)
            bundle.putSerializable("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY)
            fragmentBinding?.let {
                Navigation.findNavController(it.root).navigate(R.id.profileDialogActivity, bundle, null, null)
            }
        }
    }

    /**
     * All collectors are tied to the fragment's lifecycle scope, not the view's, so they keep
     * running while the view is destroyed; without a view model, none are started.
     */
    private fun setUpFlowCollectors() {
        if (getIndividualViewModel() == null) return
        setupPopulateFlow()
        setupNewMessageFlow()
        setupPublishFlow()
        setupEventFlow()
        setupToolBarOperationsFlow()
    }

    /** The top bar's operations on the selection reach the tab the pager shows (the one resumed). */
    private fun setupToolBarOperationsFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { collectToolBarOperations() }
        }
    }

    private fun setupEventFlow() {
        // Every event set from the view model is handled off the main thread.
        lifecycleScope.launch(ioDispatcher) {
            val individualViewModel = getIndividualViewModel() ?: return@launch
            (individualViewModel.eventFlow ?: return@launch).collect {
                filterRefreshEvents(it)
            }
        }
    }

    private fun setupNewMessageFlow() {
        // Each new-message emission gets its own child coroutine, so a slow move does not hold up
        // the next one. The pair carries the row index first and the conversation second, matching
        // how emitNewMessage is called.
        lifecycleScope.launch(ioDispatcher) {
            val individualViewModel = getIndividualViewModel() ?: return@launch
            (individualViewModel.newMessageFlow ?: return@launch).collect { newMessage ->
                launch {
                    val conversationUpdated = newMessage.second
                    val indexToReplace = newMessage.first
                    handleNewMessageReceived(conversationUpdated, indexToReplace)
                }
            }
        }
    }


    /**
     * The signals pass through throttleLatest, and each one that gets through triggers a forced
     * reload.
     */
    private fun setupPopulateFlow() {
            lifecycleScope.launch(ioDispatcher) {
                getIndividualViewModel()?.populateFlow
                    ?.throttleLatest()
                    ?.collect {
                            populateListIfResumedOrHoldOn(true)
                    }
            }
    }


    private fun setupPublishFlow() {
        // Each publish signal republishes the current list; publishListToAdapter catches its own
        // exceptions, so the collector keeps going.
        lifecycleScope.launch(ioDispatcher) {
            val individualViewModel = getIndividualViewModel() ?: return@launch
            individualViewModel.publishFlow?.let { flow ->
                flow.collect {
                    publishListToAdapter()
                }
            }
        }
    }


    // Dispatches each refresh event to the handler matching the type of its model.
    internal suspend fun filterRefreshEvents(events: Set<Events.ConversationUpdate>) {
        // A snapshot, so the handlers iterate a fixed list even if this.conversations is replaced
        // or edited while they run.
        val conversations = CopyOnWriteArrayList(conversations)
        withContext(defaultDispatcher) {
            for (event in events) {
                when (val updatedModel = event.entry.model) {
                    is Conversation -> handleConversationUpdate(updatedModel, event, conversations)
                    is Message -> handleMessageUpdate(updatedModel, event, conversations)
                    is Contact -> handleContact(updatedModel, event, conversations)
                    is JsonArray -> handleJsonArrayUpdates(updatedModel, event, conversations)
                    is List<*> -> handleListUpdates(updatedModel, event, conversations)
                }
            }
        }
    }

    /**
     * Builds the snackbar text: a formatted count followed by the singular label for 1 or the
     * plural label otherwise, or the label alone when the formatter returns nothing. For example,
     * 2 gives the formatted 2 followed by the chats-pinned label.
     */
    private fun getPinnedMessage(numberOfPinned: Int): String {
        val count = formatLocalizedNumber(numberOfPinned)
        return if (numberOfPinned == 1) {
            if(count.isNotEmpty()){
                "$count ${getString(R.string.chat_pinned)}"
            }else{
                getString(R.string.chat_pinned)
            }
        } else {
            if(count.isNotEmpty()){
                "$count ${getString(R.string.chat_chats_pinned)}"
            }else{
                getString(R.string.chat_chats_pinned)
            }

        }
    }

    /**
     * Patches the adapter's row for a conversation that got a message without moving it, copying
     * the last-message clone, the disappearing time and the unread count from the updated
     * conversation.
     */
    internal fun handleMessageReceivedCellUpdate( updatedConversation: Conversation) {
        conversationsAdapter?.updateConversation(itemNotifierScope,
            updatedConversation,
            21){
            setCloneLastMessage(it, updatedConversation)
            it.disappearMessageTime = updatedConversation.disappearMessageTime
            it.unreadCount = updatedConversation.unreadCount
        }
    }


    /**
     * Posts one READ_UNREAD entry per conversation; nothing is posted when the service reference
     * is null.
     */
    private fun sendReadUnreadMarkerEvent(tempSelectedConversations: ArrayList<Conversation>) {
        XmppConnectionService.xmppConnectionServiceRef?.let { service ->
            tempSelectedConversations.iterator().let { conversations ->
                while (conversations.hasNext()) {
                    postConversationEntry(conversations.next(), ConversationUpdateAction.READ_UNREAD, service)
                }
            }
        }
    }

    /**
     * Replaces the last-message clone on oldConversation with the last entity that
     * ConversationListHelper finds in updatedConversation; the two arguments may be the same
     * object.
     */
    fun setCloneLastMessage(
        oldConversation: Conversation,
        updatedConversation: Conversation
    ) {
        oldConversation.setCloneLastMessage(ConversationListHelper.getLastEntity(updatedConversation))
    }



    /**
     * The scroll decision is made before publishing, because it compares the adapter's current
     * rows with conversations and would find no difference once they match. After the adapter has
     * the list, it scrolls if needed and recomputes firstIndexOfNormalConversation. Exceptions are
     * logged instead of thrown.
     */
    fun publishListToAdapter(): Unit? =
        try {
            val isNeedToScroll = checkIfNeedToScrollRecycler()
            conversationsAdapter?.publishConversations(conversations,
                scope = lifecycleScope, isAllChat = isAllChat()){
                if(isNeedToScroll){
                    scrollRecyclerToTop()
                }
               updateLastMatchingIndex(conversations)
            }
        }catch (e : Exception){
            Logger.i(
                simpleTagName(),
                "Failed to publishListToAdapter: Exception: ${e.localizedMessage}"
            )
        }


    /**
     * Hands the list and this tab's predicate to the service, which calls onCompletion when it is
     * done; with no service reference, onCompletion never runs.
     */
    private fun filterConversationsToShow(
        conversations: List<Conversation>,
        selfFilter: Boolean = false,
        onCompletion: () -> Unit,

    ) {
        XmppConnectionService.xmppConnectionServiceRef?.populateWithOrderedConversations(
            conversations,
            true,
            true,
            false,
            false,
            getConversationPredicate(),
            selfFilter,
            onCompletion

            )
    }

    abstract fun getConversationPredicate(): ((Conversation) -> Boolean)?


    private fun isForSingleChatAndAllTab(): Boolean {
       return getConversationMode() == Conversation.MODE_SINGLE ||
               getConversationMode() == allMode
    }

    private fun isAllChat(): Boolean {
        return getConversationMode() == allMode
    }

    /**
     * A null conversation counts as relevant. A conversation matches when its mode equals the
     * tab's or this is the all tab, and on the tab with mode 2 an admin jid also matches. For
     * example, a mode-2 tab receiving a single-mode conversation with an admin jid returns true.
     */
    private fun isUpdateForSameTab(conversation: Conversation?) =
        when {
            conversation == null -> true
            conversation.mode == getConversationMode() || getConversationMode() == allMode -> true
            getConversationMode() == 2 -> JidHelper.isAdminJid(conversation.jid)
            else -> false
        }

    /**
     * Never scrolls once the user has scrolled away. A list longer than the adapter's means rows
     * were added, so it scrolls; otherwise it scrolls only when the first row changed. For
     * example, 5 adapter rows and 6 list rows give true, equal sizes with the same first uuid give
     * false, and an empty adapter or list gives false.
     */
    private fun checkIfNeedToScrollRecycler(): Boolean {
        if (userHasScrolled.get()) return false
        val itemCount = conversationsAdapter?.itemCount ?: 0
        if (itemCount > 0 && itemCount < conversations.size) return true
        val firstShownConversation = conversationsAdapter?.currentList?.firstOrNull() as Conversation? ?: return false
        val firstConversation = conversations.firstOrNull() ?: return false
        return firstShownConversation.uuid != firstConversation.uuid
    }


    /**
     * Works on a copy taken while holding the lock on the given list, and prints any failure
     * instead of throwing it.
     */
    private fun updateLastMatchingIndex(conversations: List<Conversation>) {
        synchronized(conversations){
            try {
                    firstIndexOfNormalConversation = ConversationListHelper.findFirstUnpinnedIndex(
                        CopyOnWriteArrayList(conversations))
                    Logger.d(
                        simpleTagName(),
                        "chatListingRefresh::  firstIndexOfNormalConversation | $firstIndexOfNormalConversation ")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Under the list lock, selected rows are removed and each selected conversation is archived
     * through the service with its jid collected. The unread total is then updated, a singular or
     * plural snackbar is shown, and one offline ARCHIVE_CHAT message goes out for all jids. The
     * selection is copied before it is cleared, because clearing empties the shared map.
     */
    internal fun archiveConversations() {
        val selectedSize  = selectedConversations.size
        synchronized(this.conversations) {
            val iterator = this.conversations.iterator()
            while (iterator.hasNext()) {
                val conversation = iterator.next()
                if (selectedConversations.containsKey(conversation.uuid)) {
                    iterator.remove()
                }
            }
            val targetsToSend = ArrayList<Jid>()
            for (c in selectedConversations.values) {
                XmppConnectionService.xmppConnectionServiceRef?.archiveConversation(c)
                targetsToSend.add(c.jid)
            }
            XmppConnectionService.xmppConnectionServiceRef?.updateUnReadConversationsCount()
            if(selectedSize>0) {
                fragmentBinding?.let {
                    showSnackbar(it.root,
                        if(selectedSize>1) {
                            getString(R.string.chat_chats_archived,selectedSize)
                        }else {
                            getString(R.string.chat_chat_archived,selectedSize)
                        }
                    )
                }
            }
            XmppConnectionService.xmppConnectionServiceRef?.sendOfflineActionMessageForConversation(
                targetsToSend,
                MessageGenerator.OFFLINE_ACTION_TYPE.ARCHIVE_CHAT)
            val selectedList = selectedConversations.values.toList()
            clearSelectedListAndEnableArchiveUI(selectedConversations, this.conversations, conversationsAdapter)
            invalidateMenu()
            sharedViewModel.onConversationsArchived(
                selectedList
            )
        }
    }


    /**
     * Adds every row the subclass predicate accepts to the selection and flips the flag only on
     * newly added rows, so rows already selected stay selected. It republishes when at least one
     * row matched, even if all of them were already selected.
     */
    fun performSelectAllConversation() {
        var needToSendAdapterUpdate = false
        this.conversations.forEach { it ->
            if(predicateForSelectConversation(it)) {
                if (!selectedConversations.containsKey(it.uuid)) {
                    this.selectedConversations[it.uuid] = it
                    it.isSelected = it.isSelected.not()
                }
                needToSendAdapterUpdate = true
            }
        }
        if(needToSendAdapterUpdate) {
            conversationsAdapter?.publishConversations(conversations,
                scope = lifecycleScope, isAllChat = isAllChat())
        }
    }

    /**
     * Clears only the row flags and republishes; the selection map is not touched here.
     */
    fun performClearSelection() {
        this.conversations.forEach { it.isSelected = false }
        conversationsAdapter?.publishConversations(
            conversations,
            scope = lifecycleScope, isAllChat = isAllChat()
        )
    }

    abstract fun predicateForSelectConversation(conversation: Conversation): Boolean


    /**
     * Pins or unpins the selection, allowing at most three pinned rows in total, and refuses a
     * selection larger than 3 outright. If any selected row is unpinned (pin value 0), every
     * selected row gets the current time as its pin value, but only while already pinned plus
     * newly pinned stays at 3 or less. With 2 pinned and 2 more chosen, the total of 4 exceeds 3,
     * so a snackbar is shown and nothing changes. If every selected row is pinned, all of them are
     * unpinned.
     */
    fun doPinning(){
        synchronized(this.conversations) {
            if (selectedConversations.size <= 3) {
                // A copy kept for the other tabs, because the selection is cleared in the publish
                // callback.
                val tempList = CopyOnWriteArrayList(selectedConversations.values)
                val selectedValues = selectedConversations.values
                val selectedForPinning = selectedValues.count { it.isPinned() == 0L }
                if (selectedForPinning != 0) {
                    val alreadyPinned = conversations.count { it.isPinned() != 0L }
                    if (alreadyPinned + selectedForPinning > 3) {
                        fragmentBinding?.let { showSnackbar(it.root, getString(R.string.chat_max_pinned_chat)) }
                        return
                    }
                    fragmentBinding?.let { showSnackbar(it.root, getPinnedMessage(selectedForPinning)) }
                    selectedValues.reversed()
                        .forEach { conversation -> conversations.firstOrNull { it.uuid == conversation.uuid }?.setPinned(System.currentTimeMillis()) }
                } else {
                    fragmentBinding?.let { showSnackbar(it.root, getUnPinnedMessage(selectedValues.size)) }
                    selectedValues.reversed()
                        .forEach { conversation -> conversations.firstOrNull { it.uuid == conversation.uuid }?.setPinned(0L) }
                }
                // Pin values are read from the selection after the change and written to the
                // database off the main thread.
                val pinnedList = selectedValues.map { Pair(it.uuid, it.isPinned()) }
                lifecycleScope.launch(defaultDispatcher) {
                    ConversationDataBaseManager.updatePinnedConversation( pinnedList)
                }
                synchronized(this.conversations) {
                   // Re-sorts with the pin comparator wrapped in the creation-time comparator
                   // before the list is published.
                   conversations.sortWith(CreatedTimeComparator(PinnedComparator()))
                }
                conversationsAdapter?.publishConversations(
                    conversations,
                    scope = lifecycleScope, isAllChat = isAllChat()){
                    // After the adapter holds the new order, the selection is cleared, the first
                    // unpinned index is recomputed and the other tabs are told about the change.
                    selectedValues.forEach { it.isSelected = false }
                    clearSelectedListAndEnableArchiveUI(
                        selectedConversations, conversations, conversationsAdapter,
                        publishDoneCallback = {
                            this@ConversationOverviewBaseFragment.updateLastMatchingIndex(this@ConversationOverviewBaseFragment.conversations)
                        }
                    )
                    invalidateMenu()
                    this@ConversationOverviewBaseFragment.updateLastMatchingIndex(this@ConversationOverviewBaseFragment.conversations)
                    sendPinUnPinUpdateToOtherInActiveTabs(tempList)
                }

            } else {
                fragmentBinding?.let { showSnackbar(it.root, getString(R.string.chat_max_pinned_chat)) }
            }
        }
    }

    abstract fun getConversationMode(): Int


    /**
     * Sends one CONVERSATION_PINNED_UNPINNED event carrying the whole list through the parent,
     * passing this fragment along; nothing is sent when the parent is not a
     * ConversationsOverviewFragment.
     */
    private fun sendPinUnPinUpdateToOtherInActiveTabs(list: List<Conversation>) {
        val parentFragment = parentFragment as? ConversationsOverviewFragment?
        parentFragment?.refreshWithFragment(
            setOf(
                Events.ConversationUpdate(
                    Events.ConversationUpdate.Entry(
                        list,
                        ConversationUpdateAction.CONVERSATION_PINNED_UNPINNED,
                    )
                )
            ),
            this@ConversationOverviewBaseFragment
        )
    }

    /**
     * Follows the same pattern as getPinnedMessage with the unpinned labels: the singular label
     * for 1 and the plural label otherwise.
     */
    private fun getUnPinnedMessage(numberOfUnPinned: Int): String {
        val count = formatLocalizedNumber(numberOfUnPinned)
        return if (numberOfUnPinned == 1) {
            if(count.isNotEmpty()){
                "$count ${getString(R.string.chat_unpinned)}"
            }else{
                getString(R.string.chat_unpinned)
            }
        } else {
            if(count.isNotEmpty()){
                "$count ${getString(R.string.chat_chats_unpinned)}"
            }else{
                getString(R.string.chat_chats_unpinned)
            }
        }
    }

    /**
     * Read through the shared view model on every access, so all tabs under the same parent see
     * and clear one map.
     */
    val selectedConversations: HashMap<String, Conversation> get() = sharedViewModel.selectedConversations


    /**
     * Runs on the main thread after the database update: it drops the row flags, clears the
     * selection with a republish and refreshes the menu.
     */
    private fun markAsReadOnMain() {
        for (conversation in selectedConversations.values) {
            conversation.isSelected = false
        }
        clearSelectedListAndEnableArchiveUI(selectedConversations, conversations, conversationsAdapter)
        invalidateMenu()
    }


    /**
     * Empties the given selection map, which callers pass as the shared one, then publishes the
     * list unless sendAdapterUpdate is false; publishDoneCallback runs once the adapter has the
     * list.
     */
    internal fun clearSelectedListAndEnableArchiveUI(
        selectedConversations: HashMap<String, Conversation>,
        conversations: List<Conversation>,
        conversationsAdapter: ConversationsAdapter?,
        sendAdapterUpdate: Boolean = true,
        publishDoneCallback: (() -> Unit)? = null
    ) {
        selectedConversations.clear()
        if (sendAdapterUpdate) {
            conversationsAdapter?.publishConversations(conversations,
                scope = lifecycleScope, isAllChat = isAllChat(), publishDoneCallBack = publishDoneCallback)
        }
    }


    abstract fun getIndividualViewModel(): BaseConversationViewModel?

    private fun deleteConversations( allowDeleteMedia: Boolean) {
        synchronized(this.conversations) {
            val iterator = this.conversations.iterator()
            while (iterator.hasNext()) {
                val conversation = iterator.next()
                if (selectedConversations.containsKey(conversation.uuid)) {
                    XmppConnectionService.xmppConnectionServiceRef?.clearConversationHistory(conversation,
                        true,
                        allowDeleteMedia)
                    iterator.remove()
                }
            }
        }
        removeVoiceNoteIfPlaying(selectedConversations)
        this.sharedViewModel.removeFromCache(selectedConversations.values.toList())
        for (conversation in selectedConversations.values) {
            conversation.isSelected = false
        }
        clearSelectedListAndEnableArchiveUI( this.selectedConversations, this.conversations, this.conversationsAdapter)
        invalidateMenu()
    }

    /**
     * Stops and resets the shared player only when the message it holds belongs to one of the
     * given conversations, then posts a completed pause event.
     */
    private fun removeVoiceNoteIfPlaying(selectedConversations: HashMap<String, Conversation>) {
        val audioPlayer = VelvilixApp.instance.audioPlayer
        val playingConversationUuid = audioPlayer.getMessage()?.conversation?.uuid
        if (playingConversationUuid != null && selectedConversations.containsKey(playingConversationUuid)) {
            audioPlayer.stop()
            audioPlayer.reset()
            EventBus.getDefault().post(PauseAudioPlayerEvent(audioCompleted = true))
        }
    }


    /**
     * Picks the plural title and message when more than one row is selected; the checkbox state
     * decides whether media is deleted too.
     */
    internal fun showDeleteDialog() {
        val title = getString(if (selectedConversations.size > 1) R.string.delete_chats_title else R.string.delete_chat_title)
        val message = getString(if (selectedConversations.size > 1) R.string.delete_chats_message else R.string.delete_chat_message)
        DialogManager()
            .showCheckboxConfirmation(
                requireActivity(),
                message, getString(R.string.delete_chat_button), title, R.string.delete_media_too, R.string.cancel,
                object : DialogManager.DialogCheckListener {
                    override fun onPositiveButtonClicked(isChecked: Boolean) {
                        deleteConversations(isChecked)
                    }
                }
            )
    }


    /**
     * Sends a read marker for every selected conversation except broadcasts, which are mode MULTI
     * with a domain starting with the broadcast domain. Mode 2 counts as channel and everything
     * else as group, and both get markers. The accepted rows are copied under the list lock for
     * use in the coroutine below.
     */
    internal fun markAsRead() {
        val tempSelectedConversations = ArrayList<Conversation>()
        synchronized(this.conversations) {
            for (conversation in selectedConversations.values) {
                val conversationType =
                    if (conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.startsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)) GroupType.BROADCAST
                    else if (conversation.mode == 2) GroupType.CHANNEL
                    else GroupType.GROUP
                if (conversationType != GroupType.BROADCAST) {
                    XmppConnectionService.xmppConnectionServiceRef?.let{ it.sendReadMarker(
                        it.getConversation(
                            Jid.bareOf(
                                conversation.jid
                            )
                        ), null,false
                    )}
                    tempSelectedConversations.add(conversation)
                }
            }
        }
        lifecycleScope.launch(ioDispatcher) {
            // Runs from a coroutine, so the selection can already be cleared here; the database
            // update reads the copy taken above.
            ConversationDataBaseManager.updateMarkAsReadConversation(tempSelectedConversations)
            // Selection and adapter changes run on the main thread, and the marker events are
            // posted after them.
            withContext(mainDispatcher) {
                markAsReadOnMain()
            }

            sendReadUnreadMarkerEvent(tempSelectedConversations)
        }
    }

    /**
     * Sets the mark-read flag to 1 on every selected non-broadcast conversation, using the same
     * broadcast test as markAsRead. The rows are then saved, the selection is cleared on the main
     * thread and the marker events are posted. The coroutine is launched inside the lock but runs
     * after the lock is released.
     */
    internal fun markAsUnRead() {
        synchronized(this.conversations) {
            val tempSelectedConversations = ArrayList<Conversation>()
            for (conversation in selectedConversations.values) {
                val conversationType =
                    if (conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.startsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)) GroupType.BROADCAST
                    else if (conversation.mode == 2) GroupType.CHANNEL
                    else GroupType.GROUP
                if (conversationType != GroupType.BROADCAST) {
                    conversation.setMarkReadFlag(1)
                    tempSelectedConversations.add(conversation)
                }

            }

            lifecycleScope.launch(Dispatchers.Default) {
                ConversationDataBaseManager.updateMarkAsReadConversation(tempSelectedConversations)
                withContext(mainDispatcher) {
                    markAsReadOnMain()
                }
                sendReadUnreadMarkerEvent(tempSelectedConversations)
            }
        }
    }

    /**
     * With an empty working list, a CONVERSATION_LIST_UPDATE first loads this tab's cached rows
     * and publishes them on the main thread so there is something to show, then forces a reload.
     * With a non-empty list, it forces a reload straight away. Any other action asks for a
     * throttled reload.
     */
    internal fun handleListUpdates(
        updatedModel: List<*>?,
        event: Events.ConversationUpdate,
        conversations: List<Conversation?>
    ) {
        val entry = event.entry

        when (entry.action){
            ConversationUpdateAction.CONVERSATION_LIST_UPDATE -> {
                if(this.conversations.isEmpty()){
                    this.conversations = sharedViewModel.getCachedConversation(getConversationCacheKey())
                    lifecycleScope.launch(mainDispatcher) {
                        publishListToAdapter()
                    }
                    populateListIfResumedOrHoldOn(true)
                }else{
                    populateListIfResumedOrHoldOn(true)
                }
            }
            else ->{
                populateListIfResumedOrHoldOn(false)
            }
        }
    }

    /**
     * Only a NEW_CONTACT_JOINED action leads to a reload; other actions on this model are ignored.
     */
    internal fun handleJsonArrayUpdates(
        updatedModel: JsonArray?,
        event: Events.ConversationUpdate,
        conversations: CopyOnWriteArrayList<Conversation>
    ) {
        val entry = event.entry

        if (entry.action == ConversationUpdateAction.NEW_CONTACT_JOINED) {
            populateListIfResumedOrHoldOn(false)
        }
    }

    /**
     * Events for another tab are dropped. When the conversation is in the snapshot, each known
     * action patches the adapter's row with fields copied from the snapshot entry, and an unknown
     * action asks for a reload. The method stops there unless the result is null, which happens
     * when there is no adapter.
     */
    internal fun handleConversationUpdate(
        updatedModel: Conversation?,
        event: Events.ConversationUpdate,
        conversations: List<Conversation?>
    ) {
        if (!isUpdateForSameTab(updatedModel)) return
        val action = event.entry.action
        val matchingConversation = conversations.firstOrNull { it?.uuid == updatedModel?.uuid }
        if (matchingConversation != null) {
            val handled: Any? = when (action) {
                ConversationUpdateAction.CONTACT_INCOMING_STATE -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.setIncomingChatState(matchingConversation.incomingChatState, conversation.mode == Conversation.MODE_MULTI)
                }
                ConversationUpdateAction.READ_UNREAD -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.unreadCount = matchingConversation.unreadCount
                    conversation.setMarkReadFlag(matchingConversation.isMarkRead())
                }
                ConversationUpdateAction.CONVERSATION_PINNED_UNPINNED -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.setPinned(matchingConversation.isPinned())
                }
                ConversationUpdateAction.CONVERSATION_CLEARED -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.setCloneLastMessage(null)
                    conversation.lastReactionMessageForPreview = null
                }
                ConversationUpdateAction.MESSAGE_REACTION -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.lastReactionMessageForPreview = matchingConversation.lastReactionMessageForPreview
                    setCloneLastMessage(conversation, matchingConversation)
                }
                ConversationUpdateAction.CONVERSATION_NAME_UPDATE -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.name = matchingConversation.conversationName
                }
                ConversationUpdateAction.PROFILE_PICTURE_UPDATE -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action) { conversation ->
                    conversation.picture = matchingConversation.picture
                }
                ConversationUpdateAction.OLD_MESSAGE_RESTORED -> conversationsAdapter?.let { adapter ->
                    // Falls back to a full reload when the row could not be updated in place.
                    if (!adapter.updateConversation(itemNotifierScope, matchingConversation, action) { conversation ->
                            setCloneLastMessage(conversation, matchingConversation)
                        }) {
                        populateListIfResumedOrHoldOn(false)
                    }
                }
                ConversationUpdateAction.CONVERSATION_MUTED -> conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation, action, null)
                else -> populateListIfResumedOrHoldOn(false)
            }
            if (handled != null) return
        }
        // A conversation that is not in this tab's list, or one left unhandled because there is no
        // adapter, triggers a reload only for creation-type actions, and only when the subclass
        // predicate accepts it or there is no predicate.
        if ((action == ConversationUpdateAction.NEW_MESSAGE_ADDED || action == ConversationUpdateAction.NEW_CHANNEL_CONVERSATION_CREATED || action == ConversationUpdateAction.NEW_CHAT_BOT_CONVERSATION_CREATED) && updatedModel != null) {
            val conversationPredicate = getConversationPredicate()
            if (conversationPredicate == null || conversationPredicate(updatedModel)) {
                populateListIfResumedOrHoldOn(false)
            }
        }
    }

    /**
     * Matches on the message's conversation uuid in the snapshot. A match updates that row; no
     * match goes to the path that may add the row through a reload.
     */
    internal fun handleMessageUpdate(
        updatedModel: Message?,
        event: Events.ConversationUpdate,
        conversations: List<Conversation?>
    ) {
        val updatedConversation = updatedModel?.conversation
        if (!isUpdateForSameTab(updatedConversation as? Conversation)) return
        val indexMatching = conversations.indexOfFirst { it?.uuid == updatedModel?.conversationUuid }
        if (indexMatching != -1) {
            val matchingConversation = conversations[indexMatching] ?: return
            handleMsgUpdateForConversation(indexMatching, event, matchingConversation)
        } else {
            handleMsgUpdateForNewConversation(event)
        }

    }

    /**
     * The index is the position in the snapshot taken by filterRefreshEvents. For example, with
     * the first unpinned slot at 2, an unpinned row at 5 is sent to the new-message flow as (5,
     * conversation), while the same row at 2, or any pinned row, is patched where it is.
     */
    private fun handleMsgUpdateForConversation(
        indexMatching: Int,
        event: Events.ConversationUpdate,
        updatedConversation: Conversation
    ) {
        val entry = event.entry
        val matchingConversation = updatedConversation
        when (entry.action){
            ConversationUpdateAction.CALL_MESSAGE_NEW_OR_UPDATE,
            ConversationUpdateAction.NEW_MESSAGE_ADDED -> {
                // A row that is already at the first unpinned slot, or a pinned row, is updated in
                // place. Any other unpinned row is moved through the new-message flow once the
                // slot index is known (not -1); until then it is updated in place.
                if(firstIndexOfNormalConversation != indexMatching && updatedConversation.isPinned() == 0L) {
                    if (updatedConversation.isPinned() == 0L && firstIndexOfNormalConversation != -1) {
                        getIndividualViewModel()?.emitNewMessage(indexMatching, updatedConversation)
                    } else {
                        handleMessageReceivedCellUpdate(matchingConversation)
                    }
                } else {
                    handleMessageReceivedCellUpdate(matchingConversation)
                }
            }
            // A deleted message changes the preview and can change the disappearing time, so both
            // are copied.
            ConversationUpdateAction.CONVERSATION_MESSAGE_DELETED->{
                conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation,
                    entry.action){ conversation ->
                    setCloneLastMessage(conversation, matchingConversation)
                    conversation.disappearMessageTime = matchingConversation.disappearMessageTime
                }
            }
            ConversationUpdateAction.MESSAGE_DISAPPEARING_STATUS_UPDATE ->{
                conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation,
                    entry.action){ conversation ->
                    conversation.lastReactionMessageForPreview = matchingConversation.lastReactionMessageForPreview
                    setCloneLastMessage(conversation, matchingConversation)
                }
            }
            else -> {
                conversationsAdapter?.updateConversation(itemNotifierScope,
                    matchingConversation,
                    entry.action){ conversation ->
                    setCloneLastMessage(conversation, matchingConversation)
                }
            }
        }

    }

    /**
     * Only call, disappearing-status and new-message events bring in a row that is not yet listed,
     * each through a forced reload; other actions are ignored.
     */
    private fun handleMsgUpdateForNewConversation(event: Events.ConversationUpdate) {
        when(event.entry.action){
            ConversationUpdateAction.CALL_MESSAGE_NEW_OR_UPDATE  -> {
                Logger.d(
                    simpleTagName(),
                    "chatListingRefresh::  | CALL_MESSAGE_UPDATE | ${event.entry.model}"
                )
                populateListIfResumedOrHoldOn(true)
            }
            ConversationUpdateAction.MESSAGE_DISAPPEARING_STATUS_UPDATE -> {
                populateListIfResumedOrHoldOn(true)
            }
            ConversationUpdateAction.NEW_MESSAGE_ADDED -> {
                populateListIfResumedOrHoldOn(true)
            }
        }

    }

    /**
     * The index came from an older snapshot, so it is checked against a fresh copy. When the row
     * at that index now has another uuid, the conversation is looked up again. Nothing happens
     * when the index equals the first unpinned slot or lies past the end of the copy.
     */
    internal fun handleNewMessageReceived(conversationUpdated: Conversation, indexToRemove: Int){
            synchronized(newMessageLock) {
                    val copyOnWriteArrayList = CopyOnWriteArrayList(conversations)
                    if (firstIndexOfNormalConversation != indexToRemove && copyOnWriteArrayList.size > indexToRemove) {
                        if (copyOnWriteArrayList[indexToRemove].uuid != conversationUpdated.uuid) {
                            val indexToReplaceNow =
                                copyOnWriteArrayList.indexOfFirst { it.uuid == conversationUpdated.uuid }
                            setIndexForNewMsg(
                                copyOnWriteArrayList,
                                conversationUpdated,
                                indexToReplaceNow
                            )
                        } else {
                            setIndexForNewMsg(
                                copyOnWriteArrayList,
                                conversationUpdated,
                                indexToRemove
                            )
                        }
                    }
            }
    }

    /**
     * Moves the conversation to the first unpinned slot. For example, with rows P1, P2, A, B, C,
     * slot 2 and C at 4, removing gives P1, P2, A, B and inserting gives P1, P2, C, A, B. A
     * missing row (-1) is ignored, and a row at 0 whose jid local part is admin is only patched.
     * When the slot lies outside 0..size, the row is appended and the list re-sorted, and no
     * scroll follows.
     */
    private fun setIndexForNewMsg(
        copyOnWriteArrayList: CopyOnWriteArrayList<Conversation>,
        conversationUpdated: Conversation,
        indexToRemove: Int
    ) {
        if (indexToRemove == -1) {
            return
        }
        if(indexToRemove == 0 && conversationUpdated.jid.local == "admin"){
            handleMessageReceivedCellUpdate(conversationUpdated)
            return
        }
        copyOnWriteArrayList.removeAt(indexToRemove)
        var success = false
        // The size itself is allowed, because adding at size appends.
        if (firstIndexOfNormalConversation in 0..copyOnWriteArrayList.size) {
            copyOnWriteArrayList.add(firstIndexOfNormalConversation, conversationUpdated)
            success = true
        } else {
            copyOnWriteArrayList.add(conversationUpdated)
            copyOnWriteArrayList.sortWith(CreatedTimeComparator(PinnedComparator()))
        }

        // A new list object replaces the old one, so earlier references keep the previous order.
        conversations =  ArrayList(copyOnWriteArrayList)
        conversationsAdapter?.publishConversations(conversations,
            scope = lifecycleScope, isAllChat = isAllChat()){
            // The callback moves to the main thread for the scroll and refreshes the
            // conversation's last-message clone from the conversation itself.
            lifecycleScope.launch(mainDispatcher) {
                if (success) {
                    scrollRecyclerToTop()
                }
                setCloneLastMessage(conversationUpdated, conversationUpdated)
            }
        }
    }

        /**
         * The last seen first and last positions live in the listener's closure. They start at
         * Int.MIN_VALUE so the first callback always passes, and later callbacks call
         * onRecyclerViewScrolled only when the visible range changes. Nothing is attached when
         * there is no view.
         */
        private fun setUpScrollListener() {
        val recyclerView = fragmentBinding?.recyclerViewConversationOverview
        var firstVisible = Int.MIN_VALUE
        var lastVisible = Int.MIN_VALUE
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first != firstVisible || last != lastVisible) {
                    firstVisible = first
                    lastVisible = last
                    onRecyclerViewScrolled(recyclerView)
                }
            }
        })
    }

        /**
         * A first fully visible position of 2 or more counts as scrolled away; 0, 1, -1 when no
         * row is fully visible, or a non-linear layout manager clears the flag.
         */
        internal fun onRecyclerViewScrolled(recyclerView: RecyclerView) {
            val firstCompletelyVisiblePosition = (recyclerView.layoutManager as? LinearLayoutManager)
                ?.findFirstCompletelyVisibleItemPosition()?: 0
            if (firstCompletelyVisiblePosition > 1) {
                userHasScrolled.set(true)
            } else {
                userHasScrolled.set(false)
            }
        }

    /**
     * Calls made while one is pending are dropped. The pending coroutine waits until the fragment
     * is resumed, then clears the flag and scrolls to 0 unless the user has scrolled away or the
     * view is gone.
     */
    internal fun scrollRecyclerToTop() {
        if (scrollJobActive) return
        scrollJobActive = true
        lifecycleScope.launch {
            withResumed {
                scrollJobActive = false
                val recyclerView = fragmentBinding?.recyclerViewConversationOverview
                if (!userHasScrolled.get() && recyclerView != null) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

        internal fun invalidateMenu() {
        sharedViewModel.emitToolBarOperation(ConversationsToolbarOperations.InvalidateMenuOperation)
    }

    /**
     * Only the single-chat and all tabs react. The contact is matched against the bare jid of each
     * conversation; presence, name and picture changes patch the adapter's row, and any other
     * action copies the contact clone. An UN_HIDE_CHAT for a contact with no row leads to a
     * reload.
     */
    internal fun  handleContact(
        updatedModel: Contact?,
        event: Events.ConversationUpdate,
        conversations: List<Conversation?>
    ) {
        if (!isForSingleChatAndAllTab()) return
        val indexMatching = conversations.indexOfFirst {
            it?.jid?.asBareJid()?.equals(updatedModel?.jid) == true
        }.let { if (it == -1) null else it }
        if (indexMatching != null) {
            val matchingConversation = conversations[indexMatching] ?: return
            val action = event.entry.action
            when(action){
                ConversationUpdateAction.CONTACT_PRESENCE_UPDATE -> {
                    conversationsAdapter?.updateConversation(itemNotifierScope,
                        matchingConversation,
                        action){ conversation ->
                        if (matchingConversation.contact?.isActive == true) {
                            conversation.cloneContact?.flagActive()
                        } else {
                            conversation.cloneContact?.flagInactive()
                        }
                    }
                }

                ConversationUpdateAction.CONTACT_NAME_UPDATE ->{
                    conversationsAdapter?.updateConversation(itemNotifierScope,
                        matchingConversation,
                        action){ conversation ->
                        conversation.name = updatedModel?.displayName?:String.empty()
                        conversation.contact?.localName = updatedModel?.displayName?:String.empty()
                    }
                }

                ConversationUpdateAction.PROFILE_PICTURE_UPDATE -> {
                    conversationsAdapter?.updateConversation(itemNotifierScope,
                        matchingConversation,
                        action){
                        conversation -> conversation.setCloneContact(matchingConversation.contact)
                    }
                }

                // Drops the row from the cache and from the list, then publishes again.
                ConversationUpdateAction.HIDE_CHAT -> {
                    try {
                        sharedViewModel.removeFromCache(listOf(matchingConversation))
                        // The snapshot entry may sit at another index in the live list, so the
                        // live list is searched again by uuid.
                        val liveIndex = this.conversations.indexOfFirst { it.uuid == matchingConversation.uuid }
                        if (liveIndex != -1) {
                            this.conversations[liveIndex].addedFromCached = false
                            this.conversations.removeAt(liveIndex)
                        }
                        conversationsAdapter?.publishConversations(this.conversations,
                            scope = lifecycleScope, isAllChat = isAllChat())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    conversationsAdapter?.updateConversation(itemNotifierScope,
                        matchingConversation,
                        action){
                        conversation -> conversation.setCloneContact(matchingConversation.contact)
                    }
                }
            }
        }else{
                if(event.entry.action == ConversationUpdateAction.UN_HIDE_CHAT) {
                        populateListIfResumedOrHoldOn(false)
               }
        }
    }


    abstract fun getConversationCacheKey() : String

    /**
     * The extra is removed first so that a recreated fragment does not open the dialog again; no
     * dialog opens without a view.
     */
    private fun launchJoinConferenceCallActivity( conferenceId: String?) {
        requireActivity().intent?.removeExtra("deepLinkJoinConfCall")
        fragmentBinding?.let {
            CallUtils.openConferenceLinkDialog(Navigation.findNavController(it.root), conferenceId?:"")
        }
    }

    /**
     * Joins the two parts with three spaces and draws the icon in place of the middle space. For
     * example, a first part of 8 characters puts the span on characters 9 to 10. Without a
     * drawable, the plain text is shown.
     */
    fun setEmptyConversationTitle(firstPart: String, secondPart: String, summaryTextView: TextView, resId: Int) {
        val spannable: Spannable = SpannableString("$firstPart   $secondPart")
        val drawable = ContextCompat.getDrawable(requireContext(), resId)
        summaryTextView.includeFontPadding = false
        drawable?.let {
            // Bounds are set at intrinsic size; the drawing below relies on bounds.bottom being
            // the icon height.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            // Draws the icon vertically centred on the text line.
            val imageSpan = object : ImageSpan(it) {
                override fun draw(
                    canvas: Canvas,
                    text: CharSequence?,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
                ) {
                    canvas.save()
                    // Centres the icon in the line: with top 0, bottom 60 and an icon 40 high, the
                    // offset is (60 - 0 - 40) / 2 + 0 = 10.
                    val translateY = (bottom - top - it.bounds.bottom) / 2 + top
                    canvas.translate(x, translateY.toFloat())
                    it.draw(canvas)
                    canvas.restore()
                }
            }
            spannable.setSpan(imageSpan, firstPart.length + 1, firstPart.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        summaryTextView.text = spannable
    }

    companion object {
        private const val INTERVAL_IN_POPULATE = 700L
        /**
         * Bundle key for the saved scroll position.
         */
        private const val STATE_SCROLL_POSITION = ".scroll_state"

        // The contact-update rows: the adapter's copy takes the contact of the list's conversation.
        @JvmStatic
        fun copyCloneContactToConversation(matchingConversation: Conversation, conversation: Conversation) {
            conversation.setCloneContact(matchingConversation.contact)
        }
    }

}

// The all-chats tab is the one that shows the backup-import row.
private fun ConversationAdapter.publishConversations(
    conversations: List<Conversation>,
    scope: LifecycleCoroutineScope,
    isAllChat: Boolean,
    publishDoneCallBack: (() -> Unit)? = null
) = ConversationAdapter.publishList(this, conversations, scope = scope, checkImportBackup = isAllChat,
    onSubmitted = publishDoneCallBack)
