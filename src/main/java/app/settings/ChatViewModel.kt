/*
 * Keeps two replaying text streams, one for commands and one for queued requests, that callers
 * fill through non-blocking emitters and collectors read through read-only views. It also looks up
 * the chatbot conversation once, when the view model is created.
 */
package app.settings

import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.config3.CommunicationUrlHolder.ConversationInfo
import com.app.velvilix.conversation.main.xmpp.Jid

class ChatViewModel : BaseViewModel<Unit>() {

    /**
     * With replay = 1 the latest text is kept, so a collector that subscribes later still receives
     * it.
     */
    val commandEvents = MutableSharedFlow<String>(replay = 1)
    val commands = commandEvents.asSharedFlow()

    val requestEvents = MutableSharedFlow<String>(replay = 1)
    val requests = requestEvents.asSharedFlow()

    /**
     * Launching in viewModelScope lets the call return at once, and the emit is cancelled if the
     * view model is cleared.
     */
    fun emitCommand(text: String) {
        viewModelScope.launch { commandEvents.emit(text) }
    }

    fun emitQueue(text: String) {
        viewModelScope.launch { requestEvents.emit(text) }
    }

    // The AI features talk to the chatbot's conversation.
    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef
        ?.findOrCreateConversation(
            Jid.of(ConversationInfo.chatbotJid)
        )
}
