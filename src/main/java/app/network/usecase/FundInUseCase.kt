/*
 * Sends a fund-in call through the conference service's API client, passing the caller's string as
 * the request.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import retrofit2.Response

class FundInUseCase(
    private val repository: ConferenceService
) : UseCase<String, String>() {

    override suspend fun fetchResponse(params: String?, encryption: AesGcmEncryption): Response<String?>? {
        // An empty request falls back to "fund-in"
        val request = params.orEmpty().takeIf { it.isNotEmpty() } ?: "fund-in"
        // A null params also ends up as "fund-in", because orEmpty first turns null into an empty
        // string.
        return repository.apiClient.fundIn(request)
    }
}
