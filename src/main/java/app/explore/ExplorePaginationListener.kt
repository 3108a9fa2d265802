/*
 * Pages the explore list from scroll events with a visible threshold of one item. The overridden
 * flags read the fragment's hasNextPage and isAlertShowing. loadMore continues from the fragment's
 * lastResult, either as a category list or as a search, depending on requestType.
 */
package app.explore

import app.ui.binding.ExploreFragmentBinding
import app.util4.showView
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import app.channel.subscribers.EndlessScrollListener

class ExplorePaginationListener(
    val fragment: SouqDetailsFragment
) : EndlessScrollListener(
    visibleThreshold = 1
) {
    /**
     * This reads the negation of the fragment's next-page flag.
     */
    override val isLastPage: Boolean
        get() = !fragment.hasNextPage
    /**
     * isAlertShowing serves as the in-flight flag, because loadMore sets it to true before
     * requesting a page.
     */
    override val isLoading: Boolean
        get() = fragment.isAlertShowing
    override fun loadMore() {
        // No request is made before a first result exists, when that result reports no more pages,
        // or while a page load is still marked in progress.
        val lastResult = fragment.lastResult ?: return
        val nextPage = lastResult.hasMore
        if (!nextPage || fragment.isAlertShowing) return
        val binding = fragment.viewDataBinding as ExploreFragmentBinding?
        binding?.let {
            it.c.showView()
        }
        // Setting the flag before the call stops a second scroll event from starting a duplicate
        // request. fetchMode goes up by one for each page requested.
        fragment.isAlertShowing = true
        fragment.fetchMode++
        if (fragment.requestType == ExploreApiRequestType.LIST_ALL_CATEGORIES) {
            fragment.loadCategory(page = lastResult.pageState)
        } else {
            // Every type other than LIST_ALL_CATEGORIES pages through search using the stored
            // title, category and showSearchBar flag, continuing from lastResult.pageState.
            val query = fragment.categoryTitle
            fragment.submitSearchQuery(
                query = query,
                page = lastResult.pageState,
                category = fragment.categoryId,
                shouldIncludeFeatured = fragment.showSearchBar
            )
        }
    }
}
