/*
 * Deletes the file at each attachment's uri path through deleteFileIfExists, skipping any
 * attachment whose uri path is null, in list order.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.conversation.main.ui.util.Attachment
import app.media5.deleteFileIfExists
import kotlinx.coroutines.CoroutineScope
import java.io.File

class DeleteAudioFilesCoroutine(private val attachments: List<Attachment>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (attachment in attachments) {
            val path = attachment.uri.path
            if (path != null) {
                deleteFileIfExists(File(path))
            }
        }
    }
}
