/*
 * Implements Source by passing each fetch straight to a StickerPackApi's getSticker with the same
 * pack and sticker ids.
 */
package remote

import app.sticker.StickerDetailResponse
import app.stickers.StickerPackApi
import retrofit2.Response

class DelegatingSource : Source {

    /**
     * Must be assigned before the first fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: StickerPackApi

    override suspend fun fetch(packId: String, stickerId: String): Response<StickerDetailResponse> {
        return delegate.getSticker(packId, stickerId)
    }
}
