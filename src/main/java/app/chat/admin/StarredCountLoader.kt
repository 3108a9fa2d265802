/*
 * Reads a conversation's starred message count from the database into starredCount.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager

class StarredCountLoader(
    private val conversationUuid: String,
    private val viewModel: GroupInfoViewModel
) {
    suspend fun load() {
        // Setting LiveData.value must happen on the main thread.
        viewModel.starredCount.value = MessageDataBaseManager.getStarredMessagesCountByConversationUUID(
            conversationUuid
        )
    }
}
