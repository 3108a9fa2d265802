/*
 * Callbacks a QR code screen implements to close itself or show QR content.
 */
package app.qrcode2

import com.app.velvilix.base.AlertPresenter

interface QRCodeNavigator: AlertPresenter {

    fun dismissScreen()

    fun showQrContent(content: String)

}
