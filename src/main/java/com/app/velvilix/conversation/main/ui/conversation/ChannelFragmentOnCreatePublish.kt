package com.app.velvilix.conversation.main.ui.conversation

/**
 * Publishes the messages to the adapter once the last buffered item has been handled.
 */
internal class ChannelFragmentOnCreatePublish(
    private val fragment: ChannelFragment,
    private val messages: List<com.app.velvilix.conversation.main.entities.Message?>,
) {
    suspend fun run() {

        // Only the call that brings the counter to exactly zero publishes; a counter already below
        // zero never matches.
        if (fragment.bufferItemsRemaining.decrementAndGet() == 0) {
            fragment.publishMessageToAdapter(messages.filterNotNull().toMutableList(), true)
        }

    }
}
