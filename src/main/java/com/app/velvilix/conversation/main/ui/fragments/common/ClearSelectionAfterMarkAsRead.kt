/*
 * Ends a mark-as-read action by unflagging every selected conversation, clearing the selection
 * through the shared helper, and then refreshing the menu.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Conversation

suspend fun ConversationOverviewBaseFragment.clearSelectionAfterMarkAsRead() {

    selectedConversations.forEach { entry: Map.Entry<String, Conversation> ->
        entry.value.selected = false
    }

    clearSelectedListAndEnableArchiveUI(selectedConversations,conversations,conversationsAdapter)



    invalidateMenu()
}
