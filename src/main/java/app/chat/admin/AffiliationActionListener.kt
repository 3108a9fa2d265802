/*
 * Handles the confirm button of a dialog that removes one member from a group shown in the group
 * info fragment. For a BROADCAST group, it works on the fragment's IO dispatcher: it finds a
 * display name for the member, combines it with the member's real JID through
 * JidHelper.mergeResourceWithJid, and hands the result to GroupManager.removeUserFromGroup. For
 * every other group type, it removes the member's bare JID from the light MUC and sets the
 * member's conference role to NONE. Both paths then mark the fragment's members as changed. The
 * other three dialog callbacks do nothing.
 */
package app.chat.admin

import android.app.Activity
import android.content.Context
import app.call.bridge.DialogManager
import app.group.GroupManager
import app.group.GroupManager.GroupType
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.conversation.main.utils.OnAffiliationChanged
import com.app.velvilix.conversation.main.utils.removeMucLightMember
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AffiliationActionListener(
    private val context: Context,
    private val user: MucOptions.User,
    private val action: GroupType,
    private val fragment: GroupInfoFragment,
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        // Only an Activity host is notified of the affiliation change
        val onAffiliationChanged = (context as? Activity) as? OnAffiliationChanged
        // The user must belong to a conversation; if it is null, the !! throws before either
        // branch runs.
        val conversation = user.conversation!!
        when (action) {
            GroupType.BROADCAST -> {
                fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                    val bareJid = user.realJid.asBareJid()
                    val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(bareJid)
                    // The name is taken from the roster contact's system name first, then from a
                    // phone-contacts lookup by bare JID.
                    val name = contact?.systemName
                        ?: PhoneContactsDataBaseManager.getPhoneNumberForJid(bareJid.toString(), false)
                    // If both lookups give null, the empty string is used as the name.
                    val displayName = name ?: ""
                    val finalJid = JidHelper.mergeResourceWithJid(user.realJid, displayName)
                    GroupManager.removeUserFromGroup(fragment.lifecycleScope, conversation, finalJid)
                }
            }
            else -> {
                val jidToRemove = user.realJid.asBareJid()
                removeMucLightMember(conversation, jidToRemove, onAffiliationChanged)
                XmppConnectionService.xmppConnectionServiceRef?.changeRoleInConference(conversation, user.name, MucOptions.Role.NONE)
            }
        }
        // This is set right away, so in the BROADCAST case it is already true before the launched
        // removal finishes.
        fragment.membersChanged = true
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
