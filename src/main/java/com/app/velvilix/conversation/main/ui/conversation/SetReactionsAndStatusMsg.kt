/*
 * After a message's uuid changes from oldUuid to msg.uuid, rewrites references to the old id in
 * reaction ids, group message statuses, loaded reply messages, stored replies and edit-id records.
 * Loaded replies are updated in memory and pushed to the conversation UI one by one, while stored
 * replies are rewritten in a single database call.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.editmessage.EditMessageId
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.MessageUtils

internal suspend fun applyReactionsAndStatusMsg(fragment: NewConversationFragment, msg: Message, oldUuid: String) {
    if (msg.messageReactions.size > 0) {
        MessageUtils.updateReactionId(msg, msg.uuid, oldUuid)
    }
    // Status rows are rewritten only in multi-user mode; a null conversation skips this step.
    if (fragment.conversation?.mode == Conversation.MODE_MULTI) {
        MessageStatusDataBaseManager.updateStatusForEditMessage(oldUuid, msg.uuid)
    }
    // A null conversation or message list skips the loop, but the database rewrite below still
    // runs.
    val messages = fragment.conversation?.messages?.filter { message -> message.isRepliedMessage == 1 }
    if (messages != null) {
        for (replyMessage in messages) {
            if (replyMessage.repliedMsgId == oldUuid) {
                replyMessage.repliedMsgId = msg.uuid
                replyMessage.repliedMessage = msg
                XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(Events.ConversationUpdate.Entry(replyMessage, ConversationUpdateAction.REPLIED_MESSAGE_UPDATE))
            }
        }
    }
    MessageDataBaseManager.updateRepliedMsgId(oldUuid, msg.uuid)

    // Existing edit-id rows that point at oldUuid are moved to the new uuid, then a fresh
    // oldUuid-to-msg.uuid mapping with msg.timeSent is stored.
    fragment.editMessageIdRepository.updateEditMessageIdsToDB(oldUuid, msg.uuid)
    fragment.editMessageIdRepository.addEditMessageIdToDB(EditMessageId(oldUuid, msg.uuid, msg.timeSent))
}
