/*
 * Builds the contact list for a group call. On the IO dispatcher it loads the stored call message
 * for the view model's callId and resolves each participant JID to a known contact through the
 * XMPP service. It then maps those contacts to list items and posts the list on the main
 * dispatcher.
 */
package app.sync.call

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import kotlinx.coroutines.withContext
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.xmpp.Jid

class GroupCallContactsLoader(private val viewModel: CallViewModel) {

    suspend fun load() {
        var availableVelvilixContact = ArrayList<ContactItem>()
        withContext(viewModel.ioDispatcher) {
            val callId = viewModel.callId
            val contacts = ArrayList<Contact>()
            // If there is no stored message, the contact list stays empty, and an empty list is
            // still posted.
            val callMessage = CallMessageDataBaseManager.getCallMessage(callId)
            if (callMessage != null) {
                val groupUsersId = callMessage.groupCallUsersJidsArray
                for (eachJID in groupUsersId) {
                    // The service is read on every pass. If it is null, every participant is
                    // skipped.
                    val connectionService = XmppConnectionService.xmppConnectionServiceRef
                    // JIDs with no matching contact are left out, so the list can be shorter than
                    // the participant list.
                    val contact = connectionService?.getContactByJid(Jid.of(eachJID))
                    if (contact != null) {
                        contacts.add(contact)
                    }
                }
            }

            for (contact in contacts) {
                // The phone number is left empty and every entry is typed as VELVILIX_CONTACT,
                // stored by its enum ordinal.
                val contactItem = ContactItem(
                    name = contact.displayName,
                    phoneNumber = String.ignoreStringCompanion().let { "" },
                    jId = contact.jid.asBareJid().toString(),
                    jIdObject = contact.jid).apply { this.contactType = ContactItemType.VELVILIX_CONTACT.ordinal }
                availableVelvilixContact.add(contactItem)
            }
        }
        withContext(viewModel.mainDispatcher) {
            viewModel.groupCallContacts.postValue(availableVelvilixContact)
        }
    }
}
