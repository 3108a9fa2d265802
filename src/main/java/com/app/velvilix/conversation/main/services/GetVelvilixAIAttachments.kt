/*
 * Fetches the bot's image attachment records for a conversation type and message type from the
 * database manager, converts them through the file backend, and delivers them to the listener.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getVelvilixAIAttachments(onMediaLoadedListener: OnMediaLoaded, service: BaseXmppConnectionService, conversationType: Int, messageType: Int) {
    val attachments: List<Attachment> = service.fileBackend.convertToAttachments(
        service.xmppServiceDatabaseManager.getBotImageAttachments(conversationType, messageType)
    )
    // The list is passed exactly as the converter returns it, with no further filtering.
    onMediaLoadedListener.onMediaLoaded(
        attachments
    )
}
