/*
 * A suspending wrapper that passes the given fragment instance to BroadcastInfoFragment's static
 * refreshFragment.
 */
package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

class FragmentRefresher(
    private val fragment: BroadcastInfoFragment
) {

    suspend fun refresh() {
        // Refresh fragment
        BroadcastInfoFragment.refreshFragment(fragment)
    }
}
