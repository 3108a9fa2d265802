package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository

import app.sticker2.Sticker
import com.velvilix.data.local.entity.stickers.StickersPack

/**
 * The sticker packs and their stickers stored on the device, as the sticker screens read and write
 * them.
 */
interface StickerRepositoryViewToSource {

    suspend fun getStickerByUrl(url: String): Sticker?

    suspend fun getPackNameById(id: String): String

    suspend fun getStickerLocalPath(id: String): String

    suspend fun getStickersFromDatabase(packId: String): List<Sticker>

    suspend fun getDownloadedStickersPackFromDatabase(): List<StickersPack>

    suspend fun getStickersPackFromDatabase(isDefault: Boolean): List<StickersPack>

    suspend fun addStickerPacksOnDb(stickersPacks: List<StickersPack>)

    suspend fun addStickersOnDb(stickers: List<Sticker>, packId: String)

    suspend fun addSticker(stickers: List<Sticker>, stickersPack: StickersPack?)

    suspend fun removeFavoriteSticker(stickerPath: String?)

    suspend fun setStickersPackAsDownloaded(packId: String)

    suspend fun deleteStickersPack(stickerPack: StickersPack)

    suspend fun updateSticker(id: String, iconStoragePath: String?)
}
