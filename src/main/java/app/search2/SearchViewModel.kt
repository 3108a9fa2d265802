/*
 * Backs the search screen: each search kind reads its own source (repository flows, the contact
 * loader, the XMPP service's conversation list or a channel API callback) and publishes a result
 * list into its own shared flow. The screen observes those flows through the read-only views.
 * Repository searches are suspend functions whose emissions go to per-kind collectors built around
 * this view model, while contacts and conversations are filtered in memory here. Filter tabs are
 * built separately into mediaTabs.
 */
package app.search2

import app.api.ApiCallback
import app.api.ApiError
import app.call.SecureSettings
import app.contacts2.ContactListKind
import app.contacts2.ContactListLoader
import app.contactsync.ContactItem
import app.search4.SearchFilterItem
import app.usecase5.PagedSearchUseCase
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import channel.ChannelSearchResponse
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import searchfactory.SearchDataFactory
import searchrepo.SearchRepository

class SearchViewModel : BaseViewModel<SearchAllView>() {
    /**
     * Contact cache, filled from the loader only while empty, so later searches filter the same
     * list in memory instead of reloading it.
     */
    private var contactList: List<ContactItem> = emptyList()

    @Inject
    lateinit var contactsRepository: ContactListLoader
    @Inject
    lateinit var searchRepo: SearchRepository
    @Inject
    lateinit var preferenceManager: SecureSettings
    @Inject
    lateinit var searchDataFactory: SearchDataFactory

    @Inject
    lateinit var flowCollector: PagedSearchUseCase
    @Inject
    lateinit var messagesItemObserver: Job

    /**
     * Each result flow keeps its last list (replay = 1) for a screen that subscribes later, and
     * DROP_OLDEST means tryEmit never fails or suspends; a new result simply replaces the old one.
     */
    val messagesFlow = MutableSharedFlow<List<Any>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val linksFlow = MutableSharedFlow<List<Any>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val gifsFlow = MutableSharedFlow<List<Any>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val audioFlow = MutableSharedFlow<List<Any>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val conversationsFlow = MutableSharedFlow<List<Conversation>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val contactsFlow = MutableSharedFlow<List<ContactItem>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val documentsFlow = MutableSharedFlow<List<Any?>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Read-only views handed to observers so they cannot emit into the result flows.
     */
    val conversations = conversationsFlow.asSharedFlow()
    val messages = messagesFlow.asSharedFlow()
    val links = linksFlow.asSharedFlow()
    val gifs = gifsFlow.asSharedFlow()
    val audio = audioFlow.asSharedFlow()
    val contacts = contactsFlow.asSharedFlow()
    val documents = documentsFlow.asSharedFlow()

    /**
     * Starts as an empty list rather than null and is replaced when TabsLoader.load finishes.
     */
    val mediaTabs: MutableLiveData<ArrayList<SearchFilterItem>> = MutableLiveData(ArrayList())

    /** Photo, video and GIF results (PhotoResultCollector writes them to gifsFlow). */
    val mediaFlow: MutableSharedFlow<List<Any>?> get() = gifsFlow

    /** Full-text message results handed to the search screen. */
    val resultAvailableLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    /** The channel search use case (SearchPageLoader's name for the injected PagedSearchUseCase). */
    val channelSearchUseCase: PagedSearchUseCase get() = flowCollector

    /** The running channel search, cancelled before the next one starts. */
    var scope: kotlinx.coroutines.Job? = null

    /** Loads one page of results for the filter whose SearchCategory ordinal is type. */
    fun searchAllInBoth(type: Int, page: Int, query: String) {
        viewModelScope.launch { SearchPageLoader(type, page, this@SearchViewModel, query).load() }
    }

    /** Builds the filter tabs into mediaTabs. */
    fun loadTabs() {
        viewModelScope.launch { TabsLoader(this, this@SearchViewModel).load() }
    }

    internal suspend fun searchMessages(query: String) {
        // Suspends until the repository flow completes, handing every emission to a
        // QueueResultCollector built around this view model.
        searchRepo.SearchMessagesBlock(query).collect(QueueResultCollector(this))
    }

