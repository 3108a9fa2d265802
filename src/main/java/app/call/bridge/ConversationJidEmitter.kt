package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import invitelink.InviteLinkState

// Emits AlreadyMemberState for the conversation's jid on the owner's event flow.
class ConversationJidEmitter(
    private val conversation: Conversation,
    private val owner: HuaweiPushViewModel,
) {
    /**
     * The false flag is passed on every emission.
     */
    suspend fun emit() {
        owner.eventFlow.emit(InviteLinkState.AlreadyMemberState(conversation.jid, false))
        return
    }
}

/** Reports [conversation] as joined already (a group, so the flag is false) on the owner's event flow. */
internal suspend fun HuaweiPushViewModel.conversationJidEmitter(conversation: Conversation) =
    ConversationJidEmitter(conversation, this).emit()
