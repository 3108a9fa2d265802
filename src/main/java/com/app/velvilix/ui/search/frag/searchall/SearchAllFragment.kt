/*
 * Runs a combined search screen. One RecyclerView chains seven result adapters through a
 * ConcatAdapter: conversations, contacts, channels, messages, links, documents and audio. A
 * flexbox list of filter chips sits beside it, and a separate media adapter feeds the media
 * viewer. A query from the activity-scoped view model sets keyword and calls refreshSearch. With
 * no filter, refreshSearch starts a full-text search through the XMPP service; in every case it
 * asks the fragment-scoped view model for page 1. Results return through flows handed to collector
 * objects, through onSearchResultsAvailable and through resultAvailableLiveData. EventBus audio
 * events are received between onResume and onPause, and they drive the one shared player and a
 * single AudioMessageViewWrapper.
 */
package com.app.velvilix.ui.search.frag.searchall

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.adapters.MessageListAdapter
import app.search2.SearchAllEventHandler
import androidx.core.os.bundleOf
import app.velvilix.voicenote.VoiceNotePresenter
import channel.ChannelSearchResponseData
import app.search.adapter.ChannelSearchViewHolderFactory
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.event.DeleteChatHistory
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.OnlineStatusUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.services.MessageSearchTask
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.DateSeparator
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.refreshVisibleItems
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.conversation.main.ui.interfaces.OnSearchResultsAvailable
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ViewUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.FtsUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import app.playback.PlaybackEvent
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.call.bridge.ContactUtil
import app.call.bridge.ChatUtils2
import app.call.bridge.makeCall
import app.call.bridge.FeatureFlags as NetworkMonitor
import app.call.bridge.PermissionSettings
import app.contactsync.ContactItem
import app.chat.callbacks.ContactActionListener
import app.contacts.model.ContactAdapter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.cache4.ConversationAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentSearchAllBinding
import app.search.results.SearchResultsAdapter
import app.util4.hideView as hide
import app.util4.simpleTagName
import app.util4.showView as show
import app.search4.SearchFilterItem
import app.search.adapter2.SearchAllAdapter
import app.keyboard.FeedbackPrompter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.links.LinksAdapter
import app.media3.MediaListAdapter
import app.chat.adapter.MessageAdapter
import com.app.velvilix.base.BaseNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.channel.subscribers.EndlessScrollListener
import app.search.SearchViewModel
import app.chat.media.SearchCategory
import app.chat.media.SpaceItemDecoration
import app.chat.media.CryptoSessionHelper
import app.log.Logger2 as LogUtils
import app.search2.SearchItemEventHandler
import app.search2.SearchConversationsCollector
import app.search2.SearchContactsCollector
import app.search2.SearchAudioCollector
import app.search2.SearchChannelsCollector
import app.search2.SearchDocumentsCollector
import app.search2.SearchEmptyStateCoroutine
import app.search2.SearchItemsObserver
import app.search2.SearchLinksCollector
import app.search2.SearchLinksLoader
import app.search2.SearchMessagesCollector
import app.search2.SearchPhotoCollector
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.conversation.main.xmpp.Jid
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

/**
 * Hilt injects preferenceManager into this fragment. The listener interfaces let the adapters, the
 * view model and the network monitor call straight back into this instance.
 */
