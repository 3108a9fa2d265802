/*
 * Sends a transaction request for one transaction id: RequestMapper turns the request in Params
 * into the form that is sent, using the supplied encryption, and the id goes with it to the API
 * client.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import transactions.TransactionRequest
import retrofit2.Response

class TransactionRequestUseCase(
    private val repository: ConferenceService
) : UseCase<String, TransactionRequestUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<String?> {
        // A null params or null request throws here, before the network call.
        val res = RequestMapper.toRequest(params!!.request!!, encryption)
        return repository.apiClient.transactionRequest(res, params?.transactionId ?: "")
    }

    data class Params(
        val transactionId: String,
        val request: TransactionRequest?
    )
}
