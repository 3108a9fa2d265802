/*
 * Stars or unstars messages by saving the flag to the database, then emitting a
 * StarMessageOperation on the view model's flow.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.starredmessage.StarMessageOperation

suspend fun ChannelFragment.saveStarUnstarMessages(
    selectedMessages: List<Message>,
    checked: Boolean
) {
    // a collage message stands for all of its items
    val starMessages = selectedMessages.flatMapTo(ArrayList()) { item ->
        item.collegeMessage ?: arrayListOf(item)
    }
    // Saving before emitting means collectors receive an operation that is already persisted.
    MessageDataBaseManager.updateStarMessage(starMessages, checked)
    conversationOperationViewModel.starUnStarMessagesFlow.emit(
        StarMessageOperation(
            starred = checked,
            messages = starMessages
        )
    )
}
