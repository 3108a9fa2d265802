/*
 * Reads a capped set of media file records for one account and contact from the database, converts
 * them to attachments through the file backend, and passes the whole list to the listener in a
 * single call.
 */
package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import kotlinx.coroutines.CoroutineScope
import com.app.velvilix.conversation.main.xmpp.Jid

internal suspend fun CoroutineScope.getAttachments(
    onMediaLoadedListener: OnMediaLoaded,
    service: BaseXmppConnectionService,
    accountUuid: String?,
    jid: Jid?,
    includeDisappearMessages: Boolean,
    limit: Int
) {
    // The limit and the disappearing-message flag are applied here at the query, not afterwards.
    val relativeFileDetails = service.databaseBackend.getRelativeFileDetails(accountUuid, jid, includeDisappearMessages, limit)
    val attachments = service.fileBackend.convertToAttachments(relativeFileDetails)
    onMediaLoadedListener.onMediaLoaded(
        attachments
    )
}
