/*
 * Flow body that emits a collage's messages in lists of at most five, in their original order. For
 * example, 12 messages emit 5, 5 and 2, and an empty list emits nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.flow.FlowCollector

internal class CollageMessagesSource(
        private val collageMessages: List<Message>
) : suspend (FlowCollector<List<Message>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Message>>) {
        collageMessages.chunked(5).forEach { collector.emit(it) }
    }
}
