/*
 * Emits an already-member invite-link state for the conversation's JID, flagged true.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import invitelink.InviteLinkState

internal suspend fun HuaweiPushViewModel.conversationEmitter(conversation: Conversation) {
    eventFlow.emit(InviteLinkState.AlreadyMemberState(conversation.jid, true))
}
