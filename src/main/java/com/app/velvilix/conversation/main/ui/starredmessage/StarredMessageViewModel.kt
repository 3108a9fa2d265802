package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Message
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the starred messages page by page, for one conversation or for all of them, and stars or
 * unstars messages through [repo].
 */
@HiltViewModel
class StarredMessageViewModel @Inject constructor(
    private val repo: StarredMessageRepoImpl,
) : ViewModel() {
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    /** The next database page to load. */
    var pageNo = 0

    /** The conversation the pages are loaded for; empty loads every conversation. */
    private var conversationUUID = ""

    /** Bumped on each restart so that a page still loading for an earlier start is dropped. */
    private var loadGeneration = 0

    private val starredMessages = MutableLiveData<LiveDataSingleEventHolder<List<Message>>>()

    /** Each loaded page, delivered once. */
    val starredMessageObserver: LiveData<LiveDataSingleEventHolder<List<Message>>> = starredMessages

    /** Starts loading from the first page, for [conversationUUID] or (when empty) every conversation. */
    fun getAllConversationStarredMessage(conversationUUID: String = "") {
        synchronized(this) { loadGeneration += 1 }
        this.conversationUUID = conversationUUID
        pageNo = 0
        getStarredMessagesFromDatabase()
    }

    /** Loads the next page and posts it. */
    fun getStarredMessagesFromDatabase() {
        val uuid = conversationUUID
        val requestedPage = pageNo++
        val generation = synchronized(this) { loadGeneration }
        viewModelScope.launch(ioDispatcher) {
            val page = repo.getAllStarredMessagesFromDatabase(VelvilixApp.instance, uuid, requestedPage).orEmpty()
            synchronized(this@StarredMessageViewModel) {
                if (generation == loadGeneration) starredMessages.postValue(LiveDataSingleEventHolder(page))
            }
        }
    }

    /** Stars ([checked] true) or unstars the given messages. */
    fun doStarOperation(messages: List<Message>, checked: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            repo.starUnstarMessagesOperation(VelvilixApp.instance, messages, checked)
        }
    }
}
