package broadcastinfo

import app.chat.admin.GroupMembersViewModel
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Action that passes the member's real JID to the view model's unblock request.
 */
class RemoveParticipantAction(
    private val fragment: BroadcastInfoFragment,
    private val member: MucOptions.User
) : () -> Unit {

    /**
     * This only sends an unblock request for member.realJid; it does not remove anything.
     */
    override fun invoke() {
        val viewModel: GroupMembersViewModel = fragment.viewModel
        viewModel.sendUnblock(member.realJid)
    }
}
