/*
 * Deletes the app's current conversation when the user confirms a check-box dialog, then finishes
 * the group info screen's activity. On the fragment's IO dispatcher it first asks the XMPP service
 * to delete the conversation, passing the check-box state as the third argument, and then deletes
 * the stored group members for that JID.
 */
package app.chat.admin

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import app.call.bridge.DialogManager
import kotlinx.coroutines.launch

class DeleteConversationListener(private val fragment: GroupInfoFragment) : DialogManager.DialogCheckListener {
    override fun onPositiveButtonClicked(isChecked: Boolean) {
        val currentConversation = VelvilixApp.Holder.get().currentConversation
        currentConversation?.let {
            fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(
                    it,
                    false,
                    isChecked
                )
                GroupMembersDataBaseManager.deleteGroupMembers(it.getJid().toString())
            }
            // finish() is called straight after the launch and does not wait for the deletion;
            // with no current conversation, nothing happens at all.
            fragment.activity?.finish()
        }
    }

    /**
     * The multi-choice form of the callback is left empty.
     */
    override fun onPositiveButtonClicked(checkedItems: BooleanArray) {
    }
}
