package callbacks

import androidx.navigation.fragment.findNavController
import app.call.bridge.DialogManager
import app.call.bridge.ChatUtils2.setKeepScreenOn
import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment

/**
 * The retry question after an export I/O error: OK starts the export service again, cancel leaves
 * the screen (as the screen's no-network question does).
 */
class RetryDialogCallback(private val fragment: AppTransferQRFragment) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        fragment.startExportService()
    }

    override fun onNegativeButtonClicked() {
        setKeepScreenOn(fragment.activity, false)
        fragment.findNavController().popBackStack()
    }
}
