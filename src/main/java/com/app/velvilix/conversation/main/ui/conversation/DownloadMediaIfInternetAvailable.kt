/*
 * Passes the message straight to the shared internet check and media download routine.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

private fun ConversationCommonOperationExtendedFragment.downloadMediaIfInternetAvailable(message: Message) {
    checkIsInternetAndDownloadMedia(message)

}
