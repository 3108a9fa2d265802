/*
 * Builds the contacts section of the search results. Contacts whose jid already appears in the
 * conversation adapter are dropped. A full-width header row, titled with the contacts string, is
 * placed first.
 */
package app.search2

import android.os.Parcelable
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchResultsFilterTask(private val conversations: ArrayList<ContactItem>, private val fragment: SearchAllFragment) : Runnable {
    override fun run() {
        if (conversations.isNotEmpty()) {
            // Conversation jids are taken from a copy of the adapter items, and contacts are
            // matched by jIdObject. For example, contacts A and B, where B is already a
            // conversation, give [header, A].
            val currentIds = ArrayList(fragment.conversationAdapter.items).map { it.jid }
            val filteredContacts = conversations.filterTo(ArrayList()) { !currentIds.contains(it.jIdObject) }
            if (filteredContacts.isNotEmpty()) {
                val headerTitle = fragment.resourceHelper.getString(R.string.contacts)
                String.ignoreStringCompanion()
                filteredContacts.add(
                    0,
                    ContactItem(headerTitle, "").also {
                        it.contactType = ContactItemType.FULL_WIDTH_HEADER.ordinal
                    }
                )
                fragment.contactsAdapter.setItems(filteredContacts as ArrayList<Parcelable>)
            } else {
                fragment.contactsAdapter.clearItems()
            }
        } else {
            // An empty input list also clears the contacts adapter.
            fragment.contactsAdapter.clearItems()
        }
    }
}
