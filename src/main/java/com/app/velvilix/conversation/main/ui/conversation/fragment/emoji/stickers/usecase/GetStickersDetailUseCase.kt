/*
 * Turns a sticker link into a fresh StickerDetail: the sticker id is the last URL path segment,
 * the pack id comes from the existing data or the segment before it, and the remote source is
 * asked for that pair. A missing id, unsuccessful response, missing body or any thrown exception
 * yields null.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import android.net.Uri
import app.ui3.ensureReceiver
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import remote.Source

class GetStickersDetailUseCase(
    private val stickerRepo: Source
) {
    suspend operator fun invoke(details: StickerDetail): StickerDetail? {
        try {
            // For a path like /packs/abc/42 the segments are [packs, abc, 42], giving sticker id
            // 42 and fallback pack id abc; with a single segment the index is -1, so getOrNull
            // gives null.
            val segments = Uri.parse(details.url).pathSegments
            val stickerId = segments.lastOrNull()
            // Without pack data, the pack id is the path segment just before the sticker id
            val packId = details.data?.packId ?: segments.getOrNull(segments.lastIndex - 1)
            if (packId.isNullOrEmpty() || stickerId.isNullOrEmpty()) {
                return null
            }
            val response = stickerRepo.fetch(packId, stickerId)
            val stickers = response.body()?.data?.takeIf { response.isSuccessful }
            if (stickers == null) {
                return null
            }
            val stickerData = ExtraStickerData(
                packId = packId,
                stickerName = stickers.stickerName,
                isAnimated = stickers.isAnimated
            )

            return StickerDetail(
                url = stickers.stickerUrl,
                iconStorage = String.ensureReceiver(),
                packName = stickers.packName,
                stickerName = stickers.stickerName,
                data = stickerData
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
