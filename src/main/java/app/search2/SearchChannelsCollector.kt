/*
 * Handles one page of channel search results. It ends the loading state and flags the last page
 * when fewer than 50 entries arrive. On the main dispatcher it then replaces or extends the
 * channel adapter's items, and an empty page switches to the channels filter.
 */
package app.search2

import app.chat.media.SearchCategory
import app.util4.hideView
import channel.ChannelSearchResponseData
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import com.app.velvilix.ui.search.frag.searchall.clearItems
import kotlinx.coroutines.withContext

class SearchChannelsCollector(

    private val fragment: SearchAllFragment
) {
    class ChannelListUpdate(
        private val fragment: SearchAllFragment,
        channels: ArrayList<ChannelSearchResponseData?>
    ) {
        suspend operator fun invoke() {
            fragment.showResults()
            // Page 1 starts a new result set, so the earlier channels are cleared first.
            if (fragment.currentPage == 1) {
                fragment.channelAdapter.clearItems()
            }

            // A pending search resets the adapter to just this page and clears the flag. Otherwise
            // the page is appended, so two full pages give 100 channels.
            if (fragment.hasPendingSearch) {
                fragment.hasPendingSearch = false
                fragment.channelAdapter.setItems(list)
            } else {
                val items = fragment.channelAdapter.getItems()
                items.addAll(list)
                fragment.channelAdapter.setItems(items)
            }
        }

        private val list: ArrayList<ChannelSearchResponseData?> = channels
    }

    suspend operator fun invoke(result: ArrayList<ChannelSearchResponseData?>) {
        fragment.isLoading = false
        fragment.viewDataBinding.progressChannel.hideView()

        // A page with fewer than 50 entries is the last one
        if (result.size < 50) {
            fragment.lastPageReached = true
        }

        if (result.isNotEmpty()) {
            withContext(fragment.mainDispatcher) {
                ChannelListUpdate(fragment, result).invoke()
            }
        } else {
            fragment.onFilterChanged(SearchCategory.CHANNELS.ordinal)
        }
    }
}
