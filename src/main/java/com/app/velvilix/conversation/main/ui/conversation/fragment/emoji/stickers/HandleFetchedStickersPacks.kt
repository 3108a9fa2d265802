/*
 * Saves freshly fetched packs, fetches stickers for the default packs, then either loads the
 * default packs with their stickers or reports the shared sticker fetch error through
 * handleApiError.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.velvilix.data.local.entity.stickers.StickersPack

internal suspend fun StickerFragmentViewModel.handleFetchedStickersPacks(
    resultPacksArray: List<StickersPack>,
    subscriber: StickerFragmentViewModel.FetchStickersPackSubscriber
) {

    // Packs are written before their stickers are fetched.
    stickerRepositoryViewToSource.addStickerPacksOnDb(resultPacksArray)
    val allStickersForDefaultPacksFetched = fetchAllStickersForDefaultPacks(resultPacksArray)

    if (allStickersForDefaultPacksFetched) {
        // A successful fetch alone is not enough: an empty downloaded list reports the same error
        // as a failed fetch.
        if (downloadedStickersPacks.isNotEmpty()) {
            getDefaultStickersPacksWithStickers()
        } else {
            handleApiError(VelvilixApp.getInstance().getString(R.string.error_msg_fetching_stickers), subscriber.isDefaultRequest)
        }
    } else {
        handleApiError(VelvilixApp.getInstance().getString(R.string.error_msg_fetching_stickers), subscriber.isDefaultRequest)
    }
}
