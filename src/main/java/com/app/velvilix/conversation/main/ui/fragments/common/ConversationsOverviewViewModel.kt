/*
 * Backs the conversation overview screens by loading cached conversation UUID strings for four
 * keys into a shared map and matching them against the running XMPP service's conversations. Cache
 * writes and removals go to use cases on background coroutines, archiving both drops conversations
 * from the cache and publishes an event, and toolbar actions reach the screen as one-shot flow
 * events. fetchCachedConversationUUIDs must finish before getCachedConversation returns anything.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import androidx.lifecycle.viewModelScope

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.UnReadConversationHelper
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager
import com.app.velvilix.conversation.main.ui.fragments.usecase.CacheConversationIdUseCase
import com.app.velvilix.conversation.main.ui.fragments.usecase.RemoveConversationIdUseCase
import com.app.velvilix.conversation.main.utils.AccountUtils

class ConversationsOverviewViewModel(
    private val conversationCacheManager: ConversationCacheManager,
    private val unReadConversationHelper: UnReadConversationHelper,
    private val removeCacheConversationIdUseCase: RemoveConversationIdUseCase,
    private val cacheConversationIdUserCase: CacheConversationIdUseCase
) : BaseConferenceHandler<AlertPresenter>() {

    /**
     * The service reference is read once on first access; if it is null then, this stays null for
     * the ViewModel's lifetime, so the conversation list is empty and events are dropped.
     */
    private val xmppService: XmppConnectionService? by lazy {
        XmppConnectionService.xmppConnectionServiceRef
    }

    val selectedConversations by lazy {
        HashMap<String, Conversation>()
    }

    /**
     * Maps each cache key to one string of UUIDs; the same instance is filled by
     * fetchCachedConversationUUIDs and passed to both cache use cases.
     */
    private val mapOfUUIDS = mutableMapOf<String, String>()

    /**
     * With no replay, an operation emitted while nothing collects is lost, and a late collector
     * never sees earlier ones.
     */
    private val _toolBarOperations = MutableSharedFlow<ConversationsToolbarOperations>(replay = 0)
    val toolBarOperations = _toolBarOperations.asSharedFlow()


    private val xmppConversations: List<Conversation>
        get() {
            return xmppService?.conversations ?: emptyList()
        }


    private fun publishEvent(event: Events.ConversationUpdate.Entry<*>) {
        xmppService?.updateConversationUi(event)
    }

    fun checkForAccountDataUpdate(userName: String, imageUrl: String) {
        AccountUtils.getAccountOrNull()?.let { account ->
            if (account.displayName != userName) {
                account.displayName = userName
            }
            if (account.avatar != imageUrl) {
                account.avatar = imageUrl
            }
        }
    }


    fun fetchCachedConversationUUIDs() = viewModelScope.launch(ioDispatcher) {
        // The four lookups run concurrently and the map is written only after all return, so one
        // failing lookup leaves the map unchanged.
        listOf(
            "UUIDS_ALL_CHAT",
            "UUIDS_SINGLE_CHAT",
            "UUIDS_GROUP_CHAT",
            "UUIDS_CHANNEL_CHAT"
        ).map { uuidKey ->
            async {
                uuidKey to conversationCacheManager.getUUIDS(uuidKey)
            }
        }.awaitAll().forEach { (uuidKey, uuids) ->
            mapOfUUIDS[uuidKey] = uuids
        }
    }

    /**
     * @Possible Time Complexity(TC) Of This Function Can Be O(N * M) -->
     * N = XMPP Conversations Size
     * M = Cached UUIDS Size
     */
    fun getCachedConversation(key: String): ArrayList<Conversation> {
        val uuids = mapOfUUIDS[key]
        // An unknown key, or one not yet fetched, yields an empty list.
        if (uuids.isNullOrBlank()) {
            return ArrayList<Conversation>()
        }
        val matchedConversations = buildList {
            xmppConversations.forEach { conversation ->
                val conversationUUID = conversation.uuid
                // The match is a substring test against the whole cached string, and each match is
                // flagged as cached, so this call mutates the shared conversation objects.
                if (uuids.contains(conversationUUID)) {
                    conversation.addedFromCached = true
                    add(conversation)
                    if (size < uuids.length) {
                        //@Do Nothing
                    } else {
                        return@forEach
                    }
                }
            }
        }
        return ArrayList(matchedConversations)
    }

    fun cacheUUIDS(
        conversations: List<Conversation>,
        key: String
    ) = viewModelScope.launch(defaultDispatcher) {
        cacheConversationIdUserCase.invoke(
            mapOfUUIDS = mapOfUUIDS,
            conversations = conversations,
            key = key
        )
    }

    fun removeFromCache(
        list: List<Conversation>
    ) = viewModelScope.launch(defaultDispatcher) {
        removeCacheConversationIdUseCase.invoke(
            list = list,
            mapOfUUIDS = mapOfUUIDS
        )
    }

    fun onConversationsArchived(tempList: List<Conversation>) {
        // removeFromCache only launches a coroutine, so the archive event below is published
        // before the cache removal finishes.
        removeFromCache(tempList)
        publishEvent(Events.ConversationUpdate.Entry(tempList, ConversationUpdateAction.CONVERSATION_ARCHIVED))
    }

    fun emitToolBarOperation(event: ConversationsToolbarOperations) {
        viewModelScope.launch {
            _toolBarOperations.emit(event)
        }
    }

    fun getUnReadConversationMap(): HashMap<String, Int> {
        return unReadConversationHelper.getUnReadConversationMap()
    }
}
