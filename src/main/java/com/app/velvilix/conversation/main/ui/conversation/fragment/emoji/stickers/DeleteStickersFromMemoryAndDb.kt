/*
 * Passes the pack's sticker list to removeStickersFromMemory; nothing else about the pack is
 * changed here.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.velvilix.data.local.entity.stickers.StickersPack

internal suspend fun StickerFragmentViewModel.deleteStickersFromMemoryAndDB(stickerPack: StickersPack) {
    removeStickersFromMemory(stickerPack.stickers)
}
