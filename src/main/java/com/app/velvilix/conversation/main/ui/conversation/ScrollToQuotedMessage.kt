/*
 * Scrolls the message list to a quoted message, or opens a collage's detail list when the quote
 * targets a collage child. It first searches the adapter list for a non-collage item with the
 * replied UUID. Only if none is found does it scan the children of type-64 messages. UI calls run
 * on mainDispatcher.
 */
package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.withContext

suspend fun NewConversationFragment.scrollToQuotedMessage(event: Events) {
    val adapterMessageList = getAdapterMessageList()
    // Type 64 marks collage messages, which are searched through their children below
    val quotedMessageIndex = adapterMessageList.indexOfFirst {
        // The cast happens inside the lambda, so an event of another type throws as soon as the
        // first item is checked.
        it.uuid == (event as Events.QuoteMessageClick).repliedMessage?.uuid && it.type != 64
    }
    if (quotedMessageIndex > -1) {
        withContext(mainDispatcher) {
            scrollToPosition(
                quotedMessageIndex,
                binding?.messageList,
                messageListAdapter,
                adapterMessageList
            )
        }
        return
    }
    val collageMessageList =
        adapterMessageList.filter { it.type == 64 }
    // The loop does not stop at a match, so each collage that contains the child opens its own
    // detail list.
    collageMessageList.forEach { message ->
        val collegeList = message.collegeMessage
        collegeList?.let {
            it.find { childMessage -> (childMessage.uuid == (event as Events.QuoteMessageClick).repliedMessage?.uuid) }?.apply {
                withContext(mainDispatcher) {
                    openCollageMessageDetailsList(
                        message,
                        isSearchClick = true,
                        specificMessageUUID = (event as Events.QuoteMessageClick).repliedMessage?.uuid ?: message.uuid
                    )
                }
            }
        }
    }
}
