/*
 * Callback that opens the options dialog for one member. It looks up the member's stored
 * affiliation and treats the member as admin when that affiliation matches the localized admin
 * title. It then passes labels, the broadcast flag, the member count, the remove flag, the admin
 * flag and an action handler to the fragment's dialog manager.
 */
package broadcastinfo

import app.group.GroupManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * Handler for showing member options.
 */
class MemberOptionsHandler(
    private val fragment: BroadcastInfoFragment,
    private val user: MucOptions.User
) : (Boolean) -> Unit {
    
    override fun invoke(remove: Boolean) {
        val conversation = fragment.conversation
        // With no conversation the key becomes the string "null", because toString is called on a
        // null bare jid.
        val groupuserId = conversation?.jid?.asBareJid().toString()
        val userAffiliation = GroupMembersDataBaseManager.getUserAffiliation(groupuserId, user.realJid.asBareJid().toString())
        // Both sides are lowercased and also compared ignoring case, so "Admin" matches "admin".
        val isAdmin = userAffiliation.lowercase().equals(VelvilixApp.getAppContext().resources.getString(R.string.affiliation_title_admin).lowercase(), ignoreCase = true)
        val contactDisplayName = user.contact?.displayName
        
        // The fragment's context must be a FragmentContextWrapper, otherwise the cast throws.
        fragment.dialogManager.showMemberOptions(
            fragment.context as FragmentContextWrapper,
            contactDisplayName,
            fragment.getString(R.string.message_peer),
            fragment.getString(R.string.check_peer_status),
            fragment.getString(R.string.add_to_broadcast),
            fragment.getString(R.string.share_contact),
            fragment.getString(R.string.title_media),
            fragment.getString(R.string.last_seen_title),
            fragment.getString(R.string.remove_from_broadcast),
            fragment.getString(R.string.lbl_change_affiliation),
            fragment.getGroupType() == GroupManager.GroupType.BROADCAST,
            fragment.sharedAdapter.itemCount,
            remove,
            isAdmin,
            when (fragment.getGroupType()) {
                // Broadcasts get BroadcastMemberActions; any other group type gets
                // GroupMemberActions, which also receives the conversation and the admin flag.
                GroupManager.GroupType.BROADCAST -> fragment.BroadcastMemberActions(fragment.activity, user)
                else -> fragment.GroupMemberActions(fragment.activity, conversation, user, isAdmin)
            }
        )
    }
}
