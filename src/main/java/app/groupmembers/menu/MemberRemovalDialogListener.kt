/*
 * Handles the confirm button of a member-removal dialog for one group user. For a broadcast group,
 * confirming launches mergeContactJid on the fragment's lifecycle scope with its I/O dispatcher.
 * For any other group type, it removes the user's bare JID as a member and then sets their
 * conference role to NONE. The other dialog buttons do nothing.
 */
package app.groupmembers.menu

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.call.bridge.DialogManager
import app.group.GroupManager
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.OnAffiliationChanged
import com.app.velvilix.conversation.main.utils.removeMucLightMember
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser
import kotlinx.coroutines.launch

internal class MemberRemovalDialogListener(
    private val context: Context,
    private val user: MucOptions.User,
    private val action: GroupManager.GroupType,
    val fragment: FragmentMemberUser
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        // The context is passed as the callback only if it is both an Activity and an
        // OnAffiliationChanged; otherwise null is passed.
        val onAffiliationChanged: OnAffiliationChanged? = when {
            context is Activity && context is OnAffiliationChanged -> context
            else -> null
        }
        // This throws if the user has no conversation, before either branch runs.
        val conversation = user.conversation!!
        when (action) {
            GroupManager.GroupType.BROADCAST -> {
                fragment.lifecycleScope.launch(fragment.ioDispatcher) { mergeContactJid(user, fragment, conversation) }
            }
            else -> {
                removeMucLightMember(
                    conversation,
                    user.realJid.asBareJid(),
                    onAffiliationChanged
                )
                // The role change is skipped when no service instance is set.
                XmppConnectionService.xmppConnectionServiceRef
                    ?.changeRoleInConference(conversation, user.name, MucOptions.Role.NONE)
            }
        }
    }

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}

    override fun onDialogDismissed() {}
}
