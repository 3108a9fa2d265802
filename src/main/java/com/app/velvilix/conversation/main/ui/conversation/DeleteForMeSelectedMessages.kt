/*
 * Builds the list to delete for this device only from the shared
 * ChatBaseFragment.selectedMessageList, then passes it to changeSourceListForDeleteForMeOperation.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.entities.Message

// Album parents (type 64) are expanded into their child messages before deleting
internal suspend fun ConversationActiveCommonFragment.deleteForMeSelectedMessages(messages: List<Message>) {
    // The argument only decides whether to flatten. A message whose collegeMessage is null is kept
    // as itself.
    val selectedMessageList = when {
        messages.any { it.type == 64 } -> {
            ChatBaseFragment.selectedMessageList.flatMap { message -> message.collegeMessage ?: listOf(message) }
        }
        else -> ChatBaseFragment.selectedMessageList.toList()
    }
    changeSourceListForDeleteForMeOperation(selectedMessageList)
}
