/*
 * Counts each non-empty delete id on bufferItemsRemaining, the counter publishWhenBufferDone
 * decrements before publishing at zero.
 */
package com.app.velvilix.conversation.main.ui.conversation

private fun countNonEmptyDeleteId(fragment: NewConversationFragment, messageUUID: String) {
    if (messageUUID.isNotEmpty()) {
        fragment.bufferItemsRemaining.incrementAndGet()
    }
}
