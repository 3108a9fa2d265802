package app.groupmembers.menu

import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser

class RemoveMemberLambda(
    private val fragment: FragmentMemberUser,
    private val member: MucOptions.User
) : () -> Unit {

    /**
     * Asks the view model to send an unblock for the member's real JID.
     */
    override fun invoke() {
        fragment.viewModel.sendUnblock(member.getRealJid())
    }
}
