package app.channelinfo.tasks

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Passes the view model's subscription privilege (the user's role label) to [SearchQueryHandler]. */
class SearchQueryCollector(private val fragment: ChannelInfoFragment) {
    suspend fun collect() {
        // Suspends for as long as the privilege flow keeps emitting.
        fragment.channelInfoViewModel.subscriptionPrivilege.collect(SearchQueryHandler(fragment))
    }
}
