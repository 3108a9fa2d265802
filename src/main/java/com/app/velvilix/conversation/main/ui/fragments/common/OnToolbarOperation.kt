/*
 * Dispatches a toolbar operation to the fragment action that carries it out. Delete is routed to
 * showDeleteDialog, while the other operations call their action directly.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

suspend fun ConversationOverviewBaseFragment.onToolbarOperation(operations : ConversationsToolbarOperations) {
    // Operations not listed fall through to the empty else branch and do nothing.
    when(operations){
        ConversationsToolbarOperations.ArchiveConversations ->{
            archiveConversations()
        }
        ConversationsToolbarOperations.DeleteConversations ->{
            showDeleteDialog()
        }

        ConversationsToolbarOperations.MarkAsReadConversations -> {
            markAsRead()
        }
        ConversationsToolbarOperations.MarkAsUnReadConversations -> {
            markAsUnRead()
        }
        ConversationsToolbarOperations.PerformSelectAllConversations -> {
            performSelectAllConversation()
        }
        ConversationsToolbarOperations.PinUnPinConversations -> {
            doPinning()
        }
        else -> {}
    }
}
