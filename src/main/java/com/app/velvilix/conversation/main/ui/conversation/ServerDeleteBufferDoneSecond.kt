package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

/**
 * Decrements the shared counter; only the call that brings it to zero publishes a copy of the
 * list.
 */
private fun publishWhenBufferDone(fragment: NewConversationFragment, messages: List<Message>) {
    // Publish only once every buffered deletion has been handled
    if (fragment.bufferItemsRemaining.decrementAndGet() == 0) {
        fragment.publishMessageToAdapter(messages.toMutableList(), true)
    }
}
