/*
 * Submits a QR code request through the API client held by ApiHolder, after RequestMapper turns it
 * into the form that is sent, using the supplied encryption.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.network.ApiHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import transactions.QRCodeRequest
import retrofit2.Response

class SubmitRequestUseCase(
    private val apiHolder: ApiHolder
) : UseCase<String, SubmitRequestUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<String?> {
        // Both params and its request must be non-null, or the call throws before any request is
        // made.
        val res = RequestMapper.toRequest(params!!.request!!, encryption)
        return apiHolder.apiClient.submit(res)
    }

    data class Params(
        var request: QRCodeRequest? = null
    )
}
