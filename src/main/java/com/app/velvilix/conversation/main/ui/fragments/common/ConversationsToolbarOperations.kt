/*
 * Lists the toolbar actions sent through the ViewModel's toolBarOperations flow; each is a
 * payload-free singleton, so collectors tell them apart by type alone.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class ConversationsToolbarOperations {

    object UpdateSelectedConversationCount : ConversationsToolbarOperations()

    object PinUnPinConversations : ConversationsToolbarOperations()

    object ArchiveConversations : ConversationsToolbarOperations()

    object DeleteConversations : ConversationsToolbarOperations()

    object MoveToNewContactScreen : ConversationsToolbarOperations()

    object MarkAsReadConversations : ConversationsToolbarOperations()

    object MarkAsUnReadConversations : ConversationsToolbarOperations()

    object InvalidateMenuOperation : ConversationsToolbarOperations()

    object PerformSelectAllConversations : ConversationsToolbarOperations()
}
