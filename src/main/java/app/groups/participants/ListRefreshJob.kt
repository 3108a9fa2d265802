package app.groups.participants

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.contactsync.ContactItem
import app.ui.binding.AddParticipantsBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

suspend fun refreshList(
    fragment: NewAddParticipantsFragment,
    diffResult: DiffUtil.DiffResult,
    newContacts: ArrayList<ContactItem>
) {
    val binding = fragment.viewDataBinding as AddParticipantsBinding

    // The scroll position is saved before the diff is applied and restored afterwards, so
    // refreshing the list does not jump the user back to the top.
    val lmState = binding.d.layoutManager?.onSaveInstanceState()

    fragment.contactListAdapter.diffUtilRefresh(diffResult, newContacts)

    if (lmState != null) {
        binding.d.layoutManager?.onRestoreInstanceState(lmState)
    }

    // The loading view is only stopped and hidden if it is still visible, then the list is shown.
    if (binding.g.b.visibility == View.VISIBLE) {
        binding.g.b.c()
        hideView(binding.g.b)
    }

    showView(binding.d)
}
