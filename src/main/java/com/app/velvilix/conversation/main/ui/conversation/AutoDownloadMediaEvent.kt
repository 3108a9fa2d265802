/*
 * Resolves an auto-download event to a message and decides its media's fate: admin conversations
 * download at once, unknown senders have the transfer cancelled, and known senders get a prompt.
 * Both download paths need the session-holder flag and the helper's approval, and UI work switches
 * to the main dispatcher.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ConversationHelper
import app.call.bridge.FeatureFlags
import app.ui.helpers.isAdminAddress
import kotlinx.coroutines.withContext

private suspend fun ConversationCommonOperationExtendedFragment.autoDownloadMedia(event: Events) {
    // The cast throws if any other Events type arrives; a missing message returns quietly.
    val message = getMessageByPosition((event as Events.AutoDownloadMedia).pos)
        ?: return
    val isUnknownContact = if (isAdminAddress(message.conversation.jid)) {
        if (!FeatureFlags.SessionHolder.isEnabled()) return
        if (mediaAutoDownloadHelper.isAutoDownloadAllowed(message)) {
            withContext(mainDispatcher) {
                startDownloadable(message)
            }
        }
        return
    } else {
        with(ConversationHelper) { message.checkSenderUnknown() }
    }
    if (isUnknownContact) {
        cancelTransmission(message)
    } else if (!FeatureFlags.SessionHolder.isEnabled()) return else if (mediaAutoDownloadHelper.isAutoDownloadAllowed(
            message
        )
    ) {
        withContext(mainDispatcher) {
            showAutoDownloadPrompt(message)
        }
    }
}
