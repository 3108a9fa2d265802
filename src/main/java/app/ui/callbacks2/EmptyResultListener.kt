package app.ui.callbacks2

import app.emoji.EmojiEntry
import playback.ListenerRegistry
import selection.EntryEventListener

class EmptyResultListener : ListenerRegistry.Event<PlaybackAnalyticsListener>, EntryEventListener {
    override fun invoke(listener: PlaybackAnalyticsListener) {
        // Nothing to notify.
    }

    override fun onEvent(it: EmojiEntry) {
        // Entries are ignored.
    }
}
