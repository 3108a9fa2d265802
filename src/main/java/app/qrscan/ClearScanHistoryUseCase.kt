/*
 * Clears the stored QR scan history. The wrapped repository value must be a QrCodeRepository, or
 * the cast throws.
 */
package app.qrscan

import usecase.UseCase2
import app.wrapper.ObjectWrapper
import qrcode.QrCodeRepository

class ClearScanHistoryUseCase(
    private val repository: ObjectWrapper
) : UseCase2<Void, Unit?>() {

    override suspend fun buildUseCase(request: Void?) = (repository.value as QrCodeRepository).clearScanHistory()

}
