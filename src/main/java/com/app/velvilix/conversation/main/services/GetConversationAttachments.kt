/*
 * Reads media file records for one conversation id, with the limit and the disappearing and failed
 * message filters applied at the query, converts them to attachments, and delivers the whole list
 * to the listener in one callback.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getConversationAttachments(
    onMediaLoadedListener: OnMediaLoaded,
    service: BaseXmppConnectionService,
    conversationID: String,
    includeDisappearMessages: Boolean,
    includeFailedMessage: Boolean,
    limit: Int,
) {
    val relativeFileDetails = service.databaseBackend.getRelativeFileDetailsByConversationId(
        conversationID,
        includeDisappearMessages,
        includeFailedMessage,
        limit
    )
    val attachments = service.fileBackend.convertToAttachments(relativeFileDetails)
    // The listener is called exactly once, even when the query returns no records.
    onMediaLoadedListener.onMediaLoaded(
        attachments
    )
}
