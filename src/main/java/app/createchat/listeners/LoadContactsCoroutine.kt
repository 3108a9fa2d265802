/*
 * Loads the create-group contact list through the view model factory, adjusts it, and swaps it
 * into the fragment's adapter. The load receives a FragmentCallbackFunction of type 0, so the
 * letter index it reports is written to the adapter. The diff is computed before switching to
 * mainDispatcher, where the adapter, the scroll position, the loading indicator and the letter
 * sorting are updated.
 */
package app.createchat.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.contacts.model.ContactDiffCallback
import app.contacts.model.ContactItemType
import app.contacts2.ContactListKind
import app.contactsync.ContactItem
import com.app.velvilix.databinding.FragmentCreateChatItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment
import kotlinx.coroutines.withContext

/**
 * Loads contacts and refreshes the contact list
 */
class LoadContactsCoroutine(
    private val fragment: CreateChatItemFragment,
    private val isContactSyncInProgress: Boolean
) {

    suspend operator fun invoke() {
        fragment.apply {
            val item: ArrayList<ContactItem> =
                viewModelFactory.loadContactsAsync(
                    lifecycleScope,
                    ContactListKind.CREATE_GROUP_NEW_CONTACTS_LIST,
                    FragmentCallbackFunction(this, 0),
                    // the first page of the contacts (true would load the page after it)
                    false
                ) as ArrayList<ContactItem>
            // Counts only contacts of type VELVILIX_CONTACT_WITHOUT_CALL.
            val inviteContactsCount =
                item.filter { it.contactType == ContactItemType.VELVILIX_CONTACT_WITHOUT_CALL.ordinal }.size
            // With no invite contacts the call-via-link button keeps whatever visibility it
            // already had.
            if (inviteContactsCount > 0) {
                if (xmppHelper.getBooleanOr("enable_call_via_link", false)) {
                    (viewDataBinding as FragmentCreateChatItemBinding).layoutCallViaLink.buttonCallViaLink.showView()
                } else (viewDataBinding as FragmentCreateChatItemBinding).layoutCallViaLink.buttonCallViaLink.hideView()
            }

            // When sync is not in progress a permission item is put first; for example
            // [EMPTY_CONTACT] becomes [CONTACT_PERMISSION], and [A, B] becomes
            // [CONTACT_PERMISSION, A, B].
            if (!isContactSyncInProgress) {
                if (item.size == 1 && item[0].contactType == ContactItemType.EMPTY_CONTACT.ordinal) item.clear()
                item.add(
                    0,
                    viewModelFactory.createEmptyItem(ContactItemType.CONTACT_PERMISSION.ordinal)
                )
            }
            // The diff compares the adapter's current items with the new list, so only changed
            // rows are redrawn.
            val diffResult = DiffUtil.calculateDiff(
                ContactDiffCallback(
                    contactListAdapter.getItems(),
                    item
                )
            )
            withContext(mainDispatcher) {
                // Layout manager state is saved before the refresh and restored after it so the
                // scroll position is kept.
                val parcelable = (viewDataBinding as FragmentCreateChatItemBinding).recyclerViewContacts.layoutManager?.onSaveInstanceState()
                contactListAdapter.diffUtilRefresh(diffResult, item)
                if (parcelable != null) {
                    (viewDataBinding as FragmentCreateChatItemBinding).recyclerViewContacts.layoutManager?.onRestoreInstanceState(
                        parcelable
                    )
                }
                (viewDataBinding as FragmentCreateChatItemBinding).layoutLoading.progressBar.apply { if (visibility == View.VISIBLE) hideView() }
                (viewDataBinding as FragmentCreateChatItemBinding).recyclerViewContacts.showView()
                // setContactsBySortedLetters runs last, after the new items are in the adapter.
                setContactsBySortedLetters()
            }
        }
    }
}
