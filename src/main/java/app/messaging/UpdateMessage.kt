package app.messaging

import app.disappear2.setDisappearMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * The user's own change of the disappearing-messages time of [conversation] to [disappearTime]:
 * stored on the conversation and shown as its status line (type 59, with message status
 * [status]), as a change received from the peer is. [changedAt] is the shown time of the change.
 * An outgoing change ([isOutgoing]) reuses only the newest status line, when it shows this time.
 */
fun addUpdateMessage(
    conversation: Conversation,
    service: XmppConnectionService,
    disappearTime: Long,
    changedAt: String,
    status: Int,
    isOutgoing: Boolean = false
) {
    setDisappearMessage(
        conversation,
        service,
        disappearTime,
        System.currentTimeMillis(),
        status,
        fromLast = isOutgoing
    )
}
