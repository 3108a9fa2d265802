/*
 * Loads the QR scan history list from the wrapped repository. That value must be a
 * QrCodeRepository, or the cast throws.
 */
package app.qrscan

import usecase.UseCase2
import app.wrapper.ObjectWrapper
import qrcode.QrCodeRepository

class GetScanHistoryUseCase(
    private val repository: ObjectWrapper
) : UseCase2<Void, List<ScanHistoryItem>?>() {

    override suspend fun buildUseCase(request: Void?) = (repository.value as QrCodeRepository).getScanHistory()

}
