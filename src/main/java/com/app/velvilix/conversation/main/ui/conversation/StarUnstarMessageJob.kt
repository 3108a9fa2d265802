/*
 * Stars or unstars the selected messages in the database, then emits the operation on the view
 * model's flow for observers.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.starredmessage.StarMessageOperation

internal class StarUnstarMessageJob(
    private val selectedMessages: List<Message>,
    private val checked: Boolean,
    private val fragment: NewConversationFragment
) {

    suspend fun run() {
        val finalStarredMessages: ArrayList<Message> = ArrayList()
        // A message with a non-null collegeMessage list contributes those messages instead of
        // itself, so the list that is saved and emitted is flattened.
        selectedMessages.forEach { message ->
            (message.collegeMessage ?: arrayListOf(
                message
            )).toCollection(finalStarredMessages)
        }
        MessageDataBaseManager.updateStarMessage(
            finalStarredMessages, checked, true
        )
        // This is emitted only after the database call returns, carrying the same flag and
        // flattened list.
        fragment.conversationOperationViewModel.starUnStarMessagesFlow.emit(
            StarMessageOperation(checked, finalStarredMessages)
        )
    }
}
