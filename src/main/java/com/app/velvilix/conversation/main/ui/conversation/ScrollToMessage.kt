package com.app.velvilix.conversation.main.ui.conversation

/**
 * Scrolls with this fragment's own list view, adapter and backing list.
 */
fun ChannelFragment.scrollToMessage(index: Int) {
    scrollToPosition(
        position = index,
        messageList = binding?.messageList,
        messageListAdapter = messageListAdapter,
        adapterMessageList = adapterMessageList
    )
}
