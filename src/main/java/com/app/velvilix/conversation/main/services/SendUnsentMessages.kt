/*
 * Resends a conversation's messages that have status 5, are not deleted for everyone or for me,
 * and are not of type 7. Messages the helper counts as received are not resent; instead they are
 * reported to Sentry at info level and forced to status 0.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import app.util4.simpleTagName

internal suspend fun CoroutineScope.sendUnsentMessages(conversation: Conversation, service: BaseXmppConnectionService) {
    // toList() copies the messages before filtering, so the loop works on a fixed list even if the
    // conversation's list changes during the resends.
    val unSentMessages: List<Message> = conversation.messages.toList().filter {
        it.status == 5 && !it.isDeleted && !it.isDeletedForMe && it.type != 7
    }
    for (message in unSentMessages) {
        if (!message.isMessageConsiderAsReceivedMessage())  {
            Logger2.log(
                simpleTagName(),
                "sendMessage sendUnsentMessages methodName = " + message.uuid
            )
            service.resendMessage(message, true)
        } else {
            // The event records the uuid, direction, conversation mode and bare counterpart jid of
            // each message that was not resent.
            Sentry.captureMessage(
                "sendUnsentMessages: Oops! It's not mine:  uuid= ${message.uuid} ," +
                        "messageDirection= ${message.messageDirection} ," +
                        "mode= ${conversation.mode} ," +
                        "conversationJid= ${message.counterpart.asBareJid()}", SentryLevel.INFO)
                // Status is set both on the object and through forceMarkMessage, so this message
                // no longer passes the status-5 filter on a later run.
                message.status = 0
                service.receivedMessageManager.forceMarkMessage(message, 0)
        }
    }
}
