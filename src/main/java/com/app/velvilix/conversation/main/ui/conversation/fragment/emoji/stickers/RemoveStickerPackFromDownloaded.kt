/*
 * Drops a pack from downloadedStickersPacks by id and re-emits the list as a Success outcome.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.call.Outcome
import com.velvilix.data.local.entity.stickers.StickersPack

internal fun StickerFragmentViewModel.removeStickerPackFromDownloaded(stickerPack : StickersPack) {
    downloadedStickersPacks.removeIf {
        it.id == stickerPack.id
    }
    // Emits the same list object, not a copy.
    _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(downloadedStickersPacks))
}
