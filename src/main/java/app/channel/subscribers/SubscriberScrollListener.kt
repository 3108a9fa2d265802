/*
 * Pages the subscriber list with the threshold rule of EndlessScrollListener. Each load sets
 * loading and advances page, then firstLoad decides whether the next page comes from all
 * subscribers or from the current search.
 */
package app.channel.subscribers

import com.app.velvilix.ui.channels.subscribers.SubscribersFragment

class SubscriberScrollListener(
    private val fragment: SubscribersFragment
) : EndlessScrollListener(
    requireThreshold = true
) {
    override fun loadMore() {
        fragment.loading = true
        fragment.page++
        if (fragment.firstLoad)
            fragment.loadSubscribers()
        else
            fragment.searchMembers(fragment.searchQueryFlow.value)
    }

    override fun isLastPage(): Boolean = fragment.hasMore

    override fun isLoading(): Boolean = fragment.loading

}
