package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import com.velvilix.data.local.entity.stickers.StickersPack
import app.sticker2.FavoriteSticker
import app.sticker2.Sticker

/**
 * UseCase responsible for retrieving all favorite stickers from the repository.
 * It aggregates the stickers and constructs a [StickersPack] object containing them.
 *
 * @param repository Repository to access favorite stickers stored locally.
 */
class GetAllFavoriteStickersUseCase(private val repository: FavoriteStickerRepository) {
    /**
     * Retrieves all favorite stickers and returns them as a [StickersPack].
     * @return A [StickersPack] containing all favorite stickers.
     */
    suspend operator fun invoke(): StickersPack {
        // Map the FavoriteSticker models to the Sticker model
        val stickers = repository.getAllStickers().map {
            // Only the stored fields are copied, and the order from the repository is kept.
            mapFavoriteToSticker(it)
        }
        // Return a new StickersPack containing all favorite stickers
        return StickersPack().apply {
            id = "Favorite_Sticker_Pack"
            isDownloaded = true
            this.stickers = ArrayList(stickers)
        }
    }

    /**
     * Converts a [FavoriteSticker] to a [Sticker] model.
     *
     * @param favoriteSticker The [FavoriteSticker] to convert.
     * @return A [Sticker] containing mapped data.
     */
    fun mapFavoriteToSticker(favoriteSticker: FavoriteSticker): Sticker {
        // Every sticker produced here is flagged as a favorite, whatever its stored state.
        return Sticker().apply {
            isFavorite = true
            packId = favoriteSticker.packId
            isAnimated = favoriteSticker.isAnimated
            // A null name leaves the default name set by Sticker() unchanged.
            favoriteSticker.name?.let {
                name = it
            }
            stickerUrl = favoriteSticker.stickerUrl
            iconStoragePath = favoriteSticker.iconStoragePath
        }
    }
}
