/*
 * Dialog button listener for the invite bottom sheet: the positive button dismisses the sheet,
 * while the neutral and negative buttons and a dismissal do nothing.
 */
package app.groups.admin

import app.call.bridge.DialogManager
import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment

internal class InviteDialogCallback(
    private val fragment: InviteGroupBottomSheetFragment
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        fragment.dismiss()
    }

    override fun onNeutralButtonClicked() { }

    override fun onNegativeButtonClicked() { }

    override fun onDialogDismissed() { }
}
