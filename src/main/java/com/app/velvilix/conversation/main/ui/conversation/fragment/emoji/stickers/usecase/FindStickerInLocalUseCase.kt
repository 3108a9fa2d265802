package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSource
import app.util4.simpleTagName
import app.log.Logger2 as Logger

/**
 * UseCase responsible for searching a sticker in the local repository.
 */
class FindStickerInLocalUseCase(
    private val repository: StickerRepositoryViewToSource
) {
    /**
     * Searches for a sticker by its URL in the local repository and maps it to a [StickerDetail].
     *
     * @param stickerUrl The URL of the sticker to search for.
     * @return [StickerDetail] object if the sticker is found, or null if not found.
     */
    suspend operator fun invoke(stickerUrl: String): StickerDetail? {
        val tempEntity = repository.getStickerByUrl(stickerUrl) ?: return null
        // The pack name is looked up separately because the entity carries only the pack id.
        val packName = repository.getPackNameById(tempEntity.packId)
        val data = tempEntity.run {
            // The extra data reuses the sticker's own name, the same value passed as the display
            // name below.
            ExtraStickerData(packId,isAnimated,name)
        }
        Logger.log(simpleTagName(), "favoriteStickers::  FindStickerInLocalUseCase = $data")
        return tempEntity.run {
            // Stickers found here are never reported as favorites, unlike the favorite lookup.
            StickerDetail(
                this.stickerUrl,
                iconStoragePath,
                packName,
                name,
                isFavorite = false,
                data
            )
        }
    }
}
