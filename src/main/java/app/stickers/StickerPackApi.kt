/*
 * Declares the sticker-pack HTTP endpoints as Retrofit suspend calls, each returning the raw
 * Response so callers check status and body themselves.
 */
package app.stickers

import app.sticker.StickerDetailResponse
import app.sticker.StickerPackResponse
import app.sticker.StickerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StickerPackApi {
    @GET("/api/sticker-packs")
    suspend fun getStickerPacks(
        @Query("default") isDefaultPacks: Boolean
    ): Response<StickerPackResponse>

    /**
     * The from and to values go out as query strings unchanged, so the caller decides their
     * format.
     */
    @GET("/api/sticker-packs/latest-packs")
    suspend fun getLatestPacks(
        @Query("from") fromTime: String,
        @Query("to") toTime: String
    ): Response<StickerPackResponse>

    @GET("/api/sticker-packs/{packId}/stickers")
    suspend fun getStickers(
        @Path("packId") packId: String
    ): Response<StickerResponse>

    /**
     * Retrofit URL-encodes both path values, so a sticker name containing a slash stays one
     * segment.
     */
    @GET("/api/sticker-packs/{packId}/stickers/{stickerName}")
    suspend fun getSticker(
        @Path("packId") packId: String,
        @Path("stickerName") stickerName: String
    ): Response<StickerDetailResponse>
}
