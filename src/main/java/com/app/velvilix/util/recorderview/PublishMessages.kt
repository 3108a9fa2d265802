package com.app.velvilix.util.recorderview

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

/**
 * Publishes the messages to the adapter, unless the header layouts were shown instead
 */
suspend fun NewConversationFragment.publishMessageToAdapterAsync(messages: List<Message>, isScrolledRequired: Boolean) {

    // Header layouts are tried only once content is fully loaded; otherwise messages are always
    // published.
    if (!isContentFullyLoaded || !showHeaderLayouts(messages))
        executePublishMessagesToAdapter(isScrolledRequired, messages)
}
