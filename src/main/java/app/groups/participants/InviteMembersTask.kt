/*
 * Sets the view model's pending invite count to the member count, then sends the invites that the
 * callbacks count down.
 */
package app.groups.participants

import com.app.velvilix.conversation.main.calling.CallService
import app.conference.ConferenceMemberRequestBody

class InviteMembersTask(val viewModel: ConferenceMembersViewModel, val members: ArrayList<ConferenceMemberRequestBody>) {
    fun run() {
        viewModel.pendingInviteCount = members.size
        CallService.getInstance().sendInviteMembersToConference(members)
    }
}
