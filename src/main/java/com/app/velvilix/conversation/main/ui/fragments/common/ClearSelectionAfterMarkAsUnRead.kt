package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

suspend fun ConversationOverviewBaseFragment.clearSelectionAfterMarkAsUnRead() {

    selectedConversations.forEach { entry: MutableMap.MutableEntry<Long, Conversation> ->
        entry.value.selected = false
    }

    clearSelectedListAndEnableArchiveUI(selectedConversations,conversations,conversationsAdapter)


    invalidateMenu()
    XmppConnectionService.xmppConnectionServiceRef?.updateUnreadCountBadge()
}
