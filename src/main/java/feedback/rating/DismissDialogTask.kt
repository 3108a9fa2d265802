/*
 * TimerTask that dismisses the given dialog when run, and does nothing for null.
 */
package feedback.rating

import androidx.appcompat.app.AlertDialog
import java.util.TimerTask

class DismissDialogTask(
    private val dialog: AlertDialog?,
) : TimerTask() {
    override fun run() {
        dialog?.dismiss()
    }
}
