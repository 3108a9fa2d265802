/*
 * Pairs a sticker image URL with the position of the pack row that owns it.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

data class StickerPreviewData(val url: String?, val pos: Int)
