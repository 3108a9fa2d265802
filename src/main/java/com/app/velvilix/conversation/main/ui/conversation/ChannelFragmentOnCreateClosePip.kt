/*
 * Closes the fragment's picture-in-picture window for the message given at construction.
 */
package com.app.velvilix.conversation.main.ui.conversation

internal class ChannelFragmentOnCreateClosePip(
    private val fragment: ChannelFragment,
    private val adapterMessage: com.app.velvilix.conversation.main.entities.Message,
) {

    suspend fun run() {
        // All work is done by the fragment; this class only holds the message until run.
        fragment.closePIPWindow(adapterMessage)
    }
}
