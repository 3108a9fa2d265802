/*
 * Handles toolbar menu clicks. The refresh item opens a permission-denied dialog, and its positive
 * button, handled by ContactsPermissionDialogListener, requests the contacts permissions.
 */
package app.contacts.fragment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import app.call.bridge.DialogManager

class ToolbarMenuListener(
    private val fragment: IndependentContactsFragment,
    private val toolbar: Toolbar
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other item ids do nothing; with no attached activity the dialog is not shown.
        if (item.itemId == R.id.action_refresh) {
            fragment.activity?.let { activity ->
                DialogManager().show(
                    activity = activity,
                    title = toolbar.resources.getString(R.string.permission_denied),
                    message = toolbar.resources.getString(R.string.permission_denied_rationale),
                    positiveButtonText = VelvilixApp.instance.resources.getString(R.string.open_settings),
                    negativeButtonText = VelvilixApp.instance.resources.getString(R.string.cancel),
                    dialogButtonListener = ContactsPermissionDialogListener(fragment),
                    isDismissOnPositiveClick = false
                )
            }
        }
        // True is returned for every item, so the click counts as consumed even when nothing
        // happened.
        return true
    }
}
