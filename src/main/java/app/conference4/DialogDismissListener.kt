/*
 * Dialog button listener that dismisses the join-link bottom sheet only when the positive button
 * is clicked; the neutral, negative and dismissal callbacks do nothing.
 */
package app.conference4

import app.call.bridge.DialogManager
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment

class DialogDismissListener(private val fragment: JoinNorneDexBottomSheetFragment) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        fragment.dismiss()
    }

    override fun onNeutralButtonClicked() {

    }

    override fun onNegativeButtonClicked() {

    }

    override fun onDialogDismissed() {

    }
}
