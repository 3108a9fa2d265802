/*
 * Fetches a limited list from the conference service's API client, with the limit carried as a
 * string in Params.
 */
package app.network.usecase

import app.network.helper.UseCase
import app.conference.service.ConferenceService
import app.crypto2.AesGcmEncryption
import retrofit2.Response

class LimitedListUseCase(
    private val repository: ConferenceService
) : UseCase<String?, LimitedListUseCase.Params?>() {

    override suspend fun fetchResponse(params: Params?, encryption: AesGcmEncryption): Response<String?>? {
        // Either null params or a null limit sends "5".
        return repository.apiClient.limitedList(params?.limit ?: "5")
    }

    data class Params(
        var limit: String? = null
    )
}
