/*
 * Event types for the sticker market, each carrying the position of the sticker pack it refers to.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

sealed class StickerEvents {
    data class OnStickerPackDetails(var stickersPackPos: Int): StickerEvents()
    data class OnStickerPackDownload(var stickersPackPos: Int): StickerEvents()
    data class OnStickerPackDelete(var stickersPackPos: Int): StickerEvents()
}
