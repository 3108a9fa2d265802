/*
 * Sets the group info fragment's conversation to the given one only after PIN verification
 * succeeds; PIN creation and dismissal leave the fragment unchanged.
 */
package app.chat.admin

import app.pin.PinVerificationListener
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class PinVerifiedCallback(
    private val conversation: Conversation,
    private val fragment: GroupInfoFragment,
) : PinVerificationListener {
    override fun pinCreatedSuccessfully() {
    }

    override fun pinVerifiedSuccessfully() {
        fragment.conversation = conversation
    }

    override fun onDismiss(isPinCreation: Boolean) {
    }
}
