/*
 * Suspends for as long as the fragment's lifecycle lasts, running the name collector each time the
 * fragment reaches STARTED and cancelling it when it drops below. The same captured event is
 * rechecked on every restart.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent

class GroupNameUpdateObserver(
    private val event: GroupNameUpdateEvent?,
    private val fragment: ChannelInfoFragment
) {
    suspend fun observe() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupNameUpdateCollector(event, fragment).invoke()
        }
    }
}
