package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Conversation
import kotlin.jvm.internal.Ref

/**
 * Updates the cell of [updatedConversation]. If [checkForScroll] is set, the
 * `recycler view` will also be scrolled to the start.
 */
private fun ConversationOverviewBaseFragment.updateIndexForNewMessage(
    updatedConversation: Conversation,
    checkForScroll: Ref.BooleanRef,
) {
    handleMessageReceivedCellUpdate(updatedConversation)
    // The flag is read when the update runs, so whoever owns the ref can still change it after
    // this is scheduled.
    if (checkForScroll.element) {
        scrollRecyclerToTop()
    }
}
