/*
 * Decodes a QR code through the repository, using the request carried in Params. Params must be
 * non-null, because the !! throws on null. The wrapped value must also be a QrCodeRepository.
 */
package app.qrscan

import usecase.UseCase2
import app.wrapper.ObjectWrapper
import qrcode.QrCodeRepository
import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse

class DecodeQrCodeUseCase(
    private val repository: ObjectWrapper
) : UseCase2<DecodeQrCodeUseCase.Params, QrCodeScanResponse?>() {

    override suspend fun buildUseCase(request: Params?) =
        (repository.value as QrCodeRepository).decodeQrCode(request!!.scanQrCodeRequest)

    data class Params(
        val scanQrCodeRequest: QrCodeScanRequest
    )
}
