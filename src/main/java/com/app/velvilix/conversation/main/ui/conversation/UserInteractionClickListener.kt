/*
 * Maps a clicked dialog item index to an action on the fragment; what each index means depends on
 * whether the contact is unknown.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Contact
import app.call.bridge.DialogManager

class UserInteractionClickListener(
    val isUnknownContact: Boolean,
    private val fragment: ChannelFragment,
    val contact: Contact
) : DialogManager.AlertItemClickListener {
    override fun onItemClicked(which: Int) {
        if (isUnknownContact) {
            // For an unknown contact, index 0 calls callGetPepNodesByApiForJid with the bare JID
            // and index 1 opens a chat; other indices do nothing.
            when (which) {
                0 -> fragment.newConversationViewModel.callGetPepNodesByApiForJid(
                    contact.getJid().asBareJid().toString(),
                    contact.displayName,
                    true
                )
                1 -> {
                    fragment.startChat(contact)
                }
            }
        } else {
            if (which == 0) {
                fragment.startChat(contact)
            }
        }
    }

    fun onDialogDismissed() {
    }

}