@AndroidEntryPoint
class SearchAllFragment : Hilt_SearchAllFragment<FragmentSearchAllBinding>(FragmentSearchAllBinding::inflate),
    OnSearchResultsAvailable,
    BaseNavigator,
    app.search2.SearchAllView,
    ContactActionListener,
    NetworkMonitor.Listener {
    /**
     * Set by onDeleteChatHistoryEvent and read in onResume to rerun the search. refreshSearch
     * clears it again, so one deletion causes at most one extra search.
     */
    private var needsRefresh: Boolean = false
    /**
     * Must be assigned before setupRecyclerView runs, because that method removes it from the
     * list. initUserInterface creates it first for this reason; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var spaceItemDecoration: SpaceItemDecoration
    /**
     * Kept so that each setupRecyclerView call can take off the listener it added last time.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Wraps the row layout of the message that is playing or paused. It is replaced whenever
     * playback moves to another layout, and set to null when that row's view is recycled.
     */
    internal var audioMessageViewWrapper: AudioMessageViewWrapper? = null
    /**
     * Read by the scroll listener's isLastPage. setupRecyclerView and refreshSearch set it back to
     * false so a new search pages from the start.
     */
    internal var lastPageReached = false
    /**
     * While true, the scroll listener asks for no further page. loadMore sets it;
     * onChannelLoadFailed, setupRecyclerView and refreshSearch clear it.
     */
    internal var isLoading: Boolean = false
    internal var hasPendingSearch: Boolean = false

    /**
     * Read in audioMessageStartPlayback to decide, through the read-receipts setting, how the
     * played marker is sent.
     */
    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Scoped to this fragment. It owns the result flows, the media tabs and the paged
     * searchAllInBoth requests.
     */
    val searchViewModel: app.search2.SearchViewModel by viewModels()
    /**
     * Shared with the host activity. Its query, visible and displayMode values carry the search
     * text and the chosen filter between the activity and this fragment.
     */
    internal val searchAllViewModel: SearchViewModel by activityViewModels()
    /**
     * showMedia writes the attachment list and the media messages into this activity-scoped model
     * just before it shows FragmentMediaDetails.
     */
    private val mediaDetailsViewModel: FragmentMediaDetailsViewModel by activityViewModels()

    /**
     * The order of the adapters here fixes the order of the sections on screen, with conversations
     * first and audio last. Positions passed to concatAdapter.notifyItemChanged are counted across
     * all sections together, not within one. Its first use also creates all seven child adapters,
     * because each of them is lazy.
     */
    internal val concatAdapter by lazy {
        ConcatAdapter(
            conversationAdapter,
            contactsAdapter,
            channelAdapter,
            textAdapter,
            linksAdapter,
            documentAdapter,
            audioAdapter
        )
    }
    /**
     * Each forwarder or handler wraps this fragment, so clicks and events from every adapter come
     * back here.
     */
    internal val channelAdapter by lazy { ChannelSearchViewHolderFactory(SearchResultsForwarderThree(this)) }
    internal val conversationAdapter by lazy { ConversationAdapter(SearchItemEventHandler(this)) }
    internal val textAdapter by lazy { MessageAdapter(SearchResultsForwarderSeven(this)) }
    internal val searchFilterAdapter by lazy { SearchAllAdapter(SearchResultsForwarderOne(this)) }
    /**
     * Passing this as clickListener routes onAccept, onReject, onMute and onShare here. The
     * callback sends row taps into handleItemClick.
     */
    internal val contactsAdapter by lazy { ContactAdapter(clickListener = this, callback = onClickListener) }
    internal val linksAdapter by lazy { LinksAdapter(SearchResultsForwarderFive(this)) }
    internal val documentAdapter by lazy { SearchResultsAdapter(childFragmentManager, SearchResultsForwarderFour(this)) }
    internal val audioAdapter by lazy { MessageListAdapter(SearchAllEventHandler(this, 0), SearchResultsForwarderTwo(this)) }
    /**
     * Not part of concatAdapter. It holds the photo, video and GIF results that openAttachment and
     * showMedia read, and removeMessage edits it for the media filters.
     */
    internal val mediaAdapter by lazy { MediaListAdapter(SearchResultsForwarderSix(this)) }

    /**
     * onMessagesFound refills it from resultAvailableLiveData. onSearchResultsAvailable empties it
     * when a full-text search finds nothing.
     */
    private val searchedMessageList = arrayListOf<Any>()
    /**
     * The last query text; a null query is stored as an empty string. Both refreshSearch and the
     * channel paging send it to the view model.
     */
    internal var keyword: String = ""

    /**
     * The ordinal of the chosen SearchCategory; NONE means every section is shown.
     * onSaveInstanceState saves it under "searchFilter" and onCreate restores it, with 0 when the
     * key is missing.
     */
    internal var filterTYpe = SearchCategory.NONE.ordinal
    /**
     * The raw results of the last full-text message search. updatePlaybackState and the resume
     * handler look up messages by uuid here; onDestroy clears it.
     */
    private val list = arrayListOf<Any?>()

    /** The audio section's rows: SearchAudioCollector fills them, LoadItemsOnMainCoroutine shows them. */
    internal val audioItems = arrayListOf<Any>()

    /** The links SearchLinksLoader builds from the messages found, shown in the links section. */
    internal val pendingItems = arrayListOf<Any>()

    /**
     * The channel page last requested. loadMore increments it before asking, and
     * onChannelLoadFailed gives it back. For example, two scroll loads take it from 1 to 3, and a
     * failure of page 3 returns it to 2.
     */
    var currentPage = 1

    /**
     * Built once, on first use, and handed to contactsAdapter as its callback.
     */
    private val onClickListener by lazy { { item: Any? -> handleItemClick(item) } }

    /**
     * The same instance is set on the shared player each time playback starts or resumes here. Any
     * playback event it receives resets the UI of the current row wrapper.
     */
    private val audioMessagePlayBackListener: (PlaybackEvent) -> Unit by lazy {
        { _: PlaybackEvent -> audioMessageViewWrapper?.resetPlayerUi() }
    }

    private val navigateToConversationCallback: (Int, Conversation) -> Unit = { position, conversation ->
        navigateToConversation(position, conversation)
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }

    override fun prepareAlert(title: Int, message: Int, from: String) {
    }

    /**
     * Clears the old results at once, copies the new ones on an IO thread, then switches to the
     * main thread for showResults, which touches views.
     */
    private fun onMessagesFound(results: List<Any>) {
        synchronized(this) {
            searchedMessageList.clear()
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                searchedMessageList.addAll(results)
                withContext(Dispatchers.Main) { showResults() }
            }
        }
    }

    /**
     * position is counted across every section of concatAdapter. The notify call is launched on
     * the main dispatcher because RecyclerView adapters are updated from the main thread.
     */
    private fun notifyItemChangedOnMain(position: Int) {
        lifecycleScope.launch(mainDispatcher) {
            concatAdapter.notifyItemChanged(position)
        }
    }

    /**
     * A search found nothing of the kind whose SearchCategory ordinal is [type]: that section is emptied, and with
     * nothing left to show the empty result shows (SearchEmptyStateCoroutine).
     */
    internal suspend fun onFilterChanged(type: Int) {
        SearchEmptyStateCoroutine(type, this).update()
    }

    /** The links section, built from the link messages among [messages] (SearchLinksLoader) off the main thread. */
    internal fun refreshResults(messages: List<Any?>) {
        // Runs on the IO dispatcher. The filter keeps only Message items, so nulls and other
        // result types never reach SearchLinksLoader.
        lifecycleScope.launch(ioDispatcher) {
            SearchLinksLoader(this@SearchAllFragment, messages.filterIsInstance<Message>()).load()
        }
    }

    /** Drops the links of the last search before SearchLinksLoader adds the new ones. */
    internal fun prepareLinkResults() {
        pendingItems.clear()
    }

    /**
     * Shows the result list and hides the empty-result text. It touches views, so callers on other
     * threads switch to the main thread first.
     */
    internal fun showResults() {
        val binding = viewDataBinding
        binding.recyclerviewSearchAll.show()
        binding.textViewEmptyResult.hide()
    }

    /**
     * Dispatches on the runtime type of the tapped item, and items of any other type are ignored.
     * Messages and links both open their conversation at the message's send time.
     */
    internal fun handleItemClick(item: Any?) {
        when (item) {
            is Message -> navigateToMessage(item.timeSent, item.conversationUuid)
            is SearchFilterItem -> {
                // The query is set with setValue, so its observer runs refreshSearch at once with
                // an empty keyword and the new filter. The two posted values arrive later on the
                // main thread; the visible observer then calls setupRecyclerView, which resets the
                // paging.
                filterTYpe = item.ordinal
                searchAllViewModel.visible.postValue(false)
                searchAllViewModel.displayMode.postValue(filterTYpe)
                searchAllViewModel.query.value = ""
            }

            is ContactItem -> {
                // Looks up or creates the contact's conversation under the current account, which
                // may be null. Only when a conversation comes back does it become the app's
                // current conversation, the contact dialog opens and the keyboard is hidden.
                val conversation = XmppActivity.xmppConnectionService?.findOrCreateConversation(
                    AccountUtils.getAccountOrNull(),
                    Jid.of(item.jId),
                    true
                )
                if (conversation != null) {
                    VelvilixApp.getInstance().currentConversation = conversation
                    activity?.let {
                        ContactUtil.openContactDialog(
                            it,
                            conversation.contact,
                            null,
                            false,
                            isHidden(conversation)
                        )
                    }
                    FeedbackPrompter.hideKeyboard(this)
                }
            }

            is LinksItemData -> navigateToMessage(item.timeSent, item.conversationUuid)
            is Attachment -> openAttachment(item)
            is ChannelSearchResponseData -> {
                val searchActivity = activity as VelvilixSearchActivity
                // A null jid is passed as an empty string; the cast throws if the host is not
                // VelvilixSearchActivity.
                searchActivity.fetchGroupInfo(item.getChannelId() ?: "", "get_detail_by_jid", true, null)
            }
        }
    }

    /**
     * Opens the media viewer on the tapped attachment. When the tapped file is missing, a centred
     * toast is shown and nothing opens; with no context, that check is skipped.
     */
    private fun openAttachment(attachment: Attachment) {
        val context = context
        if (context != null && !FileUtils.fileExist(context, attachment.uri)) {
            val toast = Toast.makeText(context, getString(2132084729), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }
        // The viewer list is built from every media message whose file exists, in adapter order.
        // Each entry uses the sender's display name, or the "you" string for the user's own
        // messages, and takes its type and mime from the tapped attachment.
        val attachments = ArrayList<Attachment>()
        // With an empty media adapter, nothing opens.
        if (mediaAdapter.itemCount > 0) {
            for (entry in mediaAdapter.getItems()) {
                if (entry is Message) {
                    val displayName = if (isMessageConsiderAsReceivedMessage(entry)) {
                        UIHelper.getMessageDisplayName(entry)
                    } else {
                        VelvilixApp.getInstance().getString(R.string.you)
                    }
                    // The stored relative path is turned into a file URI and checked for existence
                    // before it is added.
                    val uri = Uri.fromFile(File(entry.relativeFilePath))
                    val currentContext = getContext()
                    if (currentContext != null && FileUtils.fileExist(currentContext, uri)) {
                        val mediaAttachment = Attachment(
                            entry.uuid,
                            uri,
                            attachment.type,
                            attachment.mime,
                            entry.timeSent,
                            displayName,
                            entry.mediaThumbnail,
                            entry.body
                        )
                        mediaAttachment.caption = entry.mediaCaption
                        attachments.add(mediaAttachment)
                    }
                }
            }
            if (attachments.size > 0) {
                // The tapped item is matched by timeSent alone, and the first match wins. With no
                // match, selected is null and indexOf returns -1, which goes on to showMedia. For
                // example, suppose there are three media messages, the second one's file is
                // missing, and the tap matches the third: the list holds two entries and the index
                // is 1.
                val selected = attachments.firstOrNull { it.timeSent == attachment.timeSent }
                val index = attachments.indexOf(selected)
                try {
                    lifecycleScope.launch(mainDispatcher) {
                        showMedia(attachments, index)
                    }
                } catch (e: ClassCastException) {
                    LogUtils.d(simpleTagName(), "Not a media")
                }
            }
        }
    }

    /**
     * Opens the media viewer at [index] over [attachments], with the messages the media adapter
     * holds.
     */
    private fun showMedia(attachments: ArrayList<Attachment>, index: Int) {
        val fragmentMediaDetails = FragmentMediaDetails()
        fragmentMediaDetails.setClickItemData(index)
        mediaDetailsViewModel.mediaList = attachments
        mediaDetailsViewModel.messages = mediaAdapter.getItems().filterIsInstance<Message>()
        fragmentMediaDetails.show(childFragmentManager, "MediaDetails")
    }

    /**
     * Removes a deleted message from the adapter of the active filter. Filters not listed here
     * remove nothing.
     */
    internal suspend fun removeMessage(messageId: String) {
        when (filterTYpe) {
            SearchCategory.LINKS.ordinal -> linksAdapter.removeItemByMessageId(lifecycleScope, messageId)
            SearchCategory.AUDIO.ordinal -> audioAdapter.removeItemByMessageId(lifecycleScope, messageId)
            SearchCategory.DOCUMENTS.ordinal -> documentAdapter.removeItemByMessageId(lifecycleScope, messageId)
            SearchCategory.PHOTO.ordinal,
            SearchCategory.VIDEOS.ordinal,
            SearchCategory.GIFS.ordinal -> mediaAdapter.removeItemByMessageId(lifecycleScope, messageId)

            // With no filter, each child of concatAdapter is matched by type, and the removal goes
            // to the field of that type. The conversation, contact and channel adapters match no
            // branch, and mediaAdapter is not in the chain, so under NONE it is left alone.
            SearchCategory.NONE.ordinal -> {
                if (concatAdapter.adapters.size > 0) {
                    for (adapter in concatAdapter.adapters) {
                        when (adapter) {
                            is SearchResultsAdapter -> documentAdapter.removeItemByMessageId(lifecycleScope, messageId)
                            is MessageListAdapter -> audioAdapter.removeItemByMessageId(lifecycleScope, messageId)
                            is LinksAdapter -> linksAdapter.removeItemByMessageId(lifecycleScope, messageId)
                            is MessageAdapter -> textAdapter.removeItemByMessageId(lifecycleScope, messageId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the paging to page 1, takes off the space decoration and binds a linear list to
     * concatAdapter. It runs at start-up and whenever the activity's visible value turns false.
     */
    private fun setupRecyclerView() {
        isLoading = false
        lastPageReached = false
        currentPage = 1
        viewDataBinding.recyclerviewSearchAll.run {
            removeItemDecoration(spaceItemDecoration)
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = concatAdapter
            // The listener of an earlier setup is taken off, so that one listener pages the list.
            scrollListener?.let { removeOnScrollListener(it) }
            scrollListener = object : EndlessScrollListener(visibleThreshold = 3) {
                override fun isLastPage(): Boolean = lastPageReached

                override fun isLoading(): Boolean = isLoading

                // Only the channel results are paged
                override fun loadMore() {
                    // A page is requested only for the channel filter. The progress bar is shown
                    // and isLoading is set before the request, so the listener does not ask again
                    // until a failure or a new search clears it. The page number is increased
                    // first, so the request goes out for the next page.
                    if (filterTYpe == SearchCategory.CHANNELS.ordinal) {
                        viewDataBinding.progressChannel.show()
                        isLoading = true
                        currentPage++
                        searchViewModel.searchAllInBoth(filterTYpe, currentPage, keyword)
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * The conversation is looked up by uuid and becomes the current conversation even when none is
     * found. The bundle carries the message's send time under "auto_move_time", and "isFromSearch"
     * marks the entry.
     */
    private fun navigateToMessage(time: Long, uuid: String?) {
        val conversation = XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(uuid)
        VelvilixApp.getInstance().currentConversation = conversation
        val bundle = Bundle()
        bundle.putLong("auto_move_time", time)
        bundle.putBoolean("isFromSearch", true)
        Navigation.findNavController(viewDataBinding.root).navigate(
            R.id.action_velvilixSearchActivity_to_conversation, bundle, null, null
        )
    }

    /**
     * Clears the mark-read flag and redraws the row before navigating. position is counted within
     * conversationAdapter, which is the first section of the chain. The host is told of the
     * selection only when it implements OnConversationSelected.
     */
    internal fun navigateToConversation(position: Int, conversation: Conversation) {
        conversation.setMarkReadFlag(0)
        conversationAdapter.notifyItemChanged(position)
        VelvilixApp.getInstance().currentConversation = conversation
        val bundle = Bundle()
        bundle.putBoolean("isFromSearch", true)
        Navigation.findNavController(viewDataBinding.root).navigate(
            R.id.action_velvilixSearchActivity_to_conversation, bundle, null, null
        )
        if (activity is OnConversationSelected) (activity as OnConversationSelected).onConversationSelected(
            conversation
        )
    }

    /**
     * Starts an audio call to the contact. When the name is empty, the phone number is used as the
     * call name.
     */
    override fun onAccept(item: ContactItem) {
        val jidString = item.jId?.toString() ?: ""
        var conversationName = item.name
        if (conversationName.isEmpty()) conversationName = item.phoneNumber

        // Offline, only the not-available dialog is shown. Online, the conversation is looked up
        // or created so that a blocked contact can be offered an unblock instead of the call.
        if (NetworkMonitor.isConnected()) {
            val account = AccountUtils.getAccountOrNull()
            val fromJid = Jid.of(jidString)

            var convObj: Conversation? = null

            if (account != null) {
                convObj = XmppConnectionService.xmppConnectionServiceRef
                    ?.findOrCreateConversation(account, fromJid!!, false)
            }

            if (AccountUtils.checkIfContactIsBlocked(item.jId.toString())) {
                showBlockedContactDialog(convObj, conversationName)
                return
            }

            // When the conversation's nextEncryption is 5 and CryptoSessionHelper.ensureSessions
            // returns true, no call is started from here.
            if (convObj != null && convObj.nextEncryption == 5 && CryptoSessionHelper.ensureSessions(convObj)) return

            makeCall(jidString, conversationName, "audio", "SearchAllFragment")
        } else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }

    /**
     * The full-text message search runs only with no filter. The keyword is trimmed of spaces and
     * control characters (everything at or below ' '): for example "  hi  " becomes "hi" before
     * FtsUtils.parse. When there are terms, the service searches and reports to
     * onSearchResultsAvailable. When there are none, any running search task is cancelled.
     */
    private fun refreshSearch() {
        if (filterTYpe == SearchCategory.NONE.ordinal) {
            val search = FtsUtils.parse(keyword.trim { it <= ' ' })
            if (search.size > 0) {
                XmppConnectionService.xmppConnectionServiceRef?.search(search, this)
            } else MessageSearchTask.cancelRunningTasks()
        }

        // The view model query always restarts at page 1, whatever page the endless scroll had
        // reached, and the paging starts again with it.
        currentPage = 1
        lastPageReached = false
        isLoading = false
        searchViewModel.searchAllInBoth(filterTYpe, 1, keyword)

        // Cleared last, so a search that a deletion asked for counts as done.
        needsRefresh = false
    }

    /**
     * The confirm action sends an unblock request for the conversation. When the conversation is
     * null, nothing is sent.
     */
    private fun showBlockedContactDialog(convObj: Conversation?, conversationName: String) {
        ChatUtils2.showConfirmDialog(
            requireContext(),
            getString(R.string.you_have_blocked_y, conversationName),
            {
                convObj?.let { XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(it) }
            }
        )
    }

    /**
     * The previous row's UI is reset before the wrapper is replaced, so only the new row shows as
     * active. Playback starts at position 0.
     */
    private fun startAudioPlayback(message: Message?, audioLayout: ConstraintLayout) {
        audioMessageViewWrapper?.resetPlayerUi()
        audioMessageViewWrapper = AudioMessageViewWrapper(audioLayout)
        VelvilixApp.getInstance().audioPlayer.play(message, 0, false)
    }

    /**
     * Opens the add-contact flow with the contact's name and phone number.
     */
    override fun onReject(item: ContactItem) {
        ContactUtil.addContactWithPermission(null, this, item.name, item.phoneNumber, null)
    }

    /**
     * Finds the message by uuid in the last full-text results and redraws the row at that index.
     * With isMain, the redraw goes to concatAdapter on the main dispatcher. Otherwise it goes to
     * audioAdapter, and only for an index above 0. An empty list does nothing.
     */
    internal fun updatePlaybackState(itemId: String?, state: PlaybackState, isMain: Boolean) {
        if (list.isNotEmpty()) {
            if (isMain) {
                lifecycleScope.launch {
                    val index = list.indexOfFirst { it is Message && it.uuid == itemId }
                    if (index != -1) notifyItemChangedOnMain(index)
                }
            } else {
                lifecycleScope.launch {
                    val index = list.indexOfFirst { it is Message && it.uuid == itemId }
                    if (index > 0) audioAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Handles three cases. When the player holds no message, playback starts only if the event's
     * message is among the last full-text results. When the player holds the same message, it
     * toggles between pause and resume. When it holds another message, the old one is stopped and
     * the new one starts.
     */
    @Subscribe
    fun audioMessageResumePlayback(event: Events.AudioMessageResumePlayback) {
        val player = VelvilixApp.getInstance().audioPlayer
        val playbackMsg = player.getMessage()
        if (playbackMsg == null) {
            val message = list.firstOrNull { (it as Message).uuid == event.message?.uuid }
            if (message != null) {
                player.setListener(audioMessagePlayBackListener)
                startAudioPlayback(event.message, event.audioLayout)
            }
            return
        }

        // The uuids are compared ignoring case. A null event message counts as a different
        // message.
        val isSameUuid =
            event.message?.uuid?.equals(playbackMsg.uuid, true)
                ?: false
        if (isSameUuid) {
            // On resume, the row is rewrapped and the speed shown is the one the player already
            // uses.
            if (player.isPaused()) {
                player.setListener(audioMessagePlayBackListener)
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                player.resume()
                audioMessageViewWrapper?.onStart()
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(
                    player.getPlaybackSpeed().value
                )
            } else {
                player.pause()
            }
        } else {
            resetAudioPlayer()
            player.setListener(audioMessagePlayBackListener)
            startAudioPlayback(event.message, event.audioLayout)
        }
    }

    /**
     * Stops and resets the shared player only when it is playing or paused. An idle player is left
     * as it is.
     */
    fun resetAudioPlayer() {
        val player = VelvilixApp.getInstance().audioPlayer
        if (player.isPlaying() || player.isPaused()) {
            player.stop()
            player.reset()
        }
    }

    /**
     * Without media permission, it only requests it with request code 21554; playback waits for a
     * later tap. A tap on the row already wrapped toggles play and pause when the player holds a
     * message, and otherwise starts that message fresh. Any other tap stops the old playback and
     * may send a played marker before starting.
     */
    @Subscribe
    fun audioMessageStartPlayback(event: Events.AudioMessageStartPlayback) {
        val isAudioPermissionGranted = PermissionSettings.hasMediaPermission()
        if (!isAudioPermissionGranted) {
            // Hilt fragments can hold a wrapped context, so the activity is found by unwrapping
            // it.
            val activity = FragmentComponentManager.findActivity(context) as Activity
            ActivityCompat.requestPermissions(activity, arrayOf(PermissionSettings.getMediaPermission()), 21554)
        }
        if (isAudioPermissionGranted) {
            val player = VelvilixApp.getInstance().audioPlayer
            player.setListener(audioMessagePlayBackListener)

            val tag = audioMessageViewWrapper?.tag
            if (tag != null && event.message?.uuid.equals(tag.uuid, ignoreCase = true)) {
                if (player.getMessage() != null) {
                    if (player.isPlaying()) {
                        player.pause()
                    } else {
                        audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                        player.resume()
                    }
                    return
                }
                VoiceNotePresenter.VoiceNoteSession.reset()
                startAudioPlayback(event.message, event.audioLayout)
                return
            }

            resetAudioPlayer()
            val message = event.message
            if (message != null && (message.type == 53 || message.type == 58) &&
                (message.status == 0 || message.status == 13)
            ) {
                val isValidStatus =
                    MessageUtils.isAllowedToSendPendingMarkers(
                        message.conversation?.mode ?: Conversation.MODE_SINGLE,
                        preferenceManager.isReadReceiptsEnabled, message
                    )
                // Marker status sent for the played audio, derived from the message status
                var status = 18
                // For example, status 0 with isValidStatus true sends 15, status 0 with
                // isValidStatus false keeps 18, and status 13 sends 16.
                when (message.status) {
                    0 -> if (isValidStatus) status = 15
                    13 -> status = 16
                }
                XmppConnectionService.xmppConnectionServiceRef?.sendOpenedPlayedMarker(
                    message,
                    "played",
                    status,
                    isValidStatus
                )
            }
            VoiceNotePresenter.VoiceNoteSession.reset()
            startAudioPlayback(event.message, event.audioLayout)
        }
    }

    /**
     * Records the message uuid in VoiceNotePresenter, or an empty string when there is no message.
     * The conversation jid is recorded through toString, which gives "null" for a missing jid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioMessageStartPlaying(event: Events.AudioMessageStartPlay) {
        VoiceNotePresenter.pendingJid = event.message?.uuid ?: ""
        VoiceNotePresenter.currentJid = event.message?.conversation?.jid.toString()
    }

    /**
     * Acts only on the message the player holds. When paused, only the seek bar on the event's
     * layout is moved to the player's position and duration. Otherwise the row is rewrapped and
     * its playing UI started.
     */
    @Subscribe
    fun audioMessageStatusUpdate(event: Events.AudioMessageStatusUpdate) {
        val player = VelvilixApp.getInstance().audioPlayer
        val isSameUuid =
            event.message?.uuid?.equals(player.getMessage()?.uuid, true)
                ?: false
        if (isSameUuid) {
            if (event.playbackState == PlaybackState.PAUSED) {
                ViewUtils.setAudioMessageSeekBar(
                    player.getCurrentPosition(),
                    player.getDuration(), event.audioLayout
                )
            } else {
                player.setListener(audioMessagePlayBackListener)
                audioMessageViewWrapper?.resetPlayerUi()
                audioMessageViewWrapper = AudioMessageViewWrapper(event.audioLayout)
                audioMessageViewWrapper?.onStart()
                if (event.playbackState == PlaybackState.PAUSED) {
                    audioMessageViewWrapper?.updatePlaybackProgress(
                        player.getCurrentPosition(),
                        player.getDuration()
                    )
                }
            }
        }
    }

    /**
     * When the recycled view belongs to the wrapped message, the wrapper is dropped, so later
     * events do not draw on a view reused for another row.
     */
    @Subscribe
    fun audioMessageViewRecycled(event: Events.AudioMessageViewRecycled) {
        val isSameUUid =
            audioMessageViewWrapper?.currentMessage?.uuid?.equals(
                event.message?.uuid,
                true
            ) ?: false
        if (isSameUUid) {
            audioMessageViewWrapper?.resetPlayerUi()
            audioMessageViewWrapper = null
        }
    }

    /**
     * Gives back the failed page so the next scroll asks for it again; the page never goes below
     * 1. For example, a failure while loading page 3 sets it to 2, and the next loadMore asks for
     * 3 again.
     */
    fun onChannelLoadFailed() {
        viewDataBinding.progressChannel.hide()
        if (currentPage > 1) currentPage--
        isLoading = false
    }

    /**
     * Opens the profile dialog for the contact. A contact without a jid does nothing. The jid
     * travels as a string, and the calling-activity type is sent along with it.
     */
    override fun onMute(item: ContactItem) {
        val user = item.jId ?: return
        val selectedContactUserJid: String = user.toString()
        val bundle = bundleOf(
            "SELECTED_USER_JID_KEY" to
            selectedContactUserJid
        )
        bundle.putSerializable(
            "CALLING_ACTIVITY",
            ProfileDialogActivity.CallingActivityType.VELVILIX_SEARCH_ACTIVITY
        )
        Navigation.findNavController(viewDataBinding.root).navigate(
            R.id.action_velvilixSearchActivity_to_profileDialogActivity, bundle, null, null
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initUserInterface(view: View) {
        // Must come before setupRecyclerView, which removes this decoration from the list.
        spaceItemDecoration = SpaceItemDecoration(3, 5, false, 0, null)
        setupRecyclerView()
        viewDataBinding.recyclerviewFilter.run {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            layoutManager = flexboxLayoutManager
            adapter = searchFilterAdapter
        }
        // Observed with the fragment itself as owner, so this observer lives until the fragment is
        // destroyed rather than only as long as its view.
        searchViewModel.resultAvailableLiveData.observe(this) { results ->
            onMessagesFound(results)
        }
        // Hiding the search UI rebinds the list and resets the paging.
        searchAllViewModel.visible.observe(viewLifecycleOwner) { isVisible ->
            if (!isVisible) setupRecyclerView()
        }
        // Every query change reruns the search; a null query becomes an empty keyword.
        searchAllViewModel.query.observe(viewLifecycleOwner) { query ->
            keyword = query.orEmpty()
            refreshSearch()
        }

        // Runs one search once the fragment is started, using whatever keyword has been set by
        // then.
        lifecycleScope.launchWhenStarted {
            refreshSearch()
        }

        // Hides the keyboard on any touch and returns false, so the list still scrolls.
        viewDataBinding.recyclerviewSearchAll.setOnTouchListener { _, _ ->
            FeedbackPrompter.hideKeyboard(this@SearchAllFragment)
            false
        }

        // orEmpty turns a null emission into an empty list, so the collector also hears about
        // empty results.
        searchViewModel.conversationsFlow
            .onEach { SearchConversationsCollector(this)(it.orEmpty()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.contactsFlow
            .onEach { SearchContactsCollector(this)(ArrayList<Any>(it.orEmpty())) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each flow goes to the collector of what its search finds (SearchPageLoader): the voice notes
        // (searchMessages), the documents (searchMedia), the links (searchLinks), the photos, videos and GIFs of
        // a media filter (searchByType) and the channels (the channel search's answer).
        searchViewModel.messagesFlow
            .onEach { SearchAudioCollector(this)(it.orEmpty()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Like every flow here, this one is collected only while the view exists, because it is
        // launched in the view lifecycle scope.
        searchViewModel.linksFlow
            .onEach { SearchDocumentsCollector(this)(it.orEmpty()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.audioFlow
            .onEach { SearchLinksCollector(this)(it.orEmpty().filterIsInstance<Message>()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.mediaFlow
            .onEach { SearchPhotoCollector(this)(it.orEmpty()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.documentsFlow
            .onEach { SearchChannelsCollector(this)(ArrayList<ChannelSearchResponseData?>(it.orEmpty().filterIsInstance<ChannelSearchResponseData>())) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This collector runs in its own coroutine for the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launch { SearchMessagesCollector(this@SearchAllFragment)() }

        searchViewModel.mediaTabs.observe(viewLifecycleOwner) { SearchItemsObserver(this)(it) }
        // Asked for after the observer above is registered, so the tabs that come back are seen.
        searchViewModel.loadTabs()
        BackgroundExecutor.getInstance().execute { }
    }

    /**
     * Redraws every section, since a changed number can appear in any row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNumberEvent(t: ChangeNumberEvent) {
        concatAdapter.notifyDataSetChanged()
    }

    /**
     * The network listener added here is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel.setNavigator(this@SearchAllFragment)

        NetworkMonitor.addListener(this)

        savedInstanceState?.let {
            filterTYpe = it.getInt("searchFilter", 0)
        }
    }

    /**
     * Sticky, so the event is still delivered when registration happens after it was posted; it is
     * removed once handled so it is not delivered again. The deleted conversation's row is found
     * by the local part of its jid. With more than 2 rows, only that row is dropped: for example,
     * 3 rows become 2. With 2 or fewer, the whole section is cleared. needsRefresh is set even
     * when no row matched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeleteChatHistoryEvent(t: DeleteChatHistory) {
        if (t.isNeedToFinish) {
            EventBus.getDefault().removeStickyEvent(t)
            val position =
                conversationAdapter.currentList.indexOfFirst { conversation -> conversation.jid?.local == t.conversationJid.local }.takeIf { it != -1 }

            position?.let {
                if (conversationAdapter.currentList.size > 2) {
                    val list = ArrayList(conversationAdapter.currentList)
                    list.removeAt(position)
                    conversationAdapter.submitList(list)
                } else {
                    conversationAdapter.submitList(null)
                }
            }
            needsRefresh = true
        }
    }

    /**
     * Clears the message results, removes the network listener and cancels any running message
     * search.
     */
    override fun onDestroy() {
        super.onDestroy()
        list.clear()
        NetworkMonitor.removeListener(this)
        MessageSearchTask.cancelRunningTasks()
    }

    /**
     * Redraws the conversation row and the contact row with that jid. Each position is counted
     * within its own adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(t: MemberDpUpdateEvent) {
        val position =
            conversationAdapter.getConversations().indexOfFirst { con -> con.jid == t.jid }.takeIf { it != -1 }
        position?.let {
            conversationAdapter.notifyItemChanged(position)
        }

        val conPosition = contactsAdapter.getItems().indexOfFirst { it.jIdObject == t.jid }.takeIf { it != -1 }
        conPosition?.let {
            contactsAdapter.notifyItemChanged(it)
        }
    }

    /**
     * Both connectivity changes redraw only the rows now on screen.
     */
    override fun onNetworkAvailable() {
        viewDataBinding.recyclerviewSearchAll.refreshVisibleItems()
    }

    override fun onNetworkUnAvailable() {
        viewDataBinding.recyclerviewSearchAll.refreshVisibleItems()
    }

    /**
     * The lookups run off the main thread, on IO and default, and switch back to main only to
     * notify.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineStatusUpdateEvent(t: OnlineStatusUpdateEvent) {
        lifecycleScope
            .launch(ioDispatcher) {
                val position = conversationAdapter.getConversations()
                    .indexOfFirst { con -> con.jid == t.jid }
                    .takeIf { -1 != it }
                position?.let {
                    withContext(mainDispatcher) {
                        conversationAdapter.notifyItemChanged(it)
                    }
                }
            }
        lifecycleScope
            .launch(defaultDispatcher) {
                val position = contactsAdapter.getItems()
                    .indexOfFirst { it.jIdObject == t.jid }
                    .takeIf { it != -1 }
                position?.let {
                    withContext(mainDispatcher) {
                        contactsAdapter.notifyItemChanged(it)
                    }
                }
            }
    }

    /**
     * Stops playback and unregisters from EventBus, so no audio or update events are handled while
     * paused; onResume registers again.
     */
    override fun onPause() {
        super.onPause()
        resetAudioPlayer()
        audioMessageViewWrapper?.resetPlayerUi()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Registering again also delivers any sticky delete event posted while paused. The row of the
     * message the player holds is then redrawn if it is paused or playing, and a search the
     * deletion asked for runs last.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val playbackState: PlaybackState
        val player = VelvilixApp.getInstance().audioPlayer
        if (player.isPaused()) {
            playbackState = PlaybackState.PAUSED
            updatePlaybackState(player.getMessage()?.uuid, playbackState, true)
        } else if (player.isPlaying()) {
            playbackState = PlaybackState.PLAYING
            updatePlaybackState(player.getMessage()?.uuid, playbackState, true)
        }
        if (needsRefresh) refreshSearch()
    }

    /**
     * Restored in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("searchFilter", filterTYpe)
    }

    /**
     * Called back by the service search that refreshSearch starts. Non-empty results are copied
     * into list on IO once the fragment is started, then passed on as messages to
     * FilterMessagesCoroutine.
     */
    override fun onSearchResultsAvailable(search: MutableList<String>?, results: MutableList<Any?>?) {
        if (results != null && results.isNotEmpty()) {
            lifecycleScope.launchWhenStarted {
                withContext(ioDispatcher) {
                    list.clear()
                    list.addAll(results)
                }
                // The messages found fill the messages section, and their links the links section.
                withContext(ioDispatcher, FilterMessagesCoroutine(this@SearchAllFragment, results as List<Message>))
            }
        } else {
            // Null or empty results clear the message and link sections and the searched list,
            // then the messages section is marked empty.
            lifecycleScope.launch(mainDispatcher) {
                textAdapter.clearItems()
                linksAdapter.clearItems()
                searchedMessageList.clear()
                onFilterChanged(SearchCategory.MESSAGES.ordinal)
            }
        }
    }

    /**
     * Starts a video call, with the same connection, block and encryption checks as onAccept.
     */
    override fun onShare(item: ContactItem) {
        val jidString = item.jId.toString()
        val conversationName = if (item.name.isNotEmpty()) item.name else item.phoneNumber

        if (NetworkMonitor.isConnected()) {
            val account = AccountUtils.getAccountOrNull()
            val fromJid = Jid.of(jidString)

            var convObj: Conversation? = null

            if (account != null) {
                convObj = XmppConnectionService.xmppConnectionServiceRef
                    ?.findOrCreateConversation(account, fromJid!!, false)
            }

            if (AccountUtils.checkIfContactIsBlocked(item.jId.toString())) {
                showBlockedContactDialog(convObj, conversationName ?: "")
                return
            }

            if (convObj != null && convObj.nextEncryption == 5 && CryptoSessionHelper.ensureSessions(convObj)) return

            makeCall(jidString, conversationName, "video", "SearchAllFragment")
        } else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }

    /**
     * With no filter, the query is put at index 0 of the caller's own list and that same list is
     * returned: for example, "hi" with [m1, m2] gives ["hi", m1, m2]. The cast needs results to be
     * an ArrayList. With a filter, nulls are dropped and the rest are grouped by date through
     * DateSeparator.
     */
    fun prepareResultList(
        query: String?,
        results: MutableList<Any?>
    ): ArrayList<Any?> = when {
        filterTYpe == SearchCategory.NONE.ordinal -> {
            results.add(0, query)
            results as ArrayList<Any?>
        }

        else -> ArrayList(DateSeparator.groupDateIntoList(results.filterNotNull()))
    }

    // SearchAllView: the view model asks for a redraw when a channel search fails (on its IO thread): the page
    // asked for is given back, so that the next scroll asks for it again.
    override fun refreshList() {
        // showResults also brings the list back in case the empty-result text was showing.
        lifecycleScope.launch(mainDispatcher) {
            onChannelLoadFailed()
            showResults()
        }
    }
}
