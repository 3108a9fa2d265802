package app.channelinfo.tasks

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Passes the view model's search query to [SearchQueryHandler]. */
class SearchQueryCollector(private val fragment: ChannelInfoFragment) {
    suspend fun collect() {
        // Suspends for as long as the search query flow keeps emitting.
        fragment.channelInfoViewModel.searchQuery.collect(SearchQueryHandler(fragment))
    }
}
