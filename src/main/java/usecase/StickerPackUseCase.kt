/*
 * Loads the stickers of one pack by its id from the repository's delegate and returns the raw
 * Retrofit response.
 */
package usecase

import app.util4.ignoreStringCompanion
import app.sticker.StickerResponse
import remote.DelegatingSource
import retrofit2.Response

class StickerPackUseCase(
    private val repository: DelegatingSource,
) : UseCase2<Any, Response<StickerResponse>>() {

    override suspend fun buildUseCase(params: Any?): Response<StickerResponse> {
        // Null params fall back to the id from ignoreStringCompanion, and a non-Params argument
        // throws ClassCastException.
        val realParams = params as Params?
        val id = realParams?.packId ?: String.ignoreStringCompanion()
        return repository.delegate.getStickers(id)
    }

    data class Params(
        val packId: String,
    )
}
