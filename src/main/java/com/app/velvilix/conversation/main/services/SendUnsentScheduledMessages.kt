/*
 * Sends each scheduled message through sendMessage with a null second argument and false, skipping
 * every message flagged as a file or image.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendUnsentScheduledMessages(scheduledMessages: List<Message>, service: BaseXmppConnectionService) {
    for (message in scheduledMessages) {
        if (!message.isFileOrImage) {
            service.sendMessage(message, null, false)
        }
    }
}
