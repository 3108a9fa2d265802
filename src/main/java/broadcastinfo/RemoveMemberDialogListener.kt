package broadcastinfo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.call.bridge.DialogManager
import app.group.GroupManager
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.OnAffiliationChanged
import com.app.velvilix.conversation.main.utils.removeMucLightMember
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import kotlinx.coroutines.launch

/**
 * Dialog button listener for removing/leaving a member from broadcast or group chat.
 *
 * <p>This listener handles the positive button click to remove a member from the
 * conversation. It supports both Broadcast and Group conversation types with
 * appropriate actions for each.</p>
 */
class RemoveMemberDialogListener(
    private val context: Context,
    private val member: MucOptions.User,
    private val type: GroupManager.GroupType,
    private val fragment: BroadcastInfoFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        // This is null when the context is not an Activity or does not implement
        // OnAffiliationChanged. It is still passed on.
        val activity = (context as? Activity) as? OnAffiliationChanged

        val conversation = member.conversation
        when (type) {
            GroupManager.GroupType.BROADCAST -> {
                // member.conversation must be non-null in both branches, because !! throws
                // otherwise.
                val broadcastConversation = conversation!!
                // The work runs on fragment.ioDispatcher and is cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                    MemberContactResolver(
                        user = member,
                        fragment = fragment,
                        conversation = broadcastConversation
                    ).resolve()
                }
            }

            else -> {
                // Every type other than BROADCAST goes here. The member is removed by bare JID,
                // and then its role is set to NONE.
                removeMucLightMember(
                    conversation!!,
                    member.realJid.asBareJid(),
                    activity
                )
                // If the service reference is null, the role change is skipped but the removal
                // above has already run.
                XmppConnectionService.xmppConnectionServiceRef?.changeRoleInConference(
                    conversation,
                    member.name,
                    MucOptions.Role.NONE
                )
            }
        }
    }

    override fun onNegativeButtonClicked() {
        // Not used
    }

    override fun onNeutralButtonClicked() {
        // Not used
    }

    override fun onDialogDismissed() {
        // Not used
    }
}
