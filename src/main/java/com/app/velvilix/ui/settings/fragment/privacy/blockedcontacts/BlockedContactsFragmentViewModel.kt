/*
 * Rebuilds the blocked-contacts list from the current account and passes it to the navigator. Each
 * blocked entry's JID is looked up in the account roster, and a new Contact is built from that JID
 * when the roster has none.
 */
package com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts

import app.contacts.loader.ContactsNavigator as BlockedContactsNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils

class BlockedContactsFragmentViewModel : BaseViewModel2<BlockedContactsNavigator>() {

    var blockedContacts: ArrayList<Contact> = ArrayList()

    fun loadBlockedContacts() {
        val account = AccountUtils.accountOrNull
        if (account != null) {
            // Cleared before refilling so that repeated loads don't duplicate entries.
            blockedContacts.clear()
            if (account.getBlockedContactsCount() > 0) {
                account.blockedContacts.forEach { block ->
                    val contact = account.roster.getContact(JidUtils.toJid(block.jid))
                    // Contacts missing from the roster are shown by their bare JID
                    blockedContacts.add(contact ?: Contact(JidUtils.toJid(block.jid)))
                }
            }
        }
        // Called even when there is no account, in which case the previous list is reported
        // unchanged.
        navigator?.onContactsLoaded(blockedContacts)
    }
}
