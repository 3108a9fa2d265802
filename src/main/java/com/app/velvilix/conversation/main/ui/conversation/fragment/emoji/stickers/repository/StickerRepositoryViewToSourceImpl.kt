package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository

import app.sticker.data.StickerPackDao
import app.sticker2.Sticker
import com.velvilix.data.local.entity.stickers.StickersPack

/**
 * Sticker packs and stickers kept in the stickers_pack and stickers tables through [StickerPackDao].
 */
class StickerRepositoryViewToSourceImpl(
    private val stickersDao: StickerPackDao
) : StickerRepositoryViewToSource {

    override suspend fun getStickerByUrl(url: String): Sticker? = stickersDao.getStickerByUrl(url)

    override suspend fun getPackNameById(id: String): String = stickersDao.getPackNameById(id)

    override suspend fun getStickerLocalPath(id: String): String = stickersDao.getStickerLocalPath(id)

    override suspend fun getStickersFromDatabase(packId: String): List<Sticker> = stickersDao.getStickersByPackId(packId)

    override suspend fun getDownloadedStickersPackFromDatabase(): List<StickersPack> = stickersDao.getDownloadedStickerPacks()

    override suspend fun getStickersPackFromDatabase(isDefault: Boolean): List<StickersPack> =
        stickersDao.getDefaultStickerPacks(isDefault)

    override suspend fun addStickerPacksOnDb(stickersPacks: List<StickersPack>) = stickersDao.insertStickersPacks(stickersPacks)

    /** Each sticker is stored under the given pack. */
    override suspend fun addStickersOnDb(stickers: List<Sticker>, packId: String) {
        stickers.forEach { it.packId = packId }
        stickersDao.insertStickers(stickers)
    }

    /** Stores the stickers under the given pack (the favourites pack); nothing without a pack. */
    override suspend fun addSticker(stickers: List<Sticker>, stickersPack: StickersPack?) {
        if (stickersPack != null) addStickersOnDb(stickers, stickersPack.id)
    }

    override suspend fun removeFavoriteSticker(stickerPath: String?) {
        if (stickerPath != null) stickersDao.deleteFavoriteSticker(stickerPath)
    }

    override suspend fun setStickersPackAsDownloaded(packId: String) = stickersDao.setStickersPackDownloaded(packId)

    /** The pack's stickers are deleted first, then the pack. */
    override suspend fun deleteStickersPack(stickerPack: StickersPack) {
        stickersDao.deleteStickersByPackId(stickerPack.id)
        stickersDao.deleteStickersPack(stickerPack)
    }

    override suspend fun updateSticker(id: String, iconStoragePath: String?) = stickersDao.updateSticker(id, iconStoragePath)
}
