/*
 * Updates the chat activity's conversation list, if present, then refreshes after undone
 * deletions.
 */
package com.app.velvilix.conversation.main.ui.conversation

private fun ConversationCommonOperationExtendedFragment.undoDeleteRefresh() {
    chatActivity?.onConversationsListItemUpdated()
    refreshAfterUndoDeletedMessages()

}
