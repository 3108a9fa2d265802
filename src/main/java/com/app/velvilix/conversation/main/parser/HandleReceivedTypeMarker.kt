/*
 * Stores a received-status marker for a group message and then picks the next step. The status is
 * saved first, and then the store is asked whether no statuses are pending for code 7 on that
 * message id. If none are pending, the message is marked received for the group at finalTimestamp.
 * Otherwise, if no delivery was sent before, the caller's callback runs with the id and the group
 * JID.
 */
package com.app.velvilix.conversation.main.parser

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.persistance.MessageStatusDataBaseManager
import com.app.velvilix.conversation.main.xml.Element
import kotlinx.coroutines.CoroutineScope
import com.app.velvilix.conversation.main.xmpp.Jid

internal fun CoroutineScope.handleReceivedTypeMarker(
    messageStatus: MessageStatus,
    messageId: String,
    messageParserHelper: MessageParserHelper,
    groupJid: String,
    received: Element,
    finalTimestamp: Long,
    packetBasics: MessagePacketBasics,
    handleLocalMessageAcknowledgementForGroup: (messageId: String, groupJid: String) -> Unit,
) {
    // The status is saved before the pending check, so the check reads a store that already holds
    // this status.
    MessageStatusDataBaseManager.addUpdateMessageStatus(messageStatus)
    val noPendingMsgStatus =
        MessageStatusDataBaseManager.hasNoPendingMessageStatuses(
            7, // STATUS_SEND_RECEIVED
            messageId
        )
    Logger2.error(
        simpleTagName(),
        "## ID $messageId STATUS_SEND_RECEIVED:  noPendingStatus= $noPendingMsgStatus"
    )

    if (noPendingMsgStatus) {
        messageParserHelper.markMessageReceived(
            Jid.of(groupJid),
            received,
            finalTimestamp
        )
    } else if (!packetBasics.isDeliverySentPreviously) {
        handleLocalMessageAcknowledgementForGroup.invoke(messageId, groupJid)
    }
}
