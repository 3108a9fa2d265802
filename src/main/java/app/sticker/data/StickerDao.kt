/*
 * Room DAO for the favorite_sticker table. It offers inserts that replace on conflict, lookups by
 * URL or by non-empty name, deletes, and two updates keyed by stickerUrl.
 */
package app.sticker.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.sticker2.FavoriteSticker

interface StickerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSticker(sticker: FavoriteSticker)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStickers(stickers: List<FavoriteSticker>)

    /**
     * Rows with an empty name are skipped, and so are rows with a NULL name, since NULL != '' is
     * not true in SQL.
     */
    @Query("SELECT * FROM favorite_sticker where name != ''")
    suspend fun getAllStickers(): List<FavoriteSticker>

    /**
     * Returns null when no row has this URL.
     */
    @Query("SELECT * from favorite_sticker where stickerUrl = :url")
    suspend fun getStickerByUrl(url: String): FavoriteSticker?

    @Delete
    suspend fun removeSticker(sticker: FavoriteSticker)

    @Query("DELETE FROM favorite_sticker")
    suspend fun removeAllStickers()


    /**
     * Every row with the URL is updated; a null name or packName writes NULL.
     */
    @Query("UPDATE favorite_sticker SET name = :name, packName = :packName WHERE stickerUrl = :stickerUrl")
    suspend fun updateNameAndPackName(
        stickerUrl: String?,
        name: String?, packName: String?
    )

    @Query("UPDATE favorite_sticker SET iconStoragePath = :iconStoragePath WHERE stickerUrl = :stickerUrl")
    suspend fun updateStickerIconPath(stickerUrl: String, iconStoragePath: String?)

}
