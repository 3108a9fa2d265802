package callbacks

import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment

/**
 * Runs when the "IP address changed" notice closes: the export service is started again for the
 * new address.
 */
class RestartExportCallback(private val fragment: AppTransferQRFragment) : () -> Unit {
    override fun invoke() {
        fragment.startExportService()
    }
}
