package app.channel.subscribers

import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

/**
 * Posted on the UI thread when the signed-in account lost its admin role on the subscribers
 * screen: the chat is reopened so every screen of it reflects the new role. [kind] is the caller's
 * variant tag (2 for the removed-admin refresh); it is the only variant.
 */
class AdminRefreshRunnable(private val fragment: SubscribersFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.refreshContacts()
    }
}
