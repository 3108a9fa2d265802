package qrcode

import com.app.velvilix.base.AlertPresenter

/**
 * Screen contract of the own QR code screen, driven by QrCodePresenter; alert display and
 * progress come from AlertPresenter.
 */
interface QrCodeNavigator : AlertPresenter {

    /** Shows the QR code the server returned as a Base64 image. */
    fun showQrCode(qrCodeBase64Image: String)

    /** Tells the user the QR code was reset. */
    fun showResetConfirmDialog()
}
