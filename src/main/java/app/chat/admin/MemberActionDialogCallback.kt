/*
 * Opens the member options dialog for one room user on the group info screen. invoke looks up the
 * user's stored affiliation in the group members database and decides owner status by comparing it
 * with the localized owner string. It passes that flag, the contact's display name, the localized
 * action labels, the member count and isSameUser to the dialog manager. The action listener handed
 * to the dialog depends on whether the group is a broadcast.
 */
package app.chat.admin

import app.group.GroupManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.Locale

class MemberActionDialogCallback(
    private val user: MucOptions.User,
    private val fragment: GroupInfoFragment
) : Function1<Boolean, Unit> {
    override operator fun invoke(isSameUser: Boolean) {
        val conversation = fragment.conversation
        // Both JIDs are reduced to bare form as strings; a null conversation gives the text "null"
        // as the group key.
        val owner = GroupMembersDataBaseManager.getUserAffiliation(
            conversation?.jid?.asBareJid().toString(),
            user.realJid.asBareJid().toString()
        )
        val userAffiliation = owner.lowercase(Locale.ROOT)
        val ownerAffiliation = VelvilixApp.getInstance().resources
            .getString(R.string.owner)
            .lowercase(Locale.ROOT)
        // Both sides are already lowercased with Locale.ROOT, so ownership depends on the stored
        // value matching the owner string in the app's current language, for example "Owner"
        // matching "owner".
        val isOwner = userAffiliation.equals(ownerAffiliation, ignoreCase = true)
        // A user with no contact passes a null name.
        val displayName: String? = user.contact?.displayName
        val fragment = fragment
        fragment.dialogManager.showMemberOptions(
            fragment.context as FragmentContextWrapper,
            displayName,
            fragment.getString(R.string.make_admin),
            fragment.getString(R.string.remove_admin),
            fragment.getString(R.string.msg_member),
            fragment.getString(R.string.kick_member),
            fragment.getString(R.string.mute_member),
            fragment.getString(R.string.unmute_member),
            fragment.getString(R.string.mute_resume_member),
            fragment.getString(R.string.broadcast_member),
            fragment.groupType === GroupManager.GroupType.BROADCAST,
            fragment.membersAdapter.getItemCount(),
            isSameUser,
            isOwner,
            if (fragment.groupType === GroupManager.GroupType.BROADCAST) {
                // Broadcast listeners receive only the activity and user, while group listeners
                // also receive the conversation and the owner flag.
                fragment.BroadcastMemberActionListener(fragment.activity, user)
            } else {
                fragment.GroupMemberActionListener(fragment.activity, conversation, user, isOwner)
            }
        )
    }
}
