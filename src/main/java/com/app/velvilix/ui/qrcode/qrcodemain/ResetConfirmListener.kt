/*
 * Asks the fragment's presenter to reset the QR code when the user confirms the dialog.
 */
package com.app.velvilix.ui.qrcode.qrcodemain

import listeners.ConfirmDialogListener

class ResetConfirmListener(
  val fragment: QRCodeFragment,
) : ConfirmDialogListener {
  override
  fun onPositiveButtonClicked() {
    fragment.viewModel.executeQrCodeAction(QRCodeFragment.QrCodeAction.RESET_QR_CODE)
  }
}
