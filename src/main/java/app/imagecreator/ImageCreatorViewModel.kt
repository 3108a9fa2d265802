/*
 * Holds the image creator screen's prompt state and a conversation with the configured chatbot
 * address, fetched once when the view model is built.
 */
package app.imagecreator

import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImageCreatorViewModel : BaseViewModel<Unit>() {

    /**
     * Writable source of the prompt: setPromptText assigns here, and observers read the same state
     * through prompt.
     */
    val promptFlow = MutableStateFlow<String>("")
    val prompt: StateFlow<String> = promptFlow.asStateFlow()
    /**
     * Stays null if the connection service reference is null at construction; being a val, it is
     * never looked up again.
     */
    val conversation: Conversation? =
        XmppConnectionService.xmppConnectionServiceRef
            ?.findOrCreateConversation(Jid.parse(CommunicationUrlHolder.ConversationInfo.chatbotJid)
            )



}
