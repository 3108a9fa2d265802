package com.app.velvilix.conversation.main.ui.conversation

/**
 * Marks an adapter message as deleted and cancels its pending transfer.
 */
internal class ChannelFragmentOnCreateCancel(
    private val adapterMessage: com.app.velvilix.conversation.main.entities.Message,
) {
    suspend fun run() {
        // Starring is cleared along with the deleted flag; a null transferable means no transfer
        // to cancel.
        adapterMessage.deleted = true
        adapterMessage.setIsStarred(false)
        adapterMessage.transferable?.cancel(true)
    }
}
