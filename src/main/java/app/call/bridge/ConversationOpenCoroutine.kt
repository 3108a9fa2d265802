/*
 * Opens a conversation. A usable conversation becomes the app's current one and a navigation event
 * follows; otherwise a limit-reached event is emitted.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import invitelink.InviteLinkState
import kotlinx.coroutines.launch

fun HuaweiPushViewModel.conversationOpenCoroutine(conversation: Conversation?) {
    viewModelScope.launch {
        // Conversations with status 3 are not opened
        conversation?.takeIf { it.status != 3 }?.run {
            VelvilixApp.getInstance().currentConversation = conversation
            viewModelScope.launch(mainDispatcher) {
                eventFlow.emit(InviteLinkState.DirectChatNavigateState(conversation.jid))
            }
        } ?: eventFlow.emit(InviteLinkState.MaxLimitReachedState(true))
    }
}
