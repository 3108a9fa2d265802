/*
 * Marks a waiting group message as sent when an acknowledgement for it arrives. It takes the
 * running connection service, finds the group conversation, then finds the message by UUID or
 * remote id. Only a message with status 5 changes: it becomes 2, is saved, and a status-update
 * entry goes to the conversation UI. If the service, conversation or message is missing, nothing
 * happens.
 */
package com.app.velvilix.conversation.main.parser

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.xmpp.Jid

internal suspend fun MessageParserHelper.handleLocalMessageAcknowledgementForGroup(
    tag: String,
    messageId: String,
    packetBasics: MessagePacketBasics,
    groupJid: String,
) {


    Logger2.debug(
        tag,
        "Checking Local List for Waiting message to make it sent $messageId     ${packetBasics.isDeliverySentPreviously}"
    )

    XmppConnectionService.xmppConnectionServiceRef?.let {
        // The lookup uses the bare form of the group JID, so any resource part in groupJid is
        // dropped first.
        it.findAndGetConversation(Jid.of(groupJid).asBareJid())?.let { conversation ->

            Logger2.debug(
                tag,
                "Got conversation  ${conversation.name} $messageId"
            )
            receivedMessageManager.let {
                it.findMessageWithUuidOrRemoteId(messageId, conversation)?.let { message ->
                    // a waiting message (5) is marked as sent (2)
                    if (message.status == 5) {
                        message.status = 2
                        Logger2.debug(
                            it.simpleTagName(),
                            "Message Status is  Waiting $messageId"
                        )

                        // The message is saved before the UI entry is posted.
                        it.updateMessage(message, false)
                        it.updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.MESSAGE_STATUS_UPDATE))
                    }

                }
            }

        }
    }

}
