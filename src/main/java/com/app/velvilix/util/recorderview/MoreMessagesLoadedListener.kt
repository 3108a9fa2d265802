/*
 * Reacts to the connection service's more-messages-loaded callback by recomputing the last-page
 * state and republishing dated messages, only for the conversation the fragment currently shows.
 */
package com.app.velvilix.util.recorderview

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

class MoreMessagesLoadedListener(val fragment: NewConversationFragment) : XmppConnectionService.OnMoreMessagesLoaded {
    override fun onMoreMessagesLoaded(messagesCount: Int, conversation: Conversation) {
        // Identity check, so callbacks for any other conversation object are dropped.
        if (fragment.conversation !== conversation) {
            return
        }
        fragment.isContentFullyLoaded = fragment.shouldConsiderLastPage(messagesCount)
        fragment.publishMessageToAdapter(fragment.loadMessagesWithDates(), true)
        // Safe call, so nothing happens when no loading toast exists.
        fragment.messageLoaderToast?.cancel()
    }
}
