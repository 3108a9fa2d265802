/*
 * PIN dialog host that, once the PIN is verified, opens the chat screen for the given contact
 * through the fragment. Dismissing the dialog does nothing.
 */
package app.ui.contactcard

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import app.pin.PinDialogHost

class ContactPinVerifiedListener(
    private val fragment: ViewContactCardFragment,
    private val contact: Contact
) : PinDialogHost {
    override fun pinVerifiedSuccessFully() {
        fragment.moveToContactChatScreen(contact)
    }


    override fun dialogDismissed() {}
}
