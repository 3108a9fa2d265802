package qrcode

import qrcode3.QrCodeResponse
import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse

/**
 * The QR code data source the scan use cases reach through their injected wrapper: decodes a
 * scanned profile code into the contact it names, and fetches or resets the user's own code.
 */
interface QrCodeRepository {
    suspend fun decodeQrCode(request: QrCodeScanRequest): QrCodeScanResponse?

    /** Sends a scanned web QR code's text ([url]) to the server. */
    suspend fun scanQrCode(url: String): QRCodeWebResponse?

    suspend fun getQrCode(): QrCodeResponse?

    suspend fun resetQrCode(): QrCodeResponse?
}
