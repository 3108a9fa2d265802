/*
 * Adds or removes one favourite sticker. It builds a FavoriteSticker from the detail's url, names
 * and icon path, takes the pack id and animation flag from the extra data, stamps it with the
 * current time, and then saves or removes it through the repository. The optional listener runs
 * only after the repository call returns.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import app.log.Logger2
import app.sticker2.FavoriteSticker
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository

class SaveOrRemoveFavoriteUseCase(
    private val repository: FavoriteStickerRepository
) {
    suspend operator fun invoke(
        detail: StickerDetail,
        data: ExtraStickerData,
        isSave: Boolean,
        updateListener: ((FavoriteSticker, Boolean) -> Unit)? = null
    ) {
        val sticker = with(detail) {
            FavoriteSticker(
                stickerUrl = url,
                packId = data.packId,
                packName = packName,
                isAnimated = data.isAnimated,
                name = stickerName,
                iconStoragePath = iconStorage,
                createdAt = System.currentTimeMillis()
            )
        }

        if (isSave) {
            repository.saveSticker(sticker)
        } else {
            repository.removeSticker(sticker)
        }
        // The flag passed is the inverse of isSave, so it is true after a removal and false after
        // a save.
        updateListener?.invoke(sticker, !isSave)
        Logger2.debug(simpleTagName(), "favoriteStickers::  STICKER UPDATED IN DB | $isSave = $sticker | $updateListener")
    }
}
