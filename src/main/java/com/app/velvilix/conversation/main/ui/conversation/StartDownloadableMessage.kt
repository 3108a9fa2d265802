/*
 * Passes the message to startDownloadable on the fragment argument rather than on the receiver.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

fun ConversationCommonOperationExtendedFragment.startDownloadableMessage(
    fragment: ConversationCommonOperationExtendedFragment,
    message: Message
) {
    fragment.startDownloadable(message)
}
