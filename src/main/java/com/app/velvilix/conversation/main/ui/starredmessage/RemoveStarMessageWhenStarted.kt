/*
 * Handles only remove-star events, ignoring the rest. While the lifecycle is at least STARTED, it
 * looks up the message at the event position, drops it from the shared selection if selected, then
 * unstars it.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.withStarted
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.ui.conversation.Events
import app.log.Logger2 as Logger
import app.util4.simpleTagName

internal suspend fun StarredMessagesFragment.removeStarMessageWhenStarted(
    event: Events,
    scope: CoroutineScope,
) {
    when (event) {
        is Events.RemoveStarMessage -> {
            // The block runs only when the lifecycle is at least STARTED; otherwise the call
            // suspends until it is.
            lifecycle.withStarted {
                try {
                    val messageToBeDeleted = getItemAtAdapterPosition(event.position)
                    // A null message or null uuid skips both the selection update and the star
                    // removal.
                    messageToBeDeleted?.let { message ->
                        message.uuid?.let { messageId ->
                            // Drop the message from the current selection if it is selected
                            ChatBaseFragment.selectedMessageList.takeIf { it.size > 0 }?.let { list ->
                                ChatBaseFragment.selectedMessageList.indexOfFirst { it.uuid.equals(messageId) }
                                    .takeIf { it != -1 }?.let { itemToBeRemoved ->
                                        list.removeAt(itemToBeRemoved)
                                    }
                            }
                            // toMutableList makes a new list, so edits inside the call do not
                            // change the list the adapter returned.
                            removeStarMessageFromList(event.position, (getAdapterMessageList().toMutableList()))
                        }
                    }
                } catch(formatArgsNpe: IndexOutOfBoundsException) {
                    // An out-of-range position is logged instead of crashing the fragment.
                    Logger.log(scope.simpleTagName(), formatArgsNpe.message ?: "")
                }
            }
        }
        else -> {}
    }
}
