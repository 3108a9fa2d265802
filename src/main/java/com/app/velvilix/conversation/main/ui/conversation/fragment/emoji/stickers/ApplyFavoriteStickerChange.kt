/*
 * Mirrors a favorite add or remove into favoritePack, then posts the pack update.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.sticker2.FavoriteSticker

internal fun StickerFragmentViewModel.applyFavoriteStickerChange(
    remove: Boolean,
    sticker: FavoriteSticker
) {
    // Removal drops all entries sharing stickerUrl; additions insert at index 0, newest first.
    if (remove) favoritePack?.stickers?.removeIf { it.stickerUrl == sticker.stickerUrl }
    else {
        val newSticker = getAllFavoriteStickersUseCase.mapFavoriteToSticker(sticker)
        favoritePack?.stickers?.add(
            0,
            newSticker
        )
    }
    postStickerPackUpdate()
}
