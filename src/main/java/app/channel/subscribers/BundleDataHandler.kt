package app.channel.subscribers

import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

/**
 * Receives the "bundle_data" result a screen opened from the subscribers list hands back through
 * the saved state handle: the list may have changed, so it is reloaded from the first page.
 */
class BundleDataHandler(private val fragment: SubscribersFragment) : Observer<Bundle> {
    override fun onChanged(value: Bundle) {
        fragment.page = 1
        fragment.hasMore = false
        fragment.loading = true
        fragment.loadSubscribers()
    }
}
