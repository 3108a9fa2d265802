package com.app.velvilix.conversation.main.ui.conversation

/**
 * Counts one more buffered item for every non-empty value.
 */
internal class ChannelFragmentOnCreateIncrement(private val fragment: ChannelFragment) {
    suspend fun run(value: String) {
        // Empty values are not counted, so they need no matching publish decrement.
        if (value.isNotEmpty()) {
            fragment.bufferItemsRemaining.incrementAndGet()
        }
    }
}
