/*
 * Deletes each selected message from its own conversation's message list, removing every entry
 * with the same uuid rather than flagging it.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import java.util.concurrent.CopyOnWriteArrayList

internal suspend fun StarredMessagesFragment.changeSourceListForDeleteForMeOperation(selectedMessageList: CopyOnWriteArrayList<Message>) {
    selectedMessageList.forEach { message ->
        (message.conversation as Conversation).messages.removeIf { it.uuid == message.uuid }
    }
}
