/*
 * Collects the count view model's flow and discards each value; the call suspends while collection
 * runs.
 */
package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

class CountCollector(
    private val fragment: BroadcastInfoFragment
) {

    suspend fun collectCount() {
        fragment.countViewModel.countFlow.collect { count ->
        }
    }
}
