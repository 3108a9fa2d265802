/*
 * Writes a sticker's name and pack name to the repository record keyed by its image URL, only when
 * both are non-null and non-empty; otherwise it does nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository

class UpdateStickerDataUseCase(
    private val repository: FavoriteStickerRepository
) {
    suspend operator fun invoke(stickerDetail: StickerDetail) {
        val imageUrl = stickerDetail.url
        val stickerName = stickerDetail.stickerName
        val packName = stickerDetail.packName

        if (stickerName.isNullOrEmpty().not() && packName.isNullOrEmpty()
                .not()
        ) {
            // The check above rules out null for both values, so the !! assertions cannot throw.
            repository.updateNameAndPackName(imageUrl, stickerName!!, packName!!)
        }
    }
}
