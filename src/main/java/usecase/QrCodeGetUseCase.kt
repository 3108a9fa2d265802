package usecase

import app.wrapper.ObjectWrapper
import qrcode.QrCodeRepository
import qrcode3.QrCodeResponse

/**
 * Fetches the user's own QR code (QrCodePresenter.executeQrCodeAction); takes no params.
 */
class QrCodeGetUseCase(
    private val repository: ObjectWrapper
) : UseCase2<Void, QrCodeResponse?>() {

    override suspend fun buildUseCase(request: Void?) = (repository.value as QrCodeRepository).getQrCode()
}
