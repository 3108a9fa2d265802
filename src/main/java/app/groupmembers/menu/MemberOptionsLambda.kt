/*
 * Runs when a member's options are requested. Given whether the viewer is an admin, it looks up
 * the member's stored affiliation in this conversation. It then opens the member options dialog
 * with labels, flags and a menu listener chosen by conversation kind.
 */
package app.groupmembers.menu

import app.group.GroupManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.Locale

class MemberOptionsLambda(
    private val fragment: FragmentMemberUser,
    private val member: MucOptions.User
) : (Boolean) -> Unit {

    override fun invoke(isAdmin: Boolean) {
        // roleInGroup is true only when the stored affiliation for this member in this
        // conversation matches the role_admin string. Both sides are lowercased with Locale.ROOT
        // and also compared ignoring case.
        val roleInGroup = GroupMembersDataBaseManager.getUserAffiliation(
            fragment.conversation?.jid?.asBareJid().toString(),
            member.getRealJid().asBareJid().toString()
        ).lowercase(Locale.ROOT).equals(
            VelvilixApp.getInstance().resources.getString(R.string.role_admin)
                .lowercase(Locale.ROOT),
            ignoreCase = true
        )

        // This requires the fragment's context to be a FragmentContextWrapper; otherwise the cast
        // throws. The adapter's item count is passed as the member count.
        fragment.dialogManager.showMemberOptions(
            fragment.context as FragmentContextWrapper,
            member.contact?.getDisplayName(),
            fragment.getString(R.string.view_contact),
            fragment.getString(R.string.start_new_chat_tile),
            fragment.getString(R.string.media),
            fragment.getString(R.string.add_contact),
            fragment.getString(R.string.user_delete_from_channel_title),
            fragment.getString(R.string.group_member_user_kick),
            fragment.getString(R.string.mute_member),
            fragment.getString(R.string.block_or_unblock_users),
            fragment.getConversationKind() == GroupManager.GroupType.BROADCAST,
            fragment.sharedAdapter.itemCount,
            isAdmin,
            roleInGroup,
            when (fragment.getConversationKind()) {
                // The broadcast listener gets no conversation or role. Every other kind gets both,
                // along with the member.
                GroupManager.GroupType.BROADCAST -> {
                    fragment.BroadcastMemberMenuListener(fragment.getActivity(), member)
                }
                else -> fragment.GroupMemberMenuListener(fragment.getActivity(), fragment.conversation, member, roleInGroup)
            }
        )
    }
}
