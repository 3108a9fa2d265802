/*
 * Handles the delete-all confirmation. On yes it shows a loading dialog and, when messages exist,
 * launches the clear-all coroutine on the fragment's IO dispatcher. DialogDismissHandler receives
 * the result. The other buttons do nothing.
 */
package app.ui.calllogs

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import app.call.bridge.DialogManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import calllogs.logs.callbacks.ClearAllCallLogsCoroutine

class ClearLogsDialogCallback(
    private val fragment: CallLogsFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        // Without an attached activity nothing happens, not even the loading dialog.
        val activity = fragment.activity ?: return
        fragment.loadingHelper?.showLoading(activity, fragment.getString(R.string.deleting_all_calllops))

        // Stays null when getInstance() returns null or the message list is empty; both cases take
        // the dismiss path below.
        var handle: Job? = null
        fragment.getInstance()?.let { logFragment ->
            val coroutine = ClearAllCallLogsCoroutine(
                fragment = logFragment,
                callback = DialogDismissHandler(fragment, 0)
            )
            if (logFragment.viewModel.callMessages.isNotEmpty()) {
                // Runs in logFragment's lifecycleScope, so clearing is cancelled if that
                // fragment's lifecycle is destroyed.
                handle = logFragment.lifecycleScope.launch(logFragment.ioDispatcher) { coroutine.clearAll() }
            }
        }

        // Nothing to delete: close the loading dialog right away
        if (handle == null) {
            fragment.loadingHelper?.dialog?.dismiss()
        }
    }

    override fun onDialogDismissed() {
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }
}
