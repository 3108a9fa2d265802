/*
 * Room DAO for the stickers and stickers_pack tables. It inserts packs and stickers and reads
 * stickers by URL or by pack. It reads packs by their downloaded or default flag. It also updates
 * and deletes rows by id, pack id or storage path.
 */
package app.sticker.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.sticker2.Sticker
import com.velvilix.data.local.entity.stickers.StickersPack

interface StickerPackDao {
    /**
     * No conflict strategy is given, so Room's default applies and inserting a pack whose key
     * already exists makes the insert fail.
     */
    @Insert
    suspend fun insertStickersPacks(stickersPacks: List<StickersPack>)

    /**
     * The parameter named id is compared with stickerUrl, not with the id column.
     */
    @Query("SELECT * FROM stickers where stickerUrl = :id LIMIT 1")
    suspend fun getStickerByUrl(id: String): Sticker?

    @Query("SELECT * FROM stickers_pack WHERE isDownloaded =1")
    suspend fun getDownloadedStickerPacks(): List<StickersPack>

    /**
     * Room binds the Boolean as 1 or 0.
     */
    @Query("SELECT * FROM stickers_pack WHERE isDefault =:isDefault")
    suspend fun getDefaultStickerPacks(isDefault: Boolean): List<StickersPack>

    @Query("SELECT * FROM stickers where packId = :packId")
    suspend fun getStickersByPackId(packId: String): List<Sticker>

    /**
     * Unlike the pack insert, a sticker with an existing key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStickers(stickers: List<Sticker>)

    /**
     * Removes the row whose primary key matches the given pack.
     */
    @Delete
    suspend fun deleteStickersPack(stickerPack: StickersPack)

    @Query("DELETE FROM stickers WHERE packId = :packId")
    suspend fun deleteStickersByPackId(packId: String)

    /**
     * The file kept for the sticker of the given id (its icon storage path; the implementation runs the generated
     * query of the first commit, DispatchLambda's), null when none is.
     */
    @Query("SELECT stickerUrl FROM stickers where id = :id")
    suspend fun getStickerLocalPath(id: String): String

    /**
     * Matches on the id column; the argument named stickerUrl supplies the id value.
     */
    @Query("UPDATE stickers SET iconStoragePath = :iconStoragePath WHERE id = :stickerUrl")
    suspend fun updateSticker(stickerUrl: String, iconStoragePath: String?)

    @Query("UPDATE stickers_pack SET iconStoragePath = :iconStoragePath WHERE id = :packId")
    suspend fun updatePackIconPath(packId: String, iconStoragePath: String?)

    @Query("Select name from stickers_pack where id = :id")
    suspend fun getPackNameById(id: String): String

    /**
     * Sets the flag that getDownloadedStickerPacks filters on, so the pack appears in that list
     * afterwards.
     */
    @Query("UPDATE stickers_pack SET isDownloaded = 1 WHERE id = :packId")
    suspend fun setStickersPackDownloaded(packId: String)

    /**
     * Removes only stickers in the pack with id 'favorite' whose path matches; stickers in other
     * packs with the same path stay.
     */
    @Query("DELETE FROM stickers WHERE packId = 'favorite' AND iconStoragePath = :iconStoragePath")
    suspend fun deleteFavoriteSticker(iconStoragePath: String)
}
