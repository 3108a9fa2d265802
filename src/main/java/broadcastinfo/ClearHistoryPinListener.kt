/*
 * Reacts to PIN verification for clearing a broadcast's history. Only a successful verification
 * acts, passing the conversation to the fragment's clearHistory; PIN creation and dismissal are
 * ignored.
 */
package broadcastinfo

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment
import app.pin.PinVerificationListener

class ClearHistoryPinListener(
    private val conversation: Conversation,
    private val fragment: BroadcastInfoFragment
) : PinVerificationListener {

    override fun pinCreatedSuccessfully() {
    }

    override fun pinVerifiedSuccessfully() {
        fragment.clearHistory(conversation)
    }

    override fun onDismiss(b: Boolean) {
    }
}
