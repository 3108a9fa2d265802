/*
 * Attaches the given stickers to a pack, adds the pack to the downloaded packs, then emits the
 * whole downloaded list as a success outcome.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.call.Outcome
import com.velvilix.data.local.entity.stickers.StickersPack
import app.sticker2.Sticker

internal suspend fun StickerFragmentViewModel.addStickersToPack(
    stickerPack: StickersPack,
    stickers: MutableList<Sticker>
) {
    stickerPack.stickers = stickers as ArrayList<Sticker>
    downloadedStickersPacks.add(stickerPack)
    _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(downloadedStickersPacks))
}
