/*
 * Records that one group member has seen a message, then gives every earlier message in the chain
 * the same seen state for that member. Once no recipient of the message is still pending at the
 * given status, it tells the view.
 */
package app.group

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.parser.ViewDispatcher
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun markSeenCoroutine(
    mainScope: CoroutineScope,
    message: Message,
    status: Int,
    messageUuid: String,
    notifyEvent: ViewDispatcher,
    conversation: Conversation?,
    timestamp: Long,
    from: Jid
) {
    // Started in mainScope and awaited at once, so the write finishes before the earlier messages
    // are walked and before the pending check runs.
    val deferredSeenStatus = mainScope.async {
        MessageStatusDataBaseManager.updateMessageStatusAsSeenForGroup(
            status,
            messageUuid,
            from.asBareJid().toString(),
            timestamp.toString()
        )
    }
    deferredSeenStatus.await()
    // Earlier messages not yet seen by this member are marked as seen too
    var previous = message.prev()
    if (previous != null) {
        while (previous != null) {
            // A message whose own status is 8 is skipped; any other is rewritten with 8 for this
            // member only when its stored status for the member is missing or is not 8.
            if (previous.status != 8) {
                val getMessageStatus = MessageStatusDataBaseManager.getMessageStatusForUserOnSelectedMessage(
                    previous.uuid, from.asBareJid().toString()
                )
                if (getMessageStatus == null || getMessageStatus.messageStatus != 8) {
                    MessageStatusDataBaseManager.updateMessageStatusAsSeenForGroup(
                        8,
                        previous.uuid, from.asBareJid().toString(),
                        timestamp.toString()
                    )
                }
            }
            previous = previous.prev()
        }
    }
    // Checked with the incoming status and for messageUuid only, not for the earlier messages.
    val receivedGroup = MessageStatusDataBaseManager.hasNoPendingMessageStatuses(
        status,
        messageUuid
    )

    if (receivedGroup) {
        notifyEvent.invoke(conversation, timestamp)
    }
}
