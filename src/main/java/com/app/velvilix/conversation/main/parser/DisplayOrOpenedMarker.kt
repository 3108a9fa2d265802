/*
 * Records one group member's displayed or opened receipt for a message, then asks the status store
 * whether any recipient is still pending for that status, and marks the group message itself only
 * when none are.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.xmpp.Jid
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.handleDisplayOrOpenedMarker(
    helper: MessageParserHelper,
    markAs: Int,
    groupJid: String,
    timestamp: Long,
    from: Jid,
    messageId: Lazy<String>
) {
    // The await makes this member's update finish before the pending check reads the store, so the
    // receipt just recorded counts toward that check.
    async {
        MessageStatusDataBaseManager.updateMessageStatusAsSeenForGroup(
            markAs, messageId.value,
            from.asBareJid().toString(),
            timestamp.toString()
        )
    }.await()
    val noPendingStatus =
        MessageStatusDataBaseManager.hasNoPendingMessageStatuses(
            markAs, messageId.value
        )

    Logger2.e(
        simpleTagName(),
        "## ID " + messageId.value + " DISPLAY OR OPENED: noPendingStatus $noPendingStatus"
    )

    // When statuses are still pending, only the per-member row changes and the group message keeps
    // its current mark.
    if (noPendingStatus) {
        helper.receivedMessageManager.markMessage(
            Jid.of(groupJid),
            messageId.value,
            markAs, timestamp
        )
    }
}
