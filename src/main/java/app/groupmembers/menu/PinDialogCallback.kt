/*
 * Handles PIN verification for opening a conversation. Only a verified PIN opens the chat;
 * dismissal and PIN creation are ignored.
 */
package app.groupmembers.menu

import app.pin.PinVerificationListener
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser

class PinDialogCallback(
    private val fragment: FragmentMemberUser,
    private val conversation: Conversation
) : PinVerificationListener {

    override fun onDismiss(isPinCorrect: Boolean) {}

    override fun pinCreatedSuccessfully() {}

    override fun pinVerifiedSuccessfully() {
        fragment.openConversationChat(conversation)
    }
}
