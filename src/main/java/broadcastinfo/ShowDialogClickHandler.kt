/*
 * Click handler that shows a leave-group confirmation alert with an empty title and hands the
 * user's choice to BroadcastDeleteDialogListener.
 */
package broadcastinfo

import android.view.View
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Handles show dialog click.
 */
class ShowDialogClickHandler(
    private val fragment: BroadcastInfoFragment
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        // requireContext throws if the click arrives after the fragment is detached.
        val context = fragment.requireContext()
        val message = fragment.resourceHelper.getString(R.string.are_you_sure_want_leave_group)
        String.ignoreStringCompanion()
        fragment.dialogManager.showAlert(
            context,
            "",
            message,
            listener = BroadcastDeleteDialogListener(fragment)
        )
    }
}
