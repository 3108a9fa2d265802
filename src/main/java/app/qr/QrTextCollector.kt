/*
 * Handles each scanned QR text. An empty text pauses the camera and shows a non-cancelable dialog
 * whose button restarts it. Any other text is stored and looked up.
 */
package app.qr

import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ScanAndPayFragment.collectQrText() {
    // collectLatest cancels the handling of an earlier text if a newer one arrives while it is
    // still running.
    viewModel.qrTextFlow.collectLatest { text ->
        if (text.isEmpty()) {
            codeScanner?.stopPreview()
            dialogManager.showDetailDialog(
                requireActivity(),
                titleStringResource = getString(R.string.app_invalid),
                descriptionStringResource = getString(R.string.app_no_qr_found),
                isCancelable = false,
                onPositiveButtonClick = { codeScanner?.startPreview() }
            )
        } else {
            scannedText = text
            viewModel.requestMyQRCode(text)
        }
    }
}
