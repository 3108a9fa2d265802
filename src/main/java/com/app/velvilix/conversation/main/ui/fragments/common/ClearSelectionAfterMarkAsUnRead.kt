/*
 * Unflags each selected conversation, clears the selection, refreshes the menu, then updates the
 * unread badge.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

suspend fun ConversationOverviewBaseFragment.clearSelectionAfterMarkAsUnRead() {

    selectedConversations.forEach { entry: Map.Entry<String, Conversation> ->
        entry.value.selected = false
    }

    clearSelectedListAndEnableArchiveUI(selectedConversations,conversations,conversationsAdapter)


    invalidateMenu()
    // Does nothing when no connection service reference is currently held.
    XmppConnectionService.xmppConnectionServiceRef?.updateUnreadCountBadge(null, false)
}
