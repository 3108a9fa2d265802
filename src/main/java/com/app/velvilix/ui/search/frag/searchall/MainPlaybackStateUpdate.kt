/*
 * On the fragment's main dispatcher, sets the playback state on the first Message in the
 * fragment's items whose uuid matches, ignoring case, then gives the whole items list to the audio
 * adapter.
 */
package com.app.velvilix.ui.search.frag.searchall

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.PlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Applies playback state update on the main thread.
 */
internal class MainPlaybackStateUpdate(
    private val state: PlaybackState,
    private val fragment: SearchAllFragment,
    private val uuid: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(fragment.mainDispatcher) {
            ApplyPlaybackStateOnMain(state, fragment, uuid)(this)
        }
    }

    private class ApplyPlaybackStateOnMain(
        private val state: PlaybackState,
        private val fragment: SearchAllFragment,
        private val uuid: String?
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            if (uuid != null) {
                (fragment.items.firstOrNull { item ->
                    val message = item as? Message
                    message?.uuid.equals(uuid, true)
                } as? Message)?.playbackState = state
            }

            // This runs even when uuid is null or nothing matched, so the audio adapter always
            // receives the current items after this update.
            fragment.audioAdapter.setItems(fragment.items)
        }
    }
}
