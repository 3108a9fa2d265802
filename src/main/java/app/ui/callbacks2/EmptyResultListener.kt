/*
 * Implements an ExoPlayer listener-set event and an EmojiEntry listener, both with empty bodies,
 * so dispatching to either discards its input.
 */
package app.ui.callbacks2

import app.emoji.EmojiEntry
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import selection.EntryEventListener

class EmptyResultListener : ListenerSet.Event<AnalyticsListener>, EntryEventListener {
    override fun invoke(listener: AnalyticsListener) {
        // Nothing to notify.
    }

    override fun onEvent(it: EmojiEntry) {
        // Entries are ignored.
    }
}
