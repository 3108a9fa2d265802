/*
 * Switches to the fragment's default dispatcher and there sets the playback state on the first
 * item in the fragment's items that is a Message whose uuid matches, ignoring case. A null uuid
 * leaves every item untouched.
 */
package com.app.velvilix.ui.search.frag.searchall

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.PlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Updates playback state on the default dispatcher.
 */
internal class BackgroundPlaybackStateUpdate(
    private val state: PlaybackState,
    private val fragment: SearchAllFragment,
    private val uuid: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(fragment.defaultDispatcher) {
            ApplyPlaybackStateInBackground(state, fragment, uuid)(this)
        }
    }

    private class ApplyPlaybackStateInBackground(
        private val state: PlaybackState,
        private val fragment: SearchAllFragment,
        private val uuid: String?
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            if (uuid != null) {
                (fragment.items.firstOrNull { item ->
                    val message = item as? Message
                    // Non-Message items give a null receiver, and a null String never equals the
                    // non-null uuid, so they never match. Only the matching item's field changes
                    // here; no adapter is updated.
                    message?.uuid.equals(uuid, true)
                } as? Message)?.playbackState = state
            }
        }
    }
}
