/*
 * Three sticker-pack actions (details, delete, download), each carrying the position of the pack
 * it applies to.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

sealed interface StickerEvent {
    val stickersPackPos: Int

    data class OnStickerPackDetails(override val stickersPackPos: Int) : StickerEvent

    data class OnStickerPackDelete(override val stickersPackPos: Int) : StickerEvent

    data class OnStickerPackDownload(override val stickersPackPos: Int) : StickerEvent
}
