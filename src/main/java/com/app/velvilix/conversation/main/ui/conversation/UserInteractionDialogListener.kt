/*
 * Turns the index of the item tapped in a contact interaction list into an action on that contact.
 * For an unknown contact, index 0 calls callGetPepNodesByApiForJid with the bare JID, the display
 * name and true. Indices 1 to 3 then match indices 0 to 2 for a known contact: start a chat, then
 * startCall with 1, then startCall with 2.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Contact

class UserInteractionDialogListener(
    private val isUnknownContact: Boolean,
    private val fragment:  NewConversationFragment,
    private val contact: Contact
) : DialogManager.AlertItemClickListener {


    override fun onItemClicked(which: Int) {
        if (isUnknownContact) {
            // Any index outside 0 to 3 falls through every branch and does nothing.
            when (which) {
                0 -> fragment.newConversationViewModel.callGetPepNodesByApiForJid(
                    contact.jid.asBareJid().toString(),
                    contact.displayName,
                    true
                )

                1 -> fragment.startChat(contact)
                // Both call branches pass the bare JID, true, null and the contact, and they
                // differ only in the first argument.
                2 -> fragment.startCall(
                    1,
                    contact.jid.asBareJid().toString(),
                    true,
                    null,
                    contact
                )

                3 -> fragment.startCall(
                    2,
                    contact.jid.asBareJid().toString(),
                    true,
                    null,
                    contact
                )
            }
        } else {
            // Here indices start one lower, so index 3 from a known contact does nothing.
            when (which) {
                0 -> fragment.startChat(contact)
                1 -> fragment.startCall(
                    1,
                    contact.jid.asBareJid().toString(),
                    true,
                    null,
                    contact
                )

                2 -> fragment.startCall(
                    2,
                    contact.jid.asBareJid().toString(),
                    true,
                    null,
                    contact
                )
            }
        }
    }

    /**
     * This is not an override of the listener interface and has an empty body.
     */
    fun onDialogDismissed() {

    }
}
