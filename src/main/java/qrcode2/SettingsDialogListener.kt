/*
 * Handles the buttons of the scanner's permission dialog. The positive button opens this app's
 * system details settings page and records 100 in scanIndex, so that ActivityResultHandler checks
 * camera permission again when the user returns. The negative button pops the scanner off the
 * navigation stack. Dismiss and neutral do nothing.
 */
package qrcode2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import app.call.bridge.DialogManager

@Instrumented
class SettingsDialogListener(
    private val fragment: QRCodeScannerFragment
) : DialogManager.DialogButtonListener {

    override fun onDialogDismissed() = Unit

    override fun onPositiveButtonClicked() {
        val context: Context = fragment.requireActivity()
        val action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val intent = Intent(action).apply {
            val packageName = context.packageName
            // A "package:" URI with the app's own package name makes the settings screen open on
            // this app.
            val packageURI = Uri.parse("package:$packageName")
            data = packageURI
        }
        // This is set before launching so that the result handler sees it when the settings screen
        // returns.
        fragment.scanIndex = 100
        fragment.activityResultLauncher.launch(intent)
    }

    override fun onNegativeButtonClicked() {
        fragment.findNavController().popBackStack()
    }

    override fun onNeutralButtonClicked() = Unit
}
