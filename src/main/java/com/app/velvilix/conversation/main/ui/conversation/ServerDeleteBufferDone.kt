package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

/**
 * The counter must be raised once per buffered deletion first, or zero is reached early and the
 * list is published too soon.
 */
private fun publishWhenBufferDone(fragment: NewConversationFragment, messages: List<Message>) {
    // Publish only once every buffered deletion has been handled
    if (fragment.bufferItemsRemaining.decrementAndGet() == 0) {
        fragment.publishMessageToAdapter(messages.toMutableList(), true)
    }
}
