/*
 * Marks a message deleted and unstarred, then cancels its transferable; returns null when none is
 * attached.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

private fun markMessageDeletedAndCancel(message: Message): Unit? {
    message.setDeleted(true)
    message.setIsStarred(false)
    return message.transferable?.cancel(true)
}
