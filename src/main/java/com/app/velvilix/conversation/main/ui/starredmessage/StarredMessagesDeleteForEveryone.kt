/*
 * Deletes the shared selection for everyone: each selected message is cloned, skipped when its
 * conversation or account is null, sent as a delete packet, then cleared from the starred list.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.entities.Message

internal fun StarredMessagesFragment.deleteMessagesForEveryone(messages: MutableList<Message>) {
    for (message in ChatBaseFragment.selectedMessageList.map { it.clone() as Message }) {
        message.conversation?.account ?: continue
        sendDeleteMessagePacket(message)
        clearStarredMessagesForDeletingOperation(message, messages, true)
    }
}
