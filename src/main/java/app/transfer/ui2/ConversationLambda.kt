/*
 * Binds a conversation and a fragment into a function that passes both, plus the incoming
 * conversation, to the fragment's static change handler and returns its result.
 */
package app.transfer.ui2

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment

class ConversationUpdateCallback(
    val conversation: Conversation,
    val fragment: ConversationOverviewBaseFragment
) : (Conversation) -> Any? {
    override fun invoke(other: Conversation): Any? {
        return ConversationOverviewBaseFragment.handleConversationChange(conversation, fragment, other)
    }
}
