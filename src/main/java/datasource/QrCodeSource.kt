/*
 * Fetches a QR code by the id in Params, which is passed without RequestMapper. A null Params
 * sends an empty id instead of throwing.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import app.network.helper.UseCase

class QrCodeSource(private val api: SessionApi) : UseCase<String?, QrCodeSource.Params?>() {

    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getQrCode(parameters?.qrCodeId ?: "")

    data class Params(var qrCodeId: String)

}
