/*
 * When the exit-group dialog is confirmed, calls GroupInfoFragment.exitGroup with the stored
 * fragment; the other callbacks do nothing.
 */
package app.chat.admin

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import app.call.bridge.DialogManager

class ExitGroupConfirmListener(private val fragment: GroupInfoFragment) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        GroupInfoFragment.exitGroup(fragment)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
