package app.calllog.details

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment
import app.pin.PinDialogHost

/**
 * Callback fired when pin verification finishes; opens the chat screen once verified.
 */
internal class ConversationPinCallback(
    private val fragment: CallLogDetailsFragment,
    private val conversation: Conversation
) : PinDialogHost {

    /**
     * Dismissing the dialog without verification leaves the chat closed.
     */
    override fun dialogDismissed() {
        // no-op
    }

    override fun pinVerifiedSuccessFully() {
        fragment.openChat(conversation)
    }
}
