/*
 * Deletes the file at each message's stored path, skipping messages whose path is null or empty
 * and paths where no file currently exists.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Message
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.deleteConversationMediaFiles(messages: List<Message>) {
    for (message in messages) {
        if (message.relativeFilePath == null || message.relativeFilePath!!.isEmpty())
            continue
        val file = File(message.relativeFilePath!!)
        if (file.exists()) {
            file.delete()
        }
    }
}
