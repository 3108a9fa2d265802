/*
 * Removes a member from a group conversation. The member is identified by their real JID merged
 * with a contact name taken from the phone contacts store or the roster.
 */
package app.groupmembers.menu

import androidx.lifecycle.lifecycleScope
import app.group.GroupManager
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser

suspend fun mergeContactJid(
    member: MucOptions.User,
    fragment: FragmentMemberUser,
    conversation: Conversation
) {
    var contactName: String? = null
    // The phone contacts store is tried first, using the member's bare real JID.
    contactName =
        PhoneContactsDataBaseManager.getPhoneNumberForJid(member.getRealJid().asBareJid().toString(), false)
    // If the store has no entry, the roster's system name is used. With no account or contact, the
    // name falls back to an empty string.
    if (contactName == null) {
        val mAccount = AccountUtils.getAccountOrNull()
        val contact = mAccount?.roster?.getContact(member.getRealJid().asBareJid())
        contactName = contact?.systemName ?: ""
    }
    GroupManager.removeUserFromGroup(
        fragment.lifecycleScope,
        conversation,
        JidHelper.mergeResourceWithJid(member.getRealJid(), contactName)
    )
}
