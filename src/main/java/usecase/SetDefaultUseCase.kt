/*
 * Requests sticker packs from the repository's delegate, passing a default flag, and returns the
 * raw Retrofit response.
 */
package usecase

import app.sticker.StickerPackResponse
import remote.DelegatingSource
import retrofit2.Response

class SetDefaultUseCase(private val repository: DelegatingSource) : UseCase2<Any, Response<StickerPackResponse>>() {
    override suspend fun buildUseCase(params: Any?): Response<StickerPackResponse> {
        // Null params mean false, and a non-Params argument throws ClassCastException.
        val setDefault = (params as Params?)?.isDefault ?: false
        return repository.delegate.getStickerPacks(setDefault)
    }

    data class Params(val isDefault: Boolean)
}
