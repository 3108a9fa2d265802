/*
 * Suspending lookup of one sticker's details by pack id and sticker id, returning the raw Retrofit
 * Response.
 */
package remote

import app.sticker.StickerDetailResponse
import retrofit2.Response

interface Source {
    suspend fun fetch(packId: String, stickerId: String): Response<StickerDetailResponse>
}
