package app.ui.calllogs

import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment

/**
 * Told when clearing all call logs, or deleting the selected ones, has finished: closes the loading
 * dialog the clear opened and brings back the normal toolbar. Kind 0 is the Calls tab's; it is the
 * only kind.
 */
class DialogDismissHandler(
    private val fragment: CallLogsFragment,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(cleared: Boolean) {
        fragment.loadingHelper.dialog?.dismiss()
        fragment.resetToolbar()
    }
}
