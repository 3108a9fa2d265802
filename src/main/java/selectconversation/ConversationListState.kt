/*
 * Holds the selectable conversations as a state flow that starts empty. On creation it launches a
 * coroutine on the given I/O dispatcher and reads the conversation list from the XMPP connection
 * service reference. It then collects the flow built from that list into conversations. The
 * emitter behind that flow runs on the holder's default dispatcher through flowOn. When no service
 * reference exists, nothing is collected and the list stays empty.
 */
package selectconversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ConversationListState(
    ioDispatcher: CoroutineDispatcher,
    private val repository: DispatcherHolder
) : ViewModel() {

    /**
     * Each list emitted by the selectable-conversations flow replaces the whole value.
     */
    val conversations = MutableStateFlow<List<Conversation>>(emptyList())

    init {
        // The coroutine belongs to viewModelScope, so collection stops when the view model is
        // cleared. The service's list is read only once, here.
        viewModelScope.launch(ioDispatcher) {
            XmppConnectionService.xmppConnectionServiceRef
                ?.conversations
                ?.let { repository.getSelectableConversationsFlow(it) }
                ?.collect { conversationsList ->
                    conversations.value = conversationsList
                }
        }
    }
}

/** The selectable conversations of [conversations], filtered and sorted on the held dispatcher. */
private fun DispatcherHolder.getSelectableConversationsFlow(conversations: List<Conversation>): Flow<List<Conversation>> =
    flow { SelectableConversationsEmitter(conversations).collect(this) }.flowOn(defaultDispatcher)
