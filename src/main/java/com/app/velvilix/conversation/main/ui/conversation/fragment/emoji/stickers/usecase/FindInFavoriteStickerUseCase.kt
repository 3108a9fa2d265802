package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import app.util4.simpleTagName
import app.log.Logger2 as Logger

/**
 * UseCase responsible for finding a specific sticker in the user's favorite stickers.
 * It checks the provided URL against the repository and returns the sticker details if found.
 *
 * @param repository Repository to access favorite stickers stored locally.
 */
class FindInFavoriteStickerUseCase(
    private val repository: FavoriteStickerRepository
) {
    /**
     * Searches for a sticker in the favorites by its URL.
     *
     * @param stickerUrl The URL of the sticker to find.
     * @return The sticker details if found, or null otherwise.
     */
    suspend operator fun invoke(stickerUrl: String): StickerDetail? {
        // Retrieve sticker by URL from the repository
        val tempData = repository.getStickerByUrl(stickerUrl)
        // If found, map the data to a StickerDetail object
        val data = tempData?.run {
            // Every result from this repository is marked as a favorite, and a missing URL returns
            // null before anything is logged.
            StickerDetail(
                this.stickerUrl,
                iconStoragePath,
                packName,
                name,
                isFavorite = true,
                ExtraStickerData(packId,isAnimated,name)
            )
        } ?: return null
        // The log line is only reached for a found sticker.
        Logger.log(simpleTagName(), "favoriteStickers::  FindInFavoriteStickerUseCase = $data")
        return data
    }
}
