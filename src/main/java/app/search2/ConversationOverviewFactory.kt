/*
 * Supplies a ConversationOverviewViewHolderFactory built from the fragment's conversation overview
 * click events, which are read again on each invoke.
 */
package app.search2

import app.conversation.overview.ConversationOverviewViewHolderFactory
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class ConversationOverviewFactory(val fragment: SearchAllFragment) : () -> ConversationOverviewViewHolderFactory {
    override fun invoke(): ConversationOverviewViewHolderFactory {
        val clickEvents = fragment.conversationOverviewClickEvents.value
        return ConversationOverviewViewHolderFactory(clickEvents)
    }
}
