package com.app.velvilix.conversation.schedulemessage.view


/**
 * Marks the message with the given remote id as deleted, cancels its transfer
 * and republishes the message list.
 */
class UpdateRemoveMessagesWithResumed(
    val fragment: ScheduledMessagesFragment,
    val id: String
) : () -> Unit {

    override operator fun invoke() = with(fragment) {
        val list = getAdapterMessageList()
        // Matches on the remote id; only the first match is updated.
        val index = list.indexOfFirst { it.remoteMsgId == this@UpdateRemoveMessagesWithResumed.id }
        if (index > -1) {

            val message = list[index]
            message.setDeleted(true)
            message.setIsStarred(false)

            // Cancels any in-flight transfer so a deleted message does not keep uploading or
            // downloading.
            message.transferable?.cancel(true)

            // A new list is published so the adapter sees a changed collection.
            val objectsList = list.toMutableList()
            publishMessageToAdapter(objectsList, true)
        }
        Unit
    }
}
