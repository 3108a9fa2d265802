/*
 * Applies a precomputed diff to the contact list adapter, keeping the scroll position, and then
 * replaces the loading shimmer with the list.
 */
package app.groups.participants

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.contactsync.ContactItem
import com.app.velvilix.databinding.FragmentNewAddParticipantBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

suspend fun refreshList(
    fragment: NewAddParticipantsFragment,
    diffResult: DiffUtil.DiffResult,
    newContacts: ArrayList<ContactItem>
) {
    val binding = fragment.viewDataBinding as FragmentNewAddParticipantBinding

    // The layout manager state is saved before the diff is applied, so restoring it afterwards
    // keeps the list from jumping as items change.
    val lmState = binding.recyclerViewContacts.layoutManager?.onSaveInstanceState()

    fragment.contactListAdapter.diffUtilRefresh(diffResult, newContacts)

    if (lmState != null) {
        binding.recyclerViewContacts.layoutManager?.onRestoreInstanceState(lmState)
    }

    // The shimmer is stopped only while it is still visible, so later refreshes skip this step.
    if (binding.shimmerLayout.shimmerFrameLayout.visibility == View.VISIBLE) {
        binding.shimmerLayout.shimmerFrameLayout.stopShimmer()
        hideView(binding.shimmerLayout.shimmerFrameLayout)
    }

    showView(binding.recyclerViewContacts)
}
