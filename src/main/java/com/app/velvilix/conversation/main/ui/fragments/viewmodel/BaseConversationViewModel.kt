/*
 * Base for the conversation-tab view models, with four shared flows that carry refresh-event sets,
 * index-and-conversation updates, conversation lists to publish and a populate flag. Each emit
 * function launches a coroutine in viewModelScope on the given dispatcher, so callers do not wait
 * for delivery, and emits still pending stop when the view model is cleared.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.Events
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class BaseConversationViewModel(
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {


    /**
     * With no replay or buffer, emit suspends until each current collector takes the value, and a
     * value sent while nobody collects is lost; the same holds for the next two flows.
     */
    private val _eventFlow = MutableSharedFlow<Set<Events.ConversationUpdate>>()
    val eventFlow: SharedFlow<Set<Events.ConversationUpdate>> = _eventFlow

    private val _newMessageFlow = MutableSharedFlow<Pair<Int,  Conversation>>()
    val newMessageFlow: SharedFlow<Pair<Int, Conversation>> = _newMessageFlow

    private val _publishFlow = MutableSharedFlow<List<Conversation>>()
    val publishFlow: SharedFlow<List<Conversation>> = _publishFlow

    // The last request is kept for a collector that subscribes after it (the tab's collector starts on another
    // thread in the same onCreate that emits the first request).
    private val _populateFlow = MutableSharedFlow<Boolean>(replay = 1)
    val populateFlow: SharedFlow<Boolean> = _populateFlow

    fun emitRefreshEvent(event: Set<Events.ConversationUpdate>) {

        viewModelScope.launch(ioDispatcher) {
            _eventFlow.emit(event)
        }

    }

    fun emitNewMessage(
        index: Int,
        updatedConversation: Conversation
    ) {
        viewModelScope.launch(ioDispatcher) {
            _newMessageFlow.emit(index to updatedConversation)
        }

    }

    fun emitPublishEvent(conversations: ArrayList<Conversation>) {
        viewModelScope.launch(ioDispatcher) {
            _publishFlow.emit(conversations)
        }
    }

    fun emitPopulateFlow(populate: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            _populateFlow.emit(populate)
        }
    }

}
