/*
 * Chooses the flag for a group sender's interaction dialog. The flag is true when the sender has
 * no local name, false when the name is not a phone number, and otherwise whether that number is
 * missing from the phone contacts store. All three paths pass the same participant and the same
 * string array resource.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.util.Patterns
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager

suspend fun NewConversationFragment.checkGroupSenderName(event: Events) {
    // The cast is unchecked, so passing any other Events subtype throws ClassCastException.
    event as Events.GroupMessageSenderInteraction
    val participant = event.contact
    val senderLocalName = participant.localName
    if (senderLocalName.isNullOrEmpty()) {
        showUserInteractionDialog(
            true,
            participant,
            resources.getStringArray(R.array.transparent_pixel)
        )
        return
    }
    val phoneNumberMatcher =
        Patterns.PHONE.matcher(senderLocalName.trim { it <= ' ' })
    if (!phoneNumberMatcher.matches()) {
        showUserInteractionDialog(
            false,
            participant,
            resources.getStringArray(R.array.transparent_pixel)
        )
        return
    }
    val isNotContactPresent =
        PhoneContactsDataBaseManager.checkIfContactNotExists(senderLocalName)
    showUserInteractionDialog(
        isNotContactPresent,
        participant,
        resources.getStringArray(R.array.transparent_pixel)
    )
}
