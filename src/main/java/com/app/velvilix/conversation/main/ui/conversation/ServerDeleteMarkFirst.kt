/*
 * Flags a message as deleted and unstarred, then cancels any transferable still attached to it.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

private fun markMessageDeletedAndCancel(adapterMessage: Message) {
    adapterMessage.setDeleted(true)
    adapterMessage.setIsStarred(false)
    // A message with no transferable gets only the two flag changes.
    if (adapterMessage.transferable != null) {
        adapterMessage.transferable?.cancel(true)
    }
}
