/*
 * Emits a group-info fetch failure state with a toast for the conversation's JID.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import invitelink.InviteLinkState

internal suspend fun HuaweiPushViewModel.jidEventEmitter(conversation: Conversation) {
    eventFlow.emit(InviteLinkState.FetchGroupInfoToastFailedState(jid = conversation.jid, showToast = true))
}
