package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import app.log.Logger2 as Logger
import app.util4.empty
import app.util4.simpleTagName as getShortClassName

/**
 * UseCase for generating StickerDetail from a sticker URL.
 * It processes the URL to extract relevant information and performs validations.
 */
class GenerateStickerDetailUseCase {
    /**
     * Sets the clear URL and animation status for the sticker detail based on its URL.
     *
     * @param stickerDetail The StickerDetail to update.
     */
    private fun setClearUrlAndAnimation(stickerDetail: StickerDetail) {
        // Anything after the first '|' is dropped before the extension is read, so "a/b/c.gif|x"
        // yields "a/b/c" marked as animated.
        val tempUrl = stickerDetail.url.substringBefore('|')
        val typeStringIndex = tempUrl.lastIndexOf('.')
        // A dot counts as an extension only when it comes after the last slash, so "host.com/x"
        // keeps its dot and just loses the suffix.
        if (typeStringIndex > tempUrl.lastIndexOf('/')) {
            val imageTypeString = tempUrl.substring(typeStringIndex)
            // Only a lowercase ".gif" is treated as animated, since the comparison is exact.
            val isAnimated = imageTypeString.equals(".gif")
            stickerDetail.data?.isAnimated = isAnimated
            // The stored URL loses its extension; the file type survives only in the animated
            // flag.
            stickerDetail.url = tempUrl.substring(0, typeStringIndex)
        } else {
            // Without an extension the URL is kept whole apart from the part after '|'.
            stickerDetail.url = tempUrl
        }
    }

    /**
     * Invokes the use case to generate a StickerDetail from a given sticker URL.
     *
     * @param stickerUrl The URL of the sticker.
     * @param iconStorage Optional storage path for the sticker icon.
     * @return StickerDetail if the URL is valid, otherwise null.
     */
    operator fun invoke(stickerUrl: String, iconStorage: String = String.empty()): StickerDetail? {
        val tempResult = isUrlFromOwnStickerMarker(stickerUrl)
        val packId = tempResult.second
        // A blank pack id is rejected even when the marker check passes.
        if (tempResult.first && packId != null && !packId.isBlank()) {
            val stickerDetail =
                StickerDetail(
                    url = stickerUrl,
                    iconStorage = iconStorage,
                    data = ExtraStickerData(packId),
                )
            // The detail is built from the raw URL first, and this call then rewrites the URL in
            // place.
            setClearUrlAndAnimation(stickerDetail)
            return stickerDetail
        }
        return null
    }

    /**
     * Checks if the URL follows the correct format for a sticker uploaded to our own server.
     * This method validates the URL structure and ensures it contains the necessary components.
     *
     * @param stickerUrl The URL to validate.
     * @return A Pair where the first element indicates validity and the second is the sticker ID if valid.
     */
    fun isUrlFromOwnStickerMarker(stickerUrl: String?): Pair<Boolean, String?> {
        Logger.log(getShortClassName(), "favoriteStickers::  sticker url to validate = $stickerUrl")
        // Check if the URL is null; return false if it is
        return stickerUrl?.let {
            val segments = it.split("/")
            val resourceTypeIndex = segments.indexOf(STICKER_PACKS)

            // The marker must be followed by at least one more segment, or there is no pack id to
            // read.
            if (resourceTypeIndex != -1 && resourceTypeIndex + 1 < segments.size) {
                val packUid = segments[resourceTypeIndex + 1]
                // Only a lowercase hyphenated UUID passes, so an uppercase id is rejected.
                val isValidUUID = packUid.matches(
                    Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
                )
                // Any URL that reaches this check already has at least two segments.
                val isValidPayloadLength = segments.size >= 3
                // The pack segment is returned even when it fails validation, so callers must
                // check the first value before using the second.
                return Pair(isValidUUID && isValidPayloadLength, packUid)
            } else {
                Pair(false, null)
            }
        } ?: Pair(false, null)
    }

    companion object {
        // Constant representing the identifier for sticker packs
        private const val STICKER_PACKS = "sticker-packs"
    }
}
