/*
 * A payload that tells a sticker pack row to refresh only its download controls.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

enum class StickersMarketChangeEvents {
    DOWNLOAD_STATUS_CHANGE
}
