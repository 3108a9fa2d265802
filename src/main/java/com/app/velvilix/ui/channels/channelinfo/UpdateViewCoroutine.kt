package com.app.velvilix.ui.channels.channelinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import channel.ChannelDetails
import channel.Count

class UpdateViewCoroutine(
    private val fragment: ChannelInfoFragment,
    private val count: Count?,
    private val details: ChannelDetails?,
    private val mode: Int,
) {
    // Applies the counts and details once the fragment is at least started.
    suspend operator fun invoke() {
        // Runs the update only while the fragment is at least STARTED, suspending until it gets
        // there, so views are not touched in a stopped state.
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {


            ChannelInfoUpdater(count, details, fragment, mode).invoke()

        }
    }

}
