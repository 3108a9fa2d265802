/*
 * Scrolls the message list to index using the fragment's binding, adapter and list.
 */
package com.app.velvilix.conversation.main.ui.conversation

fun ChannelFragment.scrollToMessage(index: Int) {
    scrollToPosition(
        indexToScroll = index,
        recyclerView = binding?.messageList,
        adapter = messageListAdapter,
        list = getAdapterMessageList()
    )
}
