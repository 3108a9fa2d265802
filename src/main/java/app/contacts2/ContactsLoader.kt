/*
 * Loads the indexed contact list for a contacts fragment and pushes it into the fragment's
 * adapter. An empty adapter gets the list directly; otherwise a DiffUtil result is applied on the
 * main dispatcher. In both cases onComplete runs afterwards on that dispatcher. The letter index
 * reaches the adapter through SectionIndexCallback while the loader runs. Lists of 50 or more rows
 * then start a second load in loadJob.
 */
package app.contacts2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.contacts.model.ContactAdapter
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import com.app.velvilix.ui.chat.fragments.contacts.common.BaseContactsFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactsLoader(
    private val fragment: BaseContactsFragment<*, *>,
    private val addPermissionRow: Boolean,
    private val onComplete: () -> Unit,
) {
    suspend fun load() {
        val contactItems = ContactsIndexLoader(
            SectionIndexCallback(fragment),
            false,
            fragment.getContactsBinding(),
            fragment.contactsState
        ).load()

        // When addPermissionRow is false, a lone EMPTY_CONTACT placeholder is dropped and a
        // CONTACT_PERMISSION row is put at index 0. For example, [empty] becomes [permission], and
        // [a, b] becomes [permission, a, b].
        if (!addPermissionRow) {
            if (contactItems.size == 1 && contactItems[0].contactType == ContactItemType.EMPTY_CONTACT.ordinal) {
                contactItems.clear()
            }
            contactItems.add(0, fragment.contactsState.createEmptyItem(ContactItemType.CONTACT_PERMISSION.ordinal))
        }
        val onComplete = onComplete
        // A null adapter fails this check and falls to the else branch. There getItems is null, so
        // nothing is applied and onComplete is not called.
        if (fragment.adapter?.itemCount == 0) {
            withContext(fragment.mainDispatcher) {
                val adapter = fragment.adapter
                adapter?.setItems(contactItems)
                onComplete()
            }
        } else {
            val items = fragment.adapter?.getItems()
            if (items != null) {
                val callback = ContactDiffCallback(items, contactItems)
                // The diff is computed on the calling dispatcher; only applying it switches to the
                // main dispatcher.
                val diffResult = DiffUtil.calculateDiff(callback)
                withContext(fragment.mainDispatcher) {
                    // Keep the scroll position across the diff refresh
                    val recyclerView = fragment.getRecyclerView()
                    val state = if (recyclerView != null) recyclerView.layoutManager?.onSaveInstanceState() else null
                    val contactAdapter = fragment.adapter
                    contactAdapter?.diffUtilRefresh(diffResult, contactItems)
                    if (state != null) fragment.getRecyclerView()?.layoutManager?.onRestoreInstanceState(
                        state
                    )
                    onComplete()
                }
            }
        }

        val contactsAdapter: ContactAdapter? = fragment.adapter

        if (contactsAdapter != null) {
            // Contacts are set only when the adapter's list exists and is empty; a null or filled
            // list is left as it is.
            if (contactsAdapter.contacts?.isEmpty() == true) {
                contactsAdapter.setContacts(contactItems)
            }
        }

        // Lists of 50 or more items start a further job on the IO dispatcher, kept in loadJob: it
        // loads the following page and keeps it as the adapter's contacts.
        if (contactItems.size >= 50) {
            fragment.loadJob = fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                val more = ContactsIndexLoader(null, true, fragment.getContactsBinding(), fragment.contactsState).load()
                withContext(fragment.mainDispatcher) { fragment.adapter?.setContacts(more) }
            }
        }
    }
}

/**
 * Receives the letter index map of the loaded contacts and hands it to the fragment's adapter.
 */
class SectionIndexCallback(private val fragment: BaseContactsFragment<*, *>) : (Map<String, Int>) -> Unit {
    /**
     * Stores a fresh HashMap copy, so later changes to the caller's map do not reach the adapter.
     */
    override fun invoke(map: Map<String, Int>) {
        fragment.adapter?.letterIndex = HashMap(map)
    }
}
