package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository

import app.sticker.data.StickerDao
import app.sticker2.FavoriteSticker

/**
 * Favorite stickers kept in the favorite_sticker table through [StickerDao].
 */
class FavoriteStickerRepositoryImpl(
    private val favoriteStickerDao: StickerDao
) : FavoriteStickerRepository {

    override suspend fun getAllStickers(): List<FavoriteSticker> = favoriteStickerDao.getAllStickers()

    override suspend fun getStickerByUrl(url: String): FavoriteSticker? = favoriteStickerDao.getStickerByUrl(url)

    override suspend fun saveSticker(sticker: FavoriteSticker) = favoriteStickerDao.insertSticker(sticker)

    override suspend fun saveAllStickers(stickers: List<FavoriteSticker>) = favoriteStickerDao.insertStickers(stickers)

    override suspend fun removeSticker(sticker: FavoriteSticker) = favoriteStickerDao.removeSticker(sticker)

    override suspend fun updateNameAndPackName(stickerUrl: String?, name: String?, packName: String?) =
        favoriteStickerDao.updateNameAndPackName(stickerUrl, name, packName)

    /** Empties the favorite_sticker table (logout). */
    suspend fun removeAllStickers() = favoriteStickerDao.removeAllStickers()
}
