/*
 * Fetches transactions: RequestMapper, using the supplied encryption, turns the request in Params
 * into the form that the API client's getTransactions call takes.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import transactions.GetTransactionsRequest
import retrofit2.Response

class RequestUseCase(
    private val repository: ConferenceService
) : UseCase<String?, RequestUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<String?> {
        // Throws NullPointerException if params or its request is null, so nothing is sent.
        val res = RequestMapper.toRequest(params!!.request!!, encryption)
        return repository.apiClient.getTransactions(res)
    }

    data class Params(
        var request: GetTransactionsRequest? = null
    )
}
