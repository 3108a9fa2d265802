/*
 * Removes one member from a group conversation after resolving a name for them. The bare form of
 * the member's real JID is looked up first in the phone contacts store and then in the current
 * account's roster. The name found is merged into the JID, and GroupManager then removes that JID
 * within the fragment's lifecycle scope.
 */
package broadcastinfo

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.JidHelper
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import app.group.GroupManager

class MemberContactResolver(
    private val user: MucOptions.User,
    private val fragment: BroadcastInfoFragment,
    private val conversation: Conversation
) {

    suspend fun resolve() {
        val barred = user.realJid.asBareJid().toString()
        var name = PhoneContactsDataBaseManager.getPhoneNumberForJid(barred, false)
        if (name == null) {
            name = run {
                val account = AccountUtils.getAccountOrNull()
                val contact = account?.roster?.getContact(user.realJid.asBareJid())
                // If there is no account, contact or system name, the name falls back to an empty
                // string, and the removal is still requested.
                contact?.systemName ?: ""
            }
        }
        
        val resolvedJid = JidHelper.mergeResourceWithJid(user.realJid, name)
        GroupManager.removeUserFromGroup(fragment.lifecycleScope, conversation, resolvedJid)
    }
}
