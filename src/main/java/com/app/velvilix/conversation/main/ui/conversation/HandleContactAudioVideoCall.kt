/*
 * Makes sure a contact is stored locally and attached to the current account, then starts an audio
 * call, a video call or a chat with it on the main dispatcher, depending on the click type string.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.withContext

suspend fun ConversationCommonOperationExtendedFragment.handleContactAudioVideoCall(
    contact: Contact,
    fragment: ConversationCommonOperationExtendedFragment,
    clickType: String
) {
    // A contact not found under its bare jid is stored as a new record carrying the same jid and
    // system name before any action runs.
    if (ContactsDataBaseManager.getContactByJid(contact.jid.asBareJid().toString()) == null) {
        Contact(contact.jid).apply {
            systemName = contact.systemName
            ContactsDataBaseManager.addContact(this)
        }
    }
    contact.account = AccountUtils.getAccountOrNull()

    withContext(mainDispatcher) {
        // Audio maps to call type 1 and video to call type 2; any other click type string does
        // nothing.
        when (clickType) {
            "contact_audio_call" -> {
                fragment.startAudioVideoCall(1, contact)
            }

            "contact_video_call" -> {
                fragment.startAudioVideoCall(2, contact)
            }

            "contact_message" -> {
                fragment.startChat(contact)
            }
        }
    }
}
