/*
 * Finishes the fragment's host activity on close(), and does nothing while the fragment has no
 * activity.
 */
package app.channel.subscribers

import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

class CloseFragmentLambda(val fragment: SubscribersFragment) {
    fun close() {
        fragment.activity?.finish()
    }
}
