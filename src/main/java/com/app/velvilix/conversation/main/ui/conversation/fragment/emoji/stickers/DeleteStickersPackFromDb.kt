/*
 * Deletes the given sticker pack through stickerRepositoryViewToSource, suspending until that call
 * returns.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.velvilix.data.local.entity.stickers.StickersPack

internal suspend fun StickerFragmentViewModel.deleteStickersPackFromDb(stickerPack : StickersPack) {
    stickerRepositoryViewToSource.deleteStickersPack(stickerPack)
}
