package app.channelinfo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Collects the search query while the fragment is at least started. */
class ChannelInfoStartedCollector(private val fragment: ChannelInfoFragment) {
    suspend fun collect() {
        // Each time the fragment reaches STARTED a new collection begins; it is cancelled when the
        // fragment stops.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SearchQueryCollector(fragment).collect()
        }
    }
}
