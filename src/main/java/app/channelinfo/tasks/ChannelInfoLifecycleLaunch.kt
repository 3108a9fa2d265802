/*
 * Refreshes the open conversation's member list each time the fragment reaches STARTED, for as
 * long as the calling coroutine keeps running.
 */
package app.channelinfo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

class ChannelInfoLifecycleLaunch(
    private val fragment: ChannelInfoFragment
) {

    suspend fun sendWhenStarted() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null conversation skips only this round; the next STARTED tries again.
            val conversation = fragment.conversation ?: return@repeatOnLifecycle
            // The second parameter keeps its default value
            fragment.memberViewModel.refreshMembers(
                conversation,
                function = NoOpBooleanCallback()
            )
        }
    }
}
