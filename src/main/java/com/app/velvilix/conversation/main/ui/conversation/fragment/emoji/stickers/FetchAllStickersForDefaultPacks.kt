/*
 * Starts a server fetch for each default pack with a non-empty id, waits for all of them, and
 * reports whether every fetch finished without throwing.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.velvilix.data.local.entity.stickers.StickersPack
import kotlinx.coroutines.awaitAll

internal suspend fun StickerFragmentViewModel.fetchAllStickersForDefaultPacks(packs: MutableList<StickersPack>): Boolean {
    return try {
        packs.mapNotNull {
            if (it.id.isNotEmpty()) {
                return@mapNotNull fetchStickersByPackIdFromServer(it.id) { allot->
                    handleStickersFetchByPackIdResponseForDefaultCase(
                        allot,
                        it
                    )
                }
            }
            // Packs with an empty id yield null and are skipped by mapNotNull.
            null
        }.awaitAll()
        true
    }catch (e : Throwable) {
        false
    }
}
