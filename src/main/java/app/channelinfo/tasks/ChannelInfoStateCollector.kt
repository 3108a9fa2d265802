package app.channelinfo.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Collects member updates of the group while the fragment's view is at least started. */
class ChannelInfoStateCollector(private val fragment: ChannelInfoFragment) {
    /**
     * Collection pauses when the view's lifecycle drops below STARTED and resumes on return, so
     * updates never reach a stopped view.
     */
    suspend fun collect() {
        fragment.memberViewModel.groupFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(MembersUpdateCollector(fragment))
    }
}
