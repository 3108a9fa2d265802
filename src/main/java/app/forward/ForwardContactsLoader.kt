/*
 * Loads all contacts alphabetically, marks each non-header entry as a forward contact and re-marks
 * entries already in the fragment's selection, then sends hidden entries to the fragment's
 * filtered list and keeps the rest for display. The diff against the adapter's current items is
 * computed before switching dispatchers. Only the adapter update, the scroll-state restore and the
 * swap from shimmer to list run on the fragment's main dispatcher.
 */
package app.forward

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.withContext

class ForwardContactsLoader(
    @JvmField val fragment: NewForwardListFragment
) {
    suspend fun load() {
        val refreshed = fragment.dataSource.loadAll(
            fragment.lifecycleScope, alphabetical = true
        )
        var contacts: ArrayList<ContactItem> = arrayListOf()

        if (refreshed.isNotEmpty()) {
            for (contactItem in refreshed) {
                if (contactItem.contactType != ContactItemType.HEADER.ordinal)
                    contactItem.contactType = ContactItemType.FORWARD_CONTACT.ordinal
                // Selection is matched by jId, so a freshly loaded object keeps its check mark if
                // any selected item has the same jId.
                if (fragment.selectedContactItems.any { it.jId == contactItem.jId }) {
                    contactItem.selected = true
                }
                // Hidden contacts are appended to filteredContactItems instead of the displayed
                // list.
                if (contactItem.isHidden) {
                    fragment.filteredContactItems.add(contactItem)
                    continue
                } else {
                    contacts.add(contactItem)
                }
            }
        }
        // The diff runs on whatever dispatcher called load, ahead of the main-thread work.
        val result = DiffUtil.calculateDiff(ContactDiffCallback(fragment.contactListAdapter.getItems(), contacts))

        withContext(fragment.mainDispatcher) {
            // Layout state is saved before the refresh and restored after it, so the scroll
            // position survives the item change.
            val recyclerState = fragment.viewDataBinding.contactsList.layoutManager?.onSaveInstanceState()

            fragment.contactListAdapter.diffUtilRefresh(result, contacts)

            recyclerState?.let {
                fragment.viewDataBinding.contactsList.layoutManager?.onRestoreInstanceState(it)
            }

            // The shimmer is stopped and hidden only when it is currently visible.
            val shimmer: ShimmerFrameLayout? =
                fragment.viewDataBinding.shimmer.rootView.takeIf { it.visibility == View.VISIBLE }
            shimmer?.apply {
                stopShimmer()
                hideView()
            }
            fragment.viewDataBinding.contactsList.showView()
        }
    }
}
