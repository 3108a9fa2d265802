package broadcastinfo

import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager

/**
 * Helper for loading starred message count from the database.
 *
 * Queries MessageDataBaseManager and updates the ViewModel with
 * the count of starred messages in a conversation.
 */
class LoadStarredCountCoroutine(
    private val viewModel: BroadcastInfoViewModel,
    private val conversationUuid: String
) {
    fun run() {
        // This is a blocking database call on the calling thread.
        val count = MessageDataBaseManager.getStarredMessagesCountByConversationUUID(conversationUuid)
        // Collectors of starredCountFlow get the new count, but an equal count is not emitted
        // again.
        viewModel._starredCount.value = count
    }
}
