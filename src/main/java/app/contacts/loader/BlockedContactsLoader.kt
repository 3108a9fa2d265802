/*
 * Rebuilds the view model's contact list from the current account's blocked entries, then passes
 * it to the navigator on the main dispatcher. loadData starts BlockedContactsLoader.load on the
 * view model's ioDispatcher. load clears viewModel.contacts and refills the same list in place, so
 * the navigator receives the view model's own list, not a copy.
 */
package app.contacts.loader

import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlockedContactsLoader(
    private val viewModel: ContactsViewModel
)  {

    /**
     * With no account the list is left untouched, but onContactsLoaded is still called with
     * whatever the list already holds.
     */
    suspend fun load() {

        val account = AccountUtils.getAccountOrNull()

        if (account != null) {

            // The list is cleared before it is refilled, so repeated loads do not pile up entries
            // from earlier runs.
            viewModel.contacts.clear()

            if (account.getBlockedContactsCount() > 0) {

                for (blockedContact in account.blockedContacts) {

                    val contact = account.getRoster()
                        .getContact(
                            JidUtils.toJid(
                                blockedContact.jid
                            )
                        )

                    if (contact != null) {

                        // A roster contact with no system name takes the value
                        // PhoneContactsDataBaseManager returns for its bare JID. The call's second
                        // argument is passed as false.
                        if (contact.systemName == null) {

                            val systemName = PhoneContactsDataBaseManager
                                .getPhoneNumberForJid(
                                    contact.getJid().asBareJid().toString(),
                                    false
                                )

                            contact.setSystemName(
                                systemName
                            )
                        }
                        viewModel.contacts.add(contact)
                    } else {
                        // A blocked entry that is missing from the roster still appears, as a bare
                        // Contact built from its JID.
                        viewModel.contacts.add(
                            Contact(
                                JidUtils.toJid(
                                    blockedContact.jid
                                )
                            )
                        )
                    }
                }
            }
        }
        // The navigator is a UI callback, so it is called on mainDispatcher. A null navigator
        // skips the call.
        withContext(
            viewModel.mainDispatcher
        ) {

            viewModel.navigator?.onContactsLoaded(
                viewModel.contacts
            )
        }
    }
}

/** Loads the blocked contacts off the main thread; the loader hands them to the navigator. */
fun ContactsViewModel.loadData() {
    viewModelScope.launch(ioDispatcher) {
        BlockedContactsLoader(this@loadData).load()
    }
}
