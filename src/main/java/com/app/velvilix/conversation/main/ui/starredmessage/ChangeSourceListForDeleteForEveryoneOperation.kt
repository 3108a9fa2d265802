/*
 * Marks each selected message as deleted and unstarred inside its own conversation's message list,
 * matching by uuid. Messages with no match are skipped.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import java.util.concurrent.CopyOnWriteArrayList

internal suspend fun StarredMessagesFragment.changeSourceListForDeleteForEveryoneOperation(selectedMessageList: CopyOnWriteArrayList<Message>) {
    selectedMessageList.forEach { message ->
        (message.conversation as Conversation).messages.find { message.uuid == it.uuid }?.apply {
            isDeleted = true
            setIsStarred(false)
        }
    }
}
