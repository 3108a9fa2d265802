/*
 * Retry entry point that runs the same internet check and download as the first attempt.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

private fun ConversationCommonOperationExtendedFragment.downloadMediaIfInternetAvailableRetry(
    message: Message
) {
    checkIsInternetAndDownloadMedia(message)

}
