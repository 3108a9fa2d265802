/*
 * Wires the search view's text listener to searchQueryFlow and collects that flow, debounced by
 * 500 ms, in the given scope. A non-empty query saves the adapter list once, resets paging and
 * runs a member search. An empty query after a search puts the saved list back through
 * ContactListUpdater and rebuilds page and hasMore from its size. firstLoad is true for the normal
 * list and false while search results show.
 */
package app.channel.subscribers

import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.log.Logger2
import app.util4.simpleTagName

class InitSearchStateCoroutine(
    private val scope: CoroutineScope,
    private val fragment: SubscribersFragment
) {

    @OptIn(FlowPreview::class)
    fun start() {
        fragment.searchView?.setOnQueryTextListener(SearchQueryListener(fragment))

        fragment.searchQueryFlow
            .debounce(500L)
            .onEach { query ->
                if (query.isNotEmpty()) {
                    // Only the first query of a search session snapshots the full list; later
                    // queries keep that snapshot.
                    if (fragment.firstLoad) {
                        fragment.pendingItems = fragment.contactListAdapter.items
                        fragment.firstLoad = false
                    }
                    fragment.page = 1
                    fragment.hasMore = false
                    fragment.searchMembers(query)
                } else {
                    // Search cleared: restore the saved list and recompute the paging state
                    if (!fragment.firstLoad) {
                        fragment.page = 1
                        val pendingItems = fragment.pendingItems
                        fragment.activity?.runOnUiThread(
                            ContactListUpdater(fragment, pendingItems)
                        )
                        fragment.firstLoad = true
                        // Pages hold 50 items. With 120 saved items there are 2 full pages plus
                        // 20, giving page 3 and hasMore true. With 100 items the result is page 2
                        // and hasMore false.
                        val pageNumber = fragment.pendingItems.size / 50
                        if (fragment.pendingItems.size % 50 > 0) {
                            fragment.page = pageNumber + 1
                            fragment.hasMore = true
                        } else {
                            fragment.page = pageNumber
                            fragment.hasMore = false
                        }
                    }
                }
            }
            .catch {
                Logger2.log(simpleTagName(this), "initSearchStateFlow exception handled")
            }
            .launchIn(scope)
    }
}
