/*
 * Removes a conversation through the shared connection service, then deletes the group-member
 * records stored under the conversation's JID string; invoke always runs both steps in that order.
 */
package com.app.velvilix.ui.channels.channelinfo

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService

class DeleteConversationAction(
    private val conversation: Conversation,
    private val deleteMessages: Boolean
) {
    fun invoke() {
        // When no service reference is set, the safe call skips this deletion, but the member
        // records below are still removed.
        XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(
            conversation,
            false,
            deleteMessages
        )

        GroupMembersDataBaseManager.deleteGroupMembers(conversation.jid.toString())
    }
}
