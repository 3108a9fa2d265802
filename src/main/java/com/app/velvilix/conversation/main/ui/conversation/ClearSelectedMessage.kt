/*
 * Marks a message as deleted and unstarred, first in the displayed copy of the list and then on
 * the source message. The list copy is published to the adapter on the main dispatcher only when
 * requested. Finally the source message is written to the message store, and its reactions and
 * status rows are removed.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.withContext

suspend fun ConversationCommonOperationExtendedFragment.clearSelectedMessage(
    isPublishRequired: Boolean,
    collageMessage: Message?,
    copyMessageList: MutableList<Message>,
    fragment: ConversationCommonOperationExtendedFragment,
    message: Message,
) {
    // Update the displayed list and publish it if required
    if (isPublishRequired) {
        // With a collage, the message is inserted just before the first collage entry sharing the
        // collage uuid, so it shows as a deleted row in that place; if no such entry exists
        // nothing is added or flagged.
        if (collageMessage != null) {
            // 64 is the collage message type
            val idx = copyMessageList.indexOfFirst {
                collageMessage.uuid == it.uuid && it.type == 64
            }
            if (idx > -1) {
                copyMessageList.add(idx, message)
                message.isDeleted = true
                message.setIsStarred(false)
            }
        } else {
            // Otherwise only the first non-collage list entry with the same uuid is flagged, and
            // it may be a different object from the message itself.
            copyMessageList.find {
                it.uuid == message.uuid && it.type != 64
            }?.apply {
                isDeleted = true
                setIsStarred(false)
            }
        }
        withContext(mainDispatcher) {
            publishMessageToAdapter(copyMessageList, true)
        }
    }

    // Mark source message as deleted
    message.apply {
        isDeleted = true
        setIsStarred(false)
        // Tag the message as edited when the account is not online
        if (AccountUtils.getAccountOrNull()?.status != Account.State.ONLINE)
            putEdited("edited", "edited")
    }

    // Update databases
    MessageDataBaseManager.updateMessage(message)
    ReactionsDatabaseManager.deleteReactionsByMessage(message)
    MessageStatusDataBaseManager.deleteMessageStatus(message.uuid)
}
