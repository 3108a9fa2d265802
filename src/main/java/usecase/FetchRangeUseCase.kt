/*
 * Fetches the latest sticker packs between two times from the repository's delegate and returns
 * the raw Retrofit response.
 */
package usecase

import app.sticker.StickerPackResponse
import remote.DelegatingSource
import retrofit2.Response

class FetchRangeUseCase(private val repository: DelegatingSource) : UseCase2<Any, Response<StickerPackResponse>>() {
    override suspend fun buildUseCase(params: Any?): Response<StickerPackResponse> {
        // Null params default both time bounds to "0", and params of any other type throw
        // ClassCastException.
        val inParams = params as Params?
        val fromTime = inParams?.fromTime ?: "0"
        val toTime = inParams?.toTime ?: "0"
        return repository.delegate.getLatestPacks(fromTime, toTime)
    }

    data class Params(val fromTime: String, val toTime: String)
}
