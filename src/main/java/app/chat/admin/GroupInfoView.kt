/*
 * Screen callbacks for group info: membership presence, member list, leave result, participant
 * counts and list refresh.
 */
package app.chat.admin

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.MucOptions

interface GroupInfoView : AlertPresenter {
    fun updateUserInRoom(isPresent: Boolean)

    fun setGroupMembersList(usersInGroup: List<MucOptions.User>)

    fun onGroupLeave(b: Boolean)

    fun setParticipantAndOnlineUserCount(user: Int, onlineUser: Int)

    fun notifyList()
}
