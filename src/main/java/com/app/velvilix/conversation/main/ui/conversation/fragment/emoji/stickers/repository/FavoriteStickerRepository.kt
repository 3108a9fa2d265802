package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository

import app.sticker2.FavoriteSticker

/**
 * The user's favorite stickers as the sticker use cases, the import/export and the image download
 * service read and write them.
 */
interface FavoriteStickerRepository {

    suspend fun getAllStickers(): List<FavoriteSticker>

    suspend fun getStickerByUrl(url: String): FavoriteSticker?

    suspend fun saveSticker(sticker: FavoriteSticker)

    suspend fun saveAllStickers(stickers: List<FavoriteSticker>)

    suspend fun removeSticker(sticker: FavoriteSticker)

    suspend fun updateNameAndPackName(stickerUrl: String?, name: String?, packName: String?)
}
