package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.withContext

/**
 * Handles a click on a quoted message: looks the replied message up among the adapter items
 * and, failing that, inside the grouped messages of type 64 items.
 */
internal class ChannelFragmentQuoteMessageClick(
    private val fragment: ChannelFragment,
    private val event: Events,
) {
    suspend fun run() {
        // The cast throws ClassCastException unless the event is a QuoteMessageClick; a null
        // replied message matches only items whose uuid is also null.
        val msgIndex: Int =
            fragment.getAdapterMessageList().indexOfFirst { message ->
                message.uuid == (event as Events.QuoteMessageClick).repliedMessage?.uuid }
        if (msgIndex > -1) {
            withContext(fragment.mainDispatcher) {
                fragment.scrollToMessage(msgIndex)
            }
        } else fragment.getAdapterMessageList().filter {
            it.type == 64
        }.forEach { message ->
            if (message.collegeMessage?.firstOrNull { it.uuid == (event as Events.QuoteMessageClick).repliedMessage?.uuid }
                != null
            ) {
                // Every type 64 item grouping the replied message gets this call, so duplicates
                // trigger it more than once.
                withContext(fragment.mainDispatcher) {
                    fragment.openCollageDetails(message, event)
                }
            }
        }
    }
}
