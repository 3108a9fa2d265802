package com.app.velvilix.conversation.main.ui.conversation

/**
 * Marks a message as deleted and cancels its pending transfer.
 */
internal class ChannelFragmentOnCreateNestedCancel(
    private val message: com.app.velvilix.conversation.main.entities.Message,
) {
    suspend fun run() {
        // Same steps as the adapter message cancel: a deleted message is never left starred.
        message.deleted = true
        message.setIsStarred(false)
        message.transferable?.cancel(true)
    }
}
