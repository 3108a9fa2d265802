/*
 * Looks up one transaction by id through the conference service's API client.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import retrofit2.Response

class TransactionUseCase(
    private val repository: ConferenceService
) : UseCase<String?, TransactionUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<String?>? {
        // Null params or a null id sends an empty id.
        return repository.apiClient.transaction(params?.transactionId ?: "")
    }

    data class Params(
        var transactionId: String? = null
    )
}
