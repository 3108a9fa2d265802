/*
 * Stores one recipient's receipt, then calls back with the timestamp once the message has no
 * pending statuses when checked with 7.
 */
package app.group

import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.parser.StatusCallback
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun pendingStatusCoroutine(
    mainScope: CoroutineScope,
    messageUuid: String,
    notifyEvent: StatusCallback,
    timestamp: Long,
    messageStatus: MessageStatus
) {
    // The write is awaited before the check, so the receipt just stored is counted.
    val deferredSentStatus = mainScope.async {
        MessageStatusDataBaseManager.addUpdateMessageStatus(messageStatus)
    }
    deferredSentStatus.await()
    val pending = MessageStatusDataBaseManager.hasNoPendingMessageStatuses(7, messageUuid)
    if (pending) {
        notifyEvent.invoke(timestamp)
    }
}
