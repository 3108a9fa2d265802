package app.call.bridge

import android.app.AlertDialog
import android.view.View

/**
 * Runs the given action, then dismisses the dialog.
 */
internal class DismissingClickListener(
    private val action: () -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The action runs before dismissal, so it still sees the dialog open.
        action()
        dialog.dismiss()
    }
}
