/*
 * Builds the sectioned contact list, retypes every row that is not a header as a forward contact,
 * and diffs the result against the adapter's current items in the caller's context. Only after the
 * diff is ready does it switch to mainDispatcher. There it refreshes the adapter, restores the
 * scroll state, hides the shimmer, shows the list and seeds the adapter's contacts if they are
 * empty.
 */
package elreza.tasks

import androidx.recyclerview.widget.DiffUtil
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import app.contacts2.ContactListKind
import app.contacts2.SectionedContactsBuilder
import app.util4.hideView
import app.util4.showView
import kotlinx.coroutines.withContext

class LoadContactsJob(
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) {

    suspend fun run() {
        val f = fragment
        // Headers go before each first-letter section; the section positions go to the adapter.
        val contactItems = SectionedContactsBuilder(
            f.contactRepository,
            ContactListKind.VELVILIX_AND_NON_VELVILIX_CONTACTS,
            ContactMapCallback(f),
            false
        ).build()
        val itemsWithHeader = ArrayList<ContactItem>()
        // With an empty build, itemsWithHeader stays empty and the diff removes every old row.
        if (contactItems.isNotEmpty()) {
            for (currentContact in contactItems) {
                // The type change is made on a copy rather than on the built item. Header rows
                // keep HEADER, and any other type becomes FORWARD_CONTACT.
                val contactItem = currentContact.copy()
                contactItem.contactType = if (currentContact.contactType == ContactItemType.HEADER.ordinal) {
                    ContactItemType.HEADER.ordinal
                } else {
                    ContactItemType.FORWARD_CONTACT.ordinal
                }
                itemsWithHeader.add(contactItem)
            }
        }
        // The old list is read before the dispatcher switch. ContactDiffCallback decides which
        // rows count as the same.
        val oldList = f.contactListAdapter.getItems()
        val diffResult = DiffUtil.calculateDiff(
            ContactDiffCallback(oldList, itemsWithHeader))
        withContext(f.mainDispatcher) {
            // keep the scroll position across the list update
            val layoutManager = f.viewDataBinding.alphaScrollRecycler.layoutManager
            val recyclerViewState = layoutManager?.onSaveInstanceState()
            f.contactListAdapter
                .diffUtilRefresh(diffResult, itemsWithHeader)
            // Restores the state only if the layout manager gave one, reading the layout manager
            // again after the refresh.
            if (recyclerViewState != null) {
                val currentLayoutManager = f.viewDataBinding.alphaScrollRecycler.layoutManager
                currentLayoutManager?.onRestoreInstanceState(recyclerViewState)
            }
            val shimmer = f.viewDataBinding
                .shimmer.second
            // The shimmer is hidden only while the fragment is visible, but the list is shown
            // either way.
            if (f.isVisible) {
                shimmer.hideView()
            }
            f.viewDataBinding.alphaScrollRecycler.showView()
            f.contactListAdapter.apply {
                // Fills contacts from the refreshed items only when contacts is empty, so an
                // existing contacts list is not replaced.
                if (this.contacts.isEmpty()) {
                    setContacts(getItems())
                }
            }
        }
    }


}
