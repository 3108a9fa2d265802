package usecase

import app.wrapper.ObjectWrapper
import qrcode.QrCodeRepository
import qrcode3.QrCodeResponse

/**
 * Has the server make a new QR code for the user (QrCodePresenter.executeQrCodeAction); takes no params.
 */
class QrCodeResetUseCase(
    private val repository: ObjectWrapper
) : UseCase2<Void, QrCodeResponse?>() {

    override suspend fun buildUseCase(request: Void?) = (repository.value as QrCodeRepository).resetQrCode()
}
