package broadcastinfo

import app.pin.PinVerificationListener
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * PIN prompt result before a hidden member chat is opened from the broadcast info screen: the chat
 * opens only once the PIN is verified (as the member list's PinDialogCallback).
 */
class OpenChatPinListener(
    private val conversation: Conversation,
    private val fragment: BroadcastInfoFragment
) : PinVerificationListener {

    override fun pinCreatedSuccessfully() {}

    override fun pinVerifiedSuccessfully() {
        fragment.openChat(conversation)
    }

    override fun onDismiss(isSucess: Boolean) {}
}
