package com.app.velvilix.ui.search.frag.searchall

import kotlinx.coroutines.CoroutineScope

/**
 * Notifies adapter of changes for items within the primary list.
 */
internal class NotifyItemChangedInPrimaryList(
    private val fragment: SearchAllFragment,
    private val position: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // No dispatcher switch happens here, so the caller must already be on the main thread.
        fragment.conversationAdapter.notifyItemChanged(position)
    }
}
