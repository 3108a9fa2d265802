/*
 * Filters stickers by query against their tags and publishes the matches together with a success
 * or error outcome on the main dispatcher. An empty query restores the initial stickers instead.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.call.Outcome
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import app.util4.empty
import kotlinx.coroutines.withContext

internal suspend fun StickerFragmentViewModel.searchStickers(query: String?) {
    query?.let {
        if (query.isNotEmpty()) {
            val stickers = getAllVelvilixStickers().filter { sticker ->
                String.empty()
                // Tags are joined with single spaces and matched ignoring case, so tags ["Cat",
                // "dog"] give "Cat dog", which matches the query "cat d" across the tag boundary.
                sticker.tags.joinToString(" ").contains(query, ignoreCase = true)
            }
            withContext(mainDispatcher) {
                _filteredStickerList.postValue(stickers)
                if (stickers.isNotEmpty()) {
                    // The success carries a bare Any, so observers take the stickers from
                    // _filteredStickerList.
                    _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(Any()))
                } else {
                    _downloadedStickersRequestStateFlow.tryEmit(
                        Outcome.Error(
                            VelvilixApp.getInstance().getString(
                                R.string.error_msg_fetching_stickers
                            )
                        )
                    )
                }
            }
        } else if (query.isEmpty()) {
            withContext(mainDispatcher) {
                _filteredStickerList.postValue(getInitialStickers())
                _downloadedStickersRequestStateFlow.tryEmit(Outcome.Success(Any()))
            }
        } else {
            withContext(mainDispatcher) {
                _filteredStickerList.postValue(arrayListOf())
                handleApiError(VelvilixApp.getInstance().getString(R.string.error_msg_fetching_stickers), true)
            }
        }
    } ?: withContext(mainDispatcher) {
        _filteredStickerList.postValue(mutableListOf())
        handleApiError(VelvilixApp.getInstance().getString(R.string.error_msg_fetching_stickers), true)
    }
}
