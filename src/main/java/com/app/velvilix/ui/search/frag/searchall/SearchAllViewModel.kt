/*
 * Runs per-category local searches by collecting repository flows, and republishes each result
 * both to a category flow and to the shared allResults flow. A success emits the category's data
 * wrapped in its SearchAllData kind, an error emits null, and loading states are ignored. Every
 * result flow keeps only its newest value, so a collector that subscribes late still sees the last
 * result. A nested callback handles a remote search response: a successful response with a true
 * status is passed to handleResult on viewModelScope, and a failed call asks the navigator to show
 * a search error.
 */
package com.app.velvilix.ui.search.frag.searchall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.call.SecureSettings as PreferenceManager

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.ui.chat.fragments.contacts.common.ContactsHelper

import fi.ChannelMember

import gf.SearchAllNavigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import wk.SearchResponse

import app.api.ApiError

import zf.SearchRepository

import zk.AnalyticsHelper

import app.api.ApiCallback

import xf.HistoryRepository

import wf.RecentSearch

class SearchAllViewModel : BaseViewModel2<SearchAllNavigator>() {
    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var searchRepo: SearchRepository

    @Inject
    lateinit var historyRepo: HistoryRepository

    @Inject
    lateinit var contactsHelper: ContactsHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    private var scope: CoroutineScope? = null

    /**
     * A replay of one with no extra buffer and DROP_OLDEST means emit never suspends and each emit
     * replaces the held value; the sibling result flows below use the same settings.
     */
    val allResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)
    val contactResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)
    val mediaResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)

    val chatResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)

    val fileResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)


    val linkResults = MutableSharedFlow<SearchAllData?>(1, 0, BufferOverflow.DROP_OLDEST)


    /**
     * Same keep-latest behaviour as the result flows, written with named arguments; a late
     * collector receives the most recent error.
     */
    val errorEvents =
        MutableSharedFlow<ApiError?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val errorEventsFlow: SharedFlow<ApiError?> = errorEvents.asSharedFlow()


    /**
     * Readable from outside but assignable only inside this class.
     */
    var contactList: List<ChannelMember> = emptyList()
        private set

    /**
     * Suspends the caller until the repository flow completes, handling every emitted result in
     * order.
     */
    private suspend fun searchContacts(
        query: String,
    ) {
        searchRepo.contactsFlow(query)
            .collect { result: LocalSearchResult<ContactItem> ->
                when (result) {
                    is LocalSearchResult.Success ->
                        {
                            // Each flow receives its own copy made by toMutableList, so changing
                            // one list leaves the other untouched.
                            contactResults.emit(SearchAllData.Contacts(result.data.toMutableList()))
                            allResults.emit(SearchAllData.Contacts(result.data.toMutableList()))
                        }

                    is LocalSearchResult.Error -> {
                        // Null marks the failure; because allResults gets null too, a consumer of
                        // the combined flow cannot tell which category failed.
                        contactResults.emit(null)
                        allResults.emit(null)
                    }

                    is LocalSearchResult.Loading -> Unit
                }
            }
    }

    private suspend fun searchChats(
        query: String
    ) {
        searchRepo.chatsFlow(query)
            .collect { result: LocalSearchResult<ChannelItem> ->
                when (result) {
                    is LocalSearchResult.Success ->
                        {
                            chatResults.emit(SearchAllData.Chats(result.data.toMutableList()))
                            allResults.emit(SearchAllData.Chats(result.data.toMutableList()))
                        }

                    is LocalSearchResult.Error -> {
                        chatResults.emit(null)
                        allResults.emit(null)
                    }

                    is LocalSearchResult.Loading -> Unit
                }
            }
    }

    private suspend fun searchMedia(
        query: String
    ) {
        searchRepo.mediaFlow(query)
            .collect { result: LocalSearchResult<MediaSection> ->
                when (result) {
                    is LocalSearchResult.Success ->
                        {
                            mediaResults.emit(SearchAllData.Medias(result.data.toMutableList()))
                            allResults.emit(SearchAllData.Medias(result.data.toMutableList()))
                        }

                    is LocalSearchResult.Error -> {
                        mediaResults.emit(null)
                        allResults.emit(null)
                    }

                    is LocalSearchResult.Loading -> Unit
                }
            }
    }

     /**
      * Whatever the type value, successful results are published as SearchAllData.Links on
      * linkResults and allResults.
      */
     private suspend fun searchByType(
        type: Int,
        query: String
    ) {
        searchRepo.typeFlow(type, query)
            .collect { result: LocalSearchResult<SearchResultItem> ->
                when (result) {
                    is LocalSearchResult.Success ->
                        {
                            linkResults.emit(SearchAllData.Links(result.data.toMutableList()))
                            allResults.emit(SearchAllData.Links(result.data.toMutableList()))
                        }

                    is LocalSearchResult.Error -> {
                        linkResults.emit(null)
                        allResults.emit(null)
                    }

                    is LocalSearchResult.Loading -> Unit
                }
            }
    }

    private inner class SearchAllCallback() : ApiCallback<SearchResponse?>() {
        override fun onApiSuccess(searchResponse: SearchResponse) {
            // When status is false nothing happens: no result is handled and the navigator is not
            // told.
            if (searchResponse.status) {
                // Launched in viewModelScope so the handling is cancelled once the ViewModel is
                // cleared.
                viewModelScope.launch {
                    handleResult(this@SearchAllViewModel, searchResponse)
                }
            }
        }

        override fun onApiError(error: ApiError) {
            // The error is not put on errorEvents; with no navigator attached it is dropped.
            navigator?.showSearchError()
        }
    }


    /**
     * Starts as an empty list rather than null.
     */
    val recentSearches = MutableLiveData<ArrayList<RecentSearch?>>(ArrayList<RecentSearch?>())


}
