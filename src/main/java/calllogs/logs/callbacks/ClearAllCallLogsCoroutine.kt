package calllogs.logs.callbacks

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import kotlinx.coroutines.withContext

class ClearAllCallLogsCoroutine(
    private val fragment: BaseLogFragment<*>,
    private val callback: (Boolean) -> Unit,
) {
    /**
     * Clears call logs for the peer, in the database, and in the in-memory conversations, then
     * reports the result on the main dispatcher.
     */
    suspend fun clearAll() {
        XmppConnectionService.xmppConnectionServiceRef?.sendDeleteALLCallLogsEventToPeer()
        MessageDataBaseManager.deleteAllCallMessagesFromTables()
        XmppConnectionService.xmppConnectionServiceRef?.conversations?.forEach {
            // Call-log messages (those with a session id, as in the database) are dropped from each
            // conversation, and its create time is fixed from the messages that remain.
            it.messages.removeAll { message: Message -> !message.sessionId.isNullOrEmpty() }
            BaseLogFragment.fixCreateTime(fragment, it)
        }
        // The loaded logs, the conversation UI and the list are updated on the main dispatcher.
        withContext(fragment.mainDispatcher) {
            with(fragment.viewModel) {
                callMessages.clear()
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(Events.ConversationUpdate.Entry(null, ConversationUpdateAction.CLEAR_CALL_LOGS))
                refreshEvents.value = true
                callback(true)
            }
        }
    }
}