    internal suspend fun searchContacts(query: String) {
        // Only a call made while the cache is empty asks the loader, and the query passed is the
        // one current at that moment.
        if (contactList.isEmpty()) {
           contactList = contactsRepository.loadContactPage(
                ContactListKind.VELVILIX_CONTACTS,
                loadMore = false,
                query = query,
            )
        }

        val list = mutableListOf<ContactItem>()
        // Every cached contact gets the current query as extraInfo, matching or not. A contact
        // matches when its name, or its phone number with whitespace stripped, contains the query
        // ignoring case: query "5550" matches "+1 555 0100" because the number becomes
        // "+15550100".
        contactList?.forEach {
            it.extraInfo = query
            if (it.name.contains(query, ignoreCase = true) || it.phoneNumber.removeWhitespace().contains(query, ignoreCase = true)) {
                list.add(it)
            }
        }

        // An empty list is still emitted, so the screen clears stale contact results.
        contactsFlow?.tryEmit(list)

    }

    internal suspend fun searchMedia(query: String) {
        searchRepo.SearchMediaBlock(query).collect(LinksResultCollector(this))
    }

    internal suspend fun searchLinks(query: String) {
        searchRepo.SearchLinksBlock(query).collect(TypedResultCollector(this))
    }

    internal suspend fun searchByType(message_type: Int, query: String) {
        searchRepo.SearchByTypeBlock(message_type, query).collect(PhotoResultCollector(this))
    }

    fun searchConversations(
        query: String,
        in_same_group: Boolean,
    ) {
        var conversationList = mutableListOf<Conversation>()

        val emirGroups = XmppConnectionService.xmppConnectionServiceRef?.allConversationsListForSearch
        if (emirGroups != null) {
            conversationList.addAll(emirGroups)
        } else {
            // With no running connection service nothing is emitted, and the previous conversation
            // results stay in place.
            return
        }

        val emirGroupSearchList: MutableList<Conversation> = mutableListOf()

        // Lazy, so the hidden-chat PIN is read only when an emir group meets the four-character
        // check.
        val phoneNumber by lazy { preferenceManager.getHideChatPin() }
        // Each conversation falls into at most one branch, and since the second needs
        // !isEmirGroup, a hidden group never matches by name.
        for (conv in conversationList) {
            val isEmirGroup = isHidden(conv)
            when {
                // A four-character query equal to the hidden-chat PIN matches emir groups
                isEmirGroup && query.length == 4 && phoneNumber == query -> {
                    emirGroupSearchList.add(conv)
                }

                // Visible conversations match by name ignoring case and exclude the one whose bare
                // JID is the current account's (compared with an empty string when there is no
                // account). With in_same_group set, only those with unread messages count.
                conv.name.contains(query, true) && !isEmirGroup && ConversationJidUtils.bareJidOf(conv) != (AccountUtils.getAccountOrNull()?.jid?.asBareJid()
                    ?.toString() ?: "") && (!in_same_group || conv.unreadCount > 0) -> {
                    emirGroupSearchList.add(conv)
                }
            }

        }

        // The placeholder goes in at index 0 only when something matched, so an empty result is
        // emitted empty and clears the list.
        if (emirGroupSearchList.isNotEmpty()) {
            val account = AccountUtils.getAccountOrNull()
            String.ignoreStringCompanion()
            // Leading placeholder entry, added only when there are results
            emirGroupSearchList.add(
                0, Conversation(
                    "",
                    account,
                    4,
                    0
                )
            )
        }

        conversationsFlow?.tryEmit(emirGroupSearchList)

    }

    /**
     * Receives the channel search API result. A null response or a status other than true is
     * ignored, and an error asks the navigator to refresh its list.
     */
    inner class StatusCallback : ApiCallback<ChannelSearchResponse>() {
        override fun onApiSuccess(allMessagesResponse: ChannelSearchResponse?) {
            if (allMessagesResponse?.status == true) {
                // The page of channels found goes to documentsFlow.
                viewModelScope.launch {
                    EmitItemsCoroutine(this@SearchViewModel, allMessagesResponse).invoke()
                }
            }
        }

        override fun onApiError(error: ApiError?) {
            navigator?.refreshList()
        }
    }

}
