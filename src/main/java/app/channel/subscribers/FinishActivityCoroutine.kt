/*
 * Finishes the fragment's hosting activity on start, and does nothing when the fragment is
 * detached.
 */
package app.channel.subscribers

import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

class FinishActivityCoroutine(
    private val fragment: SubscribersFragment
) {

    fun start() {
        fragment.activity?.finish()
    }
}
