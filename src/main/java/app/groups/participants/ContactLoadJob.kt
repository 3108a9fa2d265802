/*
 * Fills the add-participants list in one of two ways, chosen by the fragment's arguments. Coming
 * from call logs, it loads conference contacts for the current participant ids, resets the shared
 * selection and preselects contacts. Otherwise it loads group members or contacts from the
 * repository, and mapContactsToSelected marks those already chosen or already in the call. Both
 * paths pass their list to updateContactsWithDiff and then post dataRefreshRunnable on mainHandler
 * 200 ms later.
 */
package app.groups.participants

import androidx.lifecycle.lifecycleScope
import app.contacts2.ContactListKind
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import kotlinx.coroutines.withContext

suspend fun loadContacts(fragment: NewAddParticipantsFragment) {
    // Only the presence of each key matters, not its value, and missing arguments count as false.
    val isFromLogs = fragment.arguments?.containsKey("CONF_CALL_FROM_LOGS") == true
    val isGroupAdd = fragment.arguments?.containsKey("SHOW_GROUP_PARTICIPATES") == true

    if (isFromLogs) {
        val currentJitsiList = fragment.jitsiInListParticipants.toCollection(ArrayList())
        val contacts = ConferenceContactsLoader(fragment.conferenceViewModel, currentJitsiList).run()

        // The selection is rebuilt from scratch here, so earlier picks do not carry over on this
        // path.
        fragment.contactsViewModel.selectedContacts.clear()
        for (item in contacts) {
            item.contactType = fragment.conferenceViewModel.getContactItemType(item)
            if (item.name.isEmpty()) item.name = item.phoneNumber
            // Preselection only happens for lists under 20, so with 25 contacts nothing is
            // selected; blocked contacts are never preselected.
            if (contacts.size < 20 && !AccountUtils.checkIfContactIsBlocked(item.jId ?: "")) {
                item.selected = true
                fragment.contactsViewModel.selectedContacts.add(item)
            }
        }
        fragment.updateTitleCount()
        fragment.updateContactsWithDiff(contacts)
    } else {
        // Participants already in the call, taken before the contacts are loaded
        val participantIds = fragment.jitsiInListParticipants
        val contactType =
            if (isGroupAdd) ContactListKind.GROUP_MEMBERS else ContactListKind.VELVILIX_CONTACTS

        val contacts =
            fragment.contactRepository.loadContactsAsync(
                fragment.lifecycleScope,
                contactType,
                ContactMapSink(fragment),
                false
            )

        val previousContacts = fragment.contactsViewModel.selectedContacts
        val mappedContacts = mapContactsToSelected(fragment, contacts, previousContacts, participantIds)

        fragment.updateContactsWithDiff(mappedContacts)
    }

    fragment.mainHandler.postDelayed(fragment.dataRefreshRunnable, 200)
}

private suspend fun mapContactsToSelected(
    fragment: NewAddParticipantsFragment,
    contacts: ArrayList<ContactItem>,
    previousContacts: ArrayList<ContactItem>,
    participantIds: Array<String>
): ArrayList<ContactItem> {
    val mappedContacts = ArrayList<ContactItem>()
    // An empty result returns at once, and the previous selection is left untouched.
    if (contacts.isEmpty()) return mappedContacts

    // Previously selected contacts, keyed by phone number
    val selectedByNumber = previousContacts.associateBy { it.phoneNumber }.toMutableMap()
    for (contact in contacts) {
        // Each contact is copied, so setting selected or isJitsiGroupCallMember does not touch the items
        // the repository returned.
        val copy = contact.copy()
        // Membership is a prefix match, so a jId that starts with any participant id counts, and a
        // null jId never does.
        copy.isJitsiGroupCallMember = participantIds.any { id -> copy.jId?.startsWith(id) == true }
        val number = copy.phoneNumber
        if (selectedByNumber.containsKey(number) || copy.isJitsiGroupCallMember) {
            copy.selected = true
            // Removing the entry means a second contact with the same number is selected only if
            // it is itself in the call.
            val previous = selectedByNumber.remove(number)
            if (copy.isJitsiGroupCallMember && previous != null) {
                // A contact already in the call can no longer be picked as a new one
                fragment.contactsViewModel.selectedContacts.remove(previous)
                // The adapter is notified on the main dispatcher, once for each contact dropped
                // from the selection.
                withContext(fragment.mainDispatcher) {
                    fragment.newSendContactSelectedContactAdapter.notifyDataSetChanged()
                }
            }
        }
        // The type is worked out from the repository's item, not from the copy.
        copy.contactType = fragment.conferenceViewModel.getContactItemType(contact)
        mappedContacts.add(copy)
    }
    return mappedContacts
}
