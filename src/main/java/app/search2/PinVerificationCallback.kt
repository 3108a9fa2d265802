/*
 * Connects a PIN dialog to the search screen: a successful check opens the held conversation at
 * its held position, and dismissal does nothing.
 */
package app.search2

import app.pin.PinDialogHost
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class PinVerificationCallback(
    private val fragment: SearchAllFragment,
    private val conversation: Conversation,
    private val position: Int
) : PinDialogHost {

    override fun dialogDismissed() {
        // No-op
    }

    override fun pinVerifiedSuccessFully() {
        fragment.navigateToConversation(position, conversation)
    }
}
