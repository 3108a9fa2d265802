package callbacks

import androidx.activity.OnBackPressedCallback
import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment

/**
 * Back on the export QR screen asks before the transfer is cancelled (showCancelDialog).
 */
class BackPressedCallback(private val fragment: AppTransferQRFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showCancelDialog()
    }
}
