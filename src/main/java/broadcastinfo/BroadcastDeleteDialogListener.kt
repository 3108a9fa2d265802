/*
 * Handles the broadcast delete confirmation dialog. On the positive button, when the session is
 * logged in and the fragment has a conversation, it builds a DELETE_BROADCAST IQ with an empty
 * member list and sends it through the service. BroadcastDeleteCallback handles the reply. When
 * the session is not logged in, it shows the not-available dialog instead. The other buttons do
 * nothing.
 */
package broadcastinfo

import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.group.GroupOperation
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Listener for broadcast delete confirmation dialog.
 */
class BroadcastDeleteDialogListener(
    private val fragment: BroadcastInfoFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        val connected = FeatureFlags.sessionHolder.isLoggedIn()
        if (connected) {
            val conversation = fragment.conversation
            // If the fragment has no conversation, nothing is sent and no dialog is shown.
            if (conversation != null) {
                val packet = getService().mIqGenerator.doBroadcastOperation(
                    groupJid = conversation.jid,
                    broadcastMemberList = mutableListOf(),
                    groupOperation = GroupOperation.DELETE_BROADCAST
                )

                getService().sendIqPacket(
                    conversation.account,
                    packet,
                    BroadcastDeleteCallback(conversation, fragment)
                )
            }
        } else {
            ChatUtils2.showNotAvailableDialog(fragment.requireContext())
        }
    }

    override fun onNegativeButtonClicked() {
        // User cancelled the deletion
    }

    override fun onNeutralButtonClicked() {
        // Not used
    }

    override fun onDialogDismissed() {
        // Dialog was dismissed
    }
}
