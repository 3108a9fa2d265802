/*
 * Collects message ids from a flow and updates the matching message in a fixed sorted list, doing
 * the work on the fragment's default dispatcher and the UI steps on its main dispatcher. Ids with
 * no top-level match are looked up in each message's collegeMessage list instead. For those, a
 * counter on the fragment is decremented, and the adapter gets the list only once that counter
 * reaches zero.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MessageIdCollector<T>(
    private val sortedMessages: List<Message>,
    private val coroutineScope: CoroutineScope,
    private val conversationFragment: ChannelFragment
) : FlowCollector<String> {

    override suspend fun emit(messageId: String) {
        // find keeps the first match, so later messages with the same remoteMsgId are never
        // updated.
        val matchingMessage = sortedMessages.find { it.remoteMsgId == messageId }
        if (matchingMessage != null) {
            withContext(conversationFragment.defaultDispatcher) {
                matchingMessage.applyMessageUpdate()
            }
            // Publishing runs before the list refresh, each in its own main-dispatcher block.
            withContext(conversationFragment.mainDispatcher) {
                matchingMessage.publishMessageUpdate(conversationFragment)
            }
            withContext(conversationFragment.mainDispatcher) {
                sortedMessages.refreshMessages(conversationFragment)
            }
        } else {
            // Not a top-level message: look for it among the grouped college messages
            val nestedList = mutableListOf<Message>()
            // The nested list is rebuilt on every emit; messages whose collegeMessage is null add
            // nothing.
            for (message in sortedMessages) {
                message.collegeMessage?.let { nestedList.addAll(it) }
            }
            nestedList.find { it.remoteMsgId == messageId }?.let { nestedMessage ->
                withContext(conversationFragment.defaultDispatcher) { nestedMessage.applyCollegeMessageUpdate() }
                withContext(conversationFragment.mainDispatcher) { conversationFragment.closePIPWindow(nestedMessage) }
                withContext(conversationFragment.mainDispatcher) {
                    // Only the emit that brings the shared counter to exactly 0 publishes: from 3
                    // it goes to 2, 1 and 0, and only the third emit publishes.
                    val remainingSize =
                        conversationFragment.bufferItemsRemaining.decrementAndGet()
                    if (remainingSize == 0) {
                        // The adapter gets a mutable copy of sortedMessages, with true as the
                        // flag.
                        conversationFragment.publishMessageToAdapter(
                            sortedMessages.toMutableList(), true
                        )
                    }
                }
            }
        }
    }

}
