/*
 * Loads stored messages for restored conversations that have none yet, then tells the UI about
 * them. ConversationRestorer launches one on its own scope for each chunk reported by the database
 * read. Each qualifying conversation is filled from the database, and then two update events are
 * posted through the connection service.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events

import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
class ConversationRefreshLambda(
    private val conversations: List<Conversation>,
    private val restorer: ConversationRestorer
) {
    operator fun invoke() {
        for (conversation in conversations) {
            // Only conversations whose message list is null or empty and whose messagesLoaded flag
            // is unset are loaded.
            if (conversation.messages.isNullOrEmpty() && !conversation.messagesLoaded.get()) {
                val messages = MessageDataBaseManager.getMessages(conversation, 1, -1, false)
                conversation.addAll(messages, true)

                // Refresh UI
                val updateEventOne =
                    Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.CONVERSATION_MESSAGE_LIST_UPDATE)
                // When the service reference is null, both events are dropped, but the messages
                // are still added to the conversation.
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(updateEventOne)

                val unreadCount = conversation.unreadCount
                if (unreadCount == 0) {
                    conversation.unReadMessagesCount
                }

                val updateEventTwo =
                    Events.ConversationUpdate.Entry(conversation, ConversationUpdateAction.OLD_MESSAGE_RESTORED)
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(updateEventTwo)
            }
        }
    }
}
