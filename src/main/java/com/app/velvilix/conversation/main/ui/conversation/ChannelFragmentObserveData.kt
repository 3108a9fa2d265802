package com.app.velvilix.conversation.main.ui.conversation

/**
 * Collects the affiliation updates of the channel info view model.
 */
internal class ChannelFragmentObserveData(
    private val fragment: ChannelFragment,
) {
    suspend fun run() {
        // Suspends for as long as the flow emits; every value goes through the collector.
        fragment.channelInfoViewModel.subscriptionPrivilege
            .collect(ChannelFragmentObserveDataCollector(fragment))
    }
}
