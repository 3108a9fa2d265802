/*
 * Turns each image scan result into the next step. Decoded text is passed back through
 * onQrCodeScanned. An empty or failed scan pauses the camera and shows a non-cancelable dialog
 * whose button restarts it.
 */
package app.qr

import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ScanAndPayFragment.collectScanResults() {
    viewModel.scanResultFlow.collectLatest { result ->
        when (result) {
            is ScanResult.Success -> {
                // Re-emitting the text on the QR text flow routes it to collectQrText, which
                // stores it and starts the lookup.
                viewModel.onQrCodeScanned(result.qrText)
            }

            is ScanResult.ScanEmpty -> {
                codeScanner?.stopPreview()
                dialogManager.showDetailDialog(
                    requireActivity(),
                    titleStringResource = getString(R.string.app_invalid),
                    descriptionStringResource = getString(R.string.app_no_qr_found),
                    isCancelable = false,
                    onPositiveButtonClick = { codeScanner?.startPreview() }
                )
            }

            is ScanResult.Error -> {
                // Unlike ScanEmpty, this dialog shows the specific message that decodeImage set
                // for the failure it caught.
                codeScanner?.stopPreview()
                // Show the actual error message from the error result
                dialogManager.showDetailDialog(
                    requireActivity(),
                    titleStringResource = getString(R.string.app_invalid),
                    descriptionStringResource = result.message,  // Use the specific error message
                    isCancelable = false,
                    onPositiveButtonClick = { codeScanner?.startPreview() }
                )
            }
        }
    }
}
