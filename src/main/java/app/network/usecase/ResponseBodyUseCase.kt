/*
 * Fetches a raw ResponseBody from the conference service's API client for a string request held in
 * Params.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseBodyUseCase(
    private val repository: ConferenceService
) : UseCase<ResponseBody, ResponseBodyUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<ResponseBody?>? {
        // Null params or a null request is sent as an empty string rather than skipped.
        return repository.apiClient.responseBody(params?.request ?: "")
    }

    data class Params(
        var request: String? = null
    )
}
