/*
 * Models the outcomes of opening an invite link as a sealed set of states, so a when over
 * InviteLinkState can cover every case without an else branch. Most failure states carry
 * isFromChannel for the consumer to pick its wording. FetchGroupInfoToastFailedState instead
 * carries a jid, a showToast flag and a message that defaults to the connection-issue string.
 */
package invitelink

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.GroupInviteLinkInfo

sealed class InviteLinkState {
    data class ShowBottomSheetState(val groupInviteLinkInfo: GroupInviteLinkInfo) : InviteLinkState()
    data class AlreadyMemberState(val jid: Jid, val isFromChannel: Boolean) : InviteLinkState()
    data class MaxLimitReachedState(val isFromChannel:Boolean) : InviteLinkState()
    data class ChannelInfoLimitReachedState(val isFromChannel:Boolean) : InviteLinkState()
    data class FetchGroupInfoToastFailedState(val message: Int = R.string.error_connection_issue, val jid: Jid, val showToast: Boolean) : InviteLinkState()
    data class InvalidLinkFailedState(val isFromChannel: Boolean) : InviteLinkState()
    data class RemovedByAdminFailedState(val isFromChannel: Boolean) : InviteLinkState()
    /** The chat to open straight away; its conversation is the app's current conversation then. */
    data class DirectChatNavigateState(val jid: Jid) : InviteLinkState()
}
