package broadcastinfo

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Runs once new members were added to the broadcast [conversation]: the info screen reloads its
 * member list.
 */
class RefreshMembersAction(
    private val conversation: Conversation,
    private val fragment: BroadcastInfoFragment
) : () -> Unit {

    override fun invoke() {
        fragment.refreshMembers()
    }
}
