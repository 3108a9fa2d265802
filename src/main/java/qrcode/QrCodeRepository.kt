package qrcode

import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse

/**
 * The QR code data source the scan use cases reach through their injected wrapper: decodes a
 * scanned profile code into the contact it names.
 */
interface QrCodeRepository {
    suspend fun decodeQrCode(request: QrCodeScanRequest): QrCodeScanResponse?
}
