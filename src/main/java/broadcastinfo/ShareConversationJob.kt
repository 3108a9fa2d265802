package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

class ShareConversationJob(
    private val fragment: BroadcastInfoFragment
) {

    /**
     * Loads the group info of the current conversation.
     */
    suspend fun share() {
        // Does nothing when the fragment has no conversation.
        fragment.conversation?.let {
            fragment.viewModel.refreshMembers(it, fragment.getGroupType())
        }
    }
}
