/*
 * Scans a QR code by passing only the url of the UrlRequest to the repository. Params must be
 * non-null and the wrapped value a QrCodeRepository, or the call throws.
 */
package app.qrscan

import usecase.UseCase2
import app.wrapper.ObjectWrapper
import qrcode.QRCodeWebResponse
import qrcode.QrCodeRepository
import qrcode3.UrlRequest

class ScanQrCodeUseCase constructor(
    private val repository: ObjectWrapper
) : UseCase2<ScanQrCodeUseCase.Params, QRCodeWebResponse?>() {

    override suspend fun buildUseCase(request: Params?) =
        (repository.value as QrCodeRepository).scanQrCode(request!!.scanQrCodeRequest.url)

    data class Params(
        val scanQrCodeRequest: UrlRequest
    )
}
