/*
 * Passes a string straight to the stringRequest call on the conference service's API client.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import retrofit2.Response

class StringRequestUseCase(
    private val repository: ConferenceService
) : UseCase<String, String>() {

    override suspend fun fetchResponse(params: String?, encryption: AesGcmEncryption): Response<String?>? {
        // A null string is sent as empty.
        return repository.apiClient.stringRequest(params ?: "")
    }
}
