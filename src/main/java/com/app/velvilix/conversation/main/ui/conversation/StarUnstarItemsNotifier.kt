/*
 * Refreshes the list rows of messages whose starred state changed, passing a payload so the
 * adapter can update only part of each row.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

class StarUnstarItemsNotifier(
    private val notifyItems: Set<Message>,
    private val messages: List<Message>,
    private val fragment: NewConversationFragment
) {

    fun notifyChanged() {
        notifyItems.forEach {
            // indexOf relies on Message equality, so a message that is not in the list gives -1,
            // which is still passed to the adapter.
            val position = messages.indexOf(it)
            // Type 64 messages get the collage payload, and every other type gets the plain
            // star-status payload.
            when (it.type) {
                64 -> {
                    fragment.messageListAdapter?.notifyItemChanged(
                        position, MessageDataChanges.COLLAGE_ITEMS_STARRED_UPDATED
                    )
                }
                else -> {
                    fragment.messageListAdapter?.notifyItemChanged(
                        position, MessageDataChanges.STAR_MESSAGE_STATUS_CHANGE
                    )
                }
            }
        }
    }
}
