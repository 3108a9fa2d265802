/*
 * Starts clearing a group's chat history once the user confirms. It first shows the fragment's
 * loading indicator with the clearing-history text, then asks the shared XMPP service to clear the
 * conversation, passing the fragment and true.
 */
package app.chat.admin

import androidx.fragment.app.FragmentActivity
import app.call.bridge.DialogManager
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class ClearHistoryConfirmListener(
    private val fragment: GroupInfoFragment,
    private val activity: FragmentActivity,
    private val conversation: Conversation,
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        val helper = fragment.loadingHelperFlow.value
        helper.showLoading(fragment.requireActivity(), activity.getString(R.string.clearing_history))
        // If the service reference is null, nothing is cleared here.
        XmppConnectionService.xmppConnectionServiceRef?.clearChatHistory(conversation, fragment, true)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
