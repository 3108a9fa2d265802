/*
 * Handles the buttons of a confirmation dialog for clearing a broadcast conversation's history;
 * only the positive button acts, and the other callbacks do nothing.
 */
package broadcastinfo

import androidx.fragment.app.FragmentActivity
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import app.call.bridge.DialogManager

class ClearHistoryDialogListener(
    private val fragment: BroadcastInfoFragment,
    private val activity: FragmentActivity,
    private val conversation: Conversation
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        // The loading indicator is shown before the clear request is sent. If loadingHelper is
        // null, no indicator appears, but the request is still sent.
        fragment.loadingHelper?.showLoading(fragment.requireActivity(), activity.getString(R.string.clearing_chat_hist))
        // If the shared service reference is null, no history is cleared.
        XmppConnectionService.xmppConnectionServiceRef?.clearChatHistory(conversation, fragment, true)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
